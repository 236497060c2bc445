/*
 * Runs the management screen for an alarm host. It reads the host's camera info from the launching
 * intent, then shows three defence-mode icons and the host's detectors in a pinned-header list. On
 * the first resume it fetches the detectors through DXOpenSDK into detectorList, which the adapter
 * also displays; edits made on the detector settings screen come back through onActivityResult and
 * patch that list in place. A mode change calls the SDK and, only on success, updates
 * cameraInfo.defence, the icons and the adapter, then broadcasts the updated info. A lazily
 * created loading dialog covers the mode change and the list fetch, and onCreate stops early when
 * no camera info arrived.
 */
package com.hikvision.mobile.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_DetectorListRspModel;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.dxopensdk.model.detector.DX_DetectorInfo;
import com.hikvision.mobile.adapter.DetectorListViewAdapter;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.videogo.widget.PinnedHeaderListView;

import java.util.List;

/**
 * 报警主机管理界面
 */
public class AlarmBoxActivityImpl extends AppCompatActivity {

    @BindView(R.id.llCustomToolBar)
    RelativeLayout llCustomToolBar;
    @BindView(R.id.ivCustomToolBarBack)
    ImageView ivCustomToolBarBack;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.ivCustomToolBarMenu)
    ImageView ivCustomToolBarMenu;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.ivAlarmOut)
    ImageView ivAlarmOut;
    @BindView(R.id.ivAlarmHome)
    ImageView ivAlarmHome;
    @BindView(R.id.ivAlarmSleep)
    ImageView ivAlarmSleep;
    @BindView(R.id.lvDetectorList)
    PinnedHeaderListView lvDetectorList;
    @BindView(R.id.rlNoDetectors)
    RelativeLayout rlNoDetectors;
    @BindView(R.id.rlToolBarSpecialClickArea)
    RelativeLayout rlToolBarSpecialClickArea;

    /**
     * Read from the intent extra "intent_camera_info". Its deviceSerial addresses every SDK call
     * here, and its defence field is kept in step with the selected mode.
     */
    private DX_CameraInfo cameraInfo = null; //报警主机的设备信息

    /**
     * Created with the activity as context when the activity is constructed. The list view shows
     * this same instance, and setDefenceMode and setDetectors feed it.
     */
    private DetectorListViewAdapter detectorAdapter = new DetectorListViewAdapter(this);

    /**
     * Holds the list object from the SDK response, which is also handed to the adapter. Calling
     * set or remove on it changes what the adapter shows once notified. It stays null until a
     * fetch succeeds.
     */
    private List<DX_DetectorInfo> detectorList = null; //探测器列表

    @BindView(R.id.llCancelAlarm)
    LinearLayout llCancelAlarm;

    private CustomLoadingDialog loadingDialog = null; //loading框

    /**
     * Lets the detector fetch in onResume run only on the first resume. After that the list is
     * kept current through onActivityResult rather than refetched.
     */
    private boolean shouldLoadDetectors = true;


    /**
     * Highlights exactly one of the three mode icons, following the codes in the cases. For
     * example, 0x10 selects the away icon and clears the home and sleep icons. A code that matches
     * no case leaves the icons unchanged.
     */
    private void updateDefenceImages(int defence) {

        switch (defence) {
            //在家
            case 0x8:
                ivAlarmHome.setImageResource(R.drawable.alarm_home_sel);
                ivAlarmOut.setImageResource(R.drawable.alarm_out);
                ivAlarmSleep.setImageResource(R.drawable.alarm_sleep);
                break;
            //离家
            case 0x10:
                ivAlarmHome.setImageResource(R.drawable.alarm_home);
                ivAlarmOut.setImageResource(R.drawable.alarm_out_sel);
                ivAlarmSleep.setImageResource(R.drawable.alarm_sleep);
                break;
            //休眠
            case 0x0:
                ivAlarmHome.setImageResource(R.drawable.alarm_home);
                ivAlarmOut.setImageResource(R.drawable.alarm_out);
                ivAlarmSleep.setImageResource(R.drawable.alarm_sleep_sel);
                break;
        }

        // The adapter receives the mode in every case, including codes that match no case above.
        detectorAdapter.setDefenceMode(defence);

    }

    /**
     * 更新某一探测器
     */
    private void updateDetector(DX_DetectorInfo targetDetector) {

        // Before the first successful fetch there is nothing to match, so a returned detector is
        // ignored.
        if (detectorList == null || detectorList.size() <= 0) {
            return;
        }

        int len = detectorList.size();

        for (int i = 0; i < len; i++) {

            Log.e("AlarmBoxActivityImpl", "更新探测器信息");

            // Detectors are matched by serial because the returned detector arrives through an
            // intent extra, not as the listed instance.
            if (detectorList.get(i).detectorSerial.equals(targetDetector.detectorSerial)) {

                // Only the first match is replaced, since the loop stops right after it.
                detectorList.set(i, targetDetector);

                detectorAdapter.notifyDataSetChanged();

                break;

            }

        }

    }

    /**
     * 设置布撤防的模式
     *
     * @param deviceSerial 设备序列号
     * @param defence      模式：在家，离家，休眠
     */
    private void setDefence(final String deviceSerial, final int defence) {

        showLoading();

        // The mode is sent as a raw code (0x8, 0x10 or 0x0). Local state changes only in
        // handleSuccess, so a failed call leaves the icons on the old mode.
        DXOpenSDK.getInstance().defence(defence, deviceSerial, new DxCallBackAdapter() {

            @Override
            public void handleError(int errorId, String errorDes) {
                hideLoading();
                ToastUtil.showToast(AlarmBoxActivityImpl.this, errorDes);
            }

            @Override
            public void handleSuccess(int defenceId, Object data) {

                // cameraInfo is updated before the broadcast, so the broadcast carries the new
                // mode.
                cameraInfo.defence = defence;

                updateDefenceImages(defence);

                sendRefreshBroadcast();

                hideLoading();

            }

            // A call that got no answer only closes the dialog; the mode and icons keep their previous values.
            @Override
            public void onFailed() {
                hideLoading();
            }

        });
    }


    /**
     * 删除某一探测器
     */
    private void removeDetector(DX_DetectorInfo targetDetector) {

        if (detectorList == null || detectorList.size() <= 0)
            return;

        int len = detectorList.size();
        for (int i = 0; i < len; i++) {

            Log.e("AlarmBoxActivityImpl", "更新探测器信息");

            if (detectorList.get(i).detectorSerial.equals(targetDetector.detectorSerial)) {

                // The break below is required. After the removal the list is one shorter than len,
                // so continuing the loop would read past its end.
                detectorList.remove(i);

                detectorAdapter.notifyDataSetChanged();

                break;

            }

        }

    }

    /**
     * 初始化工具栏
     */
    private void initToolBar() {
        llCustomToolBar.setBackgroundResource(R.color.theme_color);
        tvCustomToolBarTitle.setText(R.string.alarm_box);
        ivCustomToolBarBack.setImageResource(R.drawable.tb_back);
        ivCustomToolBarMenu.setImageResource(R.drawable.tb_setting);
        rlToolBarBackClickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 初始化探测器列表
     */
    private void initDetectorList() {

        lvDetectorList.setAdapter(detectorAdapter);
        //设置探测器列表的点击事件监听
        lvDetectorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(AlarmBoxActivityImpl.this, DetectorSettingActivity.class);
                // Sends the row's detector and the host info to the settings screen. Request code
                // 0 is the one onActivityResult handles.
                intent.putExtra("intent_detector_info", (DX_DetectorInfo) detectorAdapter.getItem
                        (position));
                intent.putExtra("intent_camera_info", cameraInfo);
                startActivityForResult(intent, 0);
            }
        });

        // The icons start from the mode stored in the intent's camera info.
        updateDefenceImages(cameraInfo.defence);

        // rlNoDetectors shows while the adapter is empty, which includes the time before the fetch
        // returns.
        lvDetectorList.setEmptyView(rlNoDetectors);

    }


    /**
     * 初始化相机信息
     */
    private void initCameraInfo() {

        cameraInfo = getIntent().getParcelableExtra("intent_camera_info");

        // finish() does not stop onCreate from running on, so onCreate checks cameraInfo again
        // itself.
        if (cameraInfo == null) {
            finish();
        }

    }


    /**
     * 取消报警
     */
    private void cancelAlarm() {
        // No loading dialog is shown here. Success and error each show a toast, and onFailed gives
        // no feedback at all.
        DXOpenSDK.getInstance().cancelAlarm(cameraInfo.deviceSerial, new DxCallBackAdapter() {
            @Override
            public void handleError(int arg0, String errorDes) {
                Log.e("AlarmBoxActivityImpl", "一键消除报警失败！");
                showToast(errorDes);
            }

            @Override
            public void handleSuccess(int arg0, Object arg1) {
                Log.e("AlarmBoxActivityImpl", "一键消除报警成功！");
                ToastUtil.showToast(AlarmBoxActivityImpl.this, R.string.cancel_alrm);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * 发送更新设备的广播
     */
    private void sendRefreshBroadcast() {
        // Carries the updated cameraInfo, including the new defence, under the extra
        // "com.videogo.EXTRA_CAMERA_INFO" for any receiver of this action.
        Intent changeActionIntent = new Intent("broad_cast_refresh_camera_list");
        changeActionIntent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
        Log.e("TAG", "send broadcast");
        sendBroadcast(changeActionIntent);
    }

    /**
     * 显示土司框
     */
    public void showToast(String toastinfo) {
        ToastUtil.showToast(this, toastinfo);
    }

    /**
     * 显示等候框
     */
    public void showLoading() {
        // The dialog is created once and then reused for every later call.
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(this);
        }
        loadingDialog.show();
        loadingDialog.setMessage(R.string.wait);


    }

    /**
     * 隐藏等候框
     */
    public void hideLoading() {
        // The isShowing check makes repeated calls from several callbacks harmless, and it also
        // covers the case where no dialog was ever created.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //设置探测器时，返回的请求码
            case 0:
                if (resultCode == RESULT_OK) {
                    Log.e("AlarmBoxActivityImpl", "设置探测器信息成功");
                    if (data != null) {
                        // A missing option defaults to 0, which means update. Any non-zero value
                        // removes the detector.
                        int detectorAction = data.getIntExtra
                                ("intent_key_detector_setting_option", 0);
                        DX_DetectorInfo returnedDetector = data.getParcelableExtra
                                ("intent_detector_info");
                        if (detectorAction == 0) {

                            if (returnedDetector != null) {
                                updateDetector(returnedDetector);
                            }

                        } else {
                            if (returnedDetector != null) {
                                removeDetector(returnedDetector);
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * ButterKnife wires these five views to this handler. Each of the three mode icons sends its
     * code through setDefence, which issues a request even when that mode is already active.
     */
    @OnClick({R.id.ivAlarmOut, R.id.ivAlarmHome, R.id.ivAlarmSleep, R.id.llCancelAlarm,
            R.id.rlToolBarMenuClickArea})
    public void onClick(View v) {
        switch (v.getId()) {
            //离家
            case R.id.ivAlarmOut:
                setDefence(cameraInfo.deviceSerial, 0x10);
                break;

            //在家
            case R.id.ivAlarmHome:
                setDefence(cameraInfo.deviceSerial, 0x08);
                break;
            // 休眠
            case R.id.ivAlarmSleep:
                setDefence(cameraInfo.deviceSerial, 0x00);
                break;

            //取消报警
            case R.id.llCancelAlarm:
                cancelAlarm();
                break;

            //设置
            case R.id.rlToolBarMenuClickArea:
                // This screen is opened with startActivity, not for a result, so nothing from it
                // comes back through onActivityResult.
                Intent intent = new Intent(this, AlarmSettingsActivityImpl.class);
                intent.putExtra("intent_camera_info", cameraInfo);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm);
        ButterKnife.bind(this);

        // The toolbar setup uses only bound views, so it can run before the camera info check.
        initToolBar();
        initCameraInfo();
        // 没有相机信息时界面已关闭，不再初始化列表
        if (cameraInfo == null) {
            return;
        }
        initDetectorList();

    }


    @Override
    protected void onResume() {


        super.onResume();
        if (shouldLoadDetectors) {
            shouldLoadDetectors = false;
            showLoading();
            // On success, the response's data list becomes both detectorList and the adapter's
            // data, and a null response leaves both as they were. On error or failure only the
            // dialog closes. The flag stays false in those cases too, so later resumes do not
            // retry.
            DXOpenSDK.getInstance().getDetectorList(cameraInfo.deviceSerial, new DxCallBackAdapter() {
                @Override
                public void handleSuccess(int errorId, Object data) {

                    hideLoading();

                    Log.e("AlarmBoxActivityImpl", "获取探测器列表成功");

                    DX_DetectorListRspModel rsp = (DX_DetectorListRspModel) data;

                    if (rsp != null) {
                        detectorList = rsp.data;
                        detectorAdapter.setDetectors(detectorList);
                        detectorAdapter.notifyDataSetChanged();
                        lvDetectorList.startAnimation();
                    }

                }

                @Override
                public void handleError(int errorId, String errorDetail) {
                    Log.e("AlarmBoxActivityImpl", "获取探测器列表失败");
                    hideLoading();
                }

                @Override
                public void onFailed() {
                    hideLoading();
                }
            });
        }

        // Runs on every resume, not only after a fetch.
        lvDetectorList.startAnimation();


    }
}
