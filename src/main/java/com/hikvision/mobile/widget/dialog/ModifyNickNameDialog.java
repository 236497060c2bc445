/*
 * A nickname edit dialog that reports confirm or cancel through a DialogCallback. The layout and
 * views are bound in onCreate, which runs on the first show, so setNickNameHint, setNickName,
 * clearInput and getNickName must only be called after show. Neither button validates the input.
 * onConfirm carries no data, so a callback that needs the name calls getNickName before the dialog
 * dismisses.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.widget.InputEdit;

public class ModifyNickNameDialog extends Dialog implements View.OnClickListener {
    InputEdit nickNameEdit;
    Button cancelButton;
    Button confirmButton;
    DialogCallback callback;

    public ModifyNickNameDialog(Context context, DialogCallback callback) {
        super(context, R.style.custom_dialog);
        this.callback = callback;
    }

    public void setNickNameHint() {
        nickNameEdit.setHintContent(R.string.friend_modify);
    }

    public void setNickName(String nickName) {
        nickNameEdit.setInputEditText(nickName);
    }

    public void clearInput() {
        nickNameEdit.clearInput();
    }

    public String getNickName() {
        // Returns whatever InputEdit holds, with no trimming or empty check here.
        return nickNameEdit.getInputText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // With a null callback, neither button closes the dialog.
                if (callback != null) {
                    callback.onConfirm();
                    dismiss();
                }
                break;
            case R.id.btnCancel:
                if (callback != null) {
                    callback.onCancel();
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_nick_name);
        nickNameEdit = (InputEdit) findViewById(R.id.etNickName);
        cancelButton = (Button) findViewById(R.id.btnCancel);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }
}
