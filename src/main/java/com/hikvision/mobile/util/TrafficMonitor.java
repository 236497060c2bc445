/*
 * Measures received traffic for this app's uid and formats it as a speed and an accumulated total.
 * startMonitor finds the uid and records a baseline byte count and time. Each getRxSpeed call
 * computes bytes per second since the previous sample, moves the baseline forward and adds that
 * rate to totalBytes, which getTotalTraffic formats. The baseline and unit fields are static and
 * are shared through the getInstance singleton; reset clears them, so startMonitor should be
 * called again before sampling.
 */
package com.hikvision.mobile.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;

import java.text.DecimalFormat;
import java.util.List;

public class TrafficMonitor {

    private static long lastRxBytes = 0;
    private static long lastSampleTime = 0;
    private static long totalBytes = 0;
    private static String totalUnit = " Kb";
    private static String speedUnit = " Kb/s";

    public static int TYPE_NONE = -1;
    public static int TYPE_MOBILE = 0;
    public static int TYPE_WIFI = 1;

    private int uid = 0;

    DecimalFormat formatter = new DecimalFormat("#.#");

    /**
     * The instance is created lazily, through class initialization, the first time getInstance
     * touches this holder.
     */
    private static class InstanceHolder {
        /**
         * singleton
         */
        private static final TrafficMonitor INSTANCE = new TrafficMonitor();
    }

    /**
     * get singleton instance
     */
    public static final TrafficMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static and independent of the monitor state; no active network, or any type other than
     * mobile or Wi-Fi, reports TYPE_NONE.
     */
    public static int getNetworkType(Context mContext) {
        int netType = TYPE_NONE;

        ConnectivityManager connMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null) {
            return netType;
        }

        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = TYPE_MOBILE;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = TYPE_WIFI;
        }

        return netType;
    }

    public void startMonitor(Context ctx) {
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        List<RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        ApplicationInfo appInfo = ctx.getApplicationInfo();

        // If no running process matches the app's process name, uid keeps its previous value,
        // initially 0.
        for (RunningAppProcessInfo psi : infos) {
            if (psi.processName != null && psi.processName.equals(appInfo.processName)) {
                uid = psi.uid;
                break;
            }
        }

        lastRxBytes = TrafficStats.getUidRxBytes(uid);
        lastSampleTime = System.currentTimeMillis();
    }

    public String getRxSpeed() {
        long rxBytes = TrafficStats.getUidRxBytes(uid);
        long nowTime = System.currentTimeMillis();

        // Bytes per second since the last sample: 204800 bytes over 2000 ms gives 102400, which is
        // shown as "100 Kb/s".
        double speed = (double) ((rxBytes - lastRxBytes) * 1000) / (nowTime - lastSampleTime);
        totalBytes += speed;

        lastSampleTime = nowTime;
        lastRxBytes = rxBytes;

        // 低于阈值时显示为0
        double showedSpeed = 0;

        // Each step divides by 1024 once the value exceeds 0.9 of the next unit, so 922 KB/s
        // already shows as "0.9 Mb/s". Kb values are rounded to whole numbers, and larger units
        // keep one decimal through formatter.
        if ((speed / 1024d) > 0.9) { // KB
            showedSpeed = speed / 1024d;
            speedUnit = " Kb/s";
        }

        if ((showedSpeed / 1024d) > 0.9) { // MB
            showedSpeed /= 1024d;
            speedUnit = " Mb/s";
        }

        if ((showedSpeed / 1024d) > 0.9) { // GB
            showedSpeed /= 1024d;
            speedUnit = " Gb/s";
        }

        if (speedUnit.endsWith("Kb/s")) {
            return Math.round(showedSpeed) + speedUnit;
        } else {
            return formatter.format(showedSpeed) + speedUnit;
        }

    }

    public String getTotalTraffic() {
        // 低于阈值时显示为0
        double weight = 0;

        // Uses the same 0.9 thresholds as getRxSpeed; totals below about 0.9 KB display the number
        // 0.
        if ((totalBytes / 1024d) > 0.9) { // KB
            weight = totalBytes / 1024d;
            totalUnit = " Kb";
        }

        if ((weight / 1024d) > 0.9) { // MB
            weight /= 1024d;
            totalUnit = " Mb";
        }

        if ((weight / 1024d) > 0.9) { // GB
            weight /= 1024d;
            totalUnit = " Gb";
        }

        if (totalUnit.endsWith("Kb")) {
            return Math.round(weight) + totalUnit;
        } else {
            return formatter.format(weight) + totalUnit;
        }
    }

    public void reset() {
        totalBytes = 0;
        lastSampleTime = 0;
        lastRxBytes = 0;
    }

}
