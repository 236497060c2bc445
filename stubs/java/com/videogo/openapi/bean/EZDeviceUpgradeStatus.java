package com.videogo.openapi.bean;

/**
 * Stand-in for the video/device SDK (not served anywhere): how far a firmware upgrade has come.
 */
public class EZDeviceUpgradeStatus {

    private final int upgradeStatus;
    private final int upgradeProgress;

    public EZDeviceUpgradeStatus(int upgradeStatus, int upgradeProgress) {
        this.upgradeStatus = upgradeStatus;
        this.upgradeProgress = upgradeProgress;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public int getUpgradeProgress() {
        return upgradeProgress;
    }
}
