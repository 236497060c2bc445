package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;

/**
 * Holds no state or behaviour of its own and passes a null context to Dialog.
 */
public class CustomListDialog extends Dialog {

    protected CustomListDialog() {
        super(null);
    }
}
