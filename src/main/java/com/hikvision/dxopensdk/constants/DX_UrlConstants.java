/*
 * Holds the server endpoint addresses as public static final string constants, grouped by feature:
 * user and system, cameras, groups, alarms and work orders, notices, live video, settings,
 * friends, sharing and detectors. Most entries are relative paths that start with /mobile/ and end
 * with .action. They carry no scheme or host, so a caller must prefix them. Seven detector entries
 * are instead complete HTTPS addresses on an external host and must not get a prefix. Because the
 * values are compile-time constants, they are inlined into the classes that use them.
 */
package com.hikvision.dxopensdk.constants;

/**
 * 网络访问地址
 */
public class DX_UrlConstants
{
    // 基本应用
    public static final String  DX_REGISTER                     = "/mobile/user/register.action";                   // 注册
    /**
     * Paths in this block sit under /mobile/user/ or /mobile/system/, except the cloud storage
     * page, which sits under /mobile/camera/. A path cannot be worked out from the constant name,
     * so read the string itself.
     */
    public static final String  DX_GET_REGISTER_SMS             = "/mobile/user/getRegisterSms.action";             // 获得注册短信验证码
    public static final String  DX_CHECK_REGISTER_SMS           = "/mobile/user/checkRegisterSms.action";           // 检查注册短信验证码
    public static final String  DX_CHECK_VALIDATE_CODE          = "/mobile/user/checkValidateCode.action";          // 检查验证码
    public static final String  DX_GET_RESET_PASS_CODE          = "/mobile/user/getResetPassCode.action";           // 获得重置密码验证码
    /**
     * The reset code request and the reset itself are two separate paths.
     */
    public static final String  DX_RESET_PASSWORD               = "/mobile/user/resetPassword.action";              // 重置密码
    public static final String  DX_LOGIN                        = "/mobile/user/login.action";                      // 登录
    public static final String  DX_LOGOUT                       = "/mobile/user/logout.action";                     // 注销
    /**
     * Changing the password, the user info and the phone number each has its own path under
     * /mobile/user/.
     */
    public static final String  DX_MOD_PASSWORD                 = "/mobile/user/modPassword.action";                // 修改密码
    public static final String  DX_MOD_USER_INFO                = "/mobile/user/modUserInfo.action";                // 修改用户信息
    public static final String  DX_GET_USER_INFO                = "/mobile/user/getUserInfo.action";                // 获得用户信息
    public static final String  DX_MOD_PHONE                    = "/mobile/user/modPhone.action";                   // 修改手机号
    public static final String  DX_GET_MOD_PHONE_CODE           = "/mobile/user/getModPhoneCode.action";            // 获取修改手机号验证码
    public static final String  DX_CHECK_PASSWORD               = "/mobile/user/checkPassword.action";              // 检查密码
    /**
     * Version info sits under /mobile/system/, not /mobile/user/ like its neighbours.
     */
    public static final String  DX_GET_VERSION_INFO             = "/mobile/system/getVersionInfo.action";           // 获得版本信息
    public static final String  DX_CHECK_MOD_PHONE_CODE         = "/mobile/user/checkModPhoneCode.action";          // 检查修改手机号验证码
    /**
     * The path spells getCloudStorePage and sits under /mobile/camera/, although the constant name
     * says storage and the constant is listed among user and system entries.
     */
    public static final String  DX_GET_CLOUD_STORAGE_PAGE       = "/mobile/camera/getCloudStorePage.action";        // 获得云存储页面
    /**
     * Keep-alive path under /mobile/system/; its string reads keepLife.
     */
    public static final String  DX_KEEP_LIFE                    = "/mobile/system/keepLife.action";                 // 保持生命
    public static final String  DX_FEEDBACK                     = "/mobile/system/feedback.action";                 // 反馈
    public static final String  DX_UPLOAD_USER_ICON             = "/mobile/user/uploadUserIcon.action";             // 上传用户图像
    /**
     * App key path under /mobile/system/; the segment is getAppKey with a capital K.
     */
    public static final String  DX_GET_APP_KEY                  = "/mobile/system/getAppKey.action";                // 获得Appkey
    public static final String  DX_HELPER_PAGE                  = "/mobile/system/helperPage.action";               // 帮助页url

