/*
 * Edits a detector's name. The field starts with the detector's current type name, and a
 * four-column grid of common place names can fill it with one tap. A text watcher strips listed
 * punctuation as the user types. The toolbar's right-hand "completed" text sends the field's text
 * to the device through DXOpenSDK; the outcome is only logged, and the page stays open and returns
 * no result. onCreate reads the intent extras before initNameList, which reads detectorInfo.
 */
package com.hikvision.mobile.view.impl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.detector.DX_DetectorInfo;
import com.hikvision.mobile.adapter.CommonPlaceAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.widget.recyclerview.AutoHeightGridLayoutManager;

public class DetectorNameModifyActivity extends AppCompatActivity {


    //自定界面控件集
    @BindView(R.id.etDetectorName)
    EditText etDetectorName;
    @BindView(R.id.recNameList)
    RecyclerView recNameList;

    @BindView(R.id.ivClear)
    ImageView ivClear;

    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.tvCustomToolBarLeft)
    TextView tvCustomToolBarLeft;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.tvCustomToolBarRight)
    TextView tvCustomToolBarRight;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;


    //业务对象
    private DX_DetectorInfo detectorInfo = null;
    private DX_CameraInfo cameraInfo = null;
    /**
     * Created when the activity is constructed; initNameList attaches it to the list and gives it
     * the selection listener.
     */
    private CommonPlaceAdapter adapter = new CommonPlaceAdapter(this);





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
                onBackPressed();
            }
        });
    }

    private void readIntentExtras(){
        detectorInfo = getIntent().getParcelableExtra("intent_detector_info");
        if (detectorInfo == null){
            finish();
        }
        cameraInfo = getIntent().getParcelableExtra("intent_camera_info");
        if(cameraInfo == null){
            finish();
        }
    }




    /**
     * The cursor is placed after the last character each time the field is filled, both for the
     * initial name and for a picked place.
     */
    private void initNameList(){
        recNameList.setLayoutManager(new AutoHeightGridLayoutManager(this, 4));
        recNameList.setAdapter(adapter);
        recNameList.setItemAnimator(new DefaultItemAnimator());

        etDetectorName.setText(detectorInfo.detectorTypeName);
        int pos = etDetectorName.getText().length();
        etDetectorName.setSelection(pos);

        // A picked place replaces the whole field rather than being inserted at the cursor.
        adapter.setPlaceListener(new CommonPlaceAdapter.CommonPlaceSelectionListener() {
            @Override
            public void onPlaceSelected(String place) {
                etDetectorName.setText(place);
                int pos = etDetectorName.getText().length();
                etDetectorName.setSelection(pos);
            }
        });


        //设置编辑框，防止输入非法字符
        etDetectorName.addTextChangedListener(new TextWatcher() {

            // Holds the text seen before an edit, or the last filtered result; comparing against
            // it stops the chain of calls that setText causes. The regex string below is used only
            // as a list of characters through indexOf, not as a pattern.
            String temp = "";
            //不符合规则的字符列表
            String regex = "[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";


            // Keeps each character not found anywhere in regex, so "Door#1" becomes "Door1".
            // setText re-enters the watcher: beforeTextChanged stores the unfiltered text, so the
            // nested pass filters once more, and the pass after that finds the text equal to temp
            // and stops.
            @Override
            public void afterTextChanged(Editable editable) {
                String editStr = editable.toString();
                if (!editStr.equals(temp)) {
                    StringBuffer destr = new StringBuffer();
                    for (int i = 0; i < editStr.length(); i++) {
                        int result = regex.indexOf(editStr.charAt(i));

                        if (result < 0) {
                            destr.append(editStr.charAt(i));
                        }
                    }
                    temp = destr.toString();
                    etDetectorName.setText(temp);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence.toString();
            }

            // Moves the cursor to the end after every change, including the ones made by setText.
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                etDetectorName.setSelection(s.length());
            }
        });



    }

    @OnClick
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.ivClear:
                // An empty string goes through the filter unchanged.
                etDetectorName.setText("");
                break;
            case R.id.tvCustomToolBarRight:
                submitNewName();
                break;
        }
    }


    /**
     * Sends whatever the field holds. Success and error are only written to the log, and nothing
     * on screen changes.
     */
    private void submitNewName(){
        DXOpenSDK.getInstance().changeDetectorName(cameraInfo.deviceSerial, detectorInfo.detectorSerial,
                etDetectorName.getText().toString(), new DxCallBackAdapter() {
                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void handleSuccess(int code, Object model) {
                        Log.e("DetectorNameActivity", "rename detector name success");
                    }

                    @Override
                    public void handleError(int code, String memo) {
                        Log.e("DetectorNameActivity", "rename detector name failed!");


                    }
                });
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detector_name_modify);
        ButterKnife.bind(this);
        initToolBar();
        readIntentExtras();
        initNameList();
    }
}
