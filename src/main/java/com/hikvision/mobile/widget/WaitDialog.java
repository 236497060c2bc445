/*
 * Waiting dialog with a progress bar and optional message text. show, dismiss and cancel run only
 * when the context is an Activity that is not finishing. They swallow any exception from the base
 * call, so calls made after the Activity starts closing are silently ignored.
 */
package com.hikvision.mobile.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cmcc.android.xiaowei.R;

public class WaitDialog extends Dialog {

    @BindView(R.id.pbWait)
    ProgressBar pbWait;
    @BindView(R.id.tvWait)
    TextView tvWait;

    /**
     * Read only in onCreate, which runs on the first show; an empty or null value hides the text
     * view.
     */
    private String message = null;
    private Context context;

    public WaitDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void cancel() {
        // The context must be an Activity: the cast happens before the try, so another Context
        // type throws ClassCastException to the caller. A null context skips the call entirely.
        if (context != null && !((Activity) context).isFinishing()) {
            try {
                super.cancel();
            } catch (Exception er) {

            }
        }
    }

    @Override
    public void dismiss() {
        if (context != null && !((Activity) context).isFinishing()) {
            try {
                super.dismiss();
            } catch (Exception er) {

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, so that pbWait and tvWait can be found.
        setContentView(R.layout.dialog_waiting);
        ButterKnife.bind(this);
        if (message != null && !message.isEmpty()) {
            tvWait.setVisibility(View.VISIBLE);
            tvWait.setText(message);
        } else {
            tvWait.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (context != null && !((Activity) context).isFinishing()) {
            try {
                super.show();
            } catch (Exception er) {

            }
        }
    }
}
