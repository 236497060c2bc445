package com.hikvision.mobile.view;

/**
 * Contract for a volume control with a maximum, current level and label.
 */
public interface VolumeView {
    void setMax(int max);

    void setVolume(int currentVolume);

    void setLabel(String string);
}
