/*
 * Collects the fixed strings and numbers used to build and read HTTP requests: parameter names,
 * the values placed in some parameters, numeric status codes for server replies and local
 * failures, and the two URL scheme prefixes. Every member is a public static final primitive or
 * string, so Java inlines each one as a compile-time constant into any class that reads it, and
 * changing a value here means recompiling those classes as well. The class holds no state and runs
 * no code.
 */
package com.hikvision.dxopensdk.constants;

public class DX_HttpConstants
{
    // 请求参数的值
    public static final String  DX_REQ_VALUE_CLIENT_TYPE                    = "Android";
    /**
     * The client type and version values are plain strings, so they are sent exactly as written,
     * including the dot in the version.
     */
    public static final String  DX_REQ_VALUE_VERSION                        = "2.0";
    /**
     * Placeholder file name. Nothing here ties it to a key, and the file key below sends the name
     * userIcon, not file.
     */
    public static final String  DX_REQ_VALUE_FILE                           = "nofile.jpg";
    /**
     * The three app type codes 0, 1 and 2 are distinct ints, so the number alone tells enterprise,
     * personal and engineering apart; a new type needs an unused number.
     */
    public static final int     DX_REQ_VALUE_APP_TYPE_ENTERPRISE            = 0;
    public static final int     DX_REQ_VALUE_APP_TYPE_PERSONAL              = 1;
    public static final int     DX_REQ_VALUE_APP_TYPE_ENGINEERING           = 2;
    /**
     * These two numbers are the only operation flag values defined here; any other int has no
     * named meaning in this class.
     */
    public static final int     DX_REQ_VALUE_OPERATION_FLAG_REFUSE          = 0;               // 拒绝
    public static final int     DX_REQ_VALUE_OPERATION_FLAG_ACCEPT          = 1;               // 同意

    // 请求参数的键
    public static final String  DX_REQ_KEY_CLIENT_TYPE                      = "clientType";
    /**
     * Each key string is the exact parameter name, and it is case sensitive. Renaming a constant
     * changes nothing on the wire, but editing its string changes the parameter name itself.
     */
    public static final String  DX_REQ_KEY_VERSION                          = "version";
    public static final String  DX_REQ_KEY_COMMAND                          = "command";

    public static final String  DX_REQ_KEY_APP_TYPE                         = "appType";
    /**
     * The value has a capital T; the lowercase spelling in the trailing comment is not the
     * string's value.
     */
    public static final String  DX_REQ_KEY_ACCESS_TOKEN                     = "accessToken";   // accesstoken
    public static final String  DX_REQ_KEY_SESSION_ID                       = "sessionId";

