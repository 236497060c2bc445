/*
 * Confirm and cancel hooks that take no data, so callers read any input from the dialog itself.
 */
package com.hikvision.mobile.widget.dialog;

public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
