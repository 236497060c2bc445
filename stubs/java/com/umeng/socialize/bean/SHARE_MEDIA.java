package com.umeng.socialize.bean;

/**
 * Stand-in for the Umeng share service (its SDK is not served): the platforms the app can name.
 */
public enum SHARE_MEDIA {
    /**
     * Only two platforms; the real Umeng enum also names many others, such as QQ and SINA.
     */
    WEIXIN, WEIXIN_CIRCLE
}
