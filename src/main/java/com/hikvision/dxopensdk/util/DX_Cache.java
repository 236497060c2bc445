/*
 * Lazily created singleton that holds the session id, server URL and app version shared across the
 * SDK. DX_KeepLifeService reads sessionId from it.
 */
package com.hikvision.dxopensdk.util;

/**
 * @Description  缓存
 */
public class DX_Cache {
    private DX_Cache(){}

    private static DX_Cache cache = null;

    public static DX_Cache getInstance(){
        if(cache == null){
            cache = new DX_Cache();
        }
        return cache;
    }

    /**
     * 登录之后存储sessionId
     */
    public String sessionId;
    /**
     * SDK服务器地址
     */
    public String httpUrl;
    /**
     * 应用版本号
     */
    public String appVersion;


    /**
     * 清除登录的sessionId
     */
    public void clearSessionId() {
        if (sessionId == null){
            return;
        }
        sessionId = null;
    }
}
