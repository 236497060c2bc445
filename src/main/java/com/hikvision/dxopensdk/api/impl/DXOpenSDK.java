/*
 * Implements the IDXOpenSDK facade as a lazily created singleton. Each call becomes either an
 * asynchronous HTTP request through DX_HttpUtil or a direct call on the EZOpenSDK device and
 * player library. initLib must run first: it stores the Application context, server URL and app
 * version, then fetches an app key over HTTP and uses it to initialise EZOpenSDK. Most request
 * methods check connectivity and the sessionId in DX_Cache, which login writes and logout or
 * destroyLib clear, and report early failures through DXCallBack with negative codes. Server
 * replies are unwrapped in anonymous JSON callbacks and mapped to onSuccess or onError, with
 * transport failures worded by getErrorMsg.
 */
package com.hikvision.dxopensdk.api.impl;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.hikvision.dxopensdk.api.DXCallBack;
import com.hikvision.dxopensdk.api.IDXOpenSDK;
import com.hikvision.dxopensdk.http.DX_HttpUtil;
import com.hikvision.dxopensdk.http.callback.DX_JsonCallBack;
import com.hikvision.dxopensdk.http.callback.detector.DX_DetectorJsonCallBack;
import com.hikvision.dxopensdk.http.requestModel.DX_AddLiveReqModel;
import com.hikvision.dxopensdk.http.requestModel.DX_ModShareInfoReqModel;
import com.hikvision.dxopensdk.http.requestModel.DX_ShareInfoReqModel;
import com.hikvision.dxopensdk.http.responseModel.DX_AccountInfoRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_AdvertRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_AlarmListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_AppInfoRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_AppKeyRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_BaseRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraPicUrlRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_CameraTypeRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_EmptyRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_FriendListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_GroupListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_LiveClassListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_LiveListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_LoginRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_NoticeListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_PresetRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_ShareListRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_UnReadAlarmRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_UploadIconRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_UserInfoRspModel;
import com.hikvision.dxopensdk.http.responseModel.DX_WorkOrderListRspModel;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_BaseEZApiRspModel;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_BindIpcListRspModel;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_BindableCameraRspModel;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_BindableIpcListRspModel;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_DetectorListRspModel;
import com.hikvision.dxopensdk.http.responseModel.detector.DX_DetectorListRspModel2;
import com.hikvision.dxopensdk.util.DX_Cache;
import com.hikvision.security.res.R;
import com.hikvision.util.NetworkUtil;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZOpenSDKListener;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.videogo.openapi.bean.EZDeviceUpgradeStatus;
import com.videogo.openapi.bean.EZDeviceVersion;
import com.videogo.openapi.bean.EZProbeDeviceInfo;
import com.videogo.openapi.bean.EZStorageStatus;

import java.io.File;
import java.io.InputStream;
import java.util.Calendar;
import java.util.List;

/**
 * <p> API 实现类. </p>
 *
 */
public class DXOpenSDK implements IDXOpenSDK {

    /**
     * Log tag shared by every success and failure log line in the request callbacks below.
     */
    private static final String TAG = "DXOpenSDK";

    /**
     * EZOpenSDK handle captured once in the private constructor. Each method that reads it checks
     * it for null first and then returns null or false, or does nothing, instead of delegating.
     */
    private EZOpenSDK ezOpenSDK;

    /**
     * Application context stored by either initLib overload. It is static so the singleton
     * constructor and the error-message lookups through getString can reach it. It stays null
     * until an initLib overload gets past its parameter check.
     */
    private static Context context;
    /**
     * Singleton returned by getInstance. No method here resets it, so destroyLib leaves the same
     * instance and its captured ezOpenSDK handle in place.
     */
    private static DXOpenSDK dxOpenSDK;

    public static boolean destroyLib() {
        // Only the cached sessionId is cleared, so later session-gated methods answer -3 until
        // login runs again. EZOpenSDK state, the access token and the singleton are untouched, and
        // the method reports true in every case.
        DX_Cache.getInstance().clearSessionId();
        return true;
    }

    /**
     * 获取单例对象.
     */
    public static DXOpenSDK getInstance() {
        // The first call builds the instance, and the constructor throws unless initLib has
        // already stored the context. Every later call returns that same object.
        if (dxOpenSDK == null) {
            dxOpenSDK = new DXOpenSDK();
        }
        return dxOpenSDK;
    }

    /**
     * 初始化 Lib 库.
     */
    public static void initLib(final Application application,
                               String url,
                               String appVersion,
                               final DXCallBack callBack) {
        // Rejects a null application, a null or empty URL or version, or a null callback before
        // any state is touched. A rejection reports -5 with the parameter error string and leaves
        // context, URL and version as they were.
        if (application == null
                || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(appVersion)
                || callBack == null) {
            callBack.onError(-5, context.getString(R.string.error_msg_params));
            return;
        }
        // State is stored before the network check. Even when the device is offline and -2 is
        // reported, getInstance can then succeed, and DX_Cache already holds the server URL and
        // app version for a retry.
        DXOpenSDK.context = application;
        DX_Cache.getInstance().httpUrl = url;
        DX_Cache.getInstance().appVersion = appVersion;
        // Unlike the boolean overload, this one checks connectivity first. It answers -2 with the
        // network error string and does not start the app-key request.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callBack.onError(-2, context.getString(R.string.error_msg_network));
            return;
        }
        // The app key arrives through a callback, so the caller learns the outcome only through
        // callBack, never from this method's return. The TypeToken tells the JSON callback to
        // parse a DX_BaseRspModel wrapper whose payload is a DX_AppKeyRspModel.
        DX_HttpUtil.getInstance().getAppKey(new DX_JsonCallBack<DX_AppKeyRspModel>(
                new TypeToken<DX_BaseRspModel<DX_AppKeyRspModel>>() {
                }.getType()) {
            @Override
            public void onSuccess(DX_AppKeyRspModel dx_appKeyRspModel) {
                // The base callback runs before rspCode, an inherited field, is read below.
                super.onSuccess(dx_appKeyRspModel);
                Log.i(TAG, "getAppKey onSuccess!");
                // All four conditions must hold, in order, and the && short-circuit means
                // EZOpenSDK.initLib runs only for a 200 response carrying a non-empty appKey. Any
                // failed condition lands in the else branch, including EZOpenSDK.initLib returning
                // false. In that last case onError receives code 200 together with the
                // init-failure text.
                if (rspCode == 200
                        && dx_appKeyRspModel != null
                        && !TextUtils.isEmpty(dx_appKeyRspModel.appKey)
                        && EZOpenSDK.initLib(application, dx_appKeyRspModel.appKey, null)) {
                    // The success payload is an empty string; the app key itself is not handed
                    // back to the caller.
                    callBack.onSuccess(rspCode, "");
                } else {
                    Log.e(TAG,"获取AppKey失败！SDK初始化失败！");
                    String message = context.getString(R.string.error_msg_init_lib);
                    // rspCode is forwarded as is, so it may be 200 or a server error code, paired
                    // with the fixed init-failure string rather than the server message.
                    callBack.onError(rspCode, message);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                Log.e(TAG, "getAppKey onFail:" + errorCode + "---" + errorMsg);
                // The transport code is appended to the init-failure text: errorCode 404 yields
                // the init_lib string followed by (404). getErrorMsg is not used here, so code 0
                // shows as (0) rather than as the timeout text.
                String message = context.getString(R.string.error_msg_init_lib) + "(" + errorCode + ")";
                callBack.onError(errorCode, message);
            }
        });
    }

