/*
 * Keeps one progress dialog in a static field. showProgress builds it on the first call and reuses
 * it afterwards, and dismissProgress closes it and clears the field so the next show builds a new
 * one. The message text and context are fixed when the dialog is built, so later calls keep the
 * old text while a dialog exists.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

public class ProgressDialogHelper {
    /**
     * Shared by all callers; null means no dialog has been built since the last dismissProgress.
     */
    private static Dialog progressDialog;

    public static void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static void showProgress(Context context, String infoMsg) {
        if (progressDialog == null) {

            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.view_progress, null);
            TextView progressInfo = (TextView) view.findViewById(R.id.tvProgress);
            progressInfo.setText(infoMsg);

            progressDialog = new Dialog(context,R.style.loading_progress);
            progressDialog.setContentView(view);
            // Neither back press nor outside taps close it; only dismissProgress does.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
        // The 0.8 window alpha is applied on every show, including when the dialog is reused.
        lp.alpha = 0.8f;
        progressDialog.getWindow().setAttributes(lp);
        progressDialog.show();
    }
}
