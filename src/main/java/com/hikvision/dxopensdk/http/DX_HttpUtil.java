/*
 * Builds and sends the mobile client's HTTP calls, one public method per server action, all
 * through the single instance that getInstance returns. Most methods fill a new a_2 with
 * clientType, the app version and usually sessionId. createRequest then joins the action path to
 * the base URL held in DX_Cache, and sendRequest hands the request to the one j made in the
 * constructor. Detector methods instead target a fixed open-platform host through
 * createEZApiRequest and send an accessToken. Page methods only return URL strings, and the two
 * upload methods move their fields into the URL.
 */
package com.hikvision.dxopensdk.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.hikvision.dxopensdk.http.requestModel.DX_AddLiveReqModel;
import com.hikvision.dxopensdk.http.requestModel.DX_ModShareInfoReqModel;
import com.hikvision.dxopensdk.http.requestModel.DX_ShareInfoReqModel;
import com.hikvision.dxopensdk.util.DX_Cache;
import com.hikvision.f.a.a_2;
import com.hikvision.f.a.e;
import com.hikvision.f.a.n;
import com.hikvision.f.i;
import com.hikvision.f.j;
import com.hikvision.f.k;
import com.videogo.util.MD5Util;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 描述: http请求工具类
 */
public class DX_HttpUtil {
    /**
     * Log tag, used only by the log line in getUrl.
     */
    private static final String TAG = "DX_HttpUtil";
    /**
     * Created by getInstance on its first call and returned on every later call, so all callers
     * share one volleyHttp.
     */
    private static DX_HttpUtil httpUtil;
    /**
     * Set once in the constructor from j.a(). sendRequest passes every request built here to this
     * one object.
     */
    private j volleyHttp;

    /**
     * Private, so getInstance is the only way to get an instance. j.a() is fetched and b() is
     * called on it once, before any request can be sent.
     */
    private DX_HttpUtil() {
        if (volleyHttp == null) {
            volleyHttp = j.a();
            volleyHttp.b();
        }
    }

    /**
     * Takes a full URL rather than a path. Its fixed host prefix is swapped for the system
     * property app.ezopen.url when that property is set; the default is the same prefix, so
     * without the property the URL is unchanged. Every caller passes a literal starting with that
     * prefix. URLs built from DX_Cache never come through here.
     */
    private <T> k<T> createEZApiRequest(String url, a_2 params, i<T> listener) {
        url = url.replace("https://open.ys7.com", System.getProperty("app.ezopen.url", "https://open.ys7.com"));
        // Built the same way as in createRequest: the literal 1, the final URL and the caller's
        // listener, followed by params.a() passed to request.a. Any params added after this call
        // are not passed on here.
        k<T> request = new k<T>(1, url, listener);
        request.a(params.a());
        // Caching is off and the retry arguments are 20000, 0, 0 here, in createRequest and in
        // finishWorkOrder. A change to the timeout must be made in all three places to stay
        // uniform.
        request.setShouldCache(false);
        //20秒超时
        request.setRetryPolicy(new e(20000, 0, 0));
        return request;
    }

    /**
     * 生成http请求
     *
     * @param path     接口路径
     * @param params   接口上传的参数
     * @param listener 接口回调监听
     * @param <T>      返回数据的类型
     * @return 请求
     */
    private <T> k<T> createRequest(String path, a_2 params, i<T> listener) {
        // The URL comes from getUrl, so the base is read from DX_Cache when the request is built;
        // changing httpUrl affects only requests built after the change. uploadUserIcon passes a
        // path that already ends in a query string, and getUrl appends it unchanged.
        k<T> request = new k<T>(1, getUrl(path), listener);
        request.a(params.a());
        request.setShouldCache(false);
        //20秒超时
        request.setRetryPolicy(new e(20000, 0, 0));
        return request;
    }

