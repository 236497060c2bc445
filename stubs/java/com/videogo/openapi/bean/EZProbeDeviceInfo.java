package com.videogo.openapi.bean;

/**
 * Stand-in for the video/device SDK (not served anywhere): what the video cloud knows of a device
 * before it is added: whether it is online (1) and whether it can be set up over Wi-Fi (above 0).
 */
public class EZProbeDeviceInfo {

    private final int status;
    private final int supportWifi;

    public EZProbeDeviceInfo(int status, int supportWifi) {
        this.status = status;
        this.supportWifi = supportWifi;
    }

    public int getStatus() {
        return status;
    }

    public int getSupportWifi() {
        return supportWifi;
    }
}
