/*
 * Posts a runnable for a view's next animation frame: API 16 and later use postOnAnimation, and
 * older versions use a 16 ms postDelayed, about one 60 fps frame.
 */
package com.hikvision.mobile.widget.pulltorefresh;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * Utility class that contains a backport of API16 {@link android.view.View#postOnAnimation(Runnable)}
 */
public class ViewPostUtil {

    /**
     * Keeps the API 16 call in its own class so it is only reached after the version check.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    static class Api16Helper {

        public static void postOnAnimation(View view, Runnable runnable) {
            view.postOnAnimation(runnable);
        }
    }

    public static void postCompat(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            Api16Helper.postOnAnimation(view, runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }
}
