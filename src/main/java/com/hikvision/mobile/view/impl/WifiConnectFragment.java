/*
 * Runs the add-device flow for one serial number. On every resume it shows a waiting state and
 * probes the device in LoadDeviceInfoTask. The probe result decides whether the device is added at
 * once, asking for a validation code first when none is held, or whether Wi-Fi configuration
 * starts on a worker thread. Progress comes back through two handlers: deviceHandler gets messages
 * from the discovery listener, and configHandler gets them from the config callback. Both handlers
 * share the wifiConnected and platformConnected flags, so each stage reacts only to its first
 * report. One CountDownTimer field counts down the current stage, and resetState cancels it before
 * the next stage begins.
 */
package com.hikvision.mobile.view.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.util.ToastUtil;
import com.hikvision.mobile.util.WifiHelper;
import com.hikvision.mobile.widget.dialog.CustomValidateDialog;
import com.hikvision.mobile.widget.dialog.DialogCallback;
import com.hikvision.wifi.configuration.DeviceDiscoveryListener;
import com.hikvision.wifi.configuration.DeviceInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.bean.EZProbeDeviceInfo;

/**
 * 配置设备Wi-Fi并添加设备的界面。
 */
public class WifiConnectFragment extends Fragment {
    @BindView(R.id.btnShare)
    Button btnShare;
    @BindView(R.id.btnComplete)
    Button btnComplete;
    @BindView(R.id.btnReTry)
    Button btnReTry;
    @BindView(R.id.tvWifiConnect)
    TextView tvWifiConnect;
    @BindView(R.id.tvTimeCountDown)
    TextView tvTimeCountDown;
    @BindView(R.id.rlToolBarBackClickArea)
    RelativeLayout rlToolBarBackClickArea;
    @BindView(R.id.tvCustomToolBarTitle)
    TextView tvCustomToolBarTitle;
    @BindView(R.id.rlToolBarMenuClickArea)
    RelativeLayout rlToolBarMenuClickArea;
    @BindView(R.id.ivConfig)
    ImageView ivConfig;
    @BindView(R.id.tvNextTime)
    TextView tvNextTime;
    @BindView(R.id.tvShareTips)
    TextView tvShareTips;

    //添加过程动画
    private AnimationDrawable configAnimation = null;
    //设备序列号
    private String serialNo = null;
    //WIFI名称
    private String wifiSsid = null;
    //WIFI密码
    private String wifiPassword = null;
    //设备验证码
    private String validateCode = null;
    //设备配置监听
    private DeviceDiscoveryListener deviceDiscoveryListener = null;
    /**
     * Kept in a field so onConfirm can read the entered code back from this same dialog instance;
     * each showValidateDialog call replaces it.
     */
    private CustomValidateDialog validateDialog = null;
    //上个界面传过来的配置类型，二维码添加513，手动添加514
    private int fromType = 0;
    //倒计时
    private CountDownTimer countDownTimer = null;
    //wifi失败倒计时
    private final int COUNT_DOWN_WIFI=0x1010;
    //添加失败倒计时
    private final int COUNT_DOWN_ADD=0x1011;
    //wifi连接时长
    private int wifiTimeoutSeconds = 60;
    //添加到平台时长
    private int addTimeoutSeconds = 30;
    //wifi连接结果和平台注册结果
    private boolean wifiConnected = false;
    /**
     * Each flag is set once per attempt, by whichever handler reports the stage first. Later
     * duplicate reports then skip the branch and don't restart the animation or timer. Only the
     * retry button clears them.
     */
    private boolean platformConnected = false;
    //如果用户点击了重试，进行特殊的UI处理
    private boolean retryClicked=false;

