/*
 * A confirm/cancel dialog that the caller can make stricter. hideCancelButton removes the cancel
 * button from the layout. setKeepOpen makes both buttons run the callback but leave the dialog
 * open, so the caller decides when it closes. Views are bound in the constructor, so these setters
 * work before show. Back press still cancels the dialog because it stays cancelable.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

public class UpgradeDialog extends Dialog implements View.OnClickListener {
    private TextView promptText;
    private Button confirmButton;
    private Button cancelButton;
    private boolean keepOpenOnClick = false;
    private DialogCallback callback;

    public UpgradeDialog(Context context, DialogCallback callback) {
        super(context, R.style.custom_dialog);
        this.callback = callback;
        setContentView(R.layout.dialog_app_upgrade);
        initViews();
    }

    private void initViews() {
        promptText = (TextView) findViewById(R.id.tvPrompt);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public void hideCancelButton() {
        if (cancelButton != null) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setPromptText(String txt) {
        if (txt != null) {
            promptText.setText(txt);
        }
    }

    public void setKeepOpen() {
        // This is one-way: nothing in the class resets it to false.
        keepOpenOnClick = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // With a null callback, a click does nothing and the dialog stays open whatever
                // keepOpenOnClick holds.
                if (callback != null) {
                    callback.onConfirm();
                    if (!keepOpenOnClick) {
                        dismiss();
                    }
                }
                break;
            case R.id.btnCancel:
                if (callback != null) {
                    callback.onCancel();
                    if (!keepOpenOnClick) {
                        dismiss();
                    }
                }
                break;
        }
    }
}
