/*
 * queryRecords turns the given date into a whole-day window, posts onQueryStart, and on a new
 * thread asks the SDK for the device's recording files in that window. Whatever comes back is
 * sorted by start time and bucketed into one DeviceRecordFilesInOneHour per hour that has files,
 * ordered by hour, then posted to the main thread. After an SDK exception, nothing comes back and
 * the result is an empty list. Each query takes a new number from queryId, and both posted calls
 * compare it when they run. A replaced query therefore sends neither its start nor its result.
 */
package com.hikvision.mobile.album;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.bean.DeviceRecordFilesInOneHour;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Searches one day of recordings on the device's own storage (SD card) and groups them by the
 * hour they start in. The search runs on a worker thread; the callbacks come on the main thread.
 * A newer query replaces an older one still running, whose result is then dropped.
 */
public class DeviceRecordModel {

    private static final String TAG = "DeviceRecordModel";

    /**
     * 查询回调，都在主线程
     */
    public interface QueryCallback {
        /** 开始查询 */
        void onQueryStart();

        /** 查询结束：有录像的小时，按小时顺序；失败或没有录像时为空列表 */
        void onQueryFinished(List<DeviceRecordFilesInOneHour> results);
    }

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Numbers each query; only the latest one delivers its result.
     */
    private volatile int queryId = 0;

    /**
     * 查询某天 00:00:00 到 23:59:59 的设备录像
     *
     * @param deviceSerial 设备序列号
     * @param cameraNo     通道号
     * @param day          要查询的日期（只用年月日）
     */
    public void queryRecords(final String deviceSerial, final int cameraNo, Calendar day,
                             final QueryCallback callback) {
        // Pre-increment, so the first query is 1 and each call owns a higher id than any query
        // still running.
        final int id = ++queryId;
        // Cloned so the caller's Calendar is left unchanged; the worker keeps its own copies.
        final Calendar startTime = (Calendar) day.clone();
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        final Calendar endTime = (Calendar) startTime.clone();
        // The end copy inherits millisecond 0 from the start, so the window ends at 23:59:59.000.
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);

        // Posted rather than called directly, so it always runs on the main thread. It is queued
        // before the worker starts, so it comes ahead of the result.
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
                List<EZDeviceRecordFile> files = null;
                try {
                    // A blocking SDK call, which is why the search runs on its own thread.
                    files = DXOpenSDK.getInstance().searchRecordFileFromDevice(deviceSerial, cameraNo,
                            startTime, endTime);
                } catch (BaseException e) {
                    // files stays null after a failure, and groupByHour turns that into an empty
                    // list, so the caller still gets onQueryFinished.
                    Log.e(TAG, "searchRecordFileFromDevice fail: " + e.getErrorCode());
                }
                // Grouping runs on the worker too, so the main thread only receives the finished
                // list.
                final List<DeviceRecordFilesInOneHour> results = groupByHour(files, startTime);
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
    private static List<DeviceRecordFilesInOneHour> groupByHour(List<EZDeviceRecordFile> files, Calendar dayStart) {
        List<DeviceRecordFilesInOneHour> results = new ArrayList<DeviceRecordFilesInOneHour>();
        if (files == null) {
            return results;
        }
        List<EZDeviceRecordFile> sorted = new ArrayList<EZDeviceRecordFile>();
        for (EZDeviceRecordFile file : files) {
            // Null entries and entries without a start time are dropped, because sorting and
            // bucketing both read it.
            if (file != null && file.getStartTime() != null) {
                sorted.add(file);
            }
        }
        // Sorting before bucketing keeps each hour's list in start-time order.
        Collections.sort(sorted, new Comparator<EZDeviceRecordFile>() {
            @Override
            public int compare(EZDeviceRecordFile a, EZDeviceRecordFile b) {
                return a.getStartTime().compareTo(b.getStartTime());
            }
        });

        // TreeMap iterates by key, so the result runs from the earliest hour to the latest
        // whatever order the hours were first met in.
        Map<Integer, DeviceRecordFilesInOneHour> hours = new TreeMap<Integer, DeviceRecordFilesInOneHour>();
        for (EZDeviceRecordFile file : sorted) {
            // E.g. a file starting at 23:40 the day before goes to hour 0, and one starting at
            // 14:05 goes to hour 14. The hour is taken in the file Calendar's own time zone.
            int hour = file.getStartTime().before(dayStart) ? 0 : file.getStartTime().get(Calendar.HOUR_OF_DAY);
            DeviceRecordFilesInOneHour oneHour = hours.get(hour);
            if (oneHour == null) {
                oneHour = new DeviceRecordFilesInOneHour(hour);
                hours.put(hour, oneHour);
            }
            oneHour.mDetailRecords.add(file);
        }
        // Only hours that had files appear; there is no entry for an empty hour.
        results.addAll(hours.values());
        return results;
    }
}
