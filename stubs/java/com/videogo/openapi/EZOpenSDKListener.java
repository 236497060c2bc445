package com.videogo.openapi;

/**
 * Stand-in for the video/device SDK (not served anywhere): the callbacks it calls. The app
 * implements only the Wi-Fi one; the other two are named as types.
 */
public class EZOpenSDKListener {

    /** Told how a device's Wi-Fi set-up goes on. */
    public interface EZStartConfigWifiCallback {
        void onStartConfigWifiCallback(EZConstants.EZWifiConfigStatus status);
    }

    /** Given the stream data of a local recording. */
    public interface EZStandardFlowCallback {
    }

    /** Given the data of a leave message. */
    public interface EZLeaveMessageFlowCallback {
    }
}
