/*
 * Groups recordings by hour: the hour is set once in the constructor, and callers append that
 * hour's recordings straight into the public mDetailRecords list, which starts empty.
 */
package com.hikvision.mobile.bean;

import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The recordings on the device's storage of one hour of the searched day, in start-time order:
 * one row of the device playback list.
 */
public class DeviceRecordFilesInOneHour {

    /**
     * 小时，0-23
     */
    private int hour;

    /**
     * 该小时内开始的设备录像文件
     */
    public List<EZDeviceRecordFile> mDetailRecords = new ArrayList<EZDeviceRecordFile>();

    /**
     * The hour is stored as given, with no check against 0-23.
     */
    public DeviceRecordFilesInOneHour(int hour) {
        this.hour = hour;
    }

    public int getHour() {
        return hour;
    }
}
