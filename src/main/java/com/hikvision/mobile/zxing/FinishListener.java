/*
 * Finishes one given activity when a dialog is either answered with any button or cancelled, so a
 * single instance can serve as both the click and the cancel listener of a dialog.
 */
package com.hikvision.mobile.zxing;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Simple listener used to exit the app in a few cases: both a dialog button and cancelling the
 * dialog finish the activity.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activityToFinish;

    public FinishListener(Activity activityToFinish) {
        this.activityToFinish = activityToFinish;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        run();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        run();
    }

    /**
     * Both callbacks end here; which dialog and which button was pressed are ignored.
     */
    private void run() {
        activityToFinish.finish();
    }
}
