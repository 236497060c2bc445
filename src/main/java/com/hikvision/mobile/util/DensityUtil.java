/*
 * Reads the display density on every call, so results follow the given context's current
 * resources.
 */
package com.hikvision.mobile.util;

import android.content.Context;

/**
 * Converts between dp and pixels with the screen density of the given context.
 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入。例如密度 3.0 时 10dp 为 30px。
     */
    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 1.5dp at
        // density 1.5 is 2.25 + 0.5 = 2.75, which truncates to 2.
        return (int) (dip * density + 0.5f);
    }

    /**
     * px 转 dp，四舍五入。例如密度 3.0 时 1920px 为 640dp。
     */
    public static int px2dp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 100px at density 1.5 is 66.67 + 0.5, which
        // truncates to 67.
        return (int) (px / density + 0.5f);
    }
}
