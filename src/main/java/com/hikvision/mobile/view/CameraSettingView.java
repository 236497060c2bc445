/*
 * Contract for a camera setting item: name, enabled and selected state.
 */
package com.hikvision.mobile.view;

public interface CameraSettingView {

    void setName(String name);

    String getName();

    void setEnabled(boolean enabled);

    void setSelected(boolean selected);
}
