/*
 * Shows one detector's settings and opens its sub-pages. onCreate reads the detector and camera
 * from the intent and starts loading the bound IPC list. It then fills in the name, serial, online
 * state, related device and an icon chosen by detector type. Clicks open the defence-mode page
 * (request 1) or the IPC binding page (request 0); their results replace detectorInfo or reload
 * the IPC list. Deletion goes through a confirm dialog and a loading dialog. Both deletion and
 * back return detectorInfo to the caller, with an option flag of 1 or 0.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_BindableCameraRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.detector.DX_BindableCameraInfo;
import com.hikvision.dxopensdk.model.detector.DX_DetectorInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;

import java.util.List;

public class DetectorSettingActivity extends AppCompatActivity {


    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;


    @BindView(R.id.rlDetectorTitle)
    RelativeLayout rlDetectorTitle;
    @BindView(R.id.ivDetectorCover)
    ImageView ivDetectorCover;
    @BindView(R.id.tvDetectorName)
    TextView tvDetectorName;
    @BindView(R.id.tvDetectorSerial)
    TextView tvDetectorSerial;


    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.rlDefenceSet)
    RelativeLayout rlDefenceSet;
    @BindView(R.id.tvRelateDevice)
    TextView tvRelateDevice;

    @BindView(R.id.rlIntelligentLinkage)
    RelativeLayout rlIntelligentLinkage;
    @BindView(R.id.tvRelationIPC)
    TextView tvRelationIPC;
    @BindView(R.id.ivRelateIPCArrow)
    ImageView ivRelateIPCArrow;

    @BindView(R.id.btnDelete)
    Button btnDelete;

    @BindView(R.id.ivLoading)
    ImageView ivLoading;


    /**
     * Spinner animation played on ivLoading while the bound IPC list loads.
     */
    private Animation loadingAnimation;


    private DX_DetectorInfo detectorInfo = null;
    private DX_CameraInfo cameraInfo = null;
    /**
     * Last IPC list returned by getBoundCameraList; it stays null until that call succeeds.
     */
    public List<DX_BindableCameraInfo> boundCameraList = null;


    /**
     * Both sub-pages get the detector and camera extras. The request codes 1 and 0 are what
     * onActivityResult switches on.
     */
    @OnClick
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.rlDefenceSet:
                Intent intent = new Intent(DetectorSettingActivity.this, DetectorDefenceSetActivity.class);
                intent.putExtra("intent_detector_info", detectorInfo);
                intent.putExtra("intent_camera_info", cameraInfo);
                startActivityForResult(intent, 1);
                break;
            case R.id.rlIntelligentLinkage:

                Intent intent2 = new Intent(DetectorSettingActivity.this, DetectorBindIpcActivity.class);
                intent2.putExtra("intent_detector_info", detectorInfo);
                intent2.putExtra("intent_camera_info", cameraInfo);
                startActivityForResult(intent2, 0);

                break;
            case R.id.btnDelete:
                showDeleteConfirm();
                break;
        }
    }


    /**
     * Both extras are needed; a missing one closes the activity. The animation must be loaded
     * before loadBoundCameras, because that call starts it on ivLoading.
     */
    private void initData(){
        detectorInfo = getIntent().getParcelableExtra("intent_detector_info");
        if (detectorInfo == null){
            finish();
        }
        cameraInfo = getIntent().getParcelableExtra("intent_camera_info");
        if(cameraInfo == null){
           finish();
        }
        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_loading_animation);
        loadBoundCameras();
    }


    private void initToolBar() {
        tvCustomToolBarTitle.setText(R.string.settings);

        rlToolBarMenuClickArea.setVisibility(View.GONE);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }




    /**
     * Status shows "normal" in green only when detectorState equals 1; any other value shows the
     * offline text in red.
     */
    private void bindDetectorInfo(){

        //绑定探测器基本信息
        tvDetectorName.setText(detectorInfo.detectorTypeName);
        tvDetectorSerial.setText(detectorInfo.detectorSerial);
        if(detectorInfo.detectorState == 1){
            tvStatus.setText(R.string.normal);
            tvStatus.setTextColor(getResources().getColor(R.color.green_status_normal));

        }else{
            tvStatus.setText(R.string.device_list_not_online);
            tvStatus.setTextColor(getResources().getColor(R.color.prompt_red));
        }
        tvRelateDevice.setText(cameraInfo.cameraName);


        // Types are compared ignoring case, and a type that matches none of the eight constants
        // gets the alarm icon.
        if(DX_DetectorInfo.DETECTOR_TYPE_PIR.equalsIgnoreCase(detectorInfo.detectorType)){   //匹配红外探测器
            ivDetectorCover.setImageResource(R.drawable.detector_infrared);
        }else if(DX_DetectorInfo.DETECTOR_TYPE_MAGNETOMETER.equalsIgnoreCase(detectorInfo.detectorType)){   //匹配门磁
            ivDetectorCover.setImageResource(R.drawable.detector_wireless_door);
        }else  if(DX_DetectorInfo.DETECTOR_TYPE_TELECONTROL.equalsIgnoreCase(detectorInfo.detectorType)){   //匹配无线遥控
            ivDetectorCover.setImageResource(R.drawable.detector_wireless_control);
        }else  if(DX_DetectorInfo.DETECTOR_TYPE_CALLHELP.equalsIgnoreCase(detectorInfo.detectorType)){   //匹配无线按钮
            ivDetectorCover.setImageResource(R.drawable.detector_wireless_button);
        }else  if(DX_DetectorInfo.DETECTOR_TYPE_FIRE.equalsIgnoreCase(detectorInfo.detectorType)){   //匹配无线烟感
            ivDetectorCover.setImageResource(R.drawable.detector_fire);
        }else  if(DX_DetectorInfo.DETECTOR_TYPE_GAS.equalsIgnoreCase(detectorInfo.detectorType)){   //匹配燃气探测器
            ivDetectorCover.setImageResource(R.drawable.detector_gas);
        }else  if(DX_DetectorInfo.DETECTOR_TYPE_WATERLOGGING.equalsIgnoreCase(detectorInfo.detectorType)){   //匹配水浸探测器
            ivDetectorCover.setImageResource(R.drawable.detector_waterlogging);
        }else  if(DX_DetectorInfo.DETECTOR_TYPE_MOVE_MAGNETOMETER.equalsIgnoreCase(detectorInfo.detectorType)){   //匹配移动门磁
            ivDetectorCover.setImageResource(R.drawable.detector_move_magnetometer);
        }else{     //匹配无线别的，未知的，全部匹配为报警器
            ivDetectorCover.setImageResource(R.drawable.detector_alertor);
        }

    }





    /**
     * 加载关联的IPC列表
     */
    private void loadBoundCameras(){
        // Whichever of the three callbacks runs stops and hides the spinner, so it does not keep
        // turning once the request has ended.
        ivLoading.setVisibility(View.VISIBLE);
        ivLoading.startAnimation(loadingAnimation);
        DXOpenSDK.getInstance().getBoundCameraList(cameraInfo.deviceSerial, detectorInfo.detectorSerial, new DxCallBackAdapter(){
            @Override
            public void onFailed() {
                //失败时动画隐藏
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.INVISIBLE);

                tvRelationIPC.setText(R.string.have_not_bind_ipc);

            }

            @Override
            public void handleSuccess(int code, Object model) {
                Log.e("DetectorSettingActivity", "获取关联IPC列表成功!");

                //动画隐藏
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.INVISIBLE);


                DX_BindableCameraRspModel result = (DX_BindableCameraRspModel)model;
                boundCameraList = result.bindIpcList;
                // Only the first bound camera's name is shown, even when several are bound. An
                // empty or null list shows the not-bound text, as do failure and error.
                if(boundCameraList != null && boundCameraList.size() > 0){
                    Log.e("DetectorSettingActivity", "IPC列表不为空");
                    tvRelationIPC.setText(boundCameraList.get(0).cameraName);

                }else{
                    Log.e("DetectorSettingActivity", "IPC列表为空");

                    tvRelationIPC.setText(R.string.have_not_bind_ipc);

                }
            }

            @Override
            public void handleError(int code, String memo) {
                //动画隐藏
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.INVISIBLE);


                tvRelationIPC.setText(R.string.have_not_bind_ipc);
            }
        });
    }


    private void showDeleteConfirm(){
        // The loading dialog covers the delete request. Success leaves through
        // finishWithDeletedResult, error hides the dialog and shows the server's memo, and
        // onFailed only hides it.
        CustomPromptDialog dialog = new CustomPromptDialog(DetectorSettingActivity.this, new DialogCallback(){
            @Override
            public void onConfirm() {
                //先显示工作界面
                showLoading();

                DXOpenSDK.getInstance().deleteDetector(cameraInfo.deviceSerial, detectorInfo.detectorSerial, new DxCallBackAdapter() {

                    @Override
                    public void onFailed() {
                        //失败时工作界面隐藏
                        hideLoading();
                    }

                    @Override
                    public void handleSuccess(int code, Object model) {
                        finishWithDeletedResult();
                    }

                    @Override
                    public void handleError(int code, String memo) {
                        //失败时工作界面隐藏
                        hideLoading();
                        showToast(memo);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setPromptText(R.string.tip_confirm_to_delete_device);
        dialog.show();
    }



    public void showToast(String message) {
        ToastUtil.showToast(DetectorSettingActivity.this, message);
    }


    /**
     * Option 1 tells the caller the detector was deleted, against 0 from onBackPressed;
     * detectorInfo is sent in both cases.
     */
    public void finishWithDeletedResult(){
        hideLoading();
        ToastUtil.showToast(DetectorSettingActivity.this, R.string.album_detail_delete_file_seccess);

        //设置返回结果
        Intent intent = new Intent(this, AlarmSettingsActivityImpl.class);
        intent.putExtra("intent_detector_info", detectorInfo);
        intent.putExtra("intent_key_detector_setting_option", 1);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }





    /**
     * Created on first use and reused afterwards; hideLoading does nothing if showLoading never
     * ran.
     */
    private CustomLoadingDialog loadingDialog = null;
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(this);
        }

        loadingDialog.show();
        loadingDialog.setMessage(R.string.wait);

    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }






    /**
     * Request 0 reloads the IPC list on RESULT_OK. Request 1 replaces detectorInfo with the copy
     * returned by the defence page. The views filled by bindDetectorInfo are not redrawn, but
     * later sub-pages and the returned result use the new copy.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode){
            case 0:
                if(resultCode == Activity.RESULT_OK){
                    //重新加载联动IPC列表
                    Log.e("DetectorSettingActivity", "from ipc bind page");
                    loadBoundCameras();
                }
                break;
            case 1:
                if(resultCode == Activity.RESULT_OK){
                    Log.e("DetectorSettingActivity", "探测器防护模式设置返回成功");
                    if(data != null){
                        detectorInfo = data.getParcelableExtra("intent_detector_info");
                    }
                }
                break;
        }
    }

    /**
     * Same result shape as finishWithDeletedResult but with option 0, so the caller still gets any
     * mode changes made on the defence page.
     */
    @Override
    public void onBackPressed(){
        //设置返回结果
        Intent intent = new Intent(this, AlarmSettingsActivityImpl.class);
        intent.putExtra("intent_detector_info", detectorInfo);
        intent.putExtra("intent_key_detector_setting_option", 0);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detector_setting);
        ButterKnife.bind(this);
        // initData must run before bindDetectorInfo, which reads detectorInfo and cameraInfo, and
        // both come after ButterKnife.bind so the views exist.
        initToolBar();
        initData();
        bindDetectorInfo();
    }


}
