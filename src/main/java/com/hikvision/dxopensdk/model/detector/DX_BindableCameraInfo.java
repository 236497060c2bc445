package com.hikvision.dxopensdk.model.detector;

/**
 * @Description 绑定摄像机信息
 */
public class DX_BindableCameraInfo{
    /**
     * 摄像机ID
     */
    public int cameraId;
    /**
     * 摄像机名称
     */
    public String cameraName;
    /**
     * 设备序列号
     */
    public String deviceSerial;
    /**
     * 通道号
     */
    public int chanNum;
    /**
     * 云平台摄像机ID
     */
    public String ysCameraId;
    /**
     * 在线状态：0-离线（掉线），1-在线
     */
    public int onlineStatus;
    /**
     * 防区
     */
    public int defence;
}
