package com.hikvision.dxopensdk.model;

/**
 * @title 广告信息类
 */

public class DX_AdvertInfo {

    /**
     * 跳转页面
     */
    public String advertPage;

    /**
     * 跳转url,仅跳转页面为特殊页面时有意义
     */
    public String advertURL;

}
