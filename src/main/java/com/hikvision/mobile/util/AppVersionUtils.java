/*
 * Reads this app's own package info from the PackageManager and returns its version code or name,
 * falling back to fixed defaults when the lookup fails or yields nothing.
 */
package com.hikvision.mobile.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class AppVersionUtils {

    /**
     * Returns -1 when the package manager or package info is null or the package name is not
     * found; the version check in AboutActivity treats -1 as "current version unknown".
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo =
                        packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    versionCode = packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        // The default "2.0" is returned on lookup failure and also when the installed versionName
        // is null or empty.
        String versionName = "2.0";
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo =
                        packageManager.getPackageInfo(context.getPackageName(), 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                    if (TextUtils.isEmpty(versionName)) {
                        versionName = "2.0";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
