/*
 * A fragment that probes a device by serial number and, from the result, chooses which action to
 * offer: connect to the network, add the device, or search again. onCreateView binds the views,
 * reads the arguments and builds the presenter with this fragment as its VolumeView. onResume
 * shows the loading dialog and starts ProbeDeviceTask, whose onPostExecute turns the device status
 * or error code into a code passed to presenter.onSelected. Adding a device uses the stored or
 * user-entered validate code and, on success, broadcasts a list refresh and opens MainActivity.
 * Connect-network clicks go to the host activity through OnConnectNetListener.
 */
package com.hikvision.mobile.view.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.SelectionCallback;
import com.hikvision.mobile.presenter.impl.DeviceBindPresenterImpl;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.view.VolumeView;
import com.hikvision.mobile.widget.dialog.CustomLoadingDialog;
import com.hikvision.mobile.widget.dialog.CustomValidateDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

/**
 * @brief :添加设备向导: 搜索设备 并根据结果显示连接网络/添加设备/重新搜索
 */
public class WifiConfigGuideImpl extends Fragment implements VolumeView {

    /**
     * 连接网络监听器 (由宿主Activity实现)
     */
    private OnConnectNetListener connectNetListener = null;

    /**
     * 序列号
     */
    private String serialNo = null;

    /**
     * 验证码
     */
    private String validateCode = null;

    /**
     * 设备类型
     */
    private String deviceType = null;

    /**
     * 错误码
     */
    private int errorCode = 0;

    /**
     * 从哪里来 (513 时参数中带有验证码和设备类型)
     */
    private int fromType;

    /**
     * tip信息
     */
    @BindView(R.id.tvWarning)
    TextView tvWarning = null;

    /**
     * 连接网络按钮
     */
    @BindView(R.id.btnConnectNet)
    Button btnConnectNet = null;

    /**
     * 添加设备按钮
     */
    @BindView(R.id.btnAddDevice)
    Button btnAddDevice = null;

    /**
     * 重新搜索按钮
     */
    @BindView(R.id.btnReSearch)
    Button btnReSearch = null;

    /**
     * 自定义tabbar上的back button
     */
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea = null;

    /**
     * tabbar右边的clickArea
     */
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea = null;

    /**
     * 标题
     */
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle = null;

    /**
     * 设备序列号
     */
    @BindView(R.id.tvSerialNo)
    TextView tvSerialNo = null;

    /**
     * presenter
     */
    private SelectionCallback presenter = null;

    /**
     * 搜索任务
     */
    private ProbeDeviceTask probeTask = null;

    /**
     * 搜索得到的device info
     */
    private EZProbeDeviceInfo deviceInfo = null;

    /**
     * 加载对话框
     */
    private CustomLoadingDialog loadingDialog = null;

    /**
     * 验证码对话框
     */
    private CustomValidateDialog validateDialog = null;
    
