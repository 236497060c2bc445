package com.videogo.openapi.bean;

import java.util.Calendar;

/**
 * Stand-in for the video/device SDK (not served anywhere): a recording in the video cloud, from its start to its stop.
 */
public class EZCloudRecordFile {

    private Calendar startTime;
    private Calendar stopTime;

    /**
     * Always empty here; the real SDK gives the address of the recording's cover picture.
     */
    private String coverPic = "";

    public String getCoverPic() {
        return coverPic;
    }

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
