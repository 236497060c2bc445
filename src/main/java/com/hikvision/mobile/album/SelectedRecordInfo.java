/*
 * Keeps one process-wide selected cloud start time. setCloudRecordInfo stores a copy of it, and
 * isCloudTime compares other times to it as instants.
 */
package com.hikvision.mobile.album;

import java.util.Calendar;

/**
 * The cloud recording the user picked last, known by its start time, so the record grids can
 * mark it when they are drawn again.
 */
public class SelectedRecordInfo {

    private static SelectedRecordInfo instance = null;

    /**
     * 选中的云录像开始时间，未选中时为 null
     */
    private Calendar cloudStartTime;

    private SelectedRecordInfo() {
    }

    public static synchronized SelectedRecordInfo getInstance() {
        if (instance == null) {
            instance = new SelectedRecordInfo();
        }
        return instance;
    }

    /**
     * 记录选中的云录像
     */
    public void setCloudRecordInfo(Calendar startTime) {
        // A clone is stored so that later changes to the caller's Calendar cannot move the
        // selection; passing null clears it.
        this.cloudStartTime = (startTime != null) ? (Calendar) startTime.clone() : null;
    }

    /**
     * Whether a recording with this start time is the one selected.
     */
    public boolean isCloudTime(Calendar startTime) {
        // Compares milliseconds, so the same moment matches even when the two Calendars have
        // different time zones. Null on either side never matches.
        return cloudStartTime != null && startTime != null
                && cloudStartTime.getTimeInMillis() == startTime.getTimeInMillis();
    }
}
