package com.hikvision.wifi.configuration;

/**
 * Replacement for the maker's Wi-Fi set-up library (not served anywhere): what a device search
 * on the local network reports. The app implements it but registers it with nothing, so nothing
 * here calls it.
 */
public interface DeviceDiscoveryListener {

    void onDeviceFound(DeviceInfo deviceInfo);

    void onDeviceLost(DeviceInfo deviceInfo);

    void onError(String message, int errorCode);
}
