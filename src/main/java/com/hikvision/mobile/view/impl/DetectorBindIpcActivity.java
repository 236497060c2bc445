/*
 * Screen for linking a detector to one camera and for removing that link. After the views are set
 * up, the first onResume asks the SDK which cameras are already bound. If one is, the screen shows
 * it and the button unbinds; otherwise it loads the bindable cameras into a horizontal list for
 * the user to pick from. The bind button's action follows bindState: bind sends relation value 1
 * for the selected camera, unbind sends 0 for the first bound camera after a confirmation dialog,
 * and completed closes with RESULT_OK. Each SDK call shows the shared loading dialog, and each
 * callback path hides it.
 */
package com.hikvision.mobile.view.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.hikvision.mobile.adapter.BindableIpcAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomPromptDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;

import java.util.List;

public class DetectorBindIpcActivity extends AppCompatActivity {
    @BindView(R.id.ivIpcCover)
    ImageView ivIpcCover;
    @BindView(R.id.tvCameraName)
    TextView tvCameraName;
    @BindView(R.id.ivDetectorCover)
    ImageView ivDetectorCover;
    @BindView(R.id.tvDetectorSerial)
    TextView tvDetectorSerial;
    @BindView(R.id.ivLink)
    ImageView ivLink;
    @BindView(R.id.tvBindableTip)
    TextView tvBindableTip;
    @BindView(R.id.recBindableList)
    RecyclerView recBindableList;
    @BindView(R.id.btnBind)
    Button btnBind;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.llIpcCoverText)
    LinearLayout llIpcCoverText;
    @BindView(R.id.rlDetectorTitle)
    LinearLayout rlDetectorTitle;

    /**
     * Detector read from the intent extras; its serial is sent with the bound-camera query and
     * with every relation change.
     */
    private DX_DetectorInfo detectorInfo = null;
    /**
     * Camera read from the intent extras; its deviceSerial is the first argument of every SDK call
     * here.
     */
    private DX_CameraInfo cameraInfo = null;
    /**
     * Holds the bindable cameras, the current selection and the swipe position used by the bind
     * animation.
     */
    private BindableIpcAdapter adapter = new BindableIpcAdapter(this);
    /**
     * Last list returned by the bindable-camera query; its size decides whether the list is shown
     * and whether the bind animation plays.
     */
    public List<DX_BindableCameraInfo> bindableCameras = null;
    /**
     * Last list returned by the bound-camera query; only its first entry is shown and unbound.
     */
    public List<DX_BindableCameraInfo> boundCameras = null;
    private CustomLoadingDialog loadingDialog = null;
    /**
     * Set to 1 only in onBoundCameraLoaded, to 2 only in onBindSuccess, and back to 0 in
     * onUnbindSuccess.
     */
    private int bindState = 0; //0 -> not bind ,1 -> bound ,2 -> bind completed
    /**
     * Makes the bound-camera query run on the first onResume only, so coming back to this screen
     * later keeps its current state.
     */
    private boolean firstResume = true;

    private void setBindableVisible(boolean visible) {
        if (visible) {
            tvBindableTip.setVisibility(View.VISIBLE);
            recBindableList.setVisibility(View.VISIBLE);
        } else {
            tvBindableTip.setVisibility(View.GONE);
            recBindableList.setVisibility(View.GONE);
        }
    }

    /**
     * Enabling touches the button only when it is disabled, so repeated selection changes do not
     * reset its background. Disabling always applies the grey background.
     */
    private void setBindButtonState(boolean enable) {
        if (enable) {
            if (!btnBind.isEnabled()) {
                btnBind.setEnabled(true);
                btnBind.setBackgroundResource(R.drawable.selector_btn_rect);
            }
        } else {
            btnBind.setEnabled(false);
            btnBind.setBackgroundResource(R.drawable.btn_cant_press);
        }
    }

    private void loadBoundCamera() {
        // The loading dialog is hidden on every callback path; on success this happens inside
        // onBoundCameraLoaded.
        showLoading();
        String cameraDeviceSerial = cameraInfo.deviceSerial;
        String detectorSerial = detectorInfo.detectorSerial;
        DXOpenSDK.getInstance().getBoundCameraList(
                cameraDeviceSerial,
                detectorSerial,
                new DxCallBackAdapter() {
                    @Override
                    public void onFailed() {
                        hideLoading();
                    }

                    @Override
                    public void handleSuccess(int taskId, Object result) {
                        onBoundCameraLoaded(((DX_BindableCameraRspModel) result).bindIpcList);
                    }

                    @Override
                    public void handleError(int errorCode, String msgInfo) {
                        hideLoading();
                        showToast(msgInfo);
                    }
                });
    }


    private void loadBindableCameras() {
        showLoading();
        String cameraDeviceSerial = cameraInfo.deviceSerial;
        DXOpenSDK.getInstance().getBindableCameraList(
                cameraDeviceSerial,
                new DxCallBackAdapter() {
                    @Override
                    public void onFailed() {
                        hideLoading();
                    }

                    @Override
                    public void handleSuccess(int taskId, Object result) {
                        onBindableCamerasLoaded(((DX_BindableCameraRspModel) result).bindIpcList);
                    }

                    @Override
                    public void handleError(int errorCode, String msgInfo) {
                        hideLoading();
                        showToast(msgInfo);
                    }
                });
    }

    private void setupToolBar() {
        tvCustomToolBarTitle.setText(R.string.bind_camera);
        rlToolBarMenuClickArea.setVisibility(View.GONE);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void readIntentExtras() {
        // Both extras are required; a missing one makes the activity call finish.
        detectorInfo = getIntent().getParcelableExtra(
                "intent_detector_info");
        if (detectorInfo == null) {
            finish();
        }
        cameraInfo = getIntent().getParcelableExtra(
                "intent_camera_info");
        if (cameraInfo == null) {
            finish();
        }
    }

    private void setupViews() {
        tvDetectorSerial.setText(detectorInfo.detectorTypeName);
        // The detector type is matched case-insensitively to pick a picture; an unrecognised type
        // leaves the cover image unchanged.
        if (DX_DetectorInfo.DETECTOR_TYPE_PIR.equalsIgnoreCase(detectorInfo.detectorType)) {  // 红外
            ivDetectorCover.setImageResource(R.drawable.detector_infrared);
        } else if (DX_DetectorInfo.DETECTOR_TYPE_MAGNETOMETER.equalsIgnoreCase(detectorInfo.detectorType)) { // 门磁
            ivDetectorCover.setImageResource(R.drawable.detector_wireless_door);
        } else if (DX_DetectorInfo.DETECTOR_TYPE_TELECONTROL.equalsIgnoreCase(detectorInfo.detectorType)) { // 遥控
            ivDetectorCover.setImageResource(R.drawable.detector_wireless_control);
        } else if (DX_DetectorInfo.DETECTOR_TYPE_CALLHELP.equalsIgnoreCase(detectorInfo.detectorType)) { // 求助按钮
            ivDetectorCover.setImageResource(R.drawable.detector_wireless_button);
        }

        recBindableList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recBindableList.setAdapter(adapter);
        recBindableList.setItemAnimator(new DefaultItemAnimator());
        // Any selection change enables the bind button, whatever value hasSelected carries.
        adapter.setSelectionListener(new BindableIpcAdapter.BindableIpcSelectionListener() {
            @Override
            public void onSelectionChanged(boolean hasSelected) {
                setBindButtonState(true);
            }
        });
    }

    private void bindCamera() {
        showLoading();
        // Relation value 1 links the detector to the chosen camera; the same call with 0 in
        // confirmUnbind removes the link.
        DX_BindableCameraInfo selectedCamera = adapter.getSelectedCamera();
        DXOpenSDK.getInstance().setIpcRelation(
                cameraInfo.deviceSerial,
                detectorInfo.detectorSerial,
                selectedCamera.deviceSerial,
                1,
                new DxCallBackAdapter() {
                    @Override
                    public void onFailed() {
                        hideLoading();
                    }

                    @Override
                    public void handleSuccess(int taskId, Object result) {
                        onBindSuccess();
                    }

                    @Override
                    public void handleError(int errorCode, String msgInfo) {
                        hideLoading();
                        showToast(msgInfo);
                    }
                }
        );
    }

    private void confirmUnbind() {
        // Nothing happens unless a bound camera is known. Only the first bound camera is unlinked,
        // and cancelling the dialog does nothing.
        if (boundCameras != null && boundCameras.size() > 0) {
            CustomPromptDialog dialog = new CustomPromptDialog(this, new DialogCallback() {
                @Override
                public void onConfirm() {
                    showLoading();
                    DX_BindableCameraInfo selectedCamera = boundCameras.get(0);
                    DXOpenSDK.getInstance().setIpcRelation(
                            cameraInfo.deviceSerial,
                            detectorInfo.detectorSerial,
                            selectedCamera.deviceSerial,
                            0,
                            new DxCallBackAdapter() {
                                @Override
                                public void onFailed() {
                                    hideLoading();
                                }

                                @Override
                                public void handleSuccess(int taskId, Object result) {
                                    onUnbindSuccess();
                                }

                                @Override
                                public void handleError(int errorCode, String msgInfo) {
                                    hideLoading();
                                    showToast(msgInfo);
                                }
                            }
                    );
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.setPromptText(R.string.tip_confirm_unbind_ipc);
            dialog.show();
        }
    }

    private void playBindAnimation() {
        // The flying copy is added to the window's content frame, so it can move over both the
        // list and the camera cover.
        final FrameLayout content = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content); // the Content Frame
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adapter.getItemWidth(), FrameLayout.LayoutParams.WRAP_CONTENT);
        recBindableList.getX();
        float orignY = recBindableList.getY();
        int[] ivIpcLoc = new int[2];
        llIpcCoverText.getLocationOnScreen(ivIpcLoc);
        Log.e("DetectorBindIpcActivity", "ivIpc pos on Screen x=" + ivIpcLoc[0] + " y=" + ivIpcLoc[1]);

        int[] recBindableLoc = new int[2];
        recBindableList.getLocationOnScreen(recBindableLoc);
        Log.e("DetectorBindIpcActivity", "recBindableList pos on Screen x=" + recBindableLoc[0] + " y=" + recBindableLoc[1]);

        // A fresh copy of the list item, with a transparent background and the selected camera's
        // name, is animated in place of the chosen item. An empty name shows the fallback text.
        final View flyView = LayoutInflater.from(this).inflate(R.layout.recycler_item_bindable_ipc, null);
        flyView.setBackgroundColor(getResources().getColor(R.color.transparent));

        // set camera name
        TextView tvIpcName = (TextView) flyView.findViewById(R.id.tvIpcName);
        String camerName = adapter.getSelectedCamera().cameraName;
        tvIpcName.setText(TextUtils.isEmpty(camerName) ? "dj_camera" : camerName);

        // The copy starts at the adapter's swipe x offset and the list's top y, one item wide.
        flyView.setX(adapter.getSwipeX());
        flyView.setY(orignY);
        content.addView(flyView, layoutParams);

        int[] itemViewLoc = new int[2];
        flyView.getLocationOnScreen(itemViewLoc);
        // 两个目标间的距离
        float disX = ivIpcLoc[0] - itemViewLoc[0] ;
        float disY = ivIpcLoc[1] - itemViewLoc[1] ;

        Log.e("DetectorBindIpcActivity", "llIpcInfo pos on Screen x=" + itemViewLoc[0] + " y=" + itemViewLoc[1]);

        // The x target adds half of the width difference so the copy ends centred on the cover.
        // For example, with cover width 300, item width 200, disX 50 and x 40, it moves to 50 + 50
        // + 40 = 140.
        ObjectAnimator xAnim = ObjectAnimator.ofFloat(flyView, "translationX", (llIpcCoverText.getMeasuredWidth() - adapter.getItemWidth()) / 2 + (disX + flyView.getX()));
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(flyView, "translationY", disY + flyView.getY());
        // Both scales pulse from 1.0 up to 1.5 and back while the copy flies.
        ObjectAnimator xScaleAnim = ObjectAnimator.ofFloat(flyView, "scaleX", 1.0f, 1.5f, 1.0f);
        ObjectAnimator yScaleAnim = ObjectAnimator.ofFloat(flyView, "scaleY", 1.0f, 1.5f, 1.0f);
        // Cleanup is attached to the y animation only, since all four share the set's 700 ms
        // duration. At the end the copy is removed, the cover shows the bound camera, and the
        // adapter drops that camera and stops allowing selection.
        yAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 移除它
                content.removeView(flyView);
                String to = adapter.getSelectedCamera().cameraName;
                to = TextUtils.isEmpty(to) ? "dj_camera" : to;
                tvCameraName.setText(to);
                //update connection & camera image
                ivLink.setImageResource(R.drawable.chain_bind_ipc_success);
                ivIpcCover.setImageResource(R.drawable.device_pic);
                adapter.removeSelected();
                adapter.disableSelection();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // AnticipateInterpolator makes the copy pull back slightly before moving to its target.
        animatorSet.setInterpolator(new AnticipateInterpolator());
        animatorSet.setDuration(700);
        animatorSet.playTogether(xAnim, yAnim, xScaleAnim, yScaleAnim);
        animatorSet.start();
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBind:
                // bind  unbind or ok
                switch (bindState) {
                    case 0: //do bind
                        bindCamera();
                        break;
                    case 1: //do unbind
                        confirmUnbind();
                        break;
                    case 2: //back
                        // Reports RESULT_OK to the caller before closing, the same result that
                        // onBackPressed sets.
                        this.setResult(RESULT_OK, new Intent(this, DetectorSettingActivity.class));
                        finish();
                        break;
                }
                break;
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(this, msg);
    }

    public void onBoundCameraLoaded(List<DX_BindableCameraInfo> cameras) {
        hideLoading();
        boundCameras = cameras;
        // A bound camera switches the screen to unbind mode and hides the bindable list. With
        // none, the list is shown and the bindable cameras are fetched.
        if (boundCameras != null && boundCameras.size() > 0) {
            tvCameraName.setText(boundCameras.get(0).cameraName);
            ivIpcCover.setImageResource(R.drawable.device_pic);
            ivLink.setImageResource(R.drawable.chain_bind_ipc_success);
            btnBind.setText(R.string.unbind);
            bindState = 1;
            setBindableVisible(false);
        } else {
            setBindableVisible(true);
            loadBindableCameras();
        }
    }

    public void onBindableCamerasLoaded(List<DX_BindableCameraInfo> cameras) {
        hideLoading();
        bindableCameras = cameras;
        adapter.setCameras(bindableCameras);
        adapter.notifyDataSetChanged();
        // 如果只有一个可以绑定的摄像机,隐藏可绑列表
        if (bindableCameras != null && bindableCameras.size() == 1) {
            // With one camera, the adapter's selection supplies the name and the button is enabled
            // at once. An empty or multi-entry list needs a user pick first, so the button starts
            // disabled and selection is turned on.
            tvCameraName.setText(adapter.getSelectedCamera().cameraName);
            ivIpcCover.setImageResource(R.drawable.device_pic);
            setBindableVisible(false);
            setBindButtonState(true);
        } else {
            setBindableVisible(true);
            setBindButtonState(false);
            adapter.enableSelection();
        }
    }

    public void onBindSuccess() {
        hideLoading();
        bindState = 2;
        btnBind.setText(R.string.completed);
        ToastUtil.showToast(this, R.string.tip_bind_ipc_success);
        // 如果有两个或以上可绑摄像机，动画显示绑定结果
        if (bindableCameras.size() > 1) {
            playBindAnimation();
        } else {// 如果只有一个可绑摄像机，直接显示连接图片
            ivLink.setImageResource(R.drawable.chain_bind_ipc_success);
        }
    }

    public void onUnbindSuccess() {
        hideLoading();
        ToastUtil.showToast(this, R.string.tip_unbind_ipc_success);
        // update button
        bindState = 0;
        btnBind.setText(R.string.bind);
        // set to unbind state
        ivLink.setImageResource(R.drawable.chain_unbind_ipc);
        tvCameraName.setText("");
        // Refetching resets the list, the selection and the button state through
        // onBindableCamerasLoaded.
        loadBindableCameras();
    }

    public void showLoading() {
        // One dialog is created lazily and reused by every SDK call.
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage(R.string.wait);
    }

    public void hideLoading() {
        // Does nothing if no dialog has been created yet.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detector_bind_ipc);
        ButterKnife.bind(this);

        // init tool bar
        setupToolBar();
        // Extras must be read before setupViews, which uses the detector's type and name.
        readIntentExtras();
        setupViews();

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            loadBoundCamera();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        this.setResult(RESULT_OK, new Intent(this, DetectorSettingActivity.class));
        super.onBackPressed();
    }
}
