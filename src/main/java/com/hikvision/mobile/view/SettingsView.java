package com.hikvision.mobile.view;

/**
 * Contract for a settings screen with title, open, close, save and reset.
 */
public interface SettingsView {
    void setTitle(String title);

    void onOpen();

    void onClose();

    void onSave();

    void onResetDefaults();
}