    /**
     * macAddress and the later key mac are two different strings and cannot stand in for each
     * other.
     */
    public static final String  DX_REQ_KEY_MAC_ADDRESS                      = "macAddress";
    public static final String  DX_REQ_KEY_GROUP_ID                         = "groupId";
    public static final String  DX_REQ_KEY_GROUP_NAME                       = "groupName";
    public static final String  DX_REQ_KEY_CLASS_ID                         = "classId";
    public static final String  DX_REQ_KEY_NICKNAME                         = "nickName";
    public static final String  DX_REQ_KEY_DEVICE_SERIAL                    = "deviceSerial";
    public static final String  DX_REQ_KEY_DIRECTION                        = "direction";
    public static final String  DX_REQ_KEY_SPEED                            = "speed";
    public static final String  DX_REQ_KEY_CHANNEL_NO                       = "channelNo";
    public static final String  DX_REQ_KEY_IS_TRUST                         = "isTrust";
    public static final String  DX_REQ_KEY_DEFENCE                          = "defence";
    public static final String  DX_REQ_KEY_ENABLE                           = "enable";
    public static final String  DX_REQ_KEY_VALIDATE_CODE                    = "validateCode";
    public static final String  DX_REQ_KEY_CAMERA_NAME                      = "cameraName";
    public static final String  DX_REQ_KEY_NEW_NAME                         = "newName";
    public static final String  DX_REQ_KEY_ALARM_ID_LIST                    = "alarmIdList";
    public static final String  DX_REQ_KEY_ALARM_ID                         = "alarmId";
    public static final String  DX_REQ_KEY_FINISH_DESC                      = "finishDesc";
    public static final String  DX_REQ_KEY_LIVE_NAME                        = "liveName";
    public static final String  DX_REQ_KEY_ORDER_ID                         = "orderId";
    public static final String  DX_REQ_KEY_DESCRIPTION                      = "description";
    public static final String  DX_REQ_KEY_LIVE_ID                          = "liveId";
    public static final String  DX_REQ_KEY_NOTICE_ID                        = "noticeId";
    /**
     * The strings are shortened to currId and currTime, so they do not match the constant names
     * letter for letter.
     */
    public static final String  DX_REQ_KEY_CURRENT_ID                       = "currId";
    public static final String  DX_REQ_KEY_CURRENT_TIME                     = "currTime";
    public static final String  DX_REQ_KEY_PAGE_SIZE                        = "pageSize";
    /**
     * Despite the constant name, the key string is userIcon.
     */
    public static final String  DX_REQ_KEY_FILE                             = "userIcon";
    public static final String  DX_REQ_KEY_REMARK                           = "remark";
    public static final String  DX_REQ_KEY_PHONE_NO                         = "phoneNo";
    public static final String  DX_REQ_KEY_FRIEND_ID_LIST                   = "friendIdList";
    public static final String  DX_REQ_KEY_FRIEND_ID                        = "friendId";
    public static final String  DX_REQ_KEY_CAMERA_ID_LIST                   = "cameraIdList";
    public static final String  DX_REQ_KEY_ALARM_STATUS                     = "alarmStatus";
    public static final String  DX_REQ_KEY_OPERATION_FLAG                   = "operationFlag";
    public static final String  DX_REQ_KEY_MEMO                             = "memo";
    public static final String  DX_REQ_KEY_INDEX                            = "index";
    public static final String  DX_REQ_KEY_CHAN_NUM                         = "chanNum";
    public static final String  DX_REQ_KEY_PASSWORD                         = "password";
    public static final String  DX_REQ_KEY_CAMERA_ID                        = "cameraId";
    public static final String  DX_REQ_KEY_VOICE_ON                         = "voiceOn";
    /**
     * A separate, shorter MAC key; see macAddress above.
     */
    public static final String  DX_REQ_KEY_MAC                              = "mac";
    public static final String  DX_REQ_KEY_FEEDBACK                         = "feedback";
    public static final String  DX_REQ_KEY_IPC_SERIAL                       = "ipcSerial";
    public static final String  DX_REQ_KEY_EXPIRE_TIME                      = "expireTime";
    public static final String  DX_REQ_KEY_ORDER_STATUS                     = "orderStatus";
    /**
     * The constant name says camera mode, but the key string is only mode.
     */
    public static final String  DX_REQ_KEY_CAMERA_MODE                      = "mode";
    public static final String  DX_REQ_KEY_PARENT_GROUP_ID                  = "parentGroupId";
    public static final String  DX_REQ_KEY_USERNAME                         = "username";
    public static final String  DX_REQ_KEY_IMAGES                           = "images";
    public static final String  DX_REQ_KEY_PERMISSION                       = "permission";
    public static final String  DX_REQ_KEY_SHARE_ID                         = "shareId";
    public static final String  DX_REQ_KEY_SHARE_CAMERA_JSON                = "shareCameraJson";
    public static final String  DX_REQ_KEY_SHARE_PERIOD                     = "sharePeriod";
    public static final String  DX_REQ_KEY_DETECTOR_SERIAL                  = "detectorSerial";
    public static final String  DX_REQ_KEY_SAFE_MODE                        = "safeMode";
    public static final String  DX_REQ_KEY_PUSH_MSG                         = "pushMsg";
    public static final String  DX_REQ_KEY_PUSH_RING                        = "pushRing";
    public static final String  DX_REQ_KEY_OPERATION                        = "operation";
    public static final String  DX_REQ_KEY_TOP_ON                           = "topOn";

    // 服务器返回数据中的值
    public static final String  DX_RSP_DESCRIPTION_SUCCESS                  = "success";
    /**
     * 200 is the only success code defined here; every other status in this block names a failure
     * or the default.
     */
    public static final int     DX_RSP_STATUS_SUCCESS                       = 200;
    /**
     * Local failure codes are zero or negative, so they never collide with the positive 200. A
     * timeout uses 0, not a negative number, so a check for negative values alone would miss it.
     */
    public static final int     DX_RSP_STATUS_ERROR_NETWORK_TIMEOUT         = 0;               // 网络超时
    public static final int     DX_RSP_STATUS_ERROR_NETWORK                 = -2;
    public static final int     DX_RSP_STATUS_ERROR_SESSION_ID              = -3;              // sessionId为空
    /**
     * Session expiry is the one positive failure code, 206. A test such as status <= 0 therefore
     * catches the local failures but not expiry, and a test for status == 200 catches both.
     */
    public static final int     DX_RSP_STATUS_ERROR_SESSION_ID_TIMEOUT      = 206;             // sessionId过期
    public static final int     DX_RSP_STATUS_ERROR_LOGIN                   = -4;
    public static final int     DX_RSP_STATUS_ERROR_PARAMS                  = -5;
    public static final int     DX_RSP_STATUS_ERROR_INIT_SDK                = -6;              // SDK初始化失败
    /**
     * -1 is the default and differs from every other code here (200, 206, 0 and -2 to -6), so it
     * can stand for "no status set yet".
     */
    public static final int     DX_RSP_STATUS_DEFAULT                       = -1;              // 默认值

    // 网址前缀
    public static final String  DX_REQ_URL_PREFIX_HTTP                      = "http://";
    public static final String  DX_REQ_URL_PREFIX_HTTPS                     = "https://";

}
