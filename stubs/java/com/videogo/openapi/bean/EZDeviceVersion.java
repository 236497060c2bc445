package com.videogo.openapi.bean;

/**
 * Stand-in for the video/device SDK (not served anywhere): a device's firmware version, and the
 * newest one there is for it.
 */
public class EZDeviceVersion {

    private final String currentVersion;
    private final String newestVersion;
    private final String upgradeDesc;

    public EZDeviceVersion(String currentVersion, String newestVersion, String upgradeDesc) {
        this.currentVersion = currentVersion;
        this.newestVersion = newestVersion;
        this.upgradeDesc = upgradeDesc;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getNewestVersion() {
        return newestVersion;
    }

    public String getUpgradeDesc() {
        return upgradeDesc;
    }

    /** 1 when a newer firmware than the current one is there. */
    public int getIsNeedUpgrade() {
        return currentVersion.equals(newestVersion) ? 0 : 1;
    }
}
