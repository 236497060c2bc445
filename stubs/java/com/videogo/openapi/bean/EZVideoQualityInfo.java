package com.videogo.openapi.bean;

/**
 * Stand-in for the video/device SDK (not served anywhere): a video quality a camera offers.
 */
public class EZVideoQualityInfo {

    private final int videoLevel;

    public EZVideoQualityInfo(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    public int getVideoLevel() {
        return videoLevel;
    }
}
