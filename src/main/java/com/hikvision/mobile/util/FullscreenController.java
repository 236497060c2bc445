/*
 * Two inputs drive the requested orientation. Button taps call forceLandscape or forcePortrait,
 * which set a lock and request the orientation at once; the OrientationEventListener callback maps
 * the tilt to portrait or one of the two landscapes. While a lock is set, the callback ignores
 * readings that disagree with it, and the first reading that matches clears it. Every request goes
 * through requestOrientation, which skips repeats, and the full-screen buttons are checked to
 * match the orientation just requested. Call init once the buttons exist; register and unregister
 * pair with onStart and onStop.
 */
package com.hikvision.mobile.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.View;

import com.videogo.widget.CheckTextButton;

/**
 * Switches a player screen between portrait and landscape full screen. The screen follows the way
 * the device is held (when auto-rotate is on in the system settings) while the orientation
 * listener is registered; the full-screen buttons force landscape, the back button forces
 * portrait. A forced orientation holds until the device is turned that way, after which the
 * screen follows the device again. The full-screen buttons are checked while in landscape.
 * The activity lays itself out again in onConfigurationChanged.
 */
public class FullscreenController {

    /**
     * Zero is neither ORIENTATION_PORTRAIT nor ORIENTATION_LANDSCAPE, so it can stand for no lock.
     */
    private static final int LOCK_NONE = 0;

    private Activity activity;

    /**
     * 全屏按钮（竖屏控制栏），点击切换横竖屏
     */
    private CheckTextButton fullscreenButton;

    /**
     * 第二个全屏按钮，可为 null，与第一个相同
     */
    private CheckTextButton fullscreenButton2;

    /**
     * 横屏返回按钮，点击回到竖屏
     */
    private CheckTextButton backButton;

    /**
     * Configuration.ORIENTATION_PORTRAIT/LANDSCAPE while a forced orientation holds, else
     * LOCK_NONE.
     */
    private int lockedOrientation = LOCK_NONE;

    /**
     * 最近一次请求的 ActivityInfo.SCREEN_ORIENTATION_* 值，-1 表示尚未请求
     */
    private int requestedOrientation = -1;

    /**
     * Created once in the constructor and enabled only between register and unregister.
     */
    private OrientationEventListener orientationListener;

    /**
     * Any button may be null; the album passes none and only follows the device.
     */
    public FullscreenController(Activity activity, CheckTextButton fullscreenButton,
                                CheckTextButton fullscreenButton2, CheckTextButton backButton) {
        this.activity = activity;
        this.fullscreenButton = fullscreenButton;
        this.fullscreenButton2 = fullscreenButton2;
        this.backButton = backButton;
        this.orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int degrees) {
                onDeviceOrientationChanged(degrees);
            }
        };
    }

    /**
     * Hooks up the buttons and shows the current orientation on them. May be called again at any
     * time; a forced orientation still holds until the device is turned that way.
     */
    public void init() {
        // One listener is shared by both full-screen buttons. It decides from the configuration in
        // effect, not from the button's checked state.
        View.OnClickListener toggleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap made before a requested rotation has finished still toggles from the old
                // orientation, since the configuration has not changed yet.
                if (isLandscape()) {
                    forcePortrait();
                } else {
                    forceLandscape();
                }
            }
        };
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(toggleListener);
        }
        if (fullscreenButton2 != null) {
            fullscreenButton2.setOnClickListener(toggleListener);
        }
        // The back button always goes to portrait; when the screen is already portrait it only
        // sets the lock.
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forcePortrait();
                }
            });
        }
        // Shows the current orientation before any tap or sensor reading arrives.
        updateButtons(isLandscape());
    }

    /**
     * 开始监听设备方向（onStart 中调用）
     */
    public void register() {
        // On a device without a usable sensor the listener is never enabled, so only the buttons
        // change the orientation there.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    /**
     * 停止监听设备方向（onStop 中调用）
     */
    public void unregister() {
        orientationListener.disable();
    }

    /**
     * 强制横屏全屏，直到设备转到横向
     */
    public void forceLandscape() {
        // The lock is set before the request, so a portrait reading that arrives meanwhile is
        // ignored instead of undoing the tap.
        lockedOrientation = Configuration.ORIENTATION_LANDSCAPE;
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The buttons are checked at once, before the rotation takes effect.
        updateButtons(true);
    }

    /**
     * 强制竖屏，直到设备转到竖向
     */
    public void forcePortrait() {
        lockedOrientation = Configuration.ORIENTATION_PORTRAIT;
        requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        updateButtons(false);
    }

    /**
     * Degrees are those of OrientationEventListener: 0 upright, 90 turned clockwise, 270 turned
     * anticlockwise. Readings near the diagonals and upside down are ignored, so the screen does
     * not flip back and forth around 45 degrees.
     */
    private void onDeviceOrientationChanged(int degrees) {
        // ORIENTATION_UNKNOWN comes while the device lies flat, when there is no tilt to follow.
        if (degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int screenOrientation;
        int deviceOrientation;
        // Within 30 degrees of upright on either side, e.g. 20 or 340, counts as portrait.
        if (degrees <= 30 || degrees >= 330) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            deviceOrientation = Configuration.ORIENTATION_PORTRAIT;
        } else if (degrees >= 60 && degrees <= 120) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            deviceOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else if (degrees >= 240 && degrees <= 300) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            deviceOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            // Between the bands, e.g. 45 or 180, nothing changes and the last request stays.
            return;
        }

        // Under a portrait lock a reading of 100 is dropped, while a reading of 10 clears the lock
        // and is then followed.
        if (lockedOrientation != LOCK_NONE) {
            // Both landscape bands give ORIENTATION_LANDSCAPE, so turning either way releases a
            // landscape lock.
            if (lockedOrientation != deviceOrientation) {
                return;
            }
            // The device now matches the forced orientation; from here on it is followed again.
            lockedOrientation = LOCK_NONE;
        }
        // The lock is already cleared here, so with auto-rotate off the screen stays as forced and
        // the buttons still work, but tilting never rotates it.
        if (!isAutoRotateOn()) {
            return;
        }
        requestOrientation(screenOrientation);
        // Reverse landscape also counts as landscape for the buttons.
        updateButtons(deviceOrientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void requestOrientation(int screenOrientation) {
        // The listener fires again and again with similar readings, so repeated requests are
        // skipped. None of the three values passed in is -1, so the first request always goes
        // through.
        if (requestedOrientation != screenOrientation) {
            requestedOrientation = screenOrientation;
            activity.setRequestedOrientation(screenOrientation);
        }
    }

    private boolean isLandscape() {
        // The configuration in effect lags behind a requested rotation until the activity is
        // reconfigured.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 系统设置中是否开启了自动旋转
     */
    private boolean isAutoRotateOn() {
        // Falls back to 0 (off) when the setting cannot be read, so the screen then changes only
        // by button.
        return Settings.System.getInt(activity.getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * Only the two full-screen buttons show state; the back button is never checked here.
     */
    private void updateButtons(boolean landscape) {
        if (fullscreenButton != null) {
            fullscreenButton.setChecked(landscape);
        }
        if (fullscreenButton2 != null) {
            fullscreenButton2.setChecked(landscape);
        }
    }
}
