/*
 * Declares the SDK's operations for accounts, sharing, cameras and bound IPCs, groups, presets,
 * alarms, detectors, friends, work orders, device storage and upgrades, and video playback. Most
 * methods take a DXCallBack and return nothing, so their outcome reaches the caller only through
 * onSuccess with a status code and payload, or onError with an error code and message. The others
 * return a value directly, such as page strings, EZ SDK beans or a DXPlayer, and many of these
 * declare the EZ SDK's BaseException instead. Players come from createPlayer or
 * createPlayerWithUrl and are handed back through releasePlayer.
 */
package com.hikvision.dxopensdk.api;

import android.content.Context;

import com.hikvision.dxopensdk.api.impl.DXPlayer;
import com.hikvision.dxopensdk.http.requestModel.DX_AddLiveReqModel;
import com.hikvision.dxopensdk.http.requestModel.DX_ModShareInfoReqModel;
import com.hikvision.dxopensdk.http.requestModel.DX_ShareInfoReqModel;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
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
 *@描述：操作流程
 */
public interface IDXOpenSDK {


    /*
      账号密码
     */
    //登录
    void login(Integer appId, String username, String password, String hash, DXCallBack callback);

    //注册
    void register(String phoneNo, String password, DXCallBack callback);

    //登出
    void logout(String userId, DXCallBack callback);

    //发送注册验证码
    void getRegisterSms(String phoneNo, DXCallBack callback);

    //验证手机号和验证码
    void checkRegisterSms(String phoneNo, String verifyCode, DXCallBack callback);

    //发送重置密码验证码
    void getResetPassCodeSms(String phoneNo, DXCallBack callback);

    //重置密码
    void resetPassword(String phoneNo, String verifyCode, String newPassword, DXCallBack callback);

    //修改密码
    void modPassword(String password, DXCallBack callback);

    //发送修改手机号码验证码
    void getModPhoneCode(DXCallBack callback);

    //验证修改手机号验证码
    void checkModPhoneCode(String code, DXCallBack callback);

    //修改手机号码
    void modPhone(String newPhone, DXCallBack callback);


    /**
     * 分享相关
     */
    //最近分享给我
    void getShareToMe(Integer pageNo, Integer pageSize, DXCallBack callback);

    //邀请好友
    String shareFriends(String devSerial);

    //我的分享
    void getMyShare(Integer pageNo, Integer pageSize, DXCallBack callback);

    //取消共享
    void deleteShare(Integer shareId, DXCallBack callback);

    //退出共享
    void quitShare(Integer shareId, DXCallBack callback);

    //修改分享信息
    void modShare(DX_ModShareInfoReqModel shareInfo, DXCallBack callback);

    //创建分享链接
    void createShare(DX_ShareInfoReqModel shareInfo, DXCallBack callback);

    //添加好友
    void addFriend(String uri, String devSerial, DXCallBack callback);


    /**
     * 摄像头及绑定IPC操作
     */
    //添加摄像机
    void addCamera(String devSerial, String verifyCode, DXCallBack callback);

    //添加直播
    void addLive(DX_AddLiveReqModel liveReqModel, DXCallBack callback);

    //删除摄像机
    void delCamera(String devSerial, DXCallBack callback);

    //获取摄像机列表
    void getCameraList(Integer pageNo, String appKey, Integer pageSize, String sortType, DXCallBack callback);

    //根据序列号获取摄像机
    void getCameraBySn(String fromUserId, String host, DXCallBack callback);

    //查找用户以添加好友
    void findUserForFriend(String mobile, DXCallBack callback);

    //获取摄像机类型
    void getCameraType(String serialNo, DXCallBack callback);

    //按分组获取摄像机列表
    void getCameraListByGroup(Integer groupId, Integer pageNo, Integer pageSize, DXCallBack callback);

    //获取摄像机
    void getCamera(Integer cameraId, DXCallBack callback);

    //重命名摄像机
    void renameCamera(Integer cameraId, String name, DXCallBack callback);

    /**
     * Unlike the String serial numbers elsewhere in this interface, serialNo here is a boxed
     * Integer; the outcome comes back through the callback.
     */
    void getCameraPicUrl(Integer serialNo, DXCallBack callback);
    /**
     * isReceive and roleType are primitive ints, so they can never be null, while cameraId and
     * toUserId are Strings.
     */
    void setDetectorStatus(String cameraId, String toUserId, int isReceive, int roleType, DXCallBack callback);