    // 设备管理
    public static final String  DX_GET_CAMERA_LIST              = "/mobile/camera/getCameraList.action";            // 获得摄像机列表
    /**
     * Camera paths all share /mobile/camera/. DX_GET_CAMERA, DX_GET_CAMERA_BY_SN and
     * DX_GET_CAMERA_LIST_BY_GROUP are three distinct paths that differ only in their last segment.
     */
    public static final String  DX_GET_CAMERA                   = "/mobile/camera/getCamera.action";                // 获得摄像机
    public static final String  DX_GET_CAMERA_BY_SN             = "/mobile/camera/getCameraBySn.action";            // 通过摄像机序列号获得摄像机
    public static final String  DX_ADD_CAMERA                   = "/mobile/camera/addCamera.action";                // 添加摄像机
    public static final String  DX_DEL_CAMERA                   = "/mobile/camera/delCamera.action";                // 删除摄像机
    public static final String  DX_RENAME_CAMERA                = "/mobile/camera/renameCamera.action";             // 重命名摄像机
    public static final String  DX_TRUST_CAMERA                 = "/mobile/camera/trustCamera.action";              // 认证摄像机
    public static final String  DX_DEFENCE                      = "/mobile/camera/defence.action";                  // 设置摄像机安防状态
    /**
     * Turning encryption on and off uses two separate paths, not one path with a flag.
     */
    public static final String  DX_ENCRYPT_ON                   = "/mobile/camera/encryptOn.action";                // 开启视频加密
    public static final String  DX_ENCRYPT_OFF                  = "/mobile/camera/encryptOff.action";               // 关闭视频加密
    /**
     * Start and stop are a pair of separate paths, and each needs its own constant.
     */
    public static final String  DX_PTZ_START                    = "/mobile/camera/ptzStart.action";                 // 启动 云台操作
    public static final String  DX_PTZ_STOP                     = "/mobile/camera/ptzStop.action";                  // 停止 云台操作
    /**
     * Adding, moving to and clearing a preset each has its own path.
     */
    public static final String  DX_ADD_PRESET                   = "/mobile/camera/addPreset.action";                // 添加预置点
    public static final String  DX_MOVE_PRESET                  = "/mobile/camera/movePreset.action";               // 移动到预置点
    public static final String  DX_CLEAR_PRESET                 = "/mobile/camera/clearPreset.action";              // 清除预置点
    /**
     * The path segment is ptzMirror, although the trailing comment describes flipping the image.
     */
    public static final String  DX_PTZ_MIRROR                  = "/mobile/camera/ptzMirror.action";                // 翻转图像
    public static final String  DX_GET_CAMERA_TYPE              = "/mobile/camera/getCameraType.action";            // 获得摄像机型号
    public static final String  DX_GET_CAMERA_PIC_URL           = "/mobile/camera/getCameraPicUrl.action";          // 获得摄像机封面图
    public static final String  DX_GET_CAMERA_LIST_BY_GROUP     = "/mobile/camera/getCameraListByGroup.action";     // 通过分组获得摄像机

    // 家庭群
    public static final String  DX_GET_GROUP_LIST               = "/mobile/group/getGroupList.action";              // 获得分组列表
    /**
     * Group paths sit under /mobile/group/.
     */
    public static final String  DX_ADD_GROUP                    = "/mobile/group/addGroup.action";                  // 添加分组
    public static final String  DX_MOD_GROUP                    = "/mobile/group/modGroup.action";                  // 修改分组
    public static final String  DX_DEL_GROUP                    = "/mobile/group/delGroup.action";                  // 删除分组
    /**
     * Moving a camera into a group uses a /mobile/group/ path, not a /mobile/camera/ one.
     */
    public static final String  DX_MOVE_CAMERA                  = "/mobile/group/moveCamera.action";                // 移动摄像机到指定分组

