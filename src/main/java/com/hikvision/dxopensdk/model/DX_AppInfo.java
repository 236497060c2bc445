/*
 * Describes the latest app version and its download details; mustUpdate says whether the update is
 * forced.
 */
package com.hikvision.dxopensdk.model;

/**
 * @title app版本信息类
 */

public class DX_AppInfo {

    /**
     * app最新版本号
     */
    public String versionCode;

    /**
     * app最新版本名称
     */
    public String versionName;

    /**
     * 更新提示信息
     */
    public String updateDescription;

    /**
     * 下载地址
     */
    public String downloadUrl;

    /**
     * app大小
     */
    public String appSize;

    /**
     * 是否强制更新(1:强制,0:不强制)
     */
    public Integer mustUpdate;

    /**
     * Values for mustUpdate; because that field is an Integer, it can also be null.
     */
    public static final int MUST_UPDATE_NO = 0;
    public static final int MUST_UPDATE_YES = 1;
}
