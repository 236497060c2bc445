package com.hikvision.mobile.bean;

/**
 * The JSON extras of a push notification, parsed with Gson: {"msgInfo": {...}}.
 */
public class JPushNotification {

    /**
     * 推送的消息，没有时为 null
     */
    public JPushMsgContent msgInfo;
}
