/*
 * Request fields for adding a live stream, covering camera, naming, class, flags and expiry.
 */
package com.hikvision.dxopensdk.http.requestModel;

public class DX_AddLiveReqModel {
    public String macAddress;
    public Integer cameraId;
    public String remark;
    public String liveName;
    public Integer classId;
    public Integer voiceOn;
    public Integer topOn;
    public Integer expireTime;
}
