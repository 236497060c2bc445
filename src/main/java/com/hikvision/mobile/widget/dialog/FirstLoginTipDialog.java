/*
 * A notice that cannot be cancelled and whose only exit is its confirm button. That button opens
 * ModifyPasswordNewActivity and then dismisses. Back press and outside taps are both disabled, so
 * the user has to go through that button.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.cmcc.android.xiaowei.R;
import com.hikvision.mobile.constant.IntentExtras;
import com.hikvision.mobile.view.impl.ModifyPasswordNewActivity;

/**
 * 首次登陆
 */
public class FirstLoginTipDialog extends Dialog {
    private Context context;
    private Button confirmButton;

    public FirstLoginTipDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        setContentView(R.layout.dialog_first_login_rest_pwd);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ModifyPasswordNewActivity.class);
                // The password screen receives an empty old password and a "from" value of 1.
                intent.putExtra(IntentExtras.intentKeyModifyPasswordOldPassword,"");
                intent.putExtra(IntentExtras.intentKeyModifyPasswordFrom,1);
                // The activity is started before dismiss, so the dialog closes over the new
                // screen.
                context.startActivity(intent);
                dismiss();
            }
        });
    }
}
