/*
 * Holds a camera number, video level and quality list, set only at construction.
 */
package com.videogo.openapi.bean;

import com.videogo.openapi.EZConstants.EZVideoLevel;

import java.util.List;

/**
 * Stand-in for the video/device SDK (not served anywhere): one camera (channel) of a device.
 */
public class EZCameraInfo {

    private final int cameraNo;
    private final EZVideoLevel videoLevel;
    private final List<EZVideoQualityInfo> videoQualityInfos;

    public EZCameraInfo(int cameraNo, EZVideoLevel videoLevel, List<EZVideoQualityInfo> videoQualityInfos) {
        this.cameraNo = cameraNo;
        this.videoLevel = videoLevel;
        this.videoQualityInfos = videoQualityInfos;
    }

    public int getCameraNo() {
        return cameraNo;
    }

    public EZVideoLevel getVideoLevel() {
        return videoLevel;
    }

    public List<EZVideoQualityInfo> getVideoQualityInfos() {
        return videoQualityInfos;
    }
}