    //获取IPC列表
    void getBindIpcList(String serialNo, String version, DXCallBack callback);

    //绑定IPC
    void setIpcRelation(String serialNo, String accessToken, String pincode, int version, DXCallBack callback);

    /**
     * Takes three String identifiers plus a primitive hostType int; the result reaches the caller
     * only via the callback.
     */
    void setRelationToIpc(String cameraId, String ipcId, String serialNo, int hostType, DXCallBack callback);
    void getBindableIpcList(String serialNo, DXCallBack callback);
    void getBindableCameraList(String serialNo, DXCallBack callback);

    //获取已绑定的摄像机列表
    void getBoundCameraList(String serialNo, String version, DXCallBack callback);


    /**
     * pageNo and minVer are boxed Integers, so null is a legal argument at the type level.
     */
    void trustCamera(Integer pageNo, Integer minVer, DXCallBack callback);

    void moveCamera(String cameraId, Integer fromUserId, DXCallBack callback);
    /**
     * alarmId is a String here, while getAlarm takes an Integer alarmId.
     */
    void delAlarm(String alarmId, DXCallBack callback);

    //分组操作
    void addGroup(Integer groupType, String groupName, DXCallBack callback);

    /**
     * Groups are addressed by groupId for delete and rename, while addGroup and getGroupList take
     * a groupType instead.
     */
    void delGroup(Integer groupId, DXCallBack callback);

    void modGroup(Integer groupId, String groupName, DXCallBack callback);

    void getGroupList(Integer groupType, DXCallBack callback);



    //预置点管理
    void addPreset(Integer userId, DXCallBack callback);

    void clearPreset(Integer userId, Integer presetIndex, DXCallBack callback);

    void movePreset(Integer userId, Integer presetIndex, DXCallBack callback);


    //撤防布防
    void defence(Integer isSetDeivce, String password, DXCallBack callback);

    //配置wifi
    void startConfigWifi(Context context, String wifiName, String password, String verifyCode, EZOpenSDKListener.EZStartConfigWifiCallback callback);

    /**
     * startConfigWifi reports through an EZOpenSDK callback rather than DXCallBack; this stop
     * method takes neither.
     */
    void stopConfigWiFi();

    /**
     * Returns the EZDeviceInfo directly with no callback and, unlike the storage and PTZ methods,
     * declares no checked exception.
     */
    EZDeviceInfo getDeviceInfo(String deviceNo);




    /**
     * 云存相关
     */
    String getCloudStorePage(String accessToken,Integer isUrl);

    /**
     * Callers must handle the EZ SDK's checked BaseException; nothing is returned.
     */
    void openCloudPage(String keyWord) throws BaseException;


    /**
     * EZPlayer相关
     */
    // 摄像机列表、创建播放
    DXPlayer createPlayerWithUrl(String videoUrl);

    /**
     * Both factory methods return a DXPlayer wrapping an EZPlayer; pass it to releasePlayer when
     * done with it.
     */
    DXPlayer createPlayer(String deviceSerial, int cameraNo);

    void releasePlayer(DXPlayer player);





    /**
     * 杂项相关
     */

    void ptzStart(Integer classId, Integer userId, Integer index, DXCallBack callback);
    void getLiveList(Integer userId, Integer maxFrameRate, Integer clientId, DXCallBack callback);
    void getLiveClassList(DXCallBack callback);
    /**
     * Takes the data together with the device serialNo and returns the result as a byte array
     * instead of using a callback.
     */
    byte[] decryptData(byte[] data, String serialNo);
    void getVersionInfo(String appVersion,DXCallBack callback);
    void advertPage(DXCallBack callback);
    void feedback(String content,DXCallBack callback);
    /**
     * This method, serviceTerms, helperPage and getLivePage each return a String directly rather
     * than through a callback.
     */
    String getNoticeDetail(String noticeID);
    void getNoticeList(Integer currentPage,Integer pageCount,  DXCallBack callback);
    String serviceTerms();
    String helperPage();
    /**
     * Image data is supplied as an InputStream named for JPEG content; the upload outcome arrives
     * via the callback.
     */
    void uploadUserIcon(InputStream jpegFileStream, DXCallBack callback);
    String getLivePage(Integer userId);


