package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Holds no state or behaviour of its own and passes its context to Dialog.
 */
public class CustomListDialog extends Dialog {

    protected CustomListDialog(Context context) {
        super(context);
    }
}
