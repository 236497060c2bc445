/*
 * A bottom sheet with three tappable text rows whose clicks all go to one listener supplied by the
 * caller, who tells them apart by view id. The dialog never dismisses itself on a click, so the
 * listener must close it; outside taps and back press cancel it.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

public class CustomSelectDialog extends Dialog {

    private View.OnClickListener clickListener;

    public CustomSelectDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.custom_dialog);
        clickListener = listener;
        setContentView(R.layout.dialog_select);
        initViews();
    }

    private void initViews() {
        TextView tvDialogBug = (TextView) findViewById(R.id.tvDialogBug);
        // The same caller listener is set on all three rows.
        tvDialogBug.setOnClickListener(clickListener);
        TextView tvDialogAdvice = (TextView) findViewById(R.id.tvDialogAdvice);
        tvDialogAdvice.setOnClickListener(clickListener);
        TextView tvDialogCancel = (TextView) findViewById(R.id.tvDialogCancel);
        tvDialogCancel.setOnClickListener(clickListener);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window dialogWindow = getWindow();
        // The window spans the full width, wraps its content height and sits at the bottom of the
        // screen with the bottom pop window animation style.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_popwindow_anim_style);
    }
}
