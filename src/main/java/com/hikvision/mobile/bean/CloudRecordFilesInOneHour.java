/*
 * Holds one hour's cloud files: the hour is fixed when the object is built, and the list is public
 * so that grouping code appends to it directly.
 */
package com.hikvision.mobile.bean;

import com.videogo.openapi.bean.EZCloudRecordFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud recordings of one hour of the searched day, in start-time order: one row of the cloud
 * playback list.
 */
public class CloudRecordFilesInOneHour {

    /**
     * 小时，0-23
     */
    private int hour;

    /**
     * 该小时内开始的云录像文件
     */
    public List<EZCloudRecordFile> mDetailRecords = new ArrayList<EZCloudRecordFile>();

    public CloudRecordFilesInOneHour(int hour) {
        this.hour = hour;
    }

    public int getHour() {
        return hour;
    }
}
