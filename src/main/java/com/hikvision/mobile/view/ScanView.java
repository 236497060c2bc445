package com.hikvision.mobile.view;

/**
 * Contract for a scan that starts, stops, reports a find and finishes.
 */
public interface ScanView {
    void startScan();

    void stopScanning();

    void onFound(String message);

    void onFinish();
}
