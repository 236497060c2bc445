package com.hikvision.f.a;

import android.util.Log;

/**
 * Stand-in for the maker's HTTP request library: its log.
 */
public class v {

    private static final String TAG = "HttpRequest";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void c(String message) {
        Log.e(TAG, message);
    }
}
