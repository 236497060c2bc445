/*
 * Lets the user switch a detector's three defence modes (home, out and sleep), each change sent to
 * the device through DXOpenSDK. onCreate binds the views, reads the detector and camera from the
 * launching intent, then sets the three switches from detectorInfo. A switch click sends the
 * opposite of the stored flag. Only when the SDK reports success is the flag written back into
 * detectorInfo and the switch moved. On back, detectorInfo goes to the caller as the result, so
 * the caller sees each mode changed here.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.detector.DX_DetectorInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.SwitchButton;

public class DetectorDefenceSetActivity extends AppCompatActivity {


    //独立封装的自定义界面控件
    @BindView(R.id.swbtnHome)
    SwitchButton swbtnHome;
    @BindView(R.id.swbtnOut)
    SwitchButton swbtnOut;
    @BindView(R.id.swbtnSleep)
    SwitchButton swbtnSleep;

    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;


    /**
     * Holds the three mode flags, where 1 means on; this is the object handed back in
     * onBackPressed.
     */
    private DX_DetectorInfo detectorInfo = null;
    private DX_CameraInfo cameraInfo = null;



    /**
     * Mode codes sent are 0 for home, 1 for out and 2 for sleep. The new value is 0 when the
     * stored flag is 1 and 1 for anything else: atHomeEnable 1 sends (0, 0), and atHomeEnable 0
     * sends (0, 1).
     */
    @OnClick
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.swbtnHome:
                updateDetectorStatus(0, detectorInfo.atHomeEnable == 1 ? 0 : 1);
                break;
            case R.id.swbtnOut:
                updateDetectorStatus(1, detectorInfo.outerEnable == 1 ? 0 : 1);
                break;
            case R.id.swbtnSleep:
                updateDetectorStatus(2, detectorInfo.sleepEnable == 1 ? 0 : 1);
                break;

        }
    }


    /**
     * Sends one mode change for this camera and detector. Local state and the switch follow the
     * server's answer rather than the tap itself.
     */
    private void updateDetectorStatus(final int type, final int value){

        DXOpenSDK.getInstance().setDetectorStatus(cameraInfo.deviceSerial, detectorInfo.detectorSerial, type, value, new DxCallBackAdapter(){
            @Override
            public void onFailed() {

            }

            @Override
            public void handleSuccess(int code, Object model) {
                // Type 2, and any other code, falls into default and updates the sleep flag.
                switch(type){
                    case 0:
                        detectorInfo.atHomeEnable = value;
                        if(detectorInfo.atHomeEnable == 1){
                            swbtnHome.turnOn();
                        }else{
                            swbtnHome.turnOff();
                        }
                        break;
                    case 1:
                        detectorInfo.outerEnable = value;
                        if(detectorInfo.outerEnable == 1){
                            swbtnOut.turnOn();
                        }else{
                            swbtnOut.turnOff();
                        }
                        break;
                    default:
                        detectorInfo.sleepEnable = value;
                        if(detectorInfo.sleepEnable == 1){
                            swbtnSleep.turnOn();
                        }else{
                            swbtnSleep.turnOff();
                        }
                }
            }

            @Override
            public void handleError(int code, String memo) {
                // No local state changes on error, so the stored flag keeps its old value and the
                // next tap sends the same request again.
                ToastUtil.showToast(DetectorDefenceSetActivity.this, "设置探测器状态失败");
            }
        });
    }


    private void initToolBar() {
        tvCustomToolBarTitle.setText(R.string.defence_set);

        rlToolBarMenuClickArea.setVisibility(View.GONE);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    /**
     * Both extras are needed by the rest of the page; a missing one closes the activity.
     */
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
     * Each switch is on only for a flag equal to 1; any other value shows as off.
     */
    private void refreshSwitches(){
        if(detectorInfo.atHomeEnable == 1){
            swbtnHome.turnOn();
        }else{
            swbtnHome.turnOff();
        }
        if(detectorInfo.outerEnable == 1){
            swbtnOut.turnOn();
        }else{
            swbtnOut.turnOff();
        }
        if(detectorInfo.sleepEnable == 1){
            swbtnSleep.turnOn();
        }else{
            swbtnSleep.turnOff();
        }
    }

    /**
     * The result carries detectorInfo with any modes changed here; DetectorSettingActivity reads
     * it back under request code 1.
     */
    @Override
    public void onBackPressed(){
        Intent intent = new Intent(DetectorDefenceSetActivity.this, DetectorSettingActivity.class);
        intent.putExtra("intent_detector_info", detectorInfo);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detector_defence_set);
        ButterKnife.bind(this);

        // initToolBar and refreshSwitches use the views bound just above, and refreshSwitches also
        // needs detectorInfo from readIntentExtras, so this order matters.
        initToolBar();
        readIntentExtras();
        refreshSwitches();
    }
}