    /**
     * 创建一个fragment实例(根据参数创建)
     */
    public static Fragment newInstance(String serialNo, int fromType, String validateCode, String deviceType) {
        // The values go into the arguments Bundle so they survive fragment recreation, and
        // parseArguments reads them back under the same keys.
        Bundle args = new Bundle();
        args.putString("SERIAL_NO", serialNo);
        args.putInt("FROM_TYPE", fromType);
        args.putString("VALIDATE_CODE", validateCode);
        args.putString("DEVICE_TYPE", deviceType);
        Fragment fragment = new WifiConfigGuideImpl();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 解析Arguments包
     */
    private void parseArguments() {
        Bundle args = getArguments();
        serialNo = args.getString("SERIAL_NO");
        fromType = args.getInt("FROM_TYPE");
        // Only fromType 513 takes the validate code and device type from the arguments. Any other
        // value clears validateCode, so Add Device will prompt for it, and deviceType keeps its
        // current value, which is null on first creation.
        if (fromType == 513) {// 参数中带有验证码
            validateCode = args.getString("VALIDATE_CODE");
            deviceType = args.getString("DEVICE_TYPE");
        } else {
            validateCode = null;
        }

        // The presenter exists only after onCreateView has run. onResume comes later in the
        // lifecycle, so the probe's onPostExecute always finds it set.
        presenter = new DeviceBindPresenterImpl(this);
    }

    /**
     * 为header setup
     */
    private void setupHeader() {
        tvCustomToolBarTitle.setText(R.string.add_device);
        rlToolBarMenuClickArea.setVisibility(View.GONE);
        // A null, empty or all-space deviceType shows the bare serial. For example, type "C6" with
        // serial "123" shows "C6(123)".
        if ((deviceType == null) || deviceType.trim().length() == 0) {
            tvSerialNo.setText(serialNo);
        } else {
            tvSerialNo.setText(deviceType + "(" + serialNo + ")");
        }
    }

    /**
     * 显示验证码弹窗
     */
    private void showValidateDialog() {
        // A new dialog is built on every prompt. onConfirm stores the typed code in validateCode,
        // so later Add Device clicks skip the dialog unless a failed add clears the code (fromType
        // 514 only).
        validateDialog = new CustomValidateDialog(getActivity(), new DialogCallback() {

            @Override
            public void onConfirm() {
                showLoadingDialog();
                validateCode = validateDialog.inputEdit.getInputText();
                addCameraToAccount();
            }

            @Override
            public void onCancel() {
            }

        });
        validateDialog.show();
    }

    /**
     * 添加摄像机
     */
    private void addCameraToAccount() {
        // The result arrives through the callbacks below, and every path dismisses the loading
        // dialog that the caller showed before this call.
        DXOpenSDK.getInstance().addCamera(serialNo, validateCode, new DxCallBackAdapter() {

            @Override
            public void onFailed() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // For fromType 514 a failed add drops the code so the next attempt asks again;
                // other fromTypes retry with the same code.
                if (fromType == 514) {
                    validateCode = null;
                }
            }

            @Override
            public void handleSuccess(int errorCode, Object obj) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Intent intent = new Intent("broad_cast_refresh_camera_list");
                intent.putExtra("intent_key_refresh_device_list_option", 2);
                // The refresh broadcast carries option 2 to the camera list, and MainActivity is
                // then started; nothing is sent when the fragment is no longer attached.
                if (getActivity() == null) {
                    return;
                }
                getActivity().sendBroadcast(intent);
                Intent intentMain = new Intent(getActivity(), MainActivity.class);
                startActivity(intentMain);
                Toast.makeText(getActivity(), getString(R.string.add_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void handleError(int errCode, String msg) {
                Log.e("WifiConfigGuideImpl", "addCamera() onError  errCode=" + errCode);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (fromType == 514) {
                    validateCode = null;
                }
                // The SDK's error message is shown to the user as is.
                ToastUtil.showToast(getActivity(), msg);
            }
        });
    }

    /**
     * 显示一个加载弹窗
     */
    private void showLoadingDialog() {
        // One dialog instance is created lazily and reused for probe, re-search and add, so a
        // single dismiss hides it whichever action showed it.
        if (loadingDialog == null) {
            loadingDialog = new CustomLoadingDialog(getActivity());
        }
        loadingDialog.setMessage("请稍候");
        loadingDialog.show();
    }

    @OnClick({R.id.btnConnectNet, R.id.btnAddDevice, R.id.btnReSearch, R.id.rlToolBarBackClickArea})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConnectNet:// 连接网络
                if (connectNetListener != null) {
                    connectNetListener.onConnectNet(fromType);
                }
                break;
            case R.id.btnAddDevice:// 添加设备
                // validateCode is non-null here when it came from the arguments (fromType 513) or
                // from an earlier dialog entry that no failure cleared.
                if (validateCode != null) {// 验证码本地存在直接添加
                    showLoadingDialog();
                    addCameraToAccount();
                } else {// 验证码本地不存在 输入验证码
                    showValidateDialog();
                }
                break;
            case R.id.btnReSearch:// 重新搜索
                // An AsyncTask instance can execute only once, so each search makes a fresh task.
                // The field keeps the latest one so onDestroy can cancel it.
                probeTask = new ProbeDeviceTask();
                showLoadingDialog();
                probeTask.execute();
                break;
            case R.id.rlToolBarBackClickArea:// TB back
                // Back is handed to the host activity's normal back handling.
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host Activity must implement OnConnectNetListener; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        connectNetListener = (OnConnectNetListener)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before setupHeader, which writes to the bound views, and
        // parseArguments must too, since the header uses serialNo and deviceType.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wifi_guide, null);
        ButterKnife.bind(this, contentView);
        parseArguments();
        setupHeader();
        return contentView;
    }

    @Override
    public void onDestroy() {
        if (probeTask != null) {
            // cancel(false) lets a running probe finish but makes AsyncTask call onCancelled
            // instead of onPostExecute, so no presenter calls or dialog updates happen after
            // destroy.
            probeTask.cancel(false);
        }
        super.onDestroy();
    }

    @Override
    public void setVolume(int progress) {
        tvWarning.setVisibility(View.VISIBLE);
        tvWarning.setText(progress);
    }

    /**
     * The warning line is made visible on every label; among these methods only setMax(547) hides
     * it again.
     */
    @Override
    public void setLabel(String label) {
        tvWarning.setVisibility(View.VISIBLE);
        tvWarning.setText(label);
    }

    @Override
    public void setMax(int max) {
        // Codes other than the four cases leave every view as it is. 547 also leaves the re-search
        // button unchanged.
        switch (max) {
            case 546:// 显示连接网络按钮
                btnConnectNet.setVisibility(View.VISIBLE);
                btnAddDevice.setVisibility(View.GONE);
                btnReSearch.setVisibility(View.GONE);
                break;
            case 547:// 显示添加设备按钮
                btnAddDevice.setVisibility(View.VISIBLE);
                btnConnectNet.setVisibility(View.GONE);
                tvWarning.setVisibility(View.GONE);
                break;
            case 548:// 显示全部为GONE
                btnAddDevice.setVisibility(View.GONE);
                btnConnectNet.setVisibility(View.GONE);
                btnReSearch.setVisibility(View.GONE);
                break;
            case 549:// 显示重新搜索按钮
                btnReSearch.setVisibility(View.VISIBLE);
                btnConnectNet.setVisibility(View.GONE);
                btnAddDevice.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The probe reruns on every resume, including a return from another screen, so the offered
        // action reflects the device's current state.
        showLoadingDialog();
        probeTask = new ProbeDeviceTask();
        probeTask.execute();
    }

    /**
     * @brief :搜索摄像机任务
     */
    class ProbeDeviceTask extends AsyncTask<Object, Integer, Object> {

        @Override
        protected Object doInBackground(Object... arg0) {
            // deviceInfo is a shared field written on the worker thread and read in onPostExecute.
            // It is reset first so a failed probe never leaves an earlier result behind. The
            // result is 120018 when info comes back, 149999 when the SDK returns null, or the
            // exception's error code.
            Integer result = 0;
            deviceInfo = null;
            try {
                deviceInfo = DXOpenSDK.getInstance().probeDeviceInfo(serialNo);
                if (deviceInfo != null) {
                    result = 120018;
                } else {
                    result = 149999;
                }
            } catch (BaseException e) {
                result = e.getErrorCode();
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            // With probe info present, the result code is ignored. Status 1 maps to 276; otherwise
            // supportWifi above 0 maps to 275, and 0 or below maps to 279.
            if (deviceInfo != null) {
                if (deviceInfo.getStatus() == 1){
                    presenter.onSelected(276);
                }else{
                    if (deviceInfo.getSupportWifi() > 0) {
                        presenter.onSelected(275);
                    } else {
                        presenter.onSelected(279);
                    }
                }
            } else {
                // Worked cases: an exception with code 120023 leads to onSelected(275), and a null
                // probe (149999) leads to 278. An unlisted code goes to 288, 110004 does nothing,
                // and 111111 or 120014 pop the back stack instead of notifying the presenter.
                errorCode  = (Integer) result;
                // 没有搜到设备 按错误码处理
                switch (errorCode) {
                    case 120020:
                    case 120017:
                        presenter.onSelected(274);
                        break;
                    case 120021:
                        presenter.onSelected(276);
                        break;
                    case 120023:
                    case 120029:
                        presenter.onSelected(275);
                        break;
                    case 120022:
                    case 120024:
                    case 120018:
                        presenter.onSelected(281);
                        break;
                    case 120031:
                        presenter.onSelected(277);
                        break;
                    case 110018:
                        presenter.onSelected(110018);
                        break;
                    case 10000:
                    case 149999:
                    case 150000:
                        presenter.onSelected(278);
                        break;
                    case 120002:
                        presenter.onSelected(280);
                        break;
                    case 111111:
                    case 120014:
                        getActivity().getSupportFragmentManager().popBackStack(); // 跳回到添加页面
                        break;
                    case 110004:
                        break;
                    default:
                        presenter.onSelected(288);
                        break;
                }
            }
            
            // 延迟200ms 关闭弹窗
            new Handler().postDelayed(new Runnable() {

                // The Handler is created in onPostExecute on the UI thread, so this dismiss also
                // runs on the UI thread.
                @Override
                public void run() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }, 200);
        }
    }

    /**
     * @brief :连接网络回调 由宿主Activity实现 通过onAttach注入本Fragment
     */
    static public interface OnConnectNetListener {
        
        /**
         * @brief : 连接网络
         */
        public abstract void onConnectNet(int fromType);
    }
}
