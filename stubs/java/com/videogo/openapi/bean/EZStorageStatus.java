package com.videogo.openapi.bean;

/**
 * Stand-in for the video/device SDK (not served anywhere): the state of one storage of a device
 * (0 in order, 2 not formatted, 3 being formatted) and how far its formatting has come.
 */
public class EZStorageStatus {

    private final int index;
    private final int status;
    private final int formatRate;

    public EZStorageStatus(int index, int status, int formatRate) {
        this.index = index;
        this.status = status;
        this.formatRate = formatRate;
    }

    public int getIndex() {
        return index;
    }

    public int getStatus() {
        return status;
    }

    public int getFormatRate() {
        return formatRate;
    }
}
