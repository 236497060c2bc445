/*
 * A modal loading dialog that sets its layout and binds its views in the constructor, so both
 * setMessage overloads work right after construction. The spinner image animates only while the
 * dialog is visible: show starts the animation after the window appears, and dismiss clears it
 * before the window closes. Back press cancels the dialog; taps outside it do not.
 */
package com.hikvision.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.android.xiaowei.R;

public class CustomLoadingDialog extends Dialog {
    private Context context;
    private Animation loadingAnimation;
    private ImageView loadingImage;
    private TextView loadingText;


    public CustomLoadingDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        setContentView(R.layout.dialog_loading);
        initViews();
    }

    private void initViews() {
        loadingImage = (ImageView) findViewById(R.id.ivLoading);
        loadingText = (TextView) findViewById(R.id.tvLoadingText);
        // Loaded once here and restarted on every show call.
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.dialog_loading_animation);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public void setMessage(int stringRse) {
        loadingText.setText(stringRse);
    }

    /**
     * A null message is ignored, so the text already shown stays.
     */
    public void setMessage(String message) {
        if (message != null) {
            loadingText.setText(message);
        }
    }

    @Override
    public void dismiss() {
        loadingImage.clearAnimation();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        loadingImage.startAnimation(loadingAnimation);
    }
}
