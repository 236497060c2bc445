package com.hikvision.common;

import android.content.Context;

/**
 * Replacement for the maker's common library (not served anywhere): a density-independent size
 * turned into pixels for the screen's density.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