    void getUserInfo(DXCallBack callback);

    void modUserInfo(String userId, Integer faceID, Integer accountId, DXCallBack callback);




    //工单
    void getWorkOrderList(Integer userId, Long startTime, Integer version, DXCallBack callback);

    void getWorkOrder(Integer userId, DXCallBack callback);

    void acceptWorkOrder(Integer userId, Integer intentionStatus, DXCallBack callback);

    /**
     * Attachments go as a List of File objects alongside the orderId and text content.
     */
    void finishWorkOrder(Integer orderId, String content, List<File> files, DXCallBack callback);

    void ptzStop(Integer userId, DXCallBack callback);

    /**
     * mirror is a boxed Integer; with ptzStart and ptzStop these take Integer ids, unlike
     * controlPTZ, which uses a device serial and EZ SDK enums.
     */
    void ptzMirror(Integer userId, Integer mirror, DXCallBack callback);



    void getUnReadAlarmCount(Integer alarmType, DXCallBack callback);

    void checkPassword(String password, DXCallBack callback);

    void getAlarm(Integer alarmId, DXCallBack callback);

    void readAll(DXCallBack callback);

    void readAlarm(String alarmId, DXCallBack callback);

    void getFriendList(Integer accountType, Integer liveType, DXCallBack callback);

    void getFriend(Integer friendId, DXCallBack callback);

    void delFriend(Integer accountId, DXCallBack callback);

    void modFriend(Integer accountId, String remark, DXCallBack callback);



    /**
     * Returns EZDeviceRecordFile beans for the startCalendar to endCalendar range directly; errors
     * surface as BaseException rather than through a callback.
     */
    List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int i, Calendar startCalendar, Calendar endCalendar) throws BaseException;

    EZProbeDeviceInfo probeDeviceInfo(String deviceSerial) throws BaseException;

    void getAlarmList(Integer appName,Integer id, Integer pageNo, Integer pageSize, DXCallBack callback);


    List<EZStorageStatus> getStorageStatus(String deviceSerial) throws BaseException;

    /**
     * partitionIndex is a primitive int; the boolean return and BaseException are the only outcome
     * channels.
     */
    boolean formatStorage(String deviceSerial, int partitionIndex) throws BaseException;

    /**
     * Takes the EZ SDK's EZPTZCommand and EZPTZAction enums plus an int speed, and returns a
     * boolean or throws BaseException.
     */
    boolean controlPTZ(String deviceSerial, int channelNo , EZConstants.EZPTZCommand command,EZConstants.EZPTZAction action, int speed) throws BaseException;

    /**
     * Unlike its neighbors it declares no BaseException, so failure can only show in the boolean.
     */
    boolean setVideoLevel(String deviceSerial, int channelNo , int videoLevel);

    void checkValidateCode(String phone,String content,DXCallBack callback);

    void getDetectorList(String cameraId,DXCallBack callback);
    /**
     * Same signature as getDetectorList; both take a cameraId String and answer through the
     * callback.
     */
    void getDetectorList2(String cameraId,DXCallBack callback);
    /**
     * Detector edits take an accessToken and type string, not the cameraId used by
     * getDetectorList.
     */
    void deleteDetector(String accessToken, String type,DXCallBack callback);
    void changeDetectorName(String accessToken, String type, String name,DXCallBack callback);
    void cancelAlarm(String cameraId,DXCallBack callback);
    void detectorCancelAlarm(String accessToken,DXCallBack callback);

    //升级设备
    void upgradeDevice(String ezdeviceSerial) throws BaseException;
    //获取设备升级状态
    EZDeviceUpgradeStatus getDeviceUpgradeStatus(String ezdeviceSerial) throws BaseException;
    //获取设备版本信息
    EZDeviceVersion getDeviceVersion(String ezdeviceSerial) throws BaseException;
    //加密开启
    void encryptOn(String s, DXCallBack callback);
    //加密关闭
    void encryptOff(String s,String anchorId, DXCallBack callback);



    /**
     * Unlike searchRecordFileFromDevice, no BaseException is declared, so errors cannot reach
     * callers as checked exceptions here.
     */
    List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int i, Calendar startC, Calendar endC);


}
