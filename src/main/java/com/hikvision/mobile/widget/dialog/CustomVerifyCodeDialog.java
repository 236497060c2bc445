/*
 * A code entry dialog whose confirm button reaches the callback only when the trimmed input is
 * non-empty; otherwise it shows a toast and stays open. Views are bound in the constructor, so
 * getVerifyCode and clearInput work before show. onConfirm carries no data, so a callback that
 * needs the code calls getVerifyCode; the dialog dismisses right after onConfirm returns.
 * setCallback can replace the callback given to the constructor.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.util.ToastUtil;

/**
 * 訪問碼弹出
 */

public class CustomVerifyCodeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private EditText verifyCodeEdit;
    private Button confirmButton;
    private Button cancelButton;
    private DialogCallback callback;

    public CustomVerifyCodeDialog(Context context, DialogCallback callback) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.callback = callback;
        setContentView(R.layout.dialog_verify_code);
        initViews();
    }

    private void initViews() {
        verifyCodeEdit = (EditText) findViewById(R.id.etVerifyCode);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public String getVerifyCode() {
        // Surrounding spaces are trimmed, so "  12 " yields "12" and input made only of spaces
        // counts as empty.
        String inputCode = verifyCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputCode)) {
            return "";
        }
        return inputCode;
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void clearInput() {
        if (verifyCodeEdit != null) {
            verifyCodeEdit.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // The code is read through getVerifyCode, so the same trimming applies here as for
                // callers.
                String verifyCode = getVerifyCode();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToast(context, R.string.toast_msg_verify_code_none);
                } else {
                    // A non-empty code with a null callback does nothing, and the dialog stays
                    // open.
                    if (callback != null) {
                        callback.onConfirm();
                        dismiss();
                    }
                }
                break;
            case R.id.btnCancel:
                if (callback != null) {
                    // Cancel needs no input check, but it still needs a callback before it
                    // dismisses.
                    callback.onCancel();
                    dismiss();
                }
                break;
        }
    }
}