    // 告警管理
    public static final String  DX_GET_ALARM_LIST               = "/mobile/alarm/getAlarmList.action";              // 获得告警信息列表
    /**
     * Alarm paths sit under /mobile/alarm/.
     */
    public static final String  DX_READ_ALARM                   = "/mobile/alarm/readAlarm.action";                 // 设置告警信息为已读
    public static final String  DX_DEL_ALARM                    = "/mobile/alarm/delAlarm.action";                  // 删除告警信息
    public static final String  DX_GET_ALARM                    = "/mobile/alarm/getAlarm.action";                  // 获得告警信息
    /**
     * The path segment is readAll, which is shorter than the constant name.
     */
    public static final String  DX_READ_ALL_ALARM               = "/mobile/alarm/readAll.action";                   // 全部告警信息已读
    /**
     * The segment is spelled getUnReadAlarmCount, with a capital R in the middle.
     */
    public static final String  DX_GET_UNREAD_ALARM_COUNT       = "/mobile/alarm/getUnReadAlarmCount.action";       // 获得未读告警信息数量
    /**
     * Work order paths use the camel-case segment workOrder. URL paths are case sensitive, so the
     * capital O must stay.
     */
    public static final String  DX_GET_WORK_ORDER_LIST          = "/mobile/workOrder/getWorkOrderList.action";      // 获得工单信息列表
    public static final String  DX_ACCEPT_WORK_ORDER            = "/mobile/workOrder/acceptWorkOrder.action";       // 接受工单
    public static final String  DX_FINISH_WORK_ORDER            = "/mobile/workOrder/finishWorkOrder.action";       // 完成工单
    public static final String  DX_GET_WORK_ORDER               = "/mobile/workOrder/getWorkOrder.action";          // 获得工单信息

    // 公告管理
    public static final String  DX_GET_NOTICE_LIST              = "/mobile/notice/getNoticeList.action";            // 获取公告信息列表
    /**
     * The notice list and the notice detail are two separate paths under /mobile/notice/.
     */
    public static final String  DX_GET_NOTICE_DETAIL            = "/mobile/notice/getNoticeDetail.action";          // 获得公告详细信息

    // 视频直播
    public static final String  DX_GET_LIVE_LIST                = "/mobile/live/getLiveList.action";                // 获得直播列表
    /**
     * Live video paths sit under /mobile/live/; the list and the class list are separate.
     */
    public static final String  DX_GET_LIVE_CLASS_LIST          = "/mobile/live/getLiveClassList.action";           // 获得直播分类
    public static final String  DX_GET_LIVE_PAGE                = "/mobile/live/getLivePage.action";                // 获得用直播页面参数
    public static final String  DX_ADD_LIVE                     = "/mobile/live/addLive.action";                    // 添加直播

    // 常用设置
    public static final String  DX_SERVICE_TERMS                = "/mobile/system/serviceTerms.action";             // 服务条款页面
    /**
     * The service terms, advert and share-with-friends pages all sit under /mobile/system/.
     */
    public static final String  DX_ADVERT_PAGE                  = "/mobile/system/advertPage.action";               // 广告页面
    public static final String  DX_SHARE_FRIENDS                = "/mobile/system/shareFriends.action";             // 邀请好友

    // 好友管理
    public static final String  DX_GET_FRIEND_LIST              = "/mobile/friend/getFriendList.action";            // 获得好友列表
    /**
     * Friend paths sit under /mobile/friend/.
     */
    public static final String  DX_ADD_FRIEND                   = "/mobile/friend/addFriend.action";                // 添加好友
    public static final String  DX_GET_FRIEND                   = "/mobile/friend/getFriend.action";                // 获得好友详细信息
    public static final String  DX_MOD_FRIEND                   = "/mobile/friend/modFriend.action";                // 修改好友信息
    public static final String  DX_DEL_FRIEND                   = "/mobile/friend/delFriend.action";                // 删除好友
    /**
     * User lookup for adding friends sits under /mobile/friend/, not /mobile/user/.
     */
    public static final String  DX_FIND_USER_FOR_FRIEND         = "/mobile/friend/findUserForFriend.action";        // 查找用户（用于查找要添加的好友）

