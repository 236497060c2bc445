package com.videogo.openapi.bean;

import java.util.Calendar;

/**
 * Stand-in for the video/device SDK (not served anywhere): a recording on the device's storage, from its start to its stop.
 */
public class EZDeviceRecordFile {

    private Calendar startTime;
    private Calendar stopTime;

    public Calendar getStartTime() {
        return startTime;
    }

    public void setStartTime(Calendar startTime) {
        this.startTime = startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    public void setStopTime(Calendar stopTime) {
        this.stopTime = stopTime;
    }
}
