package com.hikvision.dxopensdk.model.detector;

/**
 * @Description
 * 绑定
 */
public class DX_BindIpcInfo {
    /**
     * 需要绑定的报警设备序列号
     */
    public String detectorSerial;
    /**
     * 需要关联的摄像机设备序列号
     */
    public String ipcSerial;
}
