/*
 * Holds the string keys that Activities use to pass values to each other through Intent extras,
 * covering device upgrade details, logout, device list mode, password change and validation,
 * registration and sharing. Each value is the snake_case form of its field name. The fields are
 * public static but not final, so any code can reassign a key, and a sender and receiver match
 * only while both read the same value.
 */
package com.hikvision.mobile.constant;

/**
 * Activity传值Constant
 */
public class IntentExtras {
    //当前版本
    public static String intentDeviceCurrentVersion = "intent_device_current_version";
    //最新版本
    public static String intentDeviceCurrentNewVersion = "intent_device_current_new_version";
    //设备类型
    public static String intentDeviceCategorySerial = "intent_device_category_serial";
    //升级描述
    public static String intentDeviceUpgradeDesc = "intent_device_upgrade_desc";
    //是否需要升级
    public static String intentDeviceNeedUpgrade = "intent_device_need_upgrade";

    //退出登录
    public static String intentUserCenterLogout = "intent_user_center_logout";

    //设备列表显示模式
    public static String requestCodeDeviceListviewMode = "request_code_device_listview_mode";

    //修改密码传值key
    public static String intentKeyModifyPasswordOldPassword = "intent_key_modify_password_old_password";
    public static String intentKeyModifyPasswordFrom = "intent_key_modify_password_from";
    //验证密码传值key
    public static String intentKeyValidatePasswordFrom = "intent_key_validate_password_from";
    //注册传值key
    public static String intentKeyRegisterPhoneno = "intent_key_register_phoneno";

    //分享传值key
    public static String intentKeyShareSettingFrom = "intent_key_share_setting_from";
    public static String intentKeyShareDetailFrom = "intent_key_share_detail_from";
    public static String intentKeyShareInfo = "intent_key_share_info";
}
