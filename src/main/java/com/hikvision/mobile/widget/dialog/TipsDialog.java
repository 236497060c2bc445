/*
 * A one-button tip dialog: clicking OK calls onConfirm if a callback is set and then always
 * dismisses, even with a null callback. Views are bound in the constructor, so setTipsText works
 * before show.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

/**
 * Tips弹出框
 */
public class TipsDialog extends Dialog implements View.OnClickListener {
    TextView titleText;
    Button okButton;
    private DialogCallback callback;

    public TipsDialog(Context context, DialogCallback callback) {
        super(context, R.style.custom_dialog);
        this.callback = callback;
        setContentView(R.layout.dialog_tips);
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tvTipsTitle);
        okButton = (Button) findViewById(R.id.btnOK);
        okButton.setOnClickListener(this);
    }

    public void setTipsText(String texts) {
        titleText.setText(texts);
    }

    @Override
    public void onClick(View v) {
        // No id check is needed, since only the OK button uses this listener.
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }
}
