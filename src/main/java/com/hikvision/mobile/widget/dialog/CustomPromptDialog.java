/*
 * A two-button prompt that reports the user's choice through a DialogCallback. Views are bound in
 * the constructor, so the text setters can be called before show. A click runs the matching
 * callback method first and then closes the dialog unless keepOpenOnClick is true. With a null
 * callback, both buttons do nothing and the dialog stays open.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

public class CustomPromptDialog extends Dialog implements View.OnClickListener {
    private TextView promptText;
    private Button confirmButton;
    private Button cancelButton;
    private boolean keepOpenOnClick = false;
    private DialogCallback callback;

    public CustomPromptDialog(Context context, DialogCallback callback) {
        super(context, R.style.custom_dialog);
        this.callback = callback;
        setContentView(R.layout.dialog_prompt);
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

    public void setPromptText(int txtRes) {
        promptText.setText(txtRes);
    }

    /**
     * A null string is ignored, so the current prompt text is kept.
     */
    public void setPromptText(String txt) {
        if (txt != null) {
            promptText.setText(txt);
        }
    }
    public void setConfirmText(int txtRes) {
        confirmButton.setText(txtRes);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so the view id selects the action.
        switch (v.getId()) {
            case R.id.btnConfirm:
                if (callback != null) {
                    callback.onConfirm();
                    // The callback finishes before dismiss, so the dialog is still showing while
                    // onConfirm runs.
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
