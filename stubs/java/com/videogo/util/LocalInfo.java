package com.videogo.util;

/**
 * Stand-in for the video/device SDK (not served anywhere): the screen facts the app tells the SDK
 * once (width, height and navigation bar height in pixels) and reads back when it sizes the
 * video view.
 */
public class LocalInfo {

    private static LocalInfo instance;

    private int screenWidth;
    private int screenHeight;
    private int navigationBarHeight;

    public static synchronized LocalInfo getInstance() {
        if (instance == null) {
            instance = new LocalInfo();
        }
        return instance;
    }

    public void setScreenWidthHeight(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }

    public int getNavigationBarHeight() {
        return navigationBarHeight;
    }
}
