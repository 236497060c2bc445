/*
 * Holds one alarm message: the device and channel, alarm type, picture link and time, plus int
 * flags for read state and encryption.
 */
package com.hikvision.dxopensdk.model;

/**
 * @title 报警消息实体类
 */
public class DX_AlarmInfo {

    /**
     * 已读未读标识
     */
    public int isChecked;

    /**
     * 报警信息标识
     */
    public String alarmId;
    /**
     * 设备序列号
     */
    public String deviceSerial;
    /**
     * 设备名称
     */
    public String deviceName;
    /**
     * 通道id,用来选择需要观看的摄像头
     */
    public int channelNo;
    /**
     * 报警类型码
     */
    public int alarmTypeCode;

    /**
     * 报警详细类型
     */
    public String alarmTypeName;

    /**
     * 报警图片
     */
    public String picUrl;

    /**
     * 是否加密(报警推送时是否加密)
     */
    public int isEncrypt;

    /**
     * 报警时间
     */
    public String alarmTime;

    /**
     * Values for isChecked: 0 unread, 1 read.
     */
    public static final int CHECKED_NO = 0;
    public static final int CHECKED_YES = 1;

    /**
     * Values for isEncrypt: 0 not encrypted, 1 encrypted.
     */
    public static final int ENCRYPT_NO = 0;
    public static final int ENCRYPT_YES = 1;


}
