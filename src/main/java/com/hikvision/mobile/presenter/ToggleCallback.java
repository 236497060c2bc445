/*
 * Declares open, close and checked-state callbacks for a toggle.
 */
package com.hikvision.mobile.presenter;

public interface ToggleCallback {

    void onOpen();

    void setChecked(boolean bChecked);

    void onClose();

}
