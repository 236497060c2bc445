/*
 * A code entry dialog that checks the typed text before calling onConfirm on its DialogCallback.
 * Unlike the dialogs that bind views in their constructor, this one sets its layout and binds
 * views in onCreate, which runs on the first show, so inputEdit stays null until then. inputEdit
 * is public, so a callback can read the entered code before the dialog dismisses.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

public class CustomValidateDialog extends Dialog implements View.OnClickListener {
    private Context context;
    public InputEdit inputEdit;
    private Button okButton;
    private Button cancelButton;
    private DialogCallback callback;

    public CustomValidateDialog(Context context, DialogCallback callback) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.callback = callback;
    }

    private void initViews() {
        inputEdit = (InputEdit) findViewById(R.id.etValidateCode);
        inputEdit.setHintContent(R.string.validation_code);
        okButton = (Button) findViewById(R.id.btnOK);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    private boolean isValidCode(String str) {
        // Exactly six ASCII capitals are required: "ABCDEF" passes, while "abcdef" and "ABCDE1"
        // fail the pattern and "ABCDEFG" fails the length test.
        if (str.length() == 6 && str.matches("^[A-Z]+$")) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOK:
                // With a null callback, OK neither validates nor dismisses.
                if (callback != null) {
                    if (!isValidCode(inputEdit.getInputText())) {
                        // On a bad code, onConfirm is skipped and the dialog stays open so the
                        // user can retry.
                        Toast.makeText(context, "验证码格式错误，请重新输入", Toast.LENGTH_SHORT).show();
                    } else {
                        callback.onConfirm();
                        dismiss();
                    }
                }
                break;
            case R.id.btnCancel:
                if (callback != null) {
                    // Cancel skips validation and closes at once.
                    callback.onCancel();
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_validate_code);
        initViews();
    }
}