    /**
     * Read fresh from DX_Cache on every call, so a later change to appVersion shows up in the next
     * request. Null and empty both fall back: an empty appVersion gives "2.0", while "3.1" is sent
     * as it is.
     */
    private String getAppVersion() {
        // 未存储版本号时默认使用2.0
        String appVersion = DX_Cache.getInstance().appVersion;
        if (appVersion == null || "".equals(appVersion)) {
            appVersion = "2.0";
        }
        return appVersion;
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards. No other
     * code path assigns httpUtil.
     */
    public static DX_HttpUtil getInstance() {
        if (httpUtil == null) {
            httpUtil = new DX_HttpUtil();
        }
        return httpUtil;
    }

    /**
     * Always writes a question mark and then clientType and version, so callers such as
     * getLivePage can add more pairs with &. The version here is the literal 2.0, not
     * getAppVersion, so the cached appVersion has no effect on page URLs. No value is URL-encoded.
     */
    private String getPageUrl(String path, String sessionId) {
        StringBuilder sb = new StringBuilder();
        sb.append(getUrl(path));
        sb.append("?");
        sb.append("clientType=" + "Android");
        sb.append("&");
        sb.append("version=" + "2.0");
        // TextUtils.isEmpty treats null and "" alike, so both leave the sessionId pair out;
        // shareFriendsPage relies on this by passing null.
        if (!TextUtils.isEmpty(sessionId)) {
            sb.append("&");
            sb.append("sessionId=" + sessionId);
        }
        return sb.toString();
    }

    private String getUrl(String path) {
        String url = DX_Cache.getInstance().httpUrl;
        String requestUrl = url + path;
        Log.e(TAG, "Request URL:" + requestUrl);
        // Only the base is tested for a scheme, not the joined string. Adding a scheme to a path
        // therefore changes nothing.
        if (!url.startsWith("https://") && !url.startsWith("http://")) {
            requestUrl = "https://" + requestUrl;
        }
        return requestUrl;
    }

    /**
     * Always returns true once the request is handed on, so the boolean from the public methods
     * says nothing about the network result. False comes only from the null model checks in
     * addLive, createShare and modShare. The k results of both builders and MultipartRequest are
     * all passed in here as n.
     */
    private <T> boolean sendRequest(n<T> request) {
        volleyHttp.a(request);
        return true;
    }

    /**
     * 工单接单
     *
     * @param sessionId     登入session
     * @param orderId       工单ID
     * @param operationFlag 接单结果:1—接单，2—不接
     * @param listener      回调
     * @param <T>           -
     * @return 接口调用是否成功
     */
    public <T> boolean acceptWorkOrder(String sessionId, Integer orderId, Integer operationFlag,
                                       i<T> listener) {
        // clientType, version from getAppVersion and sessionId open nearly every session-based
        // call below. orderId and operationFlag become text by string concatenation, so 42 is sent
        // as "42" and a null is sent as the four letters null rather than being left out; the same
        // holds for every "" + value below.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("orderId", "" + orderId);
        params.a("operationFlag", "" + operationFlag);
        n<T> request = createRequest("/mobile/workOrder/acceptWorkOrder.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 添加摄像头
     *
     * @param sessionId    登入session
     * @param deviceSerial 设备序列号
     * @param validateCode 摄像头校验码
     * @param listener     回调
     * @param <T>          -
     * @return 接口调用是否成功
     */
    public <T> boolean addCamera(String sessionId, String deviceSerial, String validateCode,
                                 i<T> listener) {
        // deviceSerial and validateCode are passed through exactly as given; nothing here checks
        // their form or emptiness before sending.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", deviceSerial);
        params.a("validateCode", validateCode);
        n<T> request = createRequest("/mobile/camera/addCamera.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 添加好友
     *
     * @param sessionId 登入session
     * @param phoneNo   添加的好友手机号
     * @param memo      备注
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean addFriend(String sessionId, String phoneNo, String memo,
                                 i<T> listener) {
        // Same client fields as the other session calls, plus the friend's phone number passed
        // unchanged.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("phoneNo", phoneNo);
        // memo is added only when it is not empty, so null and "" both send no memo field.
        // modFriend, by contrast, always adds memo.
        if (!TextUtils.isEmpty(memo)) {
            params.a("memo", memo);
        }
        n<T> request = createRequest("/mobile/friend/addFriend.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 添加分组
     *
     * @param sessionId     登入session
     * @param parentGroupId 父分组ID，不传则表示添加根分组
     * @param groupName     组名字
     * @param listener      回调
     * @param <T>           -
     * @return 接口调用是否成功
     */
    public <T> boolean addGroup(String sessionId, Integer parentGroupId, String groupName,
                                i<T> listener) {
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        // A null parentGroupId leaves the field out, which the javadoc ties to a root group. A
        // value such as 7 is sent as "7".
        if (parentGroupId != null) {
            params.a("parentGroupId", "" + parentGroupId);
        }
        params.a("groupName", groupName);
        n<T> request = createRequest("/mobile/group/addGroup.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 添加课程
     *
     * @param sessionId 登入session
     * @param reqModel  数据参数
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean addLive(String sessionId, DX_AddLiveReqModel reqModel,
                               i<T> listener) {
        // A null model returns false before anything is built. It is one of only three paths in
        // this class that return false, and the listener is never called on that path.
        if (reqModel == null) {
            return false;
        }
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("liveName", reqModel.liveName);
        // cameraId and classId are always sent, so a null in the model goes out as the text null.
        // After them, voiceOn, topOn and expireTime are added only when not null, and macAddress
        // and remark only when not empty.
        params.a("cameraId", "" + reqModel.cameraId);
        params.a("classId", "" + reqModel.classId);
        if (reqModel.voiceOn != null) {
            params.a("voiceOn", "" + reqModel.voiceOn);
        }
        if (reqModel.topOn != null) {
            params.a("topOn", "" + reqModel.topOn);
        }
        if (reqModel.expireTime != null) {
            params.a("expireTime", "" + reqModel.expireTime);
        }
        if (!TextUtils.isEmpty(reqModel.macAddress)) {
            params.a("macAddress", reqModel.macAddress);
        }
        if (!TextUtils.isEmpty(reqModel.remark)) {
            params.a("remark", reqModel.remark);
        }
        n<T> request = createRequest("/mobile/live/addLive.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 设置摄像机预置点
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean addPreset(String sessionId, Integer cameraId, i<T> listener) {
        // Sends only the camera id. No preset index is passed here, unlike clearPreset and
        // movePreset, which both send one.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        n<T> request = createRequest("/mobile/camera/addPreset.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 取消报警
     *
     * @param sessionId 登入session
     * @param cameraId  设备序列号
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean cancelAlarm(String sessionId, String cameraId, i<T> listener) {
        // The parameter named cameraId is sent under deviceSerial, so it is the device serial
        // text, not a numeric camera id. detectorCancelAlarm sends the same field to the
        // open-platform host with an accessToken instead of a session.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", cameraId);
        n<T> request = createRequest("/mobile/detector/cancelAlarm.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 修改探测器名称
     *
     * @param accessToken 访问令牌
     * @param detectorId  设备序列号
     * @param cameraId    探测器序列号
     * @param newName     新名字
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean changeDetectorName(String accessToken, String detectorId, String cameraId, String newName,
                                          i<T> listener) {
        // Open-platform call: no clientType, version or sessionId, only the token and serials.
        // detectorId goes out as deviceSerial and cameraId as detectorSerial, matching the javadoc
        // rather than the parameter names.
        a_2 params = new a_2();
        params.a("accessToken", accessToken);
        params.a("deviceSerial", detectorId);
        params.a("detectorSerial", cameraId);
        params.a("newName", newName);
        k<T> request = createEZApiRequest("https://open.ys7.com/api/lapp/detector/name/change", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 验证修改手机号验证码是否正确
     *
     * @param sessionId    登入session
     * @param validateCode 手机验证码
     * @param listener     回调
     * @param <T>          -
     * @return 接口调用是否成功
     */
    public <T> boolean checkModPhoneCode(String sessionId, String validateCode,
                                         i<T> listener) {
        // validateCode is sent as typed; getModPhoneCode is the call whose javadoc says it
        // requests this code.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("validateCode", validateCode);
        n<T> request = createRequest("/mobile/user/checkModPhoneCode.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 验证用户登入密码是否正确
     *
     * @param sessionId 登入session
     * @param password  用户密码明文
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean checkPassword(String sessionId, String password, i<T> listener) {
        // Besides the client fields it sends only the session and the hashed password.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        // The hash is made here, so callers pass the plain text. checkPassword, modPassword and
        // resetPassword hash the password; login and register send it as received.
        params.a("password", MD5Util.getMD5String(password)); //密码需要md5
        n<T> request = createRequest("/mobile/user/checkPassword.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 校验手机验证码
     *
     * @param phoneNo      手机号
     * @param validateCode 手机验证码
     * @param listener     回调
     * @param <T>          -
     * @return 接口调用是否成功
     */
    public <T> boolean checkRegisterSms(String phoneNo, String validateCode,
                                        i<T> listener) {
        // No sessionId is sent. The same two fields as checkValidateCode go to a different action
        // path.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("phoneNo", phoneNo);
        params.a("validateCode", validateCode);
        n<T> request = createRequest(
                "/mobile/user/checkRegisterSms.action", params, listener);
        return sendRequest(request);
    }

    /**
     * 校验手机验证码
     *
     * @param phoneNo      手机号
     * @param validateCode 手机验证码
     * @param listener     回调
     * @param <T>          -
     * @return 接口调用是否成功
     */
    public <T> boolean checkValidateCode(String phoneNo, String validateCode,
                                         i<T> listener) {
        // Needs no session: only phoneNo and validateCode beyond the client fields.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("phoneNo", phoneNo);
        params.a("validateCode", validateCode);
        n<T> request = createRequest("/mobile/user/checkValidateCode.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 删除摄像机预置点
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机ID
     * @param index     预置点编号：1—255
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean clearPreset(String sessionId, Integer cameraId, Integer index,
                                   i<T> listener) {
        // The index the javadoc limits to 1 to 255 is not range-checked here, so 0 or 300 would be
        // sent as given.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        params.a("index", "" + index);
        n<T> request = createRequest("/mobile/camera/clearPreset.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 创建分享
     *
     * @param sessionId 登入session
     * @param reqModel  数据参数
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean createShare(String sessionId, DX_ShareInfoReqModel reqModel,
                                   i<T> listener) {
        // A null model returns false with no request built and no listener call.
        if (reqModel == null) {
            return false;
        }
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("friendIdList", reqModel.friendIdList);
        Gson gson = new Gson();
        // A new Gson is made on each call and turns shareCameraJson into JSON text. A null field
        // becomes the text null, and description is passed as it stands.
        params.a("shareCameraJson", gson.toJson(reqModel.shareCameraJson));
        params.a("description", reqModel.description);
        n<T> request = createRequest("/mobile/share/createShare.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 设置布撤防状态
     *
     * @param sessionId 登入session
     * @param defence   布撤防状态：1—布防，0—撤防
     * @param cameraId  设备序列号
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean defence(String sessionId, Integer defence, String cameraId,
                               i<T> listener) {
        // defence goes out as "1" or "0" and the serial text under deviceSerial; a null defence is
        // sent as "null".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("defence", "" + defence);
        params.a("deviceSerial", cameraId);
        n<T> request = createRequest("/mobile/camera/defence.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 批量删除报警
     *
     * @param sessionId   登入session
     * @param alarmIdList 报警ID,ID之间用逗号隔开,例如"2,3,5,6"
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean delAlarm(String sessionId, String alarmIdList,
                                i<T> listener) {
        // alarmIdList is passed unchanged, so the caller builds the comma list itself: ids 2 and 3
        // become "2,3".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("alarmIdList", alarmIdList);
        n<T> request = createRequest("/mobile/alarm/delAlarm.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 删除摄像机
     *
     * @param sessionId 登入session
     * @param cameraId  设备序列号
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean delCamera(String sessionId, String cameraId, i<T> listener) {
        // Like cancelAlarm, the cameraId parameter is the serial text and goes under deviceSerial.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", cameraId);
        n<T> request = createRequest("/mobile/camera/delCamera.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 删除好友
     *
     * @param sessionId 登入session
     * @param friendId  对讲系统用户ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean delFriend(String sessionId, Integer friendId, i<T> listener) {
        // friendId becomes text by concatenation, so null is sent as "null".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("friendId", "" + friendId);
        n<T> request = createRequest("/mobile/friend/delFriend.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 删除分组
     *
     * @param sessionId 登入session
     * @param groupId   组ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean delGroup(String sessionId, Integer groupId, i<T> listener) {
        // Only groupId is sent beyond the session fields; null becomes "null".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("groupId", "" + groupId);
        n<T> request = createRequest("/mobile/group/delGroup.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 删除云狗
     *
     * @param accessToken 登入session
     * @param detectorId  设备序列号
     * @param detectorPid 云狗序列号
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean deleteDetector(String accessToken, String detectorId, String detectorPid, i<T> listener) {
        // Goes to the session-based server, not the open-platform host, even though the first
        // parameter is named accessToken; its value goes out as sessionId. detectorPid is sent as
        // detectorSerial.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", accessToken);
        params.a("deviceSerial", detectorId);
        params.a("detectorSerial", detectorPid);
        n<T> request = createRequest("/mobile/detector/deleteDetector.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 删除分享
     *
     * @param sessionId 登入session
     * @param shareId   分享ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean deleteShare(String sessionId, Integer shareId,
                                   i<T> listener) {
        // Same fields as quitShare but a different action path, so the two calls are not chosen by
        // their parameters.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("shareId", "" + shareId);
        n<T> request = createRequest("/mobile/share/deleteShare.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 取消报警
     *
     * @param accessToken 访问令牌
     * @param cameraId    设备序列号
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean detectorCancelAlarm(String accessToken, String cameraId, i<T> listener) {
        // Open-platform counterpart of cancelAlarm: the token and the serial only, with no client
        // fields.
        a_2 params = new a_2();
        params.a("accessToken", accessToken);
        params.a("deviceSerial", cameraId);
        k<T> request = createEZApiRequest("https://open.ys7.com/api/lapp/detector/cancelAlarm", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 关闭视频加密
     *
     * @param sessionId    登入session
     * @param cameraId     设备序列号
     * @param validateCode 摄像机校验码
     * @param listener     回调
     * @param <T>          -
     * @return 接口调用是否成功
     */
    public <T> boolean encryptOff(String sessionId, String cameraId, String validateCode,
                                  i<T> listener) {
        // Turning encryption off sends a validateCode along with the serial; encryptOn below sends
        // only the serial.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", cameraId);
        params.a("validateCode", validateCode);
        n<T> request = createRequest("/mobile/camera/encryptOff.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 开启视频加密
     *
     * @param sessionId 登入session
     * @param cameraId  设备序列号
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean encryptOn(String sessionId, String cameraId, i<T> listener) {
        // Same fields as delCamera, sent to the encryptOn action.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", cameraId);
        n<T> request = createRequest("/mobile/camera/encryptOn.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 意见反馈
     *
     * @param sessionId 登入session
     * @param feedback  用户意见反馈
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean feedback(String sessionId, String feedback,
                                i<T> listener) {
        // The feedback text is passed unchanged, with no length or emptiness check.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("feedback", feedback);
        n<T> request = createRequest("/mobile/system/feedback.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 查询好友信息
     *
     * @param sessionId 登入session
     * @param phoneNo   手机号
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean findUserForFriend(String sessionId, String phoneNo,
                                         i<T> listener) {
        // Looks a user up by phone number; the number is sent exactly as typed.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("phoneNo", phoneNo);
        n<T> request = createRequest("/mobile/friend/findUserForFriend.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 工单上传图片和文字
     *
     * @param sessionId  登入session
     * @param orderId    工单ID
     * @param finishDesc 完成描述
     * @param imgPathes  图片文件
     * @param listener   回调
     * @param <T>        -
     * @return 接口调用是否成功
     */
    public <T> boolean finishWorkOrder(String sessionId, Integer orderId, String finishDesc,
                                       List<File> imgPathes, i<T> listener) {
        // Every field goes in the query string because the request body carries the file list.
        // sessionId and orderId are appended without URL-encoding, and the version does come from
        // getAppVersion here.
        StringBuilder sb = new StringBuilder("/mobile/workOrder/finishWorkOrder.action");
        sb.append("?");
        sb.append("clientType=" + "Android");
        sb.append("&");
        sb.append("version=" + getAppVersion());
        sb.append("&");
        sb.append("sessionId=" + sessionId);
        sb.append("&");
        sb.append("orderId=" + orderId);
        // finishDesc is skipped when empty. Otherwise it is URL-encoded as UTF-8 first, so "done
        // ok" is appended as "done+ok".
        if (!TextUtils.isEmpty(finishDesc)) {
            try {
                finishDesc = URLEncoder.encode(finishDesc, "utf-8");
                sb.append("&");
                sb.append("finishDesc=" + finishDesc);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The whole path plus query goes through getUrl, so the base URL, logging and scheme
        // handling apply as for other calls.
        String url = getUrl(sb.toString());
        // The files are sent under the field name images; the list is passed on as given, with no
        // null or empty check here.
        MultipartRequest<T> request = new MultipartRequest<T>(url, "images", imgPathes, null, listener);
        request.setShouldCache(false);
        //20秒超时
        request.setRetryPolicy(new e(20000, 0, 0));
        return sendRequest(request);
    }

    /**
     * 获取广告
     *
     * @param listener 回调
     * @param <T>      -
     * @return 接口调用是否成功
     */
    public <T> boolean getAdvertInfo(i<T> listener) {
        // Needs no session, only clientType and version.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        n<T> request = createRequest("/mobile/system/advertPage.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取报警详情
     *
     * @param sessionId 登入session
     * @param alarmId   报警id
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getAlarm(String sessionId, Integer alarmId, i<T> listener) {
        // alarmId becomes text by concatenation, so null is sent as "null".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("alarmId", "" + alarmId);
        n<T> request = createRequest("/mobile/alarm/getAlarm.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取报警列表
     *
     * @param sessionId   登入session
     * @param alarmStatus 按照报警状态查找：0未读  1已读
     * @param cameraId    按照摄像机查找
     * @param currId      当前结果中的最后一条记录id
     * @param pageSize    每页的长度
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean getAlarmList(String sessionId, Integer alarmStatus,
                                    Integer cameraId, Integer currId, Integer pageSize, i<T> listener) {
        // alarmStatus and pageSize are always sent, so null becomes "null". cameraId and currId
        // are left out when null. For the next page, pass the id of the last record already shown
        // as currId.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("alarmStatus", "" + alarmStatus);
        if (cameraId != null) {
            params.a("cameraId", "" + cameraId);
        }
        if (currId != null) {
            params.a("currId", "" + currId);
        }
        params.a("pageSize", "" + pageSize);
        n<T> request = createRequest("/mobile/alarm/getAlarmList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取服务器对app的标识及最新的url
     *
     * @param listener 回调
     * @param <T>      -
     * @return 接口调用是否成功
     */
    public <T> boolean getAppKey(i<T> listener) {
        // Sends only the client fields, so it needs no session.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        n<T> request = createRequest("/mobile/system/getAppKey.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取云狗已绑定的摄像机列表
     *
     * @param accessToken 访问令牌
     * @param detectorId  设备序列号
     * @param cameraId    探测器序列号
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean getBindIpcList(String accessToken, String detectorId, String cameraId, i<T> listener) {
        // The cameraId parameter holds the detector serial and goes out as detectorSerial;
        // detectorId goes out as deviceSerial.
        a_2 params = new a_2();
        params.a("accessToken", accessToken);
        params.a("deviceSerial", detectorId);
        params.a("detectorSerial", cameraId);
        k<T> request = createEZApiRequest("https://open.ys7.com/api/lapp/detector/ipc/list/bind",
                params, listener);
        return sendRequest(request);
    }

    /**
     * 获取可以绑定的摄像机列表
     *
     * @param sessionId 登入session
     * @param cameraId  设备序列号
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getBindableCameraList(String sessionId, String cameraId,
                                             i<T> listener) {
        // Session-based counterpart of getBindableIpcList; the serial goes under deviceSerial.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", cameraId);
        n<T> request = createRequest("/mobile/detector/getBindableCameraList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取某一个云狗可以绑定的摄像机列表
     *
     * @param accessToken 访问令牌
     * @param deviceId    设备序列号
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean getBindableIpcList(String accessToken, String deviceId,
                                          i<T> listener) {
        // Open-platform call taking the device serial only, with no detector serial.
        a_2 params = new a_2();
        params.a("accessToken", accessToken);
        params.a("deviceSerial", deviceId);
        k<T> request = createEZApiRequest("https://open.ys7.com/api/lapp/detector/ipc/list/bindable", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取当前云狗已绑定的摄像机
     *
     * @param sessionId     登入session
     * @param cameraId      设备序列号
     * @param detectorPid   云狗序列号
     * @param listener      回调
     * @param <T>           -
     * @return 接口调用是否成功
     */
    public <T> boolean getBoundCameraList(String sessionId, String cameraId,
                                          String detectorPid, i<T> listener) {
        // Session-based counterpart of getBindIpcList, with the same pair of serial fields.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", cameraId);
        params.a("detectorSerial", detectorPid);
        n<T> request = createRequest("/mobile/detector/getBoundCameraList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取摄像机详情
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getCamera(String sessionId, Integer cameraId, i<T> listener) {
        // Looks a camera up by numeric id. getCameraBySn does the same by serial and channel.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        n<T> request = createRequest("/mobile/camera/getCamera.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 根据摄像机序列号获取摄像机详情
     *
     * @param sessionId  登入session
     * @param deviceSrc  摄像机序列号
     * @param deviceCode 通道号
     * @param listener   回调
     * @param <T>        -
     * @return 接口调用是否成功
     */
    public <T> boolean getCameraBySn(String sessionId, String deviceSrc,
                                     String deviceCode, i<T> listener) {
        // deviceCode goes out as chanNum and deviceSrc as deviceSerial; the fields are added in
        // the opposite order to the parameters.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("chanNum", deviceCode);
        params.a("deviceSerial", deviceSrc);
        n<T> request = createRequest("/mobile/camera/getCameraBySn.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取互动摄像机列表
     *
     * @param sessionId  登入session
     * @param cameraName 摄像机名称
     * @param currId     当前结果中的最后一条记录id
     * @param pageSize   每页的长度
     * @param mode       1:仅获取自己的摄像机 2：仅获取别人分享给自己的摄像机
     * @param listener   回调
     * @param <T>        -
     * @return 接口调用是否成功
     */
    public <T> boolean getCameraList(String sessionId, String cameraName,
                                     Integer currId, Integer pageSize, String mode, i<T> listener) {
        // cameraName and mode are checked only for null, so an empty string is still sent as a
        // field. pageSize is always sent. Per the javadoc, mode "1" selects the user's own cameras
        // and "2" those shared with the user.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        if (cameraName != null) {
            params.a("cameraName", cameraName);
        }
        if (currId != null) {
            params.a("currId", "" + currId);
        }
        params.a("pageSize", "" + pageSize);
        if (mode != null) {
            params.a("mode", mode);
        }
        n<T> request = createRequest("/mobile/camera/getCameraList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取指定分组下的摄像机列表
     *
     * @param currId    当前结果中的最后一条记录id
     * @param pageSize  每页的长度
     * @param sessionId 登入session
     * @param groupId   分组ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getCameraListByGroup(Integer currId,
                                            Integer pageSize, String sessionId, Integer groupId,
                                            i<T> listener) {
        // Paging parameters come first in this signature, unlike the other list calls. groupId is
        // always sent, so null becomes "null", and currId is omitted when null.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("groupId", "" + groupId);
        if (currId != null) {
            params.a("currId", "" + currId);
        }
        params.a("pageSize", "" + pageSize);
        n<T> request = createRequest("/mobile/camera/getCameraListByGroup.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取摄像机图片url
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getCameraPicUrl(String sessionId, Integer cameraId,
                                       i<T> listener) {
        // Same fields as getCamera, sent to the picture-URL action.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        n<T> request = createRequest("/mobile/camera/getCameraPicUrl.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取摄像机类型
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机SN
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getCameraType(String sessionId, String cameraId,
                                     i<T> listener) {
        // Takes the serial text, not the numeric id, and sends it as deviceSerial.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", cameraId);
        n<T> request = createRequest("/mobile/camera/getCameraType.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取云存储页面
     *
     * @param sessionId    登入session
     * @param cameraSn     摄像机SN
     * @param validateCode 通道号
     * @return 页面地址
     */
    public String getCloudStorePage(String sessionId, String cameraSn, Integer validateCode) {
        // Builds a URL only and sends nothing. It uses getAppVersion, unlike getPageUrl's fixed
        // 2.0. validateCode goes out as chanNum, a null gives chanNum=null, and nothing is
        // encoded. With no cached version, session s1, serial C1 and channel 1 give
        // base?sessionId=s1&clientType=Android&version=2.0&deviceSerial=C1&chanNum=1.
        String url = getUrl("/mobile/camera/getCloudStorePage.action");
        String sessionparam = "sessionId=" + sessionId;
        String param2 = "version=" + getAppVersion();
        String param3 = "deviceSerial=" + cameraSn;
        String chanNum = "chanNum=" + validateCode;
        StringBuilder path = new StringBuilder();
        path.append(url)
                .append("?")
                .append(sessionparam)
                .append("&clientType=" + "Android")
                .append("&")
                .append(param2)
                .append("&")
                .append(param3)
                .append("&")
                .append(chanNum);
        return path.toString();
    }

    /**
     * 获取云狗列表
     *
     * @param accessToken 访问令牌
     * @param deviceId    设备序列号
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean getDetectorList(String accessToken, String deviceId, i<T> listener) {
        // Open-platform list call: the token and device serial only.
        a_2 params = new a_2();
        params.a("accessToken", accessToken);
        params.a("deviceSerial", deviceId);
        k<T> request = createEZApiRequest("https://open.ys7.com/api/lapp/detector/list", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取云狗列表
     *
     * @param sessionId 登入session
     * @param cameraId  设备序列号
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getDetectorList2(String sessionId, String cameraId,
                                        i<T> listener) {
        // Session-based version of getDetectorList that reaches the same serial through the app
        // server.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", cameraId);
        n<T> request = createRequest("/mobile/detector/getDetectorList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取好友详情
     *
     * @param sessionId     登入session
     * @param friendId      好友ID
     * @param listener      回调
     * @param <T>           -
     * @return 接口调用是否成功
     */
    public <T> boolean getFriend(String sessionId, Integer friendId, i<T> listener) {
        // friendId becomes text by concatenation, so null is sent as "null".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("friendId", "" + friendId);
        n<T> request = createRequest("/mobile/friend/getFriend.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取好友信息列表
     *
     * @param sessionId 登入session
     * @param currId    当前结果中最后一条记录id
     * @param pageSize  每页的长度
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getFriendList(String sessionId, Integer currId,
                                     Integer pageSize, i<T> listener) {
        // currId is left out when null; pageSize is always sent.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        if (currId != null) {
            params.a("currId", "" + currId);
        }
        params.a("pageSize", "" + pageSize);
        n<T> request = createRequest("/mobile/friend/getFriendList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取分组列表
     *
     * @param sessionId     登入session
     * @param parentGroupId 父分组ID，不传则表示操作根分组
     * @param listener      回调
     * @param <T>           -
     * @return 接口调用是否成功
     */
    public <T> boolean getGroupList(String sessionId, Integer parentGroupId,
                                    i<T> listener) {
        // A null parentGroupId leaves the field out, which the javadoc ties to the root group.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        if (parentGroupId != null) {
            params.a("parentGroupId", "" + parentGroupId);
        }
        n<T> request = createRequest("/mobile/group/getGroupList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取课程分类
     *
     * @param sessionId 登入session
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getLiveClassList(String sessionId, i<T> listener) {
        // Only the session fields, with no paging.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        n<T> request = createRequest("/mobile/live/getLiveClassList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取课程列表
     *
     * @param sessionId 登入session
     * @param currId    当前结果中的最后一条记录
     * @param pageSize  每页结果的长度
     * @param classId   分类id，“0”表示全部
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getLiveList(String sessionId, Integer currId,
                                   Integer pageSize, Integer classId, i<T> listener) {
        // classId is always sent, with 0 meaning all per the javadoc and null becoming "null";
        // currId is optional.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        if (currId != null) {
            params.a("currId", "" + currId);
        }
        params.a("pageSize", "" + pageSize);
        params.a("classId", "" + classId);
        n<T> request = createRequest("/mobile/live/getLiveList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取课程内容页面
     *
     * @param sessionId 登入session
     * @param liveId    课程ID
     * @return 页面地址
     */
    public String getLivePage(String sessionId, Integer liveId) {
        // getPageUrl always ends in a query, so joining with & is correct: liveId 5 adds &liveId=5
        // after the client fields.
        String url = getPageUrl("/mobile/live/getLivePage.action", sessionId);
        String param1 = "liveId=" + liveId;
        return url + "&" + param1;
    }

    /**
     * 请求发送修改手机号的验证码
     *
     * @param sessionId 登入session
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getModPhoneCode(String sessionId, i<T> listener) {
        // Only the session fields; the code itself is checked later through checkModPhoneCode.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        n<T> request = createRequest("/mobile/user/getModPhoneCode.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取我的分享列表
     *
     * @param sessionId 登入session
     * @param currId    当前结果中最后一条记录id
     * @param pageSize  每页的长度
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getMyShare(String sessionId, Integer currId,
                                  Integer pageSize, i<T> listener) {
        // currId is left out when null; pageSize is always sent.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        if (currId != null) {
            params.a("currId", "" + currId);
        }
        params.a("pageSize", "" + pageSize);
        n<T> request = createRequest("/mobile/share/getMyShare.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取公告列表
     *
     * @param sessionId 登入session
     * @param currId    当前结果中的最后一条记录id
     * @param pageSize  每页结果的长度
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getNoticeList(String sessionId, Integer currId,
                                     Integer pageSize, i<T> listener) {
        // Same paging rule: currId is optional and pageSize is always sent.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        if (currId != null) {
            params.a("currId", "" + currId);
        }
        params.a("pageSize", "" + pageSize);
        n<T> request = createRequest("/mobile/notice/getNoticeList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 注册获取验证码
     *
     * @param phoneNo  手机号
     * @param listener 回调
     * @param <T>      -
     * @return 接口调用是否成功
     */
    public <T> boolean getRegisterSms(String phoneNo, i<T> listener) {
        // Needs no session; the phone number is sent unchanged.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("phoneNo", phoneNo);
        n<T> request = createRequest("/mobile/user/getRegisterSms.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 重置密码获取验证码
     *
     * @param phoneNo  手机号
     * @param listener 回调
     * @param <T>      -
     * @return 接口调用是否成功
     */
    public <T> boolean getResetPassCodeSms(String phoneNo, i<T> listener) {
        // The action path is getResetPassCode, not the method's own name.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("phoneNo", phoneNo);
        n<T> request = createRequest("/mobile/user/getResetPassCode.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取分享给我的列表
     *
     * @param sessionId 登入session
     * @param currId    当前结果中的最后一条记录id
     * @param pageSize  每页结果的长度
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getShareToMe(String sessionId, Integer currId,
                                    Integer pageSize, i<T> listener) {
        // Same paging fields as getMyShare, sent to a different action.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        if (currId != null) {
            params.a("currId", "" + currId);
        }
        params.a("pageSize", "" + pageSize);
        n<T> request = createRequest("/mobile/share/getShareToMe.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取未读的报警数量
     *
     * @param sessionId 登入session
     * @param alarmId   报警id
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getUnReadAlarmCount(String sessionId, Integer alarmId,
                                           i<T> listener) {
        // alarmId is optional here and is left out when null, unlike getAlarm, which always sends
        // it.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        if (alarmId != null) {
            params.a("alarmId", "" + alarmId);
        }
        n<T> request = createRequest("/mobile/alarm/getUnReadAlarmCount.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取登入用户的账号信息
     *
     * @param sessionId 登入session
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getUserInfo(String sessionId, i<T> listener) {
        // Only the session fields.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        n<T> request = createRequest("/mobile/user/getUserInfo.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取版本信息，自动更新用
     *
     * @param appType  app类型 1：GQ,2:DX
     * @param listener 回调
     * @param <T>      -
     * @return 接口调用是否成功
     */
    public <T> boolean getVersionInfo(String appType, i<T> listener) {
        // appType is already text, so "1" or "2" is sent exactly as passed.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("appType", appType);
        n<T> request = createRequest("/mobile/system/getVersionInfo.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 获取工单
     *
     * @param sessionId 登入session
     * @param orderId   工单ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean getWorkOrder(String sessionId, Integer orderId, i<T> listener) {
        // orderId becomes text by concatenation, so null is sent as "null".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("orderId", "" + orderId);
        n<T> request = createRequest("/mobile/workOrder/getWorkOrder.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 工单列表
     *
     * @param sessionId   登入session
     * @param orderStatus 工单状态: 1：待处理   2：已接单  3：已完成
     * @param currTime    分页加载的时间点
     * @param pageSize    每页的长度
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean getWorkOrderList(String sessionId, Integer orderStatus,
                                        Long currTime, Integer pageSize, i<T> listener) {
        // The paging key here is a time, a Long, rather than a record id. It is left out when
        // null; orderStatus and pageSize are always sent.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("orderStatus", "" + orderStatus);
        if (currTime != null) {
            params.a("currTime", "" + currTime);
        }
        params.a("pageSize", "" + pageSize);
        n<T> request = createRequest("/mobile/workOrder/getWorkOrderList.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 帮助页面
     *
     * @param sessionId 登入session
     * @return 页面地址
     */
    public String helperPage(String sessionId) {
        // An empty or null sessionId gives a URL carrying only clientType and version.
        return getPageUrl("/mobile/system/helperPage.action", sessionId);
    }

    /**
     * 保活机制
     *
     * @param sessionId 登入session
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean keepLife(String sessionId, i<T> listener) {
        // Each call sends one request; nothing here repeats it or schedules it.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        n<T> request = createRequest("/mobile/system/keepLife.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 登入接口
     *
     * @param username 手机号
     * @param password 密码
     * @param mac      手机mac地址
     * @param appType  app类型
     * @param listener 回调
     * @param <T>      -
     * @return 接口调用是否成功
     */
    public <T> boolean login(String username, String password, String mac,
                             Integer appType, i<T> listener) {
        // password goes out as received, without the MD5 step used by checkPassword. appType
        // becomes text, and mac is passed through unchanged.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("username", username);
        params.a("password", password);
        params.a("mac", mac);
        params.a("appType", "" + appType);
        n<T> request = createRequest("/mobile/user/login.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 登出接口
     *
     * @param sessionId 登入session
     * @param mac       手机的mac
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean logout(String sessionId, String mac, i<T> listener) {
        // mac is added before version; only the presence of the fields differs from the other
        // calls, not their handling.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("mac", mac);
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        n<T> request = createRequest("/mobile/user/logout.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 修改好友备注
     *
     * @param sessionId     登入session
     * @param friendId      好友id
     * @param memo          要设置的备注
     * @param listener      回调
     * @param <T>           -
     * @return 接口调用是否成功
     */
    public <T> boolean modFriend(String sessionId, Integer friendId, String memo, i<T> listener) {
        // memo is always added, even when empty, unlike addFriend.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("friendId", "" + friendId);
        params.a("memo", memo);
        n<T> request = createRequest("/mobile/friend/modFriend.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 修改分组
     *
     * @param sessionId     登入session
     * @param groupId       组ID
     * @param groupName    组名字
     * @param listener      回调
     * @param <T>           -
     * @return 接口调用是否成功
     */
    public <T> boolean modGroup(String sessionId, Integer groupId, String groupName, i<T> listener) {
        // groupId and groupName are always sent; null groupId becomes "null".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("groupId", "" + groupId);
        params.a("groupName", groupName);
        n<T> request = createRequest("/mobile/group/modGroup.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 修改密码
     *
     * @param sessionId 登入session
     * @param password  用户密码
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean modPassword(String sessionId, String password, i<T> listener) {
        // Only the session and the hashed password are sent; no old password is included.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("password", MD5Util.getMD5String(password));//密码需要md5
        n<T> request = createRequest("/mobile/user/modPassword.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 修改手机
     *
     * @param sessionId 登入session
     * @param phoneNo   手机号
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean modPhone(String sessionId, String phoneNo, i<T> listener) {
        // phoneNo is sent unchanged; no verification code is attached here.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("phoneNo", phoneNo);
        n<T> request = createRequest("/mobile/user/modPhone.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 修改分享
     *
     * @param sessionId 登入session
     * @param reqModel  数据参数
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean modShare(String sessionId, DX_ModShareInfoReqModel reqModel, i<T> listener) {
        // A null model returns false. Otherwise the fields match createShare, with shareId added
        // by concatenation, so a null shareId is sent as "null".
        if (reqModel == null) {
            return false;
        }
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("friendIdList", reqModel.friendIdList);
        Gson gson = new Gson();
        params.a("shareCameraJson", gson.toJson(reqModel.shareCameraJson));
        params.a("description", reqModel.description);
        params.a("shareId", "" + reqModel.shareId);
        n<T> request = createRequest("/mobile/share/modShare.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 修改用户信息
     *
     * @param sessionId 登入session
     * @param nickName  用户昵称
     * @param pushMsg   是否推送消息：0—不推，1—推
     * @param pushRing  是否振铃：0—不振，1—振
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean modUserInfo(String sessionId, String nickName, Integer pushMsg,
                                   Integer pushRing, i<T> listener) {
        // Each optional field is left out when unset, so passing only pushMsg 1 sends the session
        // fields plus pushMsg=1.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        if (!TextUtils.isEmpty(nickName)) {
            params.a("nickName", nickName);
        }
        if (pushMsg != null) {
            params.a("pushMsg", "" + pushMsg);
        }
        if (pushRing != null) {
            params.a("pushRing", "" + pushRing);
        }
        n<T> request = createRequest("/mobile/user/modUserInfo.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 移动摄像机到不同的分组下
     *
     * @param sessionId     登入session
     * @param cameraIdList  摄像机ID，多个按照逗号隔开如：195,196
     * @param groupId       组ID，0表示移动到根目录
     * @param listener      回调
     * @param <T>           -
     * @return 接口调用是否成功
     */
    public <T> boolean moveCamera(String sessionId, String cameraIdList, Integer groupId, i<T> listener) {
        // The comma list is passed unchanged; groupId 0 means root per the javadoc, and null
        // becomes "null".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraIdList", cameraIdList);
        params.a("groupId", "" + groupId);
        n<T> request = createRequest("/mobile/group/moveCamera.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 切换摄像机预制点
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机ID
     * @param index     预置点编号：1—255
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean movePreset(String sessionId, Integer cameraId, Integer index,
                                  i<T> listener) {
        // The index is not range-checked; it is sent as text along with cameraId.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        params.a("index", "" + index);
        n<T> request = createRequest("/mobile/camera/movePreset.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 公告详情页面
     *
     * @param sessionId 登入session
     * @param noticeId  公告id
     * @return 页面地址
     */
    public String noticeDetailPage(String sessionId, String noticeId) {
        // noticeId is appended raw after the query getPageUrl always starts, without encoding.
        String url = getPageUrl("/mobile/notice/getNoticeDetail.action", sessionId);
        String param1 = "noticeId=" + noticeId;
        return url + "&" + param1;
    }

    /**
     * 镜像
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机ID
     * @param command   命令：1—开始镜像，2—取消镜像
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean ptzMirror(String sessionId, Integer cameraId, Integer command,
                                 i<T> listener) {
        // command 1 or 2 is sent as text; other values are not rejected here.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        params.a("command", "" + command);
        n<T> request = createRequest("/mobile/camera/ptzMirror.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 开始移动摄像机
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机ID
     * @param direction 方向：0—上，1—下，2—左，3—右，4—左上，5—左下，6—右上，7—右下,8-全天候
     * @param speed     速度：1-9
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean ptzStart(String sessionId, Integer cameraId, Integer direction,
                                Integer speed, i<T> listener) {
        // direction (0 to 8) and speed (1 to 9) are not checked here; e.g. direction 2 with speed
        // 5 sends "2" and "5".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        params.a("direction", "" + direction);
        params.a("speed", "" + speed);
        n<T> request = createRequest("/mobile/camera/ptzStart.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 停止移动摄像机
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean ptzStop(String sessionId, Integer cameraId, i<T> listener) {
        // Only cameraId is sent, with no direction; it is the call that ends a ptzStart movement.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        n<T> request = createRequest("/mobile/camera/ptzStop.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 退出分享
     *
     * @param sessionId 登入session
     * @param shareId   分享ID
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean quitShare(String sessionId, Integer shareId, i<T> listener) {
        // Same fields as deleteShare, sent to the quit action.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("shareId", "" + shareId);
        n<T> request = createRequest("/mobile/share/quitShare.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 读取报警
     *
     * @param sessionId   登入session
     * @param alarmIdList 报警ID,ID之间用逗号隔开,例如“2,3,5,6”
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean readAlarm(String sessionId, String alarmIdList, i<T> listener) {
        // alarmIdList is passed unchanged, formatted as for delAlarm.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("alarmIdList", alarmIdList);
        n<T> request = createRequest("/mobile/alarm/readAlarm.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 全部已读
     *
     * @param sessionId 登入session
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean readAll(String sessionId, i<T> listener) {
        // Only the session fields; no id list is sent.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        n<T> request = createRequest("/mobile/alarm/readAll.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 注册
     *
     * @param phoneNo  手机号
     * @param password 密码
     * @param listener 回调
     * @param <T>      -
     * @return 接口调用是否成功
     */
    public <T> boolean register(String phoneNo, String password, i<T> listener) {
        // password goes out as received, without the MD5 step used by resetPassword.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("phoneNo", phoneNo);
        params.a("password", password);
        n<T> request = createRequest("/mobile/user/register.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 更改摄像机名称
     *
     * @param sessionId      登入session
     * @param cameraId 摄像机ID
     * @param cameraName     摄像机名称
     * @param listener 回调
     * @param <T>      -
     * @return 接口调用是否成功
     */
    public <T> boolean renameCamera(String sessionId, Integer cameraId, String cameraName,
                                    i<T> listener) {
        // cameraId becomes text by concatenation; cameraName is sent as given.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        params.a("cameraName", cameraName);
        n<T> request = createRequest("/mobile/camera/renameCamera.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 重置密码
     *
     * @param phoneNo      手机号
     * @param validateCode 重置密码验证码
     * @param password     用户密码
     * @param listener     回调
     * @param <T>          -
     * @return 接口调用是否成功
     */
    public <T> boolean resetPassword(String phoneNo, String validateCode,
                                     String password, i<T> listener) {
        // Needs no session: the phone number, the code and the password hashed here.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("phoneNo", phoneNo);
        params.a("validateCode", validateCode);
        params.a("password", MD5Util.getMD5String(password));//密码需要md5
        n<T> request = createRequest("/mobile/user/resetPassword.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 服务条款
     *
     * @param sessionId 登入session
     * @return 页面地址
     */
    public String serviceTermsPage(String sessionId) {
        // Passes sessionId through getPageUrl, which leaves it out when empty.
        return getPageUrl("/mobile/system/serviceTerms.action", sessionId);
    }

    /**
     * 设置探测器状态
     *
     * @param accessToken 访问令牌
     * @param detectorId  设备序列号
     * @param cameraId    探测器序列号
     * @param safeMode    布防状态 0:不布防 1：布防
     * @param enable      使能
     * @param listener    回调
     */
    public <T> boolean setDetectorStatus(String accessToken, String detectorId, String cameraId, int safeMode, int enable, i<T> listener) {
        // safeMode and enable are primitive ints, so there is no null case; String.valueOf(1)
        // gives "1".
        a_2 params = new a_2();
        params.a("accessToken", accessToken);
        params.a("deviceSerial", detectorId);
        params.a("detectorSerial", cameraId);
        params.a("safeMode", String.valueOf(safeMode));
        params.a("enable", String.valueOf(enable));
        k<T> request = createEZApiRequest("https://open.ys7.com/api/lapp/detector/status/set",
                params, listener);
        return sendRequest(request);
    }

    /**
     * 更改云狗的关联摄像机
     *
     * @param sessionId     登入session
     * @param detectorId    设备序列号
     * @param detectorPid   云狗序列号
     * @param detectorName  摄像机序列号
     * @param operation     操作，添加/删除关联 1：关联 2：取消关联
     * @param listener      回调
     * @param <T>           -
     * @return 接口调用是否成功
     */
    public <T> boolean setIpcRelation(String sessionId, String detectorId, String detectorPid, String detectorName,
                                      int operation, i<T> listener) {
        // detectorName is sent as ipcSerial. operation, 1 or 2 per the javadoc, is an int and is
        // not range-checked.
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("deviceSerial", detectorId);
        params.a("detectorSerial", detectorPid);
        params.a("ipcSerial", detectorName);
        params.a("operation", String.valueOf(operation));
        n<T> request = createRequest("/mobile/detector/setIpcRelation.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 设置探测器与摄像机的关联
     *
     * @param accessToken 访问令牌
     * @param detectorId  设备序列号
     * @param cameraId    探测器序列号
     * @param pickupId    摄像机序列号
     * @param operation   操作 1:关联 2: 取消关联
     * @param listener    回调
     */
    public <T> boolean setRelationToIpc(String accessToken, String detectorId, String cameraId, String pickupId,
                                             int operation, i<T> listener) {
        // Open-platform counterpart of setIpcRelation, with the same fields and a token instead of
        // the session fields.
        a_2 params = new a_2();
        params.a("accessToken", accessToken);
        params.a("deviceSerial", detectorId);
        params.a("detectorSerial", cameraId);
        params.a("ipcSerial", pickupId);
        params.a("operation", String.valueOf(operation));
        k<T> request = createEZApiRequest("https://open.ys7.com/api/lapp/detector/ipc/relation/set",
                params, listener);
        return sendRequest(request);
    }

    /**
     * 分享给好友的页面
     *
     * @param appType app类型 1：GQ,2:DX
     * @return 页面地址
     */
    public String shareFriendsPage(String appType) {
        // Passes null for the session, so the URL has no sessionId. appType "2" gives
        // ...version=2.0&appType=2.
        String url = getPageUrl("/mobile/system/shareFriends.action", null);
        String param1 = "appType=" + appType;
        return url + "&" + param1;
    }

    /**
     * 设置摄像机的可信任状态(预留)
     *
     * @param sessionId 登入session
     * @param cameraId  摄像机ID
     * @param isTrust   是否可信任：0—不可信任，1—可信任
     * @param listener  回调
     * @param <T>       -
     * @return 接口调用是否成功
     */
    public <T> boolean trustCamera(String sessionId, Integer cameraId, Integer isTrust,
                                   i<T> listener) {
        // isTrust becomes text by concatenation, so null is sent as "null".
        a_2 params = new a_2();
        params.a("clientType", "Android");
        params.a("version", getAppVersion());
        params.a("sessionId", sessionId);
        params.a("cameraId", "" + cameraId);
        params.a("isTrust", "" + isTrust);
        n<T> request = createRequest("/mobile/camera/trustCamera.action", params,
                listener);
        return sendRequest(request);
    }

    /**
     * 上传用户头像
     *
     * @param sessionId   登入session
     * @param inputStream 头像数据
     * @param listener    回调
     * @param <T>         -
     * @return 接口调用是否成功
     */
    public <T> boolean uploadUserIcon(String sessionId, InputStream inputStream, i<T> listener) {
        // The stream is added under userIcon with the file name nofile.jpg. params holds only that
        // stream, so the client fields are put into the path's query instead.
        a_2 params = new a_2();
        params.a("userIcon", inputStream, "nofile.jpg");
        StringBuilder sb = new StringBuilder("/mobile/user/uploadUserIcon.action?");
        sb.append("clientType=" + "Android");
        sb.append("&");
        sb.append("version=" + getAppVersion());
        sb.append("&");
        sb.append("sessionId=" + sessionId);
        // createRequest hands this query-bearing path to getUrl, which appends it to the base;
        // sessionId is not encoded.
        n<T> request = createRequest(sb.toString(), params, listener);
        return sendRequest(request);
    }

}
