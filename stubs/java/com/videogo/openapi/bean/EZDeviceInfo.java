package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants.EZTalkbackCapability;

import java.util.List;

/**
 * Stand-in for the video/device SDK (not served anywhere): what a device tells of itself.
 */
public class EZDeviceInfo {

    private final String deviceSerial;
    private final String deviceName;
    private final String deviceType;
    private final List<EZCameraInfo> cameraInfoList;
    private final boolean supportPTZ;
    private final EZTalkbackCapability supportTalk;

    public EZDeviceInfo(String deviceSerial, String deviceName, String deviceType, List<EZCameraInfo> cameraInfoList,
                        boolean supportPTZ, EZTalkbackCapability supportTalk) {
        this.deviceSerial = deviceSerial;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.cameraInfoList = cameraInfoList;
        this.supportPTZ = supportPTZ;
        this.supportTalk = supportTalk;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    /** The stand-in devices have no cover picture. */
    public String getDeviceCover() {
        // Always null in this stub, whereas the SDK's EZDeviceInfo gives the address of the
        // device's cover picture.
        return null;
    }

    public List<EZCameraInfo> getCameraInfoList() {
        return cameraInfoList;
    }

    public boolean isSupportPTZ() {
        return supportPTZ;
    }

    public EZTalkbackCapability isSupportTalk() {
        return supportTalk;
    }
}
