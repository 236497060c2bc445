/*
 * Lets the user type a device serial number and, once it passes the 9-digit check, opens
 * AddDeviceActivity with that number and the manual-entry source type. The next button and the
 * keyboard's next and done actions all end in goToAddDevice, so the three entry points share one
 * validation path. An invalid entry only shows a toast and the screen stays open for correction.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

/**
 * 手动输入设备序列号添加设备：序列号为9位数字，校验通过后进入添加设备流程（FROM_TYPE 514，验证码在添加时再输入）
 */
public class ManualSerialNoActivity extends AppCompatActivity implements InputEdit.ImeOptionsCallbacks {
    /**
     * These fields are null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that.
     */
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.etManualSerialNo)
    InputEdit etManualSerialNo;
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.btnNext)
    Button btnNext;

    /** 手动输入添加，与扫码添加（513）区分 */
    private static final int FROM_TYPE_MANUAL = 514;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_serial_no);
        // Binding must follow setContentView, because the views are looked up in the layout that
        // was just set.
        ButterKnife.bind(this);
        initToolBar();
        initInput();
    }

    private void initToolBar() {
        tvCustomToolBarTitle.setText(R.string.add_device);
        // The menu icon, its click area and the right-hand text are all hidden, so only the back
        // area and title stay active.
        ivCustomToolBarMenu.setVisibility(View.GONE);
        rlToolBarMenuClickArea.setVisibility(View.GONE);
        tvCustomToolBarRight.setVisibility(View.GONE);
    }

    private void initInput() {
        // InputEdit treats the values 1 and 2 as password show/hide, so the plain number class (2)
        // cannot be passed; the phone class still gives a digit keypad.
        etManualSerialNo.setInputType(InputType.TYPE_CLASS_PHONE);
        etManualSerialNo.setSingleLineMode();
        etManualSerialNo.setHintContent(R.string.hint_input_serial_no);
        // The keyboard's action key submits like the next button.
        etManualSerialNo.setIMEOptions(EditorInfo.IME_ACTION_NEXT);
        etManualSerialNo.setImeOptionsCallbacks(this);
        etManualSerialNo.requestInputFocus();
    }

    /**
     * 序列号为9位数字，与扫码时的校验规则相同
     */
    private boolean isValidSerialNo(String serialNo) {
        // For example, "12345678" fails on length and "12345678a" fails the digits-only match;
        // null or empty fails first, before the length check.
        return !TextUtils.isEmpty(serialNo) && serialNo.length() == 9 && serialNo.matches("^[0-9]+$");
    }

    private void goToAddDevice() {
        // Trimming first means surrounding spaces from the keypad never count toward the nine
        // characters.
        String serialNo = etManualSerialNo.getInputText().trim();
        if (!isValidSerialNo(serialNo)) {
            Toast.makeText(this, R.string.invalid_serial_number, Toast.LENGTH_SHORT).show();
            // Returning here keeps the typed text so the user can correct it.
            return;
        }
        Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("SERIAL_NO", serialNo);
        // AddDeviceActivity reads this type to tell a manual entry from a scanned one.
        intent.putExtra("FROM_TYPE", FROM_TYPE_MANUAL);
        startActivity(intent);
    }

    @Override
    public void onNextAction() {
        goToAddDevice();
    }

    @Override
    public void onDoneAction() {
        // Either keyboard action submits, so both routes give the same result.
        goToAddDevice();
    }

    @OnClick({R.id.rlToolBarBackClickArea, R.id.btnNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlToolBarBackClickArea:
                onBackPressed();
                break;
            case R.id.btnNext:
                goToAddDevice();
                break;
            default:
                break;
        }
    }
}