    // 视频共享
    public static final String  DX_GET_MY_SHARE                 = "/mobile/share/getMyShare.action";                // 获取已创建的共享相机列表
    /**
     * Share paths sit under /mobile/share/. getMyShare and getShareToMe list shares in opposite
     * directions.
     */
    public static final String  DX_CREATE_SHARE                 = "/mobile/share/createShare.action";               // 创建共享
    public static final String  DX_MOD_SHARE                    = "/mobile/share/modShare.action";                  // 修改共享
    public static final String  DX_DELETE_SHARE                 = "/mobile/share/deleteShare.action";               // 删除共享
    public static final String  DX_GET_SHARE_TO_ME              = "/mobile/share/getShareToMe.action";              // 获取分享给我的共享相机列表
    /**
     * quitShare and deleteShare are different paths, and one cannot be used in place of the other.
     */
    public static final String  DX_QUIT_SHARE                   = "/mobile/share/quitShare.action";                 // 退出共享

    // 报警器管理
    public static final String  DX_GET_BINDABLE_CAMERA_LIST     = "/mobile/detector/getBindableCameraList.action";  // 获得用户帐号下可以与报警器绑定的摄像机列表
    /**
     * The relative detector paths sit under /mobile/detector/.
     */
    public static final String  DX_GET_BOUND_CAMERA_LIST        = "/mobile/detector/getBoundCameraList.action";     // 获得已绑定的摄像机列表
    public static final String  DX_SET_IPC_RELATION             = "/mobile/detector/setIpcRelation.action";         // 设置报警器与摄像机的关联
    /**
     * Resetting and deleting a detector share this single path.
     */
    public static final String  DX_DELETE_DETECTOR              = "/mobile/detector/deleteDetector.action";         // 复位或删除一个detector
    /**
     * This relative cancel path is a different address from the absolute DX_DETECTOR_CANCEL_ALARM
     * below, even though both end in cancelAlarm.
     */
    public static final String  DX_CANCEL_ALARM                 = "/mobile/detector/cancelAlarm.action";            // 撤销报警

    public static final String  DX_DETECTOR_CANCEL_ALARM        = "https://open.ys7.com/api/lapp/detector/cancelAlarm";                 // 设置撤销报警状态
    /**
     * A different address from DX_GET_DETECTOR_LIST2 below, which is relative and under
     * /mobile/detector/.
     */
    public static final String  DX_GET_DETECTOR_LIST            = "https://open.ys7.com/api/lapp/detector/list";                        // 获取报警器列表
    public static final String  DX_CHANGE_DETECTOR_NAME         = "https://open.ys7.com/api/lapp/detector/name/change";                 // 修改报警器名称
    /**
     * A different address from the relative DX_GET_BINDABLE_CAMERA_LIST above.
     */
    public static final String  DX_GET_BINDABLE_IPC_LIST        = "https://open.ys7.com/api/lapp/detector/ipc/list/bindable";           // 获取可进行绑定的Ipc列表
    public static final String  DX_GET_BIND_IPC                 = "https://open.ys7.com/api/lapp/detector/ipc/list/bind";               // 获取有绑定关系的Ipc
    /**
     * A different address from the relative DX_SET_IPC_RELATION above.
     */
    public static final String  DX_SET_RELATION_TO_IPC          = "https://open.ys7.com/api/lapp/detector/ipc/relation/set";            // 设置关联到ipc
    /**
     * The only relative path in this group of absolute addresses, so unlike its neighbours it
     * needs a scheme and host in front.
     */
    public static final String  DX_GET_DETECTOR_LIST2           = "/mobile/detector/getDetectorList.action";                            // 获取布防器列表（包括布防器摄像机绑定信息）
    /**
     * An absolute HTTPS address like the others in this group, so it is used without a prefix.
     */
    public static final String  DX_SET_DETECTOR_STATUS          = "https://open.ys7.com/api/lapp/detector/status/set";                  // 设置布撤防状态

}
