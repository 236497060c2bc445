/*
 * Declares one callback reporting a selected position and scale for a device serial.
 */
package com.hikvision.mobile.presenter;

public interface PositionCallback {


    /** 选择位置回调 */
    void onPositionSelected(String deviceSerial, Integer position, Integer scale);

}