    //UI显示状态处理handler。
    private Handler deviceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 0 carries the DeviceInfo posted by onDeviceFound. Reports with no state, or for
            // a different serial number, fall through and change nothing.
            if (msg.what == 0) {
                DeviceInfo deviceInfo = (DeviceInfo) msg.obj;
                Log.e(TAG, "msg.what==0");
                if (deviceInfo != null && deviceInfo.getState() != null
                        && serialNo != null && serialNo.equals(deviceInfo.getSerialNo())) {
                    // The state enum is compared by constant name. "WIFI" moves the flow to
                    // waiting for the platform with the 30-second add countdown, and "PLAT" ends
                    // configuration and goes on to adding.
                    if ("WIFI".equals(deviceInfo.getState().name())) {
                        if (!wifiConnected) {
                            wifiConnected = true;
                            stopAnimation();
                            startConfigAnimation(R.drawable.config_set_anim);
                            resetState();
                            tvWifiConnect.setText(R.string.plat_wait);
                            startCountDown(addTimeoutSeconds, COUNT_DOWN_ADD);
                        }

                    } else if ("PLAT".equals(deviceInfo.getState().name())) {
                        if (!platformConnected) {
                            platformConnected = true;
                            stopAnimation();
                            // This runs on a new thread, so the handler is not held up by the SDK
                            // call.
                            stopConfigWifi();
                            //调用结束配置，取消超时
                            resetState();
                            //没有验证码时弹出验证码输入框。
                            if (validateCode == null) {
                                showValidateDialog();
                            } else {
                                startConfigAnimation(R.drawable.add_device_anim);
                                startCountDown(addTimeoutSeconds, COUNT_DOWN_ADD);
                                tvWifiConnect.setVisibility(View.GONE);
                                addCamera();
                            }
                        }

                    }

                }
            } else if (msg.what == 1) {
                // what 1 is posted by the listener's onError. It cancels the timer and shows the
                // failure screen with the retry button.
                Log.e(TAG, "出现错误 msg.what==1");
                stopAnimation();
                resetState();
                showAddResult(false);
                // Manual adds (514) drop the code so the dialog asks again on the next attempt. QR
                // adds keep the code read from the arguments.
                if(fromType==514){
                    validateCode=null;
                }


            }
        }
    };

    //处理API返回结果
    private android.os.Handler configHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages come from ConfigWifiThread's callback: 12 for DEVICE_WIFI_CONNECTED and 13
            // for DEVICE_PLATFORM_REGISTED. 11 (connecting) reaches default and changes nothing.
            switch (msg.what) {
                case 12:
                    // This mirrors deviceHandler's "WIFI" branch. It uses the same flag, so a
                    // report through either handler stops the other from repeating the step.
                    if (!wifiConnected) {
                        wifiConnected = true;
                        stopAnimation();
                        startConfigAnimation(R.drawable.config_set_anim);
                        resetState();
                        tvWifiConnect.setText(R.string.plat_wait);
                        startCountDown(addTimeoutSeconds, COUNT_DOWN_ADD);
                    }
                    break;
                case 13:
                    // This mirrors deviceHandler's "PLAT" branch and is guarded by the same shared
                    // flag.
                    if (!platformConnected) {
                        platformConnected = true;
                        stopAnimation();
                        stopConfigWifi();
                        //调用结束配置，取消超时
                        resetState();
                        if (validateCode == null) {
                            showValidateDialog();
                        } else {
                            startConfigAnimation(R.drawable.add_device_anim);
                            startCountDown(addTimeoutSeconds, COUNT_DOWN_ADD);
                            tvWifiConnect.setVisibility(View.GONE);
                            addCamera();
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * doInBackground writes this on the worker thread and onPostExecute reads it. It is nulled at
     * the start of each probe so that a failed probe can't leave an earlier result behind.
     */
    private EZProbeDeviceInfo probedDeviceInfo = null;
    private int lastErrorCode = 0;

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The keys here are the ones initArgs reads back. The code is always stored, but initArgs only
     * uses it when fromType is 513.
     */
    public static WifiConnectFragment newInstance(String serialNo, String wifiSsid,
                                                  String wifiPassword, String code, int fromType) {
        Bundle args = new Bundle();
        args.putString("SERIAL_NO", serialNo);
        args.putString("WIFI_SSID", wifiSsid);
        args.putString("WIFI_PWD", wifiPassword);
        args.putString("VALIDATE_CODE", code);
        args.putInt("FROM_TYPE", fromType);
        WifiConnectFragment fragment = new WifiConnectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void hideSoftInput() {
        // HIDE_NOT_ALWAYS toggles the keyboard that was opened for the dialog input. It needs the
        // fragment to be attached, because getActivity() is dereferenced.
        InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * The resource must be an animation-list drawable, or the AnimationDrawable cast throws
     * ClassCastException. configAnimation is overwritten, so stopAnimation only stops the one
     * started last. Nothing happens while the views are unbound.
     */
    private void startConfigAnimation(int animationRes) {
        if (ivConfig != null) {
            ivConfig.setBackgroundResource(animationRes);
            configAnimation = (AnimationDrawable) ivConfig.getBackground();
            configAnimation.setOneShot(false);
            configAnimation.start();
        }
    }


    /**
     * A new timer replaces the field without cancelling an earlier one; resetState cancels only
     * the timer the field holds. Example: seconds 30 gives 30000 ms with 1000 ms ticks, so the
     * text shows "30" first, and the first tick, at about 29999 ms, shows 29 through integer
     * division.
     */
    private void startCountDown(int seconds, final int countType) {
        tvWifiConnect.setVisibility(View.VISIBLE);
        tvTimeCountDown.setVisibility(View.VISIBLE);
        tvTimeCountDown.setText(String.valueOf(seconds));
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Both stages show the same whole-second remainder; countType only matters in
                // onFinish.
                if (countType == COUNT_DOWN_WIFI) {
                    tvTimeCountDown.setText(String.valueOf(millisUntilFinished / 1000));
                } else if (countType == COUNT_DOWN_ADD) {
                    tvTimeCountDown.setText(String.valueOf(millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                // The default length for the stage that ran out is restored, so a later countdown
                // for that stage starts full again.
                if (countType == COUNT_DOWN_WIFI) {
                    tvTimeCountDown.setVisibility(View.GONE);
                    wifiTimeoutSeconds = 60;
                } else if (countType == COUNT_DOWN_ADD) {
                    tvTimeCountDown.setVisibility(View.GONE);
                    addTimeoutSeconds = 30;
                }
                // Failure is shown if the add step times out, or if either stage is still
                // unconfirmed when time runs out.
                if (countType == COUNT_DOWN_ADD || !wifiConnected || !platformConnected) {
                    stopAnimation();
                    ivConfig.setBackgroundResource(R.drawable.wifi_connect_failed);
                    btnReTry.setVisibility(View.VISIBLE);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * On success only the complete button stays visible and the title changes. On failure the
     * share views and the complete button are hidden and retry is shown. Both paths hide the
     * status text.
     */
    private void showAddResult(boolean success) {
        tvWifiConnect.setVisibility(View.GONE);
        if (success) {
            ivConfig.setBackgroundResource(R.drawable.add_success);
            btnReTry.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            tvNextTime.setVisibility(View.GONE);
            tvShareTips.setVisibility(View.GONE);
            btnComplete.setVisibility(View.VISIBLE);
            tvCustomToolBarTitle.setText(R.string.add_complete);
        } else {
            ivConfig.setBackgroundResource(R.drawable.add_device_failed);
            btnShare.setVisibility(View.GONE);
            btnComplete.setVisibility(View.GONE);
            tvNextTime.setVisibility(View.GONE);
            tvShareTips.setVisibility(View.GONE);
            btnReTry.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The last frame stays as the background until a later setBackgroundResource replaces it.
     */
    private void stopAnimation() {
        if (configAnimation != null) {
            configAnimation.stop();
        }

    }


    /**
     * On success two broadcasts are sent so device lists elsewhere refresh; nothing is sent when
     * the fragment is no longer attached.
     */
    private void addCamera() {
        // All three callbacks call resetState first, which cancels the add countdown so its
        // onFinish can't later cover the result. onFailed and handleError end the same way, but
        // handleError also toasts the SDK message.
        DXOpenSDK.getInstance().addCamera(serialNo, validateCode, new DxCallBackAdapter() {

            @Override
            public void onFailed() {
                resetState();
                stopAnimation();
                showAddResult(false);
                if(fromType==514){
                    validateCode=null;
                }
            }

            @Override
            public void handleSuccess(int retCode, Object obj) {
                resetState();
                stopAnimation();
                showAddResult(true);
                // showAddResult has already run by this point; the check only skips the broadcasts
                // once the fragment is detached.
                if (getActivity() == null) {
                    return;
                }
                getActivity().sendBroadcast(new Intent("DEVICE_LIST_UPDATE"));

                Intent refreshIntent = new Intent("broad_cast_refresh_camera_list");
                refreshIntent.putExtra("intent_key_refresh_device_list_option", 2);
                getActivity().sendBroadcast(refreshIntent);
            }

            @Override
            public void handleError(int errCode,String msg) {
                Log.e(TAG, "addCamera() onError  errCode=" + errCode );
                resetState();
                stopAnimation();
                showAddResult(false);
                if(fromType==514){
                    validateCode=null;
                }
                ToastUtil.showToast(getActivity(),"添加设备："+msg);
            }
        });
    }

    /**
     * getArguments() must be non-null, so the fragment has to be built with newInstance. A
     * validation code is taken only for QR adds (513); every other type starts with null, so the
     * dialog asks for one.
     */
    private void initArgs() {
        Bundle bundle = getArguments();
        serialNo = bundle.getString("SERIAL_NO");
        wifiSsid = bundle.getString("WIFI_SSID");
        wifiPassword = bundle.getString("WIFI_PWD");
        fromType = bundle.getInt("FROM_TYPE");
        //扫码过来的
        if (fromType == 513) {
            validateCode = bundle.getString("VALIDATE_CODE");
        } else {
            validateCode = null;
        }
        // Found devices are posted as what 0 and errors as what 1, so all UI changes happen in
        // deviceHandler. Lost devices are ignored.
        deviceDiscoveryListener = new DeviceDiscoveryListener() {
            @Override
            public void onDeviceFound(DeviceInfo deviceInfo) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = deviceInfo;
                deviceHandler.sendMessage(msg);

            }

            @Override
            public void onDeviceLost(DeviceInfo deviceInfo) {

            }

            @Override
            public void onError(String s, int i) {
                deviceHandler.sendEmptyMessage(1);
            }
        };
    }


    /**
     * On confirm, the entered code is stored, the add countdown and animation start, and addCamera
     * runs. Cancel shows the failure screen but leaves the stage flags as they are.
     */
    private void showValidateDialog() {
        validateDialog = new CustomValidateDialog(getActivity(), new DialogCallback() {
            @Override
            public void onConfirm() {
                // The code from the dialog is used as entered, without checks before addCamera.
                validateCode = validateDialog.inputEdit.getInputText();
                startCountDown(addTimeoutSeconds, COUNT_DOWN_ADD);
                tvWifiConnect.setVisibility(View.GONE);
                hideSoftInput();
                startConfigAnimation(R.drawable.add_device_anim);
                addCamera();
            }

            @Override
            public void onCancel() {
                showAddResult(false);
            }
        });
        validateDialog.show();
    }

    /**
     * Called before each new stage starts. It hides the status views, restores the 60- and
     * 30-second lengths and cancels the timer currently held.
     */
    private void resetState() {
        tvWifiConnect.setVisibility(View.GONE);
        tvTimeCountDown.setVisibility(View.GONE);
        wifiTimeoutSeconds = 60;
        addTimeoutSeconds = 30;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Runs on every onResume, before the probe result is known, so the 60-second Wi-Fi countdown
     * is already running while LoadDeviceInfoTask works.
     */
    private void startWaiting(){
        tvCustomToolBarTitle.setText(R.string.please_wait);
        rlToolBarMenuClickArea.setVisibility(View.GONE);
        startCountDown(wifiTimeoutSeconds, COUNT_DOWN_WIFI);
        startConfigAnimation(R.drawable.wifi_connect_anim);
    }

    private void startWifiConfig() {
        tvWifiConnect.setText(R.string.wifi_wait);
        // The SDK config call runs off the calling thread; its results return through
        // configHandler.
        new ConfigWifiThread().start();
    }

    private static final String TAG = "WifiConnectFragment";
    /**
     * 在子线程中结束Wi-Fi配置。
     */
    private void stopConfigWifi() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DXOpenSDK.getInstance().stopConfigWiFi();
            }
        }).start();

    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnShare:
            case R.id.tvNextTime: {
                //意图回到主页面
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
                break;
            }

            // Retry clears both stage flags so the handlers act again. When WifiHelper reports
            // state 67, only a toast appears and no probe is started.
            case R.id.btnReTry: {
                retryClicked=true;
                wifiConnected = false;
                platformConnected = false;
                btnReTry.setVisibility(View.GONE);
                if (WifiHelper.getInstance(getActivity()).getWifiState() == 67) {
                    Toast.makeText(this.getActivity(),"请重新连接WIFI",Toast.LENGTH_SHORT  ).show();
                }
                else{
                    new LoadDeviceInfoTask().execute();
                }
                break;
            }
            // This resets the timer and animation and probes again, but unlike retry it does not
            // set retryClicked or clear the stage flags.
            case R.id.btnHeardVoice: {
                //重置状态
                stopAnimation();
                resetState();
                btnReTry.setVisibility(View.GONE);
                new LoadDeviceInfoTask().execute();
                break;
            }
            case R.id.btnComplete: {
                //意图回到主页面
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                getActivity().finish();
                break;
            }
            case R.id.rlToolBarBackClickArea: {
                this.getActivity().onBackPressed();
                break;
            }

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with the container but not attached to it. Views are bound before
        // initArgs so that later handler code finds them set.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wifi_connect, container, false);
        ButterKnife.bind(this, rootView);
        initArgs();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back to the fragment restarts the waiting UI
        // and the probe.
        startWaiting();
        new LoadDeviceInfoTask().execute();
    }




    /**
     * doInBackground returns 0 when a device is found, 1 when the probe returns null, or the
     * exception's error code. onPostExecute branches on probedDeviceInfo, and it reads the
     * returned value only when that is null.
     */
    class LoadDeviceInfoTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] params) {
            Object object;
            probedDeviceInfo = null;
            try {
                probedDeviceInfo = DXOpenSDK.getInstance().probeDeviceInfo(serialNo);
                if (probedDeviceInfo != null) {
                    Log.e(TAG, "doInBackground deviceInfo is not null");
                    object = 0;
                } else {
                    Log.e(TAG, "doInBackground deviceInfo is null");
                    object = 1;
                }
            } catch (BaseException e) {
                e.printStackTrace();
                object = e.getErrorCode();
                Log.e(TAG, "doInBackground result");
            }
            return object;
        }

        @Override
        protected void onPostExecute(Object errorCode) {
            if (probedDeviceInfo != null) {
                Log.e(TAG, "onPostExecute deviceInfo is not null");
                // When the status is 1, Wi-Fi configuration is skipped and the device is added
                // directly, asking for a code first if none is held.
                if (probedDeviceInfo.getStatus() == 1) {
                    resetState();
                    if (validateCode == null) {
                        showValidateDialog();
                    } else {
                        startCountDown(addTimeoutSeconds, COUNT_DOWN_ADD);
                        tvWifiConnect.setVisibility(View.GONE);
                        startConfigAnimation(R.drawable.add_device_anim);
                        addCamera();
                    }

                } else if (probedDeviceInfo.getSupportWifi() > 0) {
                    resetState();
                    startCountDown(wifiTimeoutSeconds, COUNT_DOWN_WIFI);
                    startConfigAnimation(R.drawable.wifi_connect_anim);
                    startWifiConfig();
                }
            } else {
                // Every path in doInBackground returns an Integer, so the cast holds. Example: a
                // null probe with no exception returns 1, which reaches default and toasts "未知错误：
                // 1".
                lastErrorCode = (int) errorCode;
                Log.e(TAG, "onPostExecute deviceInfo is null errorCode ="+lastErrorCode);
                switch (lastErrorCode) {
                    case 120017:
                    case 120020:
                    case 120029:
                        // On the first run startWaiting has already started the animation and
                        // countdown, so only retries restart them here.
                        if(retryClicked){
                            startConfigAnimation(R.drawable.wifi_connect_anim);
                            startCountDown(wifiTimeoutSeconds, COUNT_DOWN_WIFI);
                        }
                        startWifiConfig();
                        break;
                    case 120002:
                    case 120023:
                        if(retryClicked){
                            startConfigAnimation(R.drawable.wifi_connect_anim);
                            startCountDown(wifiTimeoutSeconds, COUNT_DOWN_WIFI);
                        }
                        startWifiConfig();
                        break;
                    case 120018:
                    case 120022:
                    case 120024:
                        // For these codes the failure image and a toast are shown; the retry
                        // button and timer are left as they are.
                        ivConfig.setBackgroundResource(R.drawable.add_device_failed);
                        btnShare.setVisibility(View.GONE);
                        btnComplete.setVisibility(View.GONE);
                        tvNextTime.setVisibility(View.GONE);
                        tvShareTips.setVisibility(View.GONE);
                        ToastUtil.showToast(WifiConnectFragment.this.getActivity(), "用户未拥有该设备或已被其他用户添加： " + lastErrorCode);
                        break;
                    case 10000:
                    case 149999:
                    case 150000:
                        ToastUtil.showToast(WifiConnectFragment.this.getActivity(), "网络异常： " + lastErrorCode);
                        showAddResult(false);
                        break;
                    // This code is handled like a probe status of 1: the device is added directly.
                    case 120021:
                        resetState();
                        stopAnimation();
                        if (validateCode == null) {
                            showValidateDialog();
                        } else {
                            startConfigAnimation(R.drawable.add_device_anim);
                            startCountDown(addTimeoutSeconds, COUNT_DOWN_ADD);
                            tvWifiConnect.setVisibility(View.GONE);
                            addCamera();
                        }
                        break;
                    default:
                        ToastUtil.showToast(WifiConnectFragment.this.getActivity(), "未知错误： " + lastErrorCode);
                        showAddResult(false);
                        break;
                }

            }
        }
    }

    //配置Wi-Fi的线程
    class ConfigWifiThread extends Thread {
        /**
         * Any earlier configuration is stopped before a new one starts. Callback statuses are
         * turned into configHandler messages, so the UI is only touched in that handler.
         */
        @Override
        public void run() {
            DXOpenSDK.getInstance().stopConfigWiFi();
            DXOpenSDK.getInstance().startConfigWifi(WifiConnectFragment.this.getActivity(),
                    serialNo, wifiSsid, wifiPassword, new EZOpenSDKListener.EZStartConfigWifiCallback() {
                        @Override
                        public void onStartConfigWifiCallback(EZConstants.EZWifiConfigStatus status) {
                            Log.e(TAG, "StartConfigWifi:" + status);
                            switch (status) {
                                case DEVICE_WIFI_CONNECTING:
                                    configHandler.sendEmptyMessage(11);
                                    break;
                                case DEVICE_WIFI_CONNECTED:
                                    configHandler.sendEmptyMessage(12);
                                    break;
                                case DEVICE_PLATFORM_REGISTED:
                                    configHandler.sendEmptyMessage(13);
                                    break;
                                default:
                                    break;

                            }
                        }
                    });
        }
    }
}
