package com.hikvision.wifi.configuration;

/**
 * Replacement for the maker's Wi-Fi set-up library (not served anywhere): a device found on the
 * local network, by serial, and how far it has come: on the Wi-Fi (WIFI) or registered with the
 * platform (PLAT).
 */
public class DeviceInfo {

    public enum State {
        WIFI, PLAT
    }

    private final String serialNo;
    private final State state;

    public DeviceInfo(String serialNo, State state) {
        this.serialNo = serialNo;
        this.state = state;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public State getState() {
        return state;
    }
}
