/*
 * Plain data holder describing one bindable camera's channel, device serial and name.
 */
package com.hikvision.dxopensdk.model.detector;

/**
 * @Description 可绑摄像机信息
 */
public class DX_BindableIpcInfo {

    public String channelNo;
    /**
     * 摄像机设备序列号
     */
    public String deviceSerial;
    /**
     * 摄像机名称
     */
    public String cameraName;
}
