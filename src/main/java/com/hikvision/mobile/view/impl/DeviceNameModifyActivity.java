/*
 * Lets the user rename one camera. onCreate binds the views and sets up the toolbar, then reads
 * the camera from the launching intent and preloads its name with the keyboard open. Tapping the
 * right toolbar text sends the camera id and the new name to the rename presenter, which was built
 * with this activity as its InputView. Of the InputView methods, onSubmit and onCancel show and
 * hide a loading dialog, and clearInput returns the new name to the caller as an OK result.
 * setText shows a toast and also serves for the local empty-name warning.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.presenter.ResultCallback;
import com.hikvision.mobile.presenter.impl.CameraRenamePresenterImpl;
import com.hikvision.mobile.view.InputView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;

public class DeviceNameModifyActivity extends AppCompatActivity implements InputView {
    @BindView(R.id.tvCustomToolBarLeft)
    TextView tvCustomToolBarLeft;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.etDeviceName)
    EditText etDeviceName;

    private DX_CameraInfo cameraInfo = null;
    /**
     * Created at construction with this activity as its view, before any view is bound.
     */
    private ResultCallback presenter = new CameraRenamePresenterImpl(this);

    private CustomLoadingDialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_name_modify);
        ButterKnife.bind(this);
        initToolBar();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without a camera the activity finishes; finish only schedules the close, so the cursor
        // and keyboard steps below still run on the empty field.
        cameraInfo = intent.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
        if (cameraInfo == null) {
            finish();
        } else {
            etDeviceName.setText(cameraInfo.cameraName);
        }
        // Places the cursor after the last character; for example, a 6-character name gives
        // selection 6.
        int position = etDeviceName.getText().length();
        etDeviceName.setSelection(position);
        etDeviceName.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(etDeviceName, 0);
    }

    private void initToolBar() {
        ivCustomToolBarBack.setVisibility(View.VISIBLE);
        ivCustomToolBarMenu.setVisibility(View.GONE);
        tvCustomToolBarLeft.setVisibility(View.GONE);
        tvCustomToolBarTitle.setText(R.string.modify_name);
        tvCustomToolBarRight.setVisibility(View.VISIBLE);
        tvCustomToolBarRight.setText(R.string.completed);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back arrow behaves like the system Back key.
                DeviceNameModifyActivity.this.onBackPressed();
            }
        });
    }

    @OnClick({R.id.ivClear, R.id.tvCustomToolBarRight})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClear:
                etDeviceName.setText("");
                break;
            case R.id.tvCustomToolBarRight: {
                String str = etDeviceName.getText().toString();
                // isEmpty rejects only zero length, so a name made of spaces is still sent.
                if (str.isEmpty()) {
                    setText(getResources().getText(R.string.tip_new_device_name_empty).toString());
                } else {
                    // The text is passed as typed, without trimming.
                    presenter.onResult(cameraInfo.cameraId, str);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void clearInput() {
        Log.e("TAG", "RenameCamera success!");
        // The target class plays no part in setResult; the caller receives this intent and reads
        // the new name from the name extra.
        Intent intent = new Intent(DeviceNameModifyActivity.this, DeviceSettingActivity.class);
        intent.putExtra("com.videogo.EXTRA_NAME", etDeviceName.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setText(String text) {
        Log.e("TAG", "RenameCamera failed!");
        Toast.makeText(DeviceNameModifyActivity.this, text,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmit() {
        // One dialog is created lazily and reused for later submits.
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(DeviceNameModifyActivity.this);
        }
        loadingDialog.show();
        loadingDialog.setMessage(R.string.wait);
    }

    @Override
    public void onCancel() {
        // The null check covers onCancel arriving before any onSubmit.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }
}
