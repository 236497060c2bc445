package com.videogo.util;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the video/device SDK (not served anywhere): whether the shared storage (the "SD
 * card") is mounted and writable, and how many bytes an app can still write to it.
 */
public class SDCardUtil {

    public static boolean isSDCardUseable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free bytes usable on the shared storage; 0 when it is not mounted. */
    public static long getSDCardRemainSize() {
        if (!isSDCardUseable()) {
            return 0;
        }
        File dir = Environment.getExternalStorageDirectory();
        return dir == null ? 0 : dir.getUsableSpace();
    }
}
