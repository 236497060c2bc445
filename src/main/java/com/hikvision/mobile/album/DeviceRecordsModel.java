/*
 * Does for the cloud what DeviceRecordModel does for the device. It builds a whole-day window from
 * the date and posts onQueryStart. On a new thread it searches the cloud for files in that window
 * and groups them into one CloudRecordFilesInOneHour per hour present, in hour order, then posts
 * the result back. A failed search still finishes with an empty list. The queryId taken for each
 * call is compared when each posted call runs, so only the newest query reaches the callback.
 */
package com.hikvision.mobile.album;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.bean.CloudRecordFilesInOneHour;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Searches one day of recordings in the video cloud and groups them by the hour they start in.
 * The search runs on a worker thread; the callbacks come on the main thread. A newer query
 * replaces an older one still running, whose result is then dropped. (The device's own storage
 * is searched by DeviceRecordModel.)
 */
public class DeviceRecordsModel {

    private static final String TAG = "DeviceRecordsModel";

    /**
     * 查询回调，都在主线程
     */
    public interface QueryCallback {
        /** 开始查询 */
        void onQueryStart();

        /** 查询结束：有录像的小时，按小时顺序；失败或没有录像时为空列表 */
        void onQueryFinished(List<CloudRecordFilesInOneHour> results);
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Numbers each query; only the latest one delivers its result.
     */
    private volatile int queryId = 0;

    /**
     * 查询某天 00:00:00 到 23:59:59 的云录像
     *
     * @param deviceSerial 设备序列号
     * @param cameraNo     通道号
     * @param day          要查询的日期（只用年月日）
     */
    public void queryRecords(final String deviceSerial, final int cameraNo, Calendar day,
                             final QueryCallback callback) {
        // Each call takes a new, higher id; a query still running then no longer matches and its
        // posts do nothing.
        final int id = ++queryId;
        // Works on a clone so the caller's date is not modified; only the year, month and day of
        // it survive the sets below.
        final Calendar startTime = (Calendar) day.clone();
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        final Calendar endTime = (Calendar) startTime.clone();
        // Milliseconds remain 0 from startTime, so the end is 23:59:59.000 of the same day.
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);

        // Queued before the worker thread starts, so on the main thread it always runs before the
        // result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (id == queryId) {
                    callback.onQueryStart();
                }
            }
        });

        new Thread() {
            @Override
            public void run() {
                List<EZCloudRecordFile> files = null;
                try {
                    // Blocks until the cloud answers, which is why it runs off the main thread.
                    files = DXOpenSDK.getInstance().searchRecordFileFromCloud(deviceSerial, cameraNo,
                            startTime, endTime);
                } catch (BaseException e) {
                    // On failure files stays null; groupByHour then yields an empty list and
                    // onQueryFinished is still posted.
                    Log.e(TAG, "searchRecordFileFromCloud fail: " + e.getErrorCode());
                }
                // Grouping happens on the worker, and the main thread only gets the finished list.
                final List<CloudRecordFilesInOneHour> results = groupByHour(files, startTime);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id == queryId) {
                            callback.onQueryFinished(results);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * A recording that began the day before is put in hour 0 of the searched day.
     */
    private static List<CloudRecordFilesInOneHour> groupByHour(List<EZCloudRecordFile> files, Calendar dayStart) {
        List<CloudRecordFilesInOneHour> results = new ArrayList<CloudRecordFilesInOneHour>();
        if (files == null) {
            return results;
        }
        List<EZCloudRecordFile> sorted = new ArrayList<EZCloudRecordFile>();
        for (EZCloudRecordFile file : files) {
            // Null files and files without a start time are left out, since the sort and the hour
            // lookup both need it.
            if (file != null && file.getStartTime() != null) {
                sorted.add(file);
            }
        }
        // Start-time order here becomes the order inside each hour's list.
        Collections.sort(sorted, new Comparator<EZCloudRecordFile>() {
            @Override
            public int compare(EZCloudRecordFile a, EZCloudRecordFile b) {
                return a.getStartTime().compareTo(b.getStartTime());
            }
        });

        // Keyed by hour in a TreeMap, so values() comes out in ascending hour order.
        Map<Integer, CloudRecordFilesInOneHour> hours = new TreeMap<Integer, CloudRecordFilesInOneHour>();
        for (EZCloudRecordFile file : sorted) {
            // A start before dayStart, such as 23:50 the previous evening, counts as hour 0;
            // otherwise the start's own HOUR_OF_DAY is used, e.g. 09:15 gives 9.
            int hour = file.getStartTime().before(dayStart) ? 0 : file.getStartTime().get(Calendar.HOUR_OF_DAY);
            CloudRecordFilesInOneHour oneHour = hours.get(hour);
            if (oneHour == null) {
                oneHour = new CloudRecordFilesInOneHour(hour);
                hours.put(hour, oneHour);
            }
            oneHour.mDetailRecords.add(file);
        }
        // Hours with no files are absent, so the list can be shorter than 24 or empty.
        results.addAll(hours.values());
        return results;
    }
}
