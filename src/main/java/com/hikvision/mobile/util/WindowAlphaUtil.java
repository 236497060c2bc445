/*
 * Dims or restores an activity window by changing its alpha: true fades towards 0.5, and false
 * fades back to 1.0.
 */
package com.hikvision.mobile.util;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

/**
 * 对window的alpha值进行渐变处理
 */

public class WindowAlphaUtil {

    /**
     * 渐变
     *
     * @param fadein 黑暗还是黑亮
     */
    public static void animateWindowAlpha(final Context ctx, final boolean fadein) {
        // ctx must be an Activity, otherwise this cast throws ClassCastException.
        final Window window = ((Activity) ctx).getWindow();
        final LayoutParams params = window.getAttributes();

        // Before Honeycomb there is no ValueAnimator, so the alpha jumps straight to its end
        // value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {

            if (fadein) {
                params.alpha = 0.5f;
            } else {
                params.alpha = 1.0f;
            }
            window.setAttributes(params);
        } else {
            // 开启背景变暗
            window.setFlags(LayoutParams.FLAG_DIM_BEHIND, LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator valueAni;
            if (fadein) {
                valueAni = ValueAnimator.ofFloat(1.0f, 0.5f);
            } else {
                valueAni = ValueAnimator.ofFloat(0.5f, 1.0f);
            }
            // Over 400 ms, each frame writes the animated value into the same params object and
            // reapplies it. The dim-behind flag set above stays on in both directions.
            valueAni.setDuration(400);
            valueAni.addUpdateListener(new AnimatorUpdateListener() {
                @TargetApi(11)
                @Override
                public void onAnimationUpdate(final ValueAnimator animation) {

                    params.alpha = (Float) animation.getAnimatedValue();
                    window.setAttributes(params);
                }
            });
            valueAni.start();
        }
    }

}
