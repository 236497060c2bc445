package com.hikvision.mobile.view;

/**
 * Contract for an on/off switch that can be checked, enabled and toggled.
 */
public interface SwitchView {
    void turnOn();

    void setChecked(boolean isChecked);

    void turnOff();

    void setEnabled(boolean enabled);

    void onToggle();
}
