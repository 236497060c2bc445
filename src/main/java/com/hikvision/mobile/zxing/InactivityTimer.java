/*
 * Finishes the activity once five minutes pass with no call to onActivity, but only while the
 * device is unplugged. A delayed task posted to the main looper does the finishing, and every
 * onActivity call removes it and posts it again. A battery broadcast receiver is registered in
 * onResume and unregistered in onPause. It turns the countdown off when power is plugged in and
 * back on when it is pulled. Callers should pair onResume with onPause and call shutdown when
 * done.
 */
package com.hikvision.mobile.zxing;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Finishes the activity after a period of inactivity while the device runs on battery.
 */
public final class InactivityTimer {

    private static final String TAG = InactivityTimer.class.getSimpleName();

    /**
     * Five minutes, 5 * 60 * 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final BroadcastReceiver powerStatusReceiver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;
    private boolean registered;
    /**
     * Starts true so the countdown posted by the constructor runs before any battery broadcast has
     * arrived; the receiver keeps it current afterwards.
     */
    private boolean onBattery = true;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        powerStatusReceiver = new PowerStatusReceiver();
        finishTask = new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "Finishing activity due to inactivity");
                InactivityTimer.this.activity.finish();
            }
        };
        registered = false;
        onActivity();
    }

    /**
     * Starts the countdown again; on external power there is none.
     */
    public synchronized void onActivity() {
        // Removing first keeps at most one pending finish task, so repeated calls push the
        // deadline back instead of stacking deadlines.
        cancel();
        if (onBattery) {
            handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
        }
    }

    public synchronized void onPause() {
        cancel();
        // The flag keeps register and unregister calls paired, since unregistering a receiver that
        // is not registered would throw.
        if (registered) {
            activity.unregisterReceiver(powerStatusReceiver);
            registered = false;
        } else {
            Log.w(TAG, "PowerStatusReceiver was never registered?");
        }
    }

    public synchronized void onResume() {
        if (registered) {
            Log.w(TAG, "PowerStatusReceiver was already registered?");
        } else {
            activity.registerReceiver(powerStatusReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            registered = true;
        }
        onActivity();
    }

    public synchronized void shutdown() {
        cancel();
    }

    private synchronized void cancel() {
        handler.removeCallbacks(finishTask);
    }

    private final class PowerStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // 0 indicates that we're on battery.
                boolean battery = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0;
                synchronized (InactivityTimer.this) {
                    onBattery = battery;
                }
                if (battery) {
                    onActivity();
                } else {
                    cancel();
                }
            }
        }
    }
}
