package com.hikvision.dxopensdk.model;

/**
 * @title 摄像头/探头分享字段
 */

public class DX_CameraShareInfo {
    /**
     * 摄像头/探头 id
     */
    public int cameraId;

    /**
     * 分享权限
     */
    public String permission;

    /**
     * 定时开放分享时间段，PASSWORD：按照通过密码授权分享 PASSPERIOD：定时开放 DURABLE：长期有效
     */
    public String timerPeriod;

    /**
     * 起始时间1，"00:00" 格式
     */
    public String timerStart1;
    /**
     * 结束时间1，"00:00" 格式
     */
    public String timerEnd1;
    /**
     * 起始时间2，"00:00" 格式
     */
    public String timerStart2;
    /**
     * 结束时间2，"00:00" 格式
     */
    public String timerEnd2;
    /**
     * 起始时间3，"00:00" 格式
     */
    public String timerStart3;
    /**
     * 结束时间3，"00:00" 格式
     */
    public String timerEnd3;
}
