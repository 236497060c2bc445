/*
 * Stores the running Application in a static field during onCreate; getInstance returns null until
 * that has run.
 */
package com.hikvision.mobile.base;

import android.app.Application;

/**
 * The application: keeps its one instance for the code that needs a context outside a screen.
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
    }
}
