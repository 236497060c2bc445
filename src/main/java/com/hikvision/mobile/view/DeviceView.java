package com.hikvision.mobile.view;

/**
 * Contract for a device scan screen showing a found device or none.
 */
public interface DeviceView {
    void showScanning();

    void showDevice(String name);

    void showNoDevice();

    void stopScan();

    void onRefresh();
}
