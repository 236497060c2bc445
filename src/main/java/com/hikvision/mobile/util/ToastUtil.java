/*
 * Shows short toasts through one shared Toast that is created on first use and afterwards only
 * given new text. showToast drops a null context or empty text and switches to the application
 * context. It then runs display directly on the main thread, or posts it there through
 * mainHandler, so the shared Toast is only touched on that thread.
 */
package com.hikvision.mobile.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts for the whole app. One toast is reused, so a new message replaces the one on
 * screen instead of queueing behind it; calls from a worker thread are moved to the main thread.
 */
public class ToastUtil {

    /**
     * Static and shared by every caller; read and written only inside display, which always runs
     * on the main thread.
     */
    private static Toast toast = null;

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示文字提示。context 为 null（如界面已销毁）或文字为空时不显示。
     */
    public static void showToast(Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // The static Toast keeps the context it was made with, so the application context is used
        // rather than an Activity.
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            display(appContext, message);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    display(appContext, message);
                }
            });
        }
    }

    /**
     * 显示字符串资源提示
     */
    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The string is resolved on the caller's thread before any posting happens.
        showToast(context, context.getString(resId));
    }

    /**
     * Must run on the main thread.
     */
    private static void display(Context appContext, String message) {
        if (toast == null) {
            toast = Toast.makeText(appContext, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
