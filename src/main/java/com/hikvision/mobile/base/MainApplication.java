package com.hikvision.mobile.base;

import android.app.Application;

import com.hikvision.dxopensdk.util.DX_AlarmManagerUtil;

/**
 * The application: keeps its one instance for the code that needs a context outside a screen, and
 * schedules the session keep-alive.
 */
public class MainApplication extends Application {

    private static MainApplication instance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DX_AlarmManagerUtil.startAlarm(this);
    }
}