    /**
     * 初始化 Lib 库.
     */
    public static boolean initLib(final Application application, String url, String appVersion) {
        // This overload never calls back. false means only that a parameter was missing or empty;
        // true means the app-key request was issued, not that EZOpenSDK is ready.
        if (application == null
                || TextUtils.isEmpty(url)
                || TextUtils.isEmpty(appVersion)) {
            return false;
        }
        // Stored before the request, exactly as in the callback overload, so getInstance works as
        // soon as this returns.
        DXOpenSDK.context = application;
        DX_Cache.getInstance().httpUrl = url;
        DX_Cache.getInstance().appVersion = appVersion;
        // No connectivity check happens here. An offline device surfaces only as the onFail log
        // line below.
        DX_HttpUtil.getInstance().getAppKey(new DX_JsonCallBack<DX_AppKeyRspModel>(
                new TypeToken<DX_BaseRspModel<DX_AppKeyRspModel>>() {
                }.getType()) {
            @Override
            public void onSuccess(DX_AppKeyRspModel dx_appKeyRspModel) {
                super.onSuccess(dx_appKeyRspModel);
                Log.i(TAG, "getAppKey onSuccess!");
                // The same three response checks as the callback overload, except that
                // EZOpenSDK.initLib is called afterwards and its boolean result is not read.
                if (rspCode == 200 && dx_appKeyRspModel != null && !TextUtils.isEmpty(dx_appKeyRspModel.appKey)) {
                    EZOpenSDK.initLib(application, dx_appKeyRspModel.appKey, null);
                } else {
                    // Failure is only logged; no caller is told, so the app continues without an
                    // initialised EZOpenSDK.
                    Log.e(TAG,"获取AppKey失败！SDK初始化失败！");
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                Log.e(TAG, "getAppKey onFail:" + errorCode + "---" + errorMsg);
            }
        });
        // Returned without waiting for the callback's outcome, so this value says nothing about
        // whether the app key was obtained.
        return true;
    }

    private DXOpenSDK() {
        // The constructor is private, so instances come only from getInstance. This check enforces
        // the initLib-before-getInstance order by throwing a RuntimeException instead of building
        // an instance without a context.
        if (context == null) {
            throw new RuntimeException("getInstance() isn't used before initLib()!");
        }
        // Captured once. Because the singleton is never rebuilt, this reference serves every later
        // delegation for the life of the process.
        ezOpenSDK = EZOpenSDK.getInstance();
    }

    /**
     * 判断网络是否可用.
     */
    private boolean checkNetworkAvailable(DXCallBack callBack) {
        // Reports -2 with the network error string and returns false, so the pattern if
        // (!checkNetworkAvailable(callBack)) return; produces exactly one callback when offline.
        // Every DXCallBack method below begins with this check.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callBack.onError(-2, context.getString(R.string.error_msg_network));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断 sessionId 是否可用.
     */
    private boolean checkSessionIdAvailable(DXCallBack callBack) {
        // Same contract as checkNetworkAvailable but for the session. A null or empty sessionId in
        // DX_Cache yields onError(-3) with the session error string and a false return.
        if (TextUtils.isEmpty(DX_Cache.getInstance().sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return false;
        } else {
            return true;
        }
    }

    /**
     * 依据输入的参数返回需要显示错误提示.
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     * @return 将要显示的错误提示
     */
    private String getErrorMsg(int errorCode, String errorMsg) {
        String showErrorMsg;

        // 针对请求超时进行处理，回调传参errorCode为0
        if (errorCode == 0) {
            showErrorMsg = context.getString(R.string.error_msg_network_timeout);
        } else {
            // For a non-zero code the server's text wins when present, and a null or empty message
            // falls back to the server-exception string. Examples: (0, "x") gives the timeout
            // string, (500, "") gives the server-exception string, and (401, "expired") gives
            // "expired".
            if (TextUtils.isEmpty(errorMsg)) {
                showErrorMsg = context.getString(R.string.error_msg_server_exception);
            } else {
                showErrorMsg = errorMsg;
            }
        }
        return showErrorMsg;
    }

    /**
     * 添加流媒体至设备.
     *
     * @param deviceSerial 设备序列号
     * @param verifyCode   验证码
     * @param callBack     结果回调
     */
    @Override
    public void addCamera(String deviceSerial, String verifyCode, final DXCallBack callBack) {
        // Template for the session-gated request methods. The network check and then the session
        // check each answer synchronously and return, so callBack receives one early error or the
        // request goes out. The request's own result arrives later through the anonymous callback.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        // Read fresh on every call from DX_Cache, so a login or logout between calls takes effect
        // at once. The null-or-"" test is equivalent to the TextUtils.isEmpty test used in
        // addLive.
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        // Serial and verify code go out exactly as given, with no local validation. The response
        // carries no data, hence DX_EmptyRspModel inside the DX_BaseRspModel wrapper named by the
        // TypeToken.
        DX_HttpUtil.getInstance().addCamera(sessionId, deviceSerial, verifyCode,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        // The base callback runs before the inherited rspCode and rspMsg fields
                        // are read.
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "addCamera onSuccess!");
                        // Only server code 200 counts as success. Any other code, from a reply
                        // that parsed but reports failure, is forwarded with the server message,
                        // so onError here carries server codes rather than the negative local
                        // ones.
                        if (rspCode == 200) {
                            // Empty-string payload, because the empty response model holds nothing
                            // for the caller.
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        // onFail covers requests that produced no usable reply. getErrorMsg turns
                        // code 0 into the timeout text and an empty message into the
                        // server-exception text before passing them on.
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "addCamera onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 添加好友.
     *
     * @param user     用户名
     * @param remark   备注名
     * @param callBack 结果回调
     */
    @Override
    public void addFriend(String user, String remark, final DXCallBack callBack) {
        // Adds a friend by user name with a remark, using the same network-then-session gate as
        // addCamera. Neither string is checked locally.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().addFriend(sessionId, user, remark,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "addFriend onSuccess!");
                        // A successful add returns no friend record; getFriendList or getFriend
                        // must be called to see it.
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "addFriend onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 添加分组.
     *
     * @param type     分组类型
     * @param name     分组名称
     * @param callBack 结果回调
     */
    @Override
    public void addGroup(Integer type, String name, final DXCallBack callBack) {
        // type and name are boxed values sent as given. A null type is not rejected here but
        // passed on to DX_HttpUtil.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().addGroup(sessionId, type, name,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "addGroup onSuccess!");
                        // Only the code comes back, not the new group. A refreshed getGroupList is
                        // how this class exposes the created group.
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "addGroup onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 添加直播.
     *
     * @param rspModel 请求体
     * @param callBack 请求回调
     */
    @Override
    public void addLive(DX_AddLiveReqModel rspModel, final DXCallBack callBack) {
        // Same gates as the other session methods, but written as if/else around
        // TextUtils.isEmpty, which treats null and "" alike. The whole request sits in the else
        // branch, so nothing is sent after a -3 report.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (TextUtils.isEmpty(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
        } else {
            // The DX_AddLiveReqModel is handed to DX_HttpUtil without inspection or null check.
            DX_HttpUtil.getInstance().addLive(sessionId, rspModel,
                    new DX_JsonCallBack<DX_EmptyRspModel>(
                            new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                            }.getType()) {
                        @Override
                        public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                            super.onSuccess(dx_emptyRspModel);
                            Log.i(TAG, "addLive onSuccess!");
                            if (rspCode == 200) {
                                callBack.onSuccess(rspCode, "");
                            } else {
                                callBack.onError(rspCode, rspMsg);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            super.onFail(errorCode, errorMsg);
                            Log.e(TAG, "addLive onFail:" + errorCode + "---" + errorMsg);
                            callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                        }
                    }
            );
        }
    }

    /**
     * 添加预置点.
     *
     * @param cameraNo 流媒体编号
     * @param callBack 结果回调
     */
    @Override
    public void addPreset(Integer cameraNo, final DXCallBack callBack) {
        // Creates a preset on the given camera number. Unlike the empty-response methods, it
        // returns data: the parsed DX_PresetRspModel.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().addPreset(sessionId, cameraNo,
                new DX_JsonCallBack<DX_PresetRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_PresetRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_PresetRspModel dx_presetRspModel) {
                        super.onSuccess(dx_presetRspModel);
                        Log.i(TAG, "addPreset onSuccess!");
                        // Success needs both code 200 and a parsed model. A 200 reply without a
                        // body goes to onError with code 200 and rspMsg, so a caller cannot assume
                        // onError codes are never 200.
                        if (rspCode == 200 && dx_presetRspModel != null) {
                            callBack.onSuccess(rspCode, dx_presetRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "addPreset onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取广告页面.
     */
    @Override
    public void advertPage(final DXCallBack callBack) {
        // No session is needed, only connectivity, so this can run before login.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        // The advert request takes nothing but the callback; the server decides what to return.
        DX_HttpUtil.getInstance().getAdvertInfo(
                new DX_JsonCallBack<DX_AdvertRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_AdvertRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_AdvertRspModel dx_advertRspModel) {
                        super.onSuccess(dx_advertRspModel);
                        Log.i(TAG, "advertPage onSuccess!");
                        // The parsed DX_AdvertRspModel is the payload; a 200 reply without one is
                        // reported as an error carrying 200.
                        if (rspCode == 200 && dx_advertRspModel != null) {
                            callBack.onSuccess(rspCode, dx_advertRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "advertPage onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 取消报警.
     *
     * @param alarmId  报警Id
     * @param callBack 结果回调
     */
    @Override
    public void cancelAlarm(String alarmId, final DXCallBack callBack) {
        // Cancels one alarm by its id string; the caller gets back only success or the server's
        // code and message.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().cancelAlarm(sessionId, alarmId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "cancelAlarm onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "cancelAlarm onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 修改报警器名称.
     *
     * @param deviceSerial 设备序列号
     * @param detectorId   报警器id
     * @param name         报警器名称
     * @param callBack     结果回调
     */
    @Override
    public void changeDetectorName(String deviceSerial, String detectorId, String name, final DXCallBack callBack) {
        // Detector operations authenticate with the EZOpenSDK access token instead of the DX
        // sessionId, so no -3 session check runs here. login stores the token through
        // setAccessToken.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        // Read at call time, so a token replaced by a later login is picked up by the next
        // detector call.
        String accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        // DX_DetectorJsonCallBack parses a bare DX_BaseEZApiRspModel with no DX_BaseRspModel
        // wrapper, as the TypeToken shows. It exposes code and msg instead of rspCode and rspMsg.
        DX_HttpUtil.getInstance().changeDetectorName(accessToken, deviceSerial, detectorId, name,
                new DX_DetectorJsonCallBack<DX_BaseEZApiRspModel>(
                        new TypeToken<DX_BaseEZApiRspModel>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_BaseEZApiRspModel dx_baseEZApiRspModel) {
                        super.onSuccess(dx_baseEZApiRspModel);
                        Log.i(TAG, "changeDetectorName onSuccess!");
                        // Success needs code 200 and a parsed body. The whole EZ API response
                        // object is passed on as the payload, not an empty string.
                        if (code == 200 && dx_baseEZApiRspModel != null) {
                            callBack.onSuccess(code, dx_baseEZApiRspModel);
                        } else {
                            callBack.onError(code, msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "changeDetectorName onFail:" + errorCode + "---" + errorMsg);
                        // Transport failures on the EZ path are worded by the same getErrorMsg as
                        // the DX path, so callers see one error style for both.
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 检查修改手机号码的验证码是否有效.
     *
     * @param checkModPhoneCode 验证码
     * @param callBack          请求结果回调
     */
    @Override
    public void checkModPhoneCode(String checkModPhoneCode, final DXCallBack callBack) {
        // Sends the supplied verification code along with the session. The outcome is only a code
        // and a message, with no data.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        // The code string is not checked for length or format locally; an empty code still
        // produces a request.
        DX_HttpUtil.getInstance().checkModPhoneCode(sessionId, checkModPhoneCode,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "checkModPhoneCode onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "checkModPhoneCode onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 检查密码.
     *
     * @param oldPassword 密码
     * @param callBack    请求回调
     */
    @Override
    public void checkPassword(String oldPassword, final DXCallBack callBack) {
        // Sends the old password with the session so the server can verify it; nothing is compared
        // locally.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().checkPassword(sessionId, oldPassword,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "checkPassword onSuccess!");
                        // A 200 means the server accepted the password. Any other code, together
                        // with its message, is the rejection reason.
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "checkPassword onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 检查注册的验证码是否有效.
     *
     * @param user     用户名
     * @param code     验证码
     * @param callBack 请求结果回调
     */
    @Override
    public void checkRegisterSms(String user, String code, final DXCallBack callBack) {
        // Runs without a session, since it belongs to registration before any login, so only
        // connectivity gates the request.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        // User and code are sent as given; the reply carries only the outcome.
        DX_HttpUtil.getInstance().checkRegisterSms(user, code,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "checkRegisterSms onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "checkRegisterSms onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 检查设备验证码是否有效.
     *
     * @param deviceSerial 设备序列号
     * @param validateCode 验证码
     * @param callBack     请求回调
     */
    @Override
    public void checkValidateCode(String deviceSerial, String validateCode, final DXCallBack callBack) {
        // No session is needed. The device serial and validate code are checked on the server side
        // only.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        DX_HttpUtil.getInstance().checkValidateCode(deviceSerial, validateCode,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "checkValidateCode onSuccess!");
                        // 200 means the server accepted the code for that serial; every other code
                        // goes to onError with the server message.
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "resetPassword onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }

        );
    }

    /**
     * 清除预置点.
     *
     * @param cameraNo   流媒体编号
     * @param resourceNo 资源编号号
     * @param callBack   结果回调
     */
    @Override
    public void clearPreset(Integer cameraNo, Integer resourceNo, final DXCallBack callBack) {
        // Names the preset by camera number plus resource number. Both boxed values are sent as
        // given, and nulls are not rejected here.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().clearPreset(sessionId, cameraNo, resourceNo,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "trustCamera onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "trustCamera onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 控制摄像头转动，并且可以指定速度.
     *
     * @param deviceSerial      设备序列号
     * @param channelNo         视频通道编号
     * @param command           云台操作命令枚举
     * @param action            云台操作状态命令枚举
     * @param speed             PTZ速度
     * @return true：设置成功，false：设置失败
     */
    @Override
    public boolean controlPTZ(String deviceSerial, int channelNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) throws BaseException {
        // A direct synchronous call into EZOpenSDK, not an HTTP request through DX_HttpUtil. No
        // network or session check runs, and failures surface as BaseException thrown to the
        // caller. false is returned without a call when ezOpenSDK is null.
        if (ezOpenSDK == null) {
            return false;
        }
        // The boolean comes straight from EZOpenSDK; a separate server-side PTZ path exists in
        // ptzStart and ptzStop, which use the DX session.
        return ezOpenSDK.controlPTZ(deviceSerial, channelNo, command, action, speed);
    }

    /**
     * 创建播放器.
     *
     * @param deviceSerial 设备序列号
     * @param cameraNo     视频通道号
     * @return 播放器实例
     */
    @Override
    public DXPlayer createPlayer(String deviceSerial, int cameraNo) {
        // ezOpenSDK is only a gate here: the DXPlayer is built from the serial and camera number
        // alone, and null comes back when the handle is missing.
        return ezOpenSDK == null ? null : new DXPlayer(deviceSerial, cameraNo);
    }

    /**
     * 创建播放器.
     *
     * @param rtspUrl 设备网络地址
     * @return 播放器实例
     */
    @Override
    public DXPlayer createPlayerWithUrl(String rtspUrl) {
        // Same gate as createPlayer, but the player is built from an RTSP URL instead of a serial
        // and channel pair.
        return ezOpenSDK == null ? null : new DXPlayer(rtspUrl);
    }

    /**
     * 创建分享.
     *
     * @param reqModel 请求体
     * @param callBack 结果回调
     */
    @Override
    public void createShare(DX_ShareInfoReqModel reqModel, final DXCallBack callBack) {
        // The DX_ShareInfoReqModel is forwarded unchanged and is not checked for null.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().createShare(sessionId, reqModel,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "createShare onSuccess!");
                        // The reply carries no share record; getMyShare lists shares after
                        // creation.
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "createShare onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 解密数据.
     *
     * @param data        数据
     * @param encryptPass 密码
     * @return 解密后的数据
     */
    @Override
    public byte[] decryptData(byte[] data, String encryptPass) {
        // Returns null without decrypting when ezOpenSDK is null, so callers must handle a null
        // result even for valid input.
        if (ezOpenSDK == null) {
            return null;
        }
        // The decryption result, and any null it yields, comes straight from EZOpenSDK.
        return ezOpenSDK.decryptData(data, encryptPass);
    }

    /**
     * 设备防护禁用.
     *
     * @param defence    防护模式
     * @param deviceSerial   设备序列号
     * @param callBack   结果回调
     */
    @Override
    public void defence(Integer defence, String deviceSerial, final DXCallBack callBack) {
        // Sends the defence mode with the device serial. Both values go out positionally after the
        // sessionId, in the order defence then deviceSerial.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().defence(sessionId, defence, deviceSerial,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "defence onSuccess!");
                        // Success only confirms the server accepted the mode change; the new state
                        // is not returned.
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "defence onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 删除报警.
     *
     * @param alarmId  报警Id
     * @param callBack 结果回调
     */
    @Override
    public void delAlarm(String alarmId, final DXCallBack callBack) {
        // Deletes one alarm by id string; no local list is updated, so callers refresh through
        // getAlarm or getAlarmList.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().delAlarm(sessionId, alarmId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "delAlarm onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "delAlarm onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 删除流媒体.
     *
     * @param deviceSerial 设备序列号
     * @param callBack     结果回调
     */
    @Override
    public void delCamera(String deviceSerial, final DXCallBack callBack) {
        // Deletes the camera bound to the serial under the current session; the reply carries no
        // data.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().delCamera(sessionId, deviceSerial,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "delCamera onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "delCamera onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 删除好友.
     *
     * @param friendId 好友id
     * @param callBack 结果回调
     */
    @Override
    public void delFriend(Integer friendId, final DXCallBack callBack) {
        // Friend ids are boxed Integer values; a null id is passed on rather than rejected.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().delFriend(sessionId, friendId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "delFriend onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "delFriend onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 删除分组.
     *
     * @param groupId  分组id
     * @param callBack 结果回调
     */
    @Override
    public void delGroup(Integer groupId, final DXCallBack callBack) {
        // Deletes a group by id under the current session; the outcome is code and message only.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().delGroup(sessionId, groupId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "delGroup onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "delGroup onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 删除报警器.
     *
     * @param deviceSerial 设备序列号
     * @param detectorId   报警器Id
     * @param callBack     结果回调
     */
    @Override
    public void deleteDetector(String deviceSerial, String detectorId, final DXCallBack callBack) {
        // Unlike the other detector operations, deletion goes through the DX session and
        // DX_JsonCallBack rather than the EZ access token, so it can fail with -3 before login.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().deleteDetector(sessionId, deviceSerial, detectorId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "deleteDetector onSuccess!");
                        // 200 confirms deletion; the detector list is not refreshed here.
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "deleteDetector onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 删除分享.
     *
     * @param shareorReceiveId 分享id
     * @param callBack         结果回调
     */
    @Override
    public void deleteShare(Integer shareorReceiveId, final DXCallBack callBack) {
        // The share is identified by shareorReceiveId; the same kind of id is used by quitShare.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().deleteShare(sessionId, shareorReceiveId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "deleteShare onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "deleteShare onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 取消报警器告警.
     *
     * @param alarmId  报警Id
     * @param callBack 结果回调
     */
    @Override
    public void detectorCancelAlarm(String alarmId, final DXCallBack callBack) {
        // Uses the EZ access token path like changeDetectorName, so it needs no DX session, only
        // connectivity and a token set earlier.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        DX_HttpUtil.getInstance().detectorCancelAlarm(accessToken, alarmId,
                new DX_DetectorJsonCallBack<DX_BaseEZApiRspModel>(
                        new TypeToken<DX_BaseEZApiRspModel>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_BaseEZApiRspModel dx_baseEZApiRspModel) {
                        super.onSuccess(dx_baseEZApiRspModel);
                        Log.i(TAG, "changeDetectorName onSuccess!");
                        // Success needs code 200 and a parsed DX_BaseEZApiRspModel, which is
                        // passed on whole to the caller.
                        if (code == 200 && dx_baseEZApiRspModel != null) {
                            callBack.onSuccess(code, dx_baseEZApiRspModel);
                        } else {
                            callBack.onError(code, msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "changeDetectorName onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 设置视频流不加密.
     *
     * @param deviceSerial   设备序列号
     * @param deviceSerialPass 设备密码
     * @param callBack     结果回调
     */
    @Override
    public void encryptOff(String deviceSerial, String deviceSerialPass, final DXCallBack callBack) {
        // Turns stream encryption off for the serial. The device password is sent along as given,
        // because the server or device needs it for this change.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().encryptOff(sessionId, deviceSerial, deviceSerialPass,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "encryptOff onSuccess!");
                        // 200 confirms the change; no encryption state is returned.
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "encryptOff onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 设置视频流加密.
     *
     * @param deviceSerial   设备序列号
     * @param callBack     结果回调
     */
    @Override
    public void encryptOn(String deviceSerial, final DXCallBack callBack) {
        // Unlike encryptOff, turning encryption on needs only the serial and the session, with no
        // password.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().encryptOn(sessionId, deviceSerial,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "encryptOn onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "encryptOn onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 反馈.
     *
     * @param content  feedback 内容
     * @param callBack 结果回调
     */
    @Override
    public void feedback(String content, DXCallBack callBack) {
        // Sends free-text feedback under the current session; the content is not trimmed or
        // length-checked here.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().feedback(sessionId, content,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "feedBack onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "feedBack onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 查询好友.
     *
     * @param user     用户名
     * @param callBack 结果回调
     */
    @Override
    public void findUserForFriend(String user, final DXCallBack callBack) {
        // Looks up a user by name so they can be added as a friend. Unlike the empty-response
        // methods, the payload is a parsed DX_UserInfoRspModel.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().findUserForFriend(sessionId, user,
                new DX_JsonCallBack<DX_UserInfoRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_UserInfoRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_UserInfoRspModel dx_userInfoRspModel) {
                        super.onSuccess(dx_userInfoRspModel);
                        Log.i(TAG, "findUserForFriend onSuccess!");
                        // A 200 reply without a user model is reported as an error with code 200,
                        // which a caller can treat as the user not being returned.
                        if (rspCode == 200 && dx_userInfoRspModel != null) {
                            callBack.onSuccess(rspCode, dx_userInfoRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "findUserForFriend onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 完成工单.
     *
     * @param workOrderId 工单Id
     * @param finishRemark  完成备注
     * @param finishPhotoUrl 完成图片
     * @param callBack    结果回调
     */
    @Override
    public void finishWorkOrder(Integer workOrderId, String finishRemark, List<File> finishPhotoUrl, final DXCallBack callBack) {
        // Completes a work order with a remark and a list of photo files. The list and its files
        // are passed on unchecked.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().finishWorkOrder(sessionId, workOrderId, finishRemark,finishPhotoUrl,
                new DX_JsonCallBack<DX_WorkOrderListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_WorkOrderListRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_WorkOrderListRspModel dx_workOrderListRspModel) {
                        super.onSuccess(dx_workOrderListRspModel);
                        Log.i(TAG, "finishWorkOrder onSuccess!");
                        // The reply is a DX_WorkOrderListRspModel, the same type getWorkOrder and
                        // acceptWorkOrder return, so all three share one parsing model.
                        if (rspCode == 200 && dx_workOrderListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_workOrderListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "finishWorkOrder onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }
    /**
     * 格式化设备存储卡.
     *
     * @param deviceSerial 设备序列号
     * @param storageNo    存储卡编号
     * @return true:格式化成功，false：格式化失败
     */
    @Override
    public boolean formatStorage(String deviceSerial, int storageNo) throws BaseException {
        // Direct EZOpenSDK call: no network check, failures come as BaseException, and false is
        // returned without a call when ezOpenSDK is null.
        if (ezOpenSDK == null) {
            return false;
        }
        return ezOpenSDK.formatStorage(deviceSerial, storageNo);
    }

    /**
     * 获取报警列表.
     *
     * @param alarmType 报警类型
     * @param callBack  结果回调
     */
    @Override
    public void getAlarm(Integer alarmType, final DXCallBack callBack) {
        // Fetches alarms filtered only by type, with no paging parameters; getAlarmList is the
        // paged form.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getAlarm(sessionId, alarmType,
                new DX_JsonCallBack<DX_AlarmListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_AlarmListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_AlarmListRspModel dx_alarmListRspModel) {
                        super.onSuccess(dx_alarmListRspModel);
                        Log.i(TAG, "getAlarm onSuccess!");
                        // The parsed DX_AlarmListRspModel is the payload, the same model
                        // getAlarmList uses.
                        if (rspCode == 200 && dx_alarmListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_alarmListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getAlarm onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取分页报警列表.
     *
     * @param alarmType 报警类型
     * @param page      第N页
     * @param row       每页条目数
     * @param status    报警的处理状态
     * @param callBack  结果回调
     */
    @Override
    public void getAlarmList(Integer alarmType, final Integer page, Integer row, Integer status, final DXCallBack callBack) {
        // Paged alarm query: page, row and status go out in the same order as the parameters, and
        // none is range-checked here.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getAlarmList(sessionId, alarmType, page, row, status,
                new DX_JsonCallBack<DX_AlarmListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_AlarmListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_AlarmListRspModel dx_alarmListRspModel) {
                        super.onSuccess(dx_alarmListRspModel);
                        Log.i(TAG, "getAlarmList onSuccess!");
                        if (rspCode == 200 && dx_alarmListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_alarmListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getAlarmList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 根据输入条件获取报警器绑定的IPC列表信息.
     *
     * @param deviceSerial 设备序列号
     * @param detectorId   设备Id
     * @param callBack     结果回调
     */
    @Override
    public void getBindIpcList(String deviceSerial, String detectorId, final DXCallBack callBack) {
        // EZ token path, like the other detector reads. The result is the IPC list bound to one
        // detector on the given device.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        DX_HttpUtil.getInstance().getBindIpcList(accessToken, deviceSerial, detectorId,
                new DX_DetectorJsonCallBack<DX_BindIpcListRspModel>(
                        new TypeToken<DX_BindIpcListRspModel>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_BindIpcListRspModel dx_bindIpcListRspModel) {
                        super.onSuccess(dx_bindIpcListRspModel);
                        Log.i(TAG, "getBindIpcList onSuccess!");
                        // code and msg come from the EZ-style response; a 200 without a model is
                        // reported as an error carrying 200.
                        if (code == 200 && dx_bindIpcListRspModel != null) {
                            callBack.onSuccess(code, dx_bindIpcListRspModel);
                        } else {
                            callBack.onError(code, msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getBindIpcList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 查询可以绑定的流媒体列表.
     *
     * @param cameraId     流媒体ID
     * @param callBack     结果回调
     */
    @Override
    public void getBindableCameraList(String cameraId, DXCallBack callBack) {
        // DX session path, unlike getBindableIpcList: it returns cameras the server says can be
        // bound to the given camera id.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getBindableCameraList(sessionId,cameraId,
                new DX_JsonCallBack<DX_BindableCameraRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_BindableCameraRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_BindableCameraRspModel dx_bindableCameraRspModel) {
                        super.onSuccess(dx_bindableCameraRspModel);
                        Log.i(TAG, "getBindableCameraList onSuccess!");
                        // The parsed DX_BindableCameraRspModel is the payload; getBoundCameraList
                        // reuses the same model type.
                        if (rspCode == 200 && dx_bindableCameraRspModel != null) {
                            callBack.onSuccess(rspCode, dx_bindableCameraRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getBindableCameraList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取IPC列表信息.
     *
     * @param deviceSerial  设备序列号
     * @param callBack      结果回调
     */
    @Override
    public void getBindableIpcList(String deviceSerial, DXCallBack callBack) {
        // EZ token path. It lists IPCs that can be bound for the device serial and parses a bare
        // DX_BindableIpcListRspModel.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        DX_HttpUtil.getInstance().getBindableIpcList(accessToken,deviceSerial,
                new DX_DetectorJsonCallBack<DX_BindableIpcListRspModel>(
                        new TypeToken<DX_BindableIpcListRspModel>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_BindableIpcListRspModel dx_bindableIpcListRspModel) {
                        super.onSuccess(dx_bindableIpcListRspModel);
                        Log.i(TAG, "getBindableIpcList onSuccess!");
                        if (code == 200 && dx_bindableIpcListRspModel != null) {
                            callBack.onSuccess(code, dx_bindableIpcListRspModel);
                        } else {
                            callBack.onError(code, msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getBindableIpcList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取已绑定的流媒体列表.
     *
     * @param deviceSerial   设备序列号
     * @param deviceId 设备Id
     * @param callBack       结果回调
     */
    @Override
    public void getBoundCameraList(String deviceSerial, String deviceId, DXCallBack callBack) {
        // Returns cameras already bound to the device, parsed with DX_BindableCameraRspModel, the
        // same type getBindableCameraList uses for candidates.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getBoundCameraList(sessionId,deviceSerial, deviceId,
                new DX_JsonCallBack<DX_BindableCameraRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_BindableCameraRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_BindableCameraRspModel dx_bindableCameraRspModel) {
                        super.onSuccess(dx_bindableCameraRspModel);
                        Log.i(TAG, "getBoundCameraList onSuccess!");
                        if (rspCode == 200 && dx_bindableCameraRspModel != null) {
                            callBack.onSuccess(rspCode, dx_bindableCameraRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getBoundCameraList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取流媒体详情.
     *
     * @param cameraId 流媒体编号
     * @param callBack 结果回调
     */
    @Override
    public void getCamera(Integer cameraId, final DXCallBack callBack) {
        // Camera details by numeric id. The reply is parsed as a DX_CameraListRspModel, the same
        // list model used by the camera list methods.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getCamera(sessionId, cameraId,
                new DX_JsonCallBack<DX_CameraListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_CameraListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_CameraListRspModel dx_cameraListRspModel) {
                        super.onSuccess(dx_cameraListRspModel);
                        Log.i(TAG, "getCamera onSuccess!");
                        if (rspCode == 200 && dx_cameraListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_cameraListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getCamera onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 通过流媒体sn或ID获取流媒体详情.
     *
     * @param deviceSerial 设备序列号
     * @param cameraId     流媒体Id
     * @param callBack     结果回调
     */
    @Override
    public void getCameraBySn(String deviceSerial, String cameraId, final DXCallBack callBack) {
        // Either the serial or the camera id may identify the camera; both are sent as given and
        // the server decides how to match.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }

        DX_HttpUtil.getInstance().getCameraBySn(sessionId, deviceSerial, cameraId,
                new DX_JsonCallBack<DX_CameraListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_CameraListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_CameraListRspModel dx_cameraListRspModel) {
                        super.onSuccess(dx_cameraListRspModel);
                        Log.i(TAG, "getCameraBySn onSuccess!");
                        if (rspCode == 200 && dx_cameraListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_cameraListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getCameraBySn onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取流媒体列表.
     *
     * @param groupId      流媒体分组ID
     * @param keyWord      关键字
     * @param page         第N页
     * @param deviceSerial 设备序列号
     * @param callBack     结果回调
     */
    @Override
    public void getCameraList(Integer groupId, String keyWord, Integer page, String deviceSerial, final DXCallBack callBack) {
        // Paged camera list filtered by group, keyword and serial. Note the call passes keyWord
        // before groupId, unlike this method's own parameter order.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }

        // Arguments are positional, so any change to DX_HttpUtil.getCameraList's signature must
        // keep keyWord in second place and groupId in third.
        DX_HttpUtil.getInstance().getCameraList(sessionId, keyWord, groupId, page, deviceSerial,
                new DX_JsonCallBack<DX_CameraListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_CameraListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_CameraListRspModel dx_cameraListRspModel) {
                        super.onSuccess(dx_cameraListRspModel);
                        Log.i(TAG, "getCameraList onSuccess!");
                        if (rspCode == 200 && dx_cameraListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_cameraListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getCameraList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 根据分组获取流媒体列表.
     *
     * @param groupId   流媒体分组ID
     * @param page      第N页
     * @param row       每页条目数
     * @param callBack  结果回调
     */
    @Override
    public void getCameraListByGroup(Integer groupId, Integer page, Integer row, final DXCallBack callBack) {
        // Group-filtered paged camera list.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }

        // The argument order differs from the other calls: groupId, page, sessionId, row, with the
        // session third rather than first.
        DX_HttpUtil.getInstance().getCameraListByGroup(groupId, page, sessionId, row,
                new DX_JsonCallBack<DX_CameraListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_CameraListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_CameraListRspModel dx_cameraListRspModel) {
                        super.onSuccess(dx_cameraListRspModel);
                        Log.i(TAG, "getCameraListByGroup onSuccess!");
                        if (rspCode == 200 && dx_cameraListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_cameraListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getCameraListByGroup onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取流媒体快照地址.
     *
     * @param cameraNo 流媒体编号
     * @param callBack 结果回调
     */
    @Override
    public void getCameraPicUrl(Integer cameraNo, final DXCallBack callBack) {
        // Returns the parsed DX_CameraPicUrlRspModel holding snapshot address data for the camera
        // number.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getCameraPicUrl(sessionId, cameraNo,
                new DX_JsonCallBack<DX_CameraPicUrlRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_CameraPicUrlRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_CameraPicUrlRspModel dx_cameraPicUrlRspModel) {
                        super.onSuccess(dx_cameraPicUrlRspModel);
                        Log.i(TAG, "getCameraPicUrl onSuccess!");
                        if (rspCode == 200 && dx_cameraPicUrlRspModel != null) {
                            callBack.onSuccess(rspCode, dx_cameraPicUrlRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getCameraPicUrl onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取流媒体类型.
     *
     * @param cameraId     流媒体Id
     * @param callBack     结果回调
     */
    @Override
    public void getCameraType(String cameraId, final DXCallBack callBack) {
        // Queries the type of a camera by id string and returns the parsed DX_CameraTypeRspModel.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }

        DX_HttpUtil.getInstance().getCameraType(sessionId, cameraId,
                new DX_JsonCallBack<DX_CameraTypeRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_CameraTypeRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_CameraTypeRspModel dx_cameraTypeRspModel) {
                        super.onSuccess(dx_cameraTypeRspModel);
                        Log.i(TAG, "cancelAlarm onSuccess!");
                        if (rspCode == 200 && dx_cameraTypeRspModel != null) {
                            callBack.onSuccess(rspCode, dx_cameraTypeRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "cancelAlarm onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取云存储.
     *
     * @param deviceSerial   设备序列号
     * @param cameraNo     视频通道编号
     */
    @Override
    public String getCloudStorePage(String deviceSerial, Integer cameraNo) {
        // Builds a URL string synchronously, with no network check and no callback.
        String token;
        String sessionId = DX_Cache.getInstance().sessionId;
        // A missing session becomes "" rather than null, so DX_HttpUtil always receives a non-null
        // token; before login the page is requested with an empty token.
        token = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        return DX_HttpUtil.getInstance().getCloudStorePage(token, deviceSerial, cameraNo);
    }

    /**
     * 根据输入条件获取报警器列表信息.
     *
     * @param deviceSerial 设备序列号
     * @param callBack     结果回调
     */
    @Override
    public void getDetectorList(String deviceSerial, final DXCallBack callBack) {
        // EZ token path. It returns detectors for the device serial, parsed as a bare
        // DX_DetectorListRspModel.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        DX_HttpUtil.getInstance().getDetectorList(accessToken, deviceSerial,
                new DX_DetectorJsonCallBack<DX_DetectorListRspModel>(
                        new TypeToken<DX_DetectorListRspModel>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_DetectorListRspModel detectorListRspModel) {
                        super.onSuccess(detectorListRspModel);
                        Log.i(TAG, "getDetectorList onSuccess!");
                        // A 200 reply with a parsed model is passed on whole; anything else
                        // reports code and msg.
                        if (code == 200 && detectorListRspModel != null) {
                            callBack.onSuccess(code, detectorListRspModel);
                        } else {
                            callBack.onError(code, msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getDetectorList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 根据输入条件获取报警器列表信息.
     *
     * @param deviceSerial 设备序列号
     * @param callBack       结果回调
     */
    @Override
    public void getDetectorList2(String deviceSerial, DXCallBack callBack) {
        // DX session variant of getDetectorList. It uses the wrapped DX_BaseRspModel format and a
        // different model, DX_DetectorListRspModel2, so the two results are not interchangeable.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }

        DX_HttpUtil.getInstance().getDetectorList2(sessionId,deviceSerial,
                new DX_JsonCallBack<DX_DetectorListRspModel2>(
                        new TypeToken<DX_BaseRspModel<DX_DetectorListRspModel2>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_DetectorListRspModel2 dx_detectorListRspModel2) {
                        super.onSuccess(dx_detectorListRspModel2);
                        Log.i(TAG, "getDetectorList2 onSuccess!");
                        if (rspCode == 200 && dx_detectorListRspModel2 != null) {
                            callBack.onSuccess(rspCode, dx_detectorListRspModel2);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getDetectorList2 onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取设备信息.
     *
     * @param deviceSerial 设备序列号
     */
    @Override
    public EZDeviceInfo getDeviceInfo(String deviceSerial) {
        // Returns null when ezOpenSDK is null. Unlike the neighbouring device calls, this
        // signature declares no BaseException.
        return ezOpenSDK == null ? null : ezOpenSDK.getDeviceInfo(deviceSerial);
    }

    /**
     * 获取设备升级状态.
     *
     * @param deviceSerial 设备序列号
     */
    @Override
    public EZDeviceUpgradeStatus getDeviceUpgradeStatus(String deviceSerial) throws BaseException {
        // Returns null without a call when ezOpenSDK is null; otherwise the EZOpenSDK result or
        // its BaseException reaches the caller.
        return ezOpenSDK == null ? null : ezOpenSDK.getDeviceUpgradeStatus(deviceSerial);
    }

    /**
     * 获取设备版本信息.
     *
     * @param deviceSerial 设备序列号
     */
    @Override
    public EZDeviceVersion getDeviceVersion(String deviceSerial) throws BaseException {
        // Same null gate and exception pass-through as getDeviceUpgradeStatus, returning the
        // device's version record.
        return ezOpenSDK == null ? null : ezOpenSDK.getDeviceVersion(deviceSerial);
    }

    /**
     * 查询好友.
     *
     * @param friendId 好友id
     * @param callBack 结果回调
     */
    @Override
    public void getFriend(Integer friendId, final DXCallBack callBack) {
        // Fetches one friend by id, but the reply is parsed as a DX_FriendListRspModel, the same
        // list model getFriendList uses.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getFriend(sessionId, friendId,
                new DX_JsonCallBack<DX_FriendListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_FriendListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_FriendListRspModel dx_friendListRspModel) {
                        super.onSuccess(dx_friendListRspModel);
                        Log.i(TAG, "getFriend onSuccess!");
                        if (rspCode == 200 && dx_friendListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_friendListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getFriend onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取好友列表.
     *
     * @param page     第N页
     * @param row      每页条目数
     * @param callBack 结果回调
     */
    @Override
    public void getFriendList(Integer page, Integer row, final DXCallBack callBack) {
        // Paged friend list; page and row are passed through unchecked, so zero or null values are
        // left to the server.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getFriendList(sessionId, page, row,
                new DX_JsonCallBack<DX_FriendListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_FriendListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_FriendListRspModel dx_friendListRspModel) {
                        super.onSuccess(dx_friendListRspModel);
                        Log.i(TAG, "getFriendList onSuccess!");
                        if (rspCode == 200 && dx_friendListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_friendListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getFriendList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取分组列表.
     *
     * @param type     分组类型
     * @param callBack 结果回调
     */
    @Override
    public void getGroupList(Integer type, final DXCallBack callBack) {
        // Lists groups of the given type, the same type value addGroup takes.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getGroupList(sessionId, type,
                new DX_JsonCallBack<DX_GroupListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_GroupListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_GroupListRspModel dx_groupListRspModel) {
                        super.onSuccess(dx_groupListRspModel);
                        Log.i(TAG, "getGroupList onSuccess!");
                        if (rspCode == 200 && dx_groupListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_groupListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getGroupList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取直播分类列表.
     *
     * @param callBack 请求回调
     */
    @Override
    public void getLiveClassList(final DXCallBack callBack) {
        // Same if/else session style as addLive, with TextUtils.isEmpty guarding the only request.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (TextUtils.isEmpty(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
        } else {
            DX_HttpUtil.getInstance().getLiveClassList(sessionId,
                    new DX_JsonCallBack<DX_LiveClassListRspModel>(
                            new TypeToken<DX_BaseRspModel<DX_LiveClassListRspModel>>() {
                            }.getType()) {
                        @Override
                        public void onSuccess(DX_LiveClassListRspModel dx_liveClassListRspModel) {
                            super.onSuccess(dx_liveClassListRspModel);
                            Log.i(TAG, "getLiveClassList onSuccess!");
                            if (rspCode == 200 && dx_liveClassListRspModel != null) {
                                callBack.onSuccess(rspCode, dx_liveClassListRspModel);
                            } else {
                                callBack.onError(rspCode, rspMsg);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            super.onFail(errorCode, errorMsg);
                            Log.e(TAG, "getLiveClassList onFail:" + errorCode + "---" + errorMsg);
                            callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                        }
                    }
            );
        }
    }

    /**
     * 获取直播列表.
     *
     * @param page     第N页
     * @param row      每页条目数
     * @param callBack 请求回调
     */
    @Override
    public void getLiveList(final Integer page, Integer row, Integer status, final DXCallBack callBack) {
        // Paged live list with a status filter; page, row and status are sent as given.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (TextUtils.isEmpty(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
        } else {
            DX_HttpUtil.getInstance().getLiveList(sessionId, page, row, status,
                    new DX_JsonCallBack<DX_LiveListRspModel>(
                            new TypeToken<DX_BaseRspModel<DX_LiveListRspModel>>() {
                            }.getType()) {
                        @Override
                        public void onSuccess(DX_LiveListRspModel dx_liveListRspModel) {
                            super.onSuccess(dx_liveListRspModel);
                            Log.i(TAG, "getLiveList onSuccess!");
                            if (rspCode == 200 && dx_liveListRspModel != null) {
                                callBack.onSuccess(rspCode, dx_liveListRspModel);
                            } else {
                                callBack.onError(rspCode, rspMsg);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            super.onFail(errorCode, errorMsg);
                            Log.e(TAG, "getLiveList onFail:" + errorCode + "---" + errorMsg);
                            callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                        }
                    }
            );
        }
    }

    /**
     * 获取直播地址.
     *
     * @param liveId 直播Id
     */
    @Override
    public String getLivePage(Integer liveId) {
        // Synchronous URL builder like getCloudStorePage: an empty token stands in for a missing
        // session, and no network check runs.
        String token;
        String sessionId = DX_Cache.getInstance().sessionId;
        token = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        return DX_HttpUtil.getInstance().getLivePage(token, liveId);
    }

    /**
     * 获取手机号验证码.
     *
     * @param callBack 结果回调
     */
    @Override
    public void getModPhoneCode(final DXCallBack callBack) {
        // Requests a verification code for the current account's phone number. Only the session is
        // sent, and the reply carries no data.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getModPhoneCode(sessionId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "getModPhoneCode onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getModPhoneCode onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 我的共享列表.
     *
     * @param page     第N页
     * @param row      每页条目数
     * @param callBack 结果回调
     */
    @Override
    public void getMyShare(Integer page, Integer row, final DXCallBack callBack) {
        // Lists shares created by the current user, paged by page and row; the mirror method
        // getShareToMe lists shares received.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getMyShare(sessionId, page, row,
                new DX_JsonCallBack<DX_ShareListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_ShareListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_ShareListRspModel dx_shareListRspModel) {
                        super.onSuccess(dx_shareListRspModel);
                        Log.i(TAG, "getMyShare onSuccess!");
                        if (rspCode == 200 && dx_shareListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_shareListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getMyShare onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 查看公告.
     *
     * @param noticeId 公告Id
     */
    @Override
    public String getNoticeDetail(String noticeId) {
        // Builds the notice detail URL synchronously from the notice id, passing "" when no
        // session is cached.
        String token;
        String sessionId = DX_Cache.getInstance().sessionId;
        token = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        return DX_HttpUtil.getInstance().noticeDetailPage(token, noticeId);
    }

    /**
     * 公告列表.
     *
     * @param page     第N页
     * @param row      每页条目数
     * @param callBack 结果回调
     */
    @Override
    public void getNoticeList(Integer page, Integer row, final DXCallBack callBack) {
        // Paged notice list. It needs a session even though the detail page builder above works
        // without one.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }

        DX_HttpUtil.getInstance().getNoticeList(sessionId, page, row,
                new DX_JsonCallBack<DX_NoticeListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_NoticeListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_NoticeListRspModel dx_noticeListRspModel) {
                        super.onSuccess(dx_noticeListRspModel);
                        Log.i(TAG, "getNoticeList onSuccess!");
                        if (rspCode == 200 && dx_noticeListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_noticeListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getNoticeList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取注册验证码.
     *
     * @param user     用户名
     * @param callBack 结果回调
     */
    @Override
    public void getRegisterSms(String user, final DXCallBack callBack) {
        // Registration helper that needs no session: it asks the server to send a code for the
        // given user.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        DX_HttpUtil.getInstance().getRegisterSms(user,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "getRegisterSms onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getRegisterSms onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取重置密码验证码.
     *
     * @param phone    手机号
     * @param callBack 结果回调
     */
    @Override
    public void getResetPassCodeSms(String phone, final DXCallBack callBack) {
        // Also session-free, so a user who cannot log in can still request a reset code for their
        // phone number.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        DX_HttpUtil.getInstance().getResetPassCodeSms(phone,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "getResetPassCodeSms onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getResetPassCodeSms onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 他人分享列表.
     *
     * @param page     第N页
     * @param row      每页条目数
     * @param callBack 结果回调
     */
    @Override
    public void getShareToMe(Integer page, Integer row, final DXCallBack callBack) {
        // Lists shares other users made to the current user, parsed with the same
        // DX_ShareListRspModel as getMyShare.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getShareToMe(sessionId, page, row,
                new DX_JsonCallBack<DX_ShareListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_ShareListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_ShareListRspModel dx_shareListRspModel) {
                        super.onSuccess(dx_shareListRspModel);
                        Log.i(TAG, "getShareToMe onSuccess!");
                        if (rspCode == 200 && dx_shareListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_shareListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getShareToMe onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取设备存储卡状态.
     *
     * @param deviceSerial 设备序列号
     */
    @Override
    public List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException {
        // Returns the card status list from EZOpenSDK, or null without a call when ezOpenSDK is
        // null.
        return ezOpenSDK == null ? null : ezOpenSDK.getStorageStatus(deviceSerial);
    }

    /**
     * 获取未读报警信息的数量.
     *
     * @param alarmType 报警类型
     * @param callBack  结果回调
     */
    @Override
    public void getUnReadAlarmCount(Integer alarmType, final DXCallBack callBack) {
        // Returns the unread alarm count model for the alarm type; the count is read by the caller
        // from DX_UnReadAlarmRspModel.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getUnReadAlarmCount(sessionId, alarmType,
                new DX_JsonCallBack<DX_UnReadAlarmRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_UnReadAlarmRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_UnReadAlarmRspModel dx_unReadAlarmRspModel) {
                        super.onSuccess(dx_unReadAlarmRspModel);
                        Log.i(TAG, "getUnReadAlarmCount onSuccess!");
                        if (rspCode == 200 && dx_unReadAlarmRspModel != null) {
                            callBack.onSuccess(rspCode, dx_unReadAlarmRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getUnReadAlarmCount onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取用户信息.
     *
     * @param callBack 结果回调
     */
    @Override
    public void getUserInfo(final DXCallBack callBack) {
        // Account details for the current session, parsed as DX_AccountInfoRspModel rather than
        // the DX_UserInfoRspModel used for friend lookup.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getUserInfo(sessionId,
                new DX_JsonCallBack<DX_AccountInfoRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_AccountInfoRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_AccountInfoRspModel dx_accountInfoRspModel) {
                        super.onSuccess(dx_accountInfoRspModel);
                        Log.i(TAG, "getUserInfo onSuccess!");
                        if (rspCode == 200 && dx_accountInfoRspModel != null) {
                            callBack.onSuccess(rspCode, dx_accountInfoRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getUserInfo onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取最新版本.
     *
     * @param appId    应用Id
     */
    @Override
    public void getVersionInfo(String appId, final DXCallBack callBack) {
        // Needs no session: only the app id and connectivity, so an update check can run before
        // login.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        DX_HttpUtil.getInstance().getVersionInfo(appId,
                new DX_JsonCallBack<DX_AppInfoRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_AppInfoRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_AppInfoRspModel dx_appInfoRspModel) {
                        super.onSuccess(dx_appInfoRspModel);
                        Log.i(TAG, "getVersionInfo onSuccess!");
                        if (rspCode == 200 && dx_appInfoRspModel != null) {
                            callBack.onSuccess(rspCode, dx_appInfoRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getVersionInfo onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 工单详情.
     *
     * @param workOrderId    接单Id
     * @param callBack       结果回调
     */
    @Override
    public void getWorkOrder(Integer workOrderId,final DXCallBack callBack) {
        // Fetches one work order by id, using the same list model the other work-order calls
        // return.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getWorkOrder(sessionId,workOrderId,
                new DX_JsonCallBack<DX_WorkOrderListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_WorkOrderListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_WorkOrderListRspModel dx_workOrderRspModel) {
                        super.onSuccess(dx_workOrderRspModel);
                        Log.i(TAG, "getWorkOrder onSuccess!");
                        if (rspCode == 200 && dx_workOrderRspModel != null) {
                            callBack.onSuccess(rspCode, dx_workOrderRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getWorkOrder onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 工单列表.
     *
     * @param status       工单状态
     * @param lessThanTime 时间点
     * @param row          每页条目数
     * @param callBack     结果回调
     */
    @Override
    public void getWorkOrderList(Integer status, Long lessThanTime, Integer row, final DXCallBack callBack) {
        // Unlike the page-based lists, this takes a Long time value and a row count with no page
        // number. All four values go out in signature order.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().getWorkOrderList(sessionId, status, lessThanTime, row,
                new DX_JsonCallBack<DX_WorkOrderListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_WorkOrderListRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_WorkOrderListRspModel dx_workOrderRspModel) {
                        super.onSuccess(dx_workOrderRspModel);
                        Log.i(TAG, "getWorkOrderList onSuccess!");
                        if (rspCode == 200 && dx_workOrderRspModel != null) {
                            callBack.onSuccess(rspCode, dx_workOrderRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "getWorkOrderList onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 获取帮助页面.
     */
    @Override
    public String helperPage() {
        // Synchronous help-page URL, using the empty-token substitution when no session is cached.
        String token;
        String sessionId = DX_Cache.getInstance().sessionId;
        token = TextUtils.isEmpty(sessionId) ? "" : sessionId;
        return DX_HttpUtil.getInstance().helperPage(token);
    }

    /**
     * 接单.
     *
     * @param workOrderId   工单Id
     * @param operate       操作类型
     * @param callBack      结果回调
     */
    @Override
    public void acceptWorkOrder(Integer workOrderId, Integer operate, final DXCallBack callBack) {
        // Sends an operate code with the work order id; the server's updated work-order model
        // comes back as the payload.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().acceptWorkOrder(sessionId,workOrderId,operate,
                new DX_JsonCallBack<DX_WorkOrderListRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_WorkOrderListRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_WorkOrderListRspModel dx_workOrderListRspModel) {
                        super.onSuccess(dx_workOrderListRspModel);
                        Log.i(TAG, "acceptWorkOrder onSuccess!");
                        if (rspCode == 200 && dx_workOrderListRspModel != null) {
                            callBack.onSuccess(rspCode, dx_workOrderListRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "acceptWorkOrder onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 用户登录.
     *
     * @param authType 验证方式
     * @param username 用户名
     * @param pwd      密码
     * @param deviceId 设备id
     * @param callBack 结果回调
     */
    @Override
    public void login(final Integer authType, String username, String pwd, String deviceId, final DXCallBack callBack) {
        // Login needs only connectivity, since it is what creates the session. The call passes
        // username, pwd, deviceId and then authType, a different order from this method's
        // signature.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        DX_HttpUtil.getInstance().login(username, pwd, deviceId, authType,
                new DX_JsonCallBack<DX_LoginRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_LoginRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_LoginRspModel dx_loginRspModel) {
                        super.onSuccess(dx_loginRspModel);
                        Log.i(TAG, "login onSuccess!");
                        if (rspCode == 200 && dx_loginRspModel != null) {
                            // A 200 reply is accepted only if loginInfo and userInfo are both
                            // present and loginInfo carries a non-empty sessionId and accessToken.
                            // A 200 missing any of these becomes onError(-4) with the login error
                            // string, and nothing is cached.
                            if (dx_loginRspModel.loginInfo != null
                                    && dx_loginRspModel.userInfo != null
                                    && !TextUtils.isEmpty(dx_loginRspModel.loginInfo.sessionId)
                                    && !TextUtils.isEmpty(dx_loginRspModel.loginInfo.accessToken)) {
                                // The session is cached before the callback fires, so calls made
                                // from inside onSuccess already pass the -3 check.
                                DX_Cache.getInstance().sessionId = dx_loginRspModel.loginInfo.sessionId;
                                // The detector methods read this token back through
                                // getEZAccessToken. When EZOpenSDK.getInstance() returns null the
                                // token is skipped but the login still succeeds.
                                if (EZOpenSDK.getInstance() != null) {
                                    EZOpenSDK.getInstance().setAccessToken(dx_loginRspModel.loginInfo.accessToken);
                                }
                                // The whole login model, including userInfo, is handed to the
                                // caller.
                                callBack.onSuccess(rspCode, dx_loginRspModel);
                            } else {
                                Log.e(TAG,"loginInfo或userInfo为空，登录失败！");
                                String message = context.getString(R.string.error_msg_login);
                                callBack.onError(-4, message);
                            }
                        } else {
                            // Non-200 codes pass through with the server message. The cache is
                            // untouched, so any previous session stays in place.
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "login onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 用户登出.
     *
     * @param deviceId 设备id
     * @param callBack 结果回调
     */
    @Override
    public void logout(String deviceId, final DXCallBack callBack) {
        // Needs an existing session to log out; the device id is sent along with it.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().logout(sessionId, deviceId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "logout onSuccess!");
                        if (rspCode == 200) {
                            // The cached session is cleared only after the server confirms with
                            // 200. On any error or transport failure the session remains and later
                            // calls keep sending it. The EZ access token is not cleared here.
                            DX_Cache.getInstance().clearSessionId();
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "logout onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 修改好友.
     *
     * @param friendId 好友id
     * @param remark   好友备注
     * @param callBack 结果回调
     */
    @Override
    public void modFriend(Integer friendId, String remark, final DXCallBack callBack) {
        // Changes a friend's remark by friend id; the reply carries no updated record.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().modFriend(sessionId, friendId, remark,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "modFriend onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "modFriend onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 修改分组.
     *
     * @param groupId  分组id
     * @param groupName   分组名称
     * @param callBack 结果回调
     */
    @Override
    public void modGroup(Integer groupId, String groupName, final DXCallBack callBack) {
        // Renames a group by id; the new name is sent as given, even if empty.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().modGroup(sessionId, groupId, groupName,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "modGroup onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "modGroup onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 修改密码.
     *
     * @param password 密码
     * @param callBack 结果回调
     */
    @Override
    public void modPassword(String password, final DXCallBack callBack) {
        // Sends the new password under the current session. No old-password check is made here;
        // checkPassword is the separate call for that.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().modPassword(sessionId, password,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "modPassword onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "modPassword onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 修改手机号码.
     *
     * @param code       验证码
     * @param callBack 结果回调
     */
    @Override
    public void modPhone(String code, final DXCallBack callBack) {
        // Sends the verification code to change the account's phone number; only the outcome
        // returns.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().modPhone(sessionId, code,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "modPhone onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "modPhone onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 修改分享.
     *
     * @param reqModel 请求体
     * @param callBack 结果回调
     */
    @Override
    public void modShare(DX_ModShareInfoReqModel reqModel, final DXCallBack callBack) {
        // The DX_ModShareInfoReqModel is forwarded unchanged, like createShare's request model.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().modShare(sessionId, reqModel,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "modShare onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "modShare onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 修改账号基本信息.
     *
     * @param userName 用户名
     * @param gender   性别
     * @param age      年龄
     * @param callBack 结果回调
     */
    @Override
    public void modUserInfo(String userName, Integer gender, Integer age, final DXCallBack callBack) {
        // userName, gender and age go out as given; boxed Integer values may be null and are not
        // filtered here.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().modUserInfo(sessionId, userName, gender, age,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "modUserInfo onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "modUserInfo onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 控制流媒体旋转.
     *
     * @param deviceSerial    设备序列号
     * @param direction  方向
     * @param callBack 结果回调
     */
    @Override
    public void moveCamera(String deviceSerial, Integer direction, final DXCallBack callBack) {
        // Server-side camera movement by direction code under the DX session, distinct from the
        // EZOpenSDK controlPTZ path.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().moveCamera(sessionId, deviceSerial, direction,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "moveCamera onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "moveCamera onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 移动到预置点.
     *
     * @param cameraNo   流媒体编号
     * @param resourceNo 资源Id
     * @param callBack   结果回调
     */
    @Override
    public void movePreset(Integer cameraNo, Integer resourceNo, final DXCallBack callBack) {
        // Moves to a preset identified by camera number and resource number, the same pair
        // clearPreset takes.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().movePreset(sessionId, cameraNo, resourceNo,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "movePreset onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "movePreset onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 开启设备云存储页面.
     *
     * @param deviceSerial 设备序列号
     * @throws BaseException 异常
     */
    @Override
    public void openCloudPage(String deviceSerial) throws BaseException {
        // Does nothing when ezOpenSDK is null, so the caller gets neither a page nor an error in
        // that case; otherwise BaseException from the library propagates.
        if (ezOpenSDK != null) {
            ezOpenSDK.openCloudPage(deviceSerial);
        }
    }

    /**
     * 探测设备信息.
     *
     * @param deviceSerial 设备序列号
     * @return 设备信息
     * @throws BaseException 异常
     */
    @Override
    public EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException {
        // Returns null without a probe when ezOpenSDK is null; otherwise the library's probe
        // result or exception passes through.
        return ezOpenSDK == null ? null : ezOpenSDK.probeDeviceInfo(deviceSerial);
    }

    /**
     * 设置镜像.
     *
     * @param cameraNo   流媒体编号
     * @param mirror     镜像类型
     * @param callBack 结果回调
     */
    @Override
    public void ptzMirror(Integer cameraNo, Integer mirror, final DXCallBack callBack) {
        // Sets a mirror mode on the camera number through the DX server, not through EZOpenSDK.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().ptzMirror(sessionId, cameraNo, mirror,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "ptzMirror onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "ptzMirror onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 开始ptz.
     *
     * @param cameraNo   流媒体编号
     * @param command    方向
     * @param speed      速度
     * @param callBack   结果回调
     */
    @Override
    public void ptzStart(Integer cameraNo, Integer command, Integer speed, final DXCallBack callBack) {
        // Starts server-side PTZ movement with a command and speed. Movement continues until
        // ptzStop is called for the same camera number.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().ptzStart(sessionId, cameraNo, command, speed,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "ptzStart onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "ptzStart onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * ptz停止.
     *
     * @param cameraNo   流媒体编号
     * @param callBack   结果回调
     */
    @Override
    public void ptzStop(Integer cameraNo, final DXCallBack callBack) {
        // Counterpart to ptzStart; only the camera number is needed to stop.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().ptzStop(sessionId, cameraNo,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "ptzStop onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "ptzStop onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 退出分享.
     *
     * @param shareorReceiveId 分享id
     * @param callBack         结果回调
     */
    @Override
    public void quitShare(Integer shareorReceiveId, final DXCallBack callBack) {
        // Leaves a share by id, the same id kind deleteShare takes; the difference between the two
        // is decided by the server endpoint.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().quitShare(sessionId, shareorReceiveId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "quitShare onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "quitShare onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 读报警信息.
     *
     * @param deviceSerial 设备序列号
     * @param callBack     结果回调
     */
    @Override
    public void readAlarm(String deviceSerial, final DXCallBack callBack) {
        // Marks alarms for one device serial as read; readAll does the same without a serial
        // filter.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().readAlarm(sessionId, deviceSerial,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "readAlarm onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "readAlarm onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 读所有报警信息.
     *
     * @param callBack 结果回调
     */
    @Override
    public void readAll(final DXCallBack callBack) {
        // Marks every alarm of the session as read. Only the session is sent.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().readAll(sessionId,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "readAll onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "readAll onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 用户注册.
     *
     * @param user     用户名
     * @param pwd      密码
     * @param callBack 结果回调
     */
    @Override
    public void register(String user, String pwd, final DXCallBack callBack) {
        // Creates an account without a session; user and password are sent as given.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        DX_HttpUtil.getInstance().register(user, pwd,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "register onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "register onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 释放播放器.
     *
     * @param player 播放器实例
     */
    @Override
    public void releasePlayer(DXPlayer player) {
        // Calls the player's own releasePlayer. The ezOpenSDK check mirrors createPlayer, which
        // returns null instead of a player when the handle is missing.
        if (ezOpenSDK != null) {
            player.releasePlayer();
        }
    }

    /**
     * 重命名流媒体名称.
     *
     * @param cameraNo    流媒体编号
     * @param title 流媒体名称
     * @param callBack    结果回调
     */
    @Override
    public void renameCamera(Integer cameraNo, String title, final DXCallBack callBack) {
        // Renames a camera by number; the title is sent as given and the reply carries no data.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().renameCamera(sessionId, cameraNo, title,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "renameCamera onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "renameCamera onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 用户重置密码.
     *
     * @param user     用户名
     * @param code     验证码
     * @param pwd      密码
     * @param callBack 结果回调
     */
    @Override
    public void resetPassword(String user, String code, String pwd, final DXCallBack callBack) {
        // Session-free reset using the code sent by getResetPassCodeSms; user, code and new
        // password go out together.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        DX_HttpUtil.getInstance().resetPassword(user, code, pwd,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {

                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "resetPassword onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "resetPassword onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                });
    }

    /**
     * 根据起止时间搜索云存储录像文件.
     *
     * @param deviceSerial 设备序列号
     * @param cameraNo     视频通道编号
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @return 云录像文件信息列表
     */
    @Override
    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
                                                             Calendar startTime, Calendar endTime) {
        // Returns null without a search when ezOpenSDK is null. This signature declares no
        // BaseException, unlike the device-side search.
        return ezOpenSDK == null ? null : ezOpenSDK.searchRecordFileFromCloud(deviceSerial, cameraNo, startTime, endTime);
    }

    /**
     * 根据起止时间搜索设备存储的录像文件.
     *
     * @param deviceSerial 设备序列号
     * @param cameraNo     视频通道编号
     * @param startTime    开始时间
     * @param endTime      结束时间
     * @return 设备录像文件信息列表
     * @throws BaseException 错误异常
     */
    @Override
    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
                                                               Calendar startTime,
                                                               Calendar endTime) throws BaseException {
        // Same null gate as the cloud search, but device-side search failures come back as
        // BaseException.
        return ezOpenSDK == null ? null : ezOpenSDK.searchRecordFileFromDevice(deviceSerial, cameraNo, startTime, endTime);
    }

    /**
     * 服务条款页面.
     */
    @Override
    public String serviceTerms() {
        String token;
        String sessionId = DX_Cache.getInstance().sessionId;
        // Same empty-token substitution as the other page builders.
        token = TextUtils.isEmpty(sessionId) ? "" : sessionId;

        // Returns the service-terms URL synchronously; no network check and no callback.
        return DX_HttpUtil.getInstance().serviceTermsPage(token);
    }

    /**
     * 设置报警器状态.
     *
     * @param deviceSerial 设备序列号
     * @param detectorId   报警器Id
     * @param status       开关
     * @param areaId       区域Id
     * @param callBack  结果回调
     */
    @Override
    public void setDetectorStatus(String deviceSerial, String detectorId, int status, int areaId, final DXCallBack callBack) {
        // EZ token path. The int status and areaId are primitives, so unlike the boxed parameters
        // elsewhere they can never be null.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        DX_HttpUtil.getInstance().setDetectorStatus(accessToken, deviceSerial, detectorId, status, areaId,
                new DX_DetectorJsonCallBack<DX_BaseEZApiRspModel>(
                        new TypeToken<DX_BaseEZApiRspModel>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_BaseEZApiRspModel dx_baseEZApiRspModel) {
                        super.onSuccess(dx_baseEZApiRspModel);
                        Log.i(TAG, "setDetectorStatus onSuccess!");
                        // The EZ response object is passed on whole on success; otherwise code and
                        // msg are forwarded.
                        if (code == 200 && dx_baseEZApiRspModel != null) {
                            callBack.onSuccess(code, dx_baseEZApiRspModel);
                        } else {
                            callBack.onError(code, msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "setDetectorStatus onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }
    
    /**
     * 设置报警器联动.
     *
     * @param deviceSerial        设备序列号
     * @param cameraNo            流媒体id
     * @param cameraNo_other      流媒体编号
     * @param relation            联动设置
     * @param callBack            结果回调
     */
    @Override
    public void setIpcRelation(String deviceSerial, String cameraNo, String cameraNo_other, int relation, DXCallBack callBack) {
        // DX session variant for linking cameras. cameraNo and cameraNo_other are strings here,
        // unlike the Integer camera numbers in the preset methods.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().setIpcRelation(sessionId, deviceSerial, cameraNo, cameraNo_other, relation,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "setIpcRelation onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "setIpcRelation onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 设置或取消联动.
     *
     * @param deviceSerial 设备序列号
     * @param detectorId   报警器Id
     * @param ipcSerial    序列卡号
     * @param relation     联动设置
     * @param callBack     结果回调
     */
    @Override
    public void setRelationToIpc(String deviceSerial, String detectorId, String ipcSerial, int relation, final DXCallBack callBack) {
        // EZ token path counterpart of setIpcRelation. It links a detector to an IPC serial, with
        // relation chosen by the int value.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String accessToken = EZOpenSDK.getInstance().getEZAccessToken().getAccessToken();
        DX_HttpUtil.getInstance().setRelationToIpc(accessToken, deviceSerial, detectorId, ipcSerial, relation,
                new DX_DetectorJsonCallBack<DX_BaseEZApiRspModel>(
                        new TypeToken<DX_BaseEZApiRspModel>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_BaseEZApiRspModel dx_baseEZApiRspModel) {
                        super.onSuccess(dx_baseEZApiRspModel);
                        Log.i(TAG, "setRelationToIpc onSuccess!");
                        // Success needs code 200 and a parsed model, which the caller receives as
                        // is.
                        if (code == 200 && dx_baseEZApiRspModel != null) {
                            callBack.onSuccess(code, dx_baseEZApiRspModel);
                        } else {
                            callBack.onError(code, msg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "setRelationToIpc onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 设置视频清晰度.
     *
     * @param deviceSerial 设备序列号
     * @param cameraNo     通道号
     * @param videoLevel   视频清晰度
     */
    @Override
    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) {
        // The && short-circuits, so false comes back without calling EZOpenSDK when the handle is
        // null; otherwise the library's own result is returned.
        return ezOpenSDK != null && ezOpenSDK.setVideoLevel(deviceSerial, cameraNo, videoLevel);
    }

    /**
     * 分享好友分享.
     *
     * @param token    分享链接的特征
     */
    @Override
    public String shareFriends(String token) {
        // Returns a page URL built from the caller's share token. Unlike the other page methods,
        // it reads no session and performs no network check.
        return DX_HttpUtil.getInstance().shareFriendsPage(token);
    }

    /**
     * 设备配网模式启动wifi配网.
     *
     * @param context      上下文信息
     * @param deviceSerial 设备序列号
     * @param wifiSsid     wifi名
     * @param wifiPassword wifi密码
     * @param callback     配置回调
     */
    @Override
    public void startConfigWifi(Context context, String deviceSerial, String wifiSsid, String wifiPassword, EZOpenSDKListener.EZStartConfigWifiCallback callback) {
        // The context parameter shadows the static field, so the caller's Context, not the stored
        // Application, reaches EZOpenSDK. Nothing happens when ezOpenSDK is null.
        if (ezOpenSDK != null) {
            ezOpenSDK.startConfigWifi(context, deviceSerial, wifiSsid, wifiPassword, callback);
        }
    }

    /**
     * 停止wifi配网.
     */
    @Override
    public void stopConfigWiFi() {
        // Stops any Wi-Fi configuration started by startConfigWifi; it does nothing when ezOpenSDK
        // is null.
        if (ezOpenSDK != null) {
            ezOpenSDK.stopConfigWiFi();
        }
    }

    /**
     * 信任流媒体.
     *
     * @param cameraNo   流媒体编号
     * @param trustType  信任类型
     * @param callBack   结果回调
     */
    @Override
    public void trustCamera(Integer cameraNo, Integer trustType, final DXCallBack callBack) {
        // Sets a trust type on the camera number through the DX server; both boxed values are sent
        // as given.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        DX_HttpUtil.getInstance().trustCamera(sessionId, cameraNo, trustType,
                new DX_JsonCallBack<DX_EmptyRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_EmptyRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_EmptyRspModel dx_emptyRspModel) {
                        super.onSuccess(dx_emptyRspModel);
                        Log.i(TAG, "clearPreset onSuccess!");
                        if (rspCode == 200) {
                            callBack.onSuccess(rspCode, "");
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "clearPreset onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }

    /**
     * 升级设备.
     *
     * @param deviceSerial 设备序列号
     * @throws BaseException 异常
     */
    @Override
    public void upgradeDevice(String deviceSerial) throws BaseException {
        // Starts a firmware upgrade through EZOpenSDK when the handle exists. Progress is polled
        // with getDeviceUpgradeStatus, and failures come back as BaseException.
        if (ezOpenSDK != null) {
            ezOpenSDK.upgradeDevice(deviceSerial);
        }
    }

    /**
     * 用户头像.
     *
     * @param fileName 文件流
     * @param callBack 结果回调
     */
    @Override
    public void uploadUserIcon(InputStream fileName, final DXCallBack callBack) {
        // Uploads an avatar from the given InputStream under the current session.
        if (!checkNetworkAvailable(callBack)) {
            return;
        }
        String sessionId = DX_Cache.getInstance().sessionId;
        if (sessionId == null || "".equals(sessionId)) {
            callBack.onError(-3, context.getString(R.string.error_msg_sessionId));
            return;
        }
        // The stream is handed on as is. This method neither reads nor closes it, so closing it
        // stays with the caller or DX_HttpUtil.
        DX_HttpUtil.getInstance().uploadUserIcon(sessionId, fileName,
                new DX_JsonCallBack<DX_UploadIconRspModel>(
                        new TypeToken<DX_BaseRspModel<DX_UploadIconRspModel>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(DX_UploadIconRspModel dx_uploadIconRspModel) {
                        super.onSuccess(dx_uploadIconRspModel);
                        Log.i(TAG, "uploadUserIcon onSuccess!");
                        // The parsed DX_UploadIconRspModel is the payload; a 200 reply without one
                        // is reported as an error carrying 200.
                        if (rspCode == 200 && dx_uploadIconRspModel != null) {
                            callBack.onSuccess(rspCode, dx_uploadIconRspModel);
                        } else {
                            callBack.onError(rspCode, rspMsg);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        Log.e(TAG, "uploadUserIcon onFail:" + errorCode + "---" + errorMsg);
                        callBack.onError(errorCode, DXOpenSDK.this.getErrorMsg(errorCode, errorMsg));
                    }
                }
        );
    }
}
