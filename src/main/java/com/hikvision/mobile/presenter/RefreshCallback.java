/*
 * Declares a single refresh callback with no arguments.
 */
package com.hikvision.mobile.presenter;

public interface RefreshCallback {

    /** 刷新界面 */
    void onRefresh();

}
