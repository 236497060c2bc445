package com.hikvision.dxopensdk.model;

/**
 * @title 直播信息类
 */
public class DX_LiveInfo {

    /**
     * 直播id
     */
    public int liveId;

    /**
     * 直播名称
     */
    public String liveName;

    /**
     * 直播地址
     */
    public String liveAddress;

    /**
     * 截屏地址
     */
    public String picUrl;

    /**
     * 创建用户名称
     */
    public String userName;

    /**
     * MAC地址
     */
    public String macAddress;

    /**
     * 分类名称
     */
    public String className;

    /**
     * 摄像机名称
     */
    public String cameraName;

    /**
     * 过期时间
     */
    public Integer expireTime;

    /**
     * 是否置顶(0:不置顶 1:置顶)
     */
    public Integer topOn;

    /**
     * 开始时间
     */
    public Long beginTime;

    /**
     * 结束时间
     */
    public Long endTime;
}
