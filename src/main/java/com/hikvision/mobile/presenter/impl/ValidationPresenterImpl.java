/*
 * Handles the verification-code step of a password reset. onAlbumError sends a reset code by SMS
 * to the user name typed in the view, and onAlbumFileChanged checks the code the user entered.
 * Both show a progress dialog hosted by the fragment's activity, dismiss it in each callback, and
 * show server errors through showMessage. The other callbacks only forward to view methods.
 */
package com.hikvision.mobile.presenter.impl;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.AlbumCallback;
import com.hikvision.mobile.view.MessageView;
import com.hikvision.mobile.view.impl.ValidationFragmentImpl;
import com.hikvision.mobile.widget.dialog.ProgressDialogHelper;

public class ValidationPresenterImpl implements AlbumCallback {
	
	/**
	 * Package-private; the two request paths cast it to ValidationFragmentImpl to host the
	 * progress dialog, so they work only with that view type.
	 */
	MessageView validationView;

    public ValidationPresenterImpl(MessageView messageView) {
        this.validationView = messageView;
    }

    @Override
    public void onAlbumStart() {
        validationView.refresh();
    }

    @Override
    public void onAlbumFileChanged(String userName, String verifyCode) {
        // An empty code and a badly formed code get different prompts; the format rule lives in
        // the view's isValid.
        if (null == verifyCode || verifyCode.isEmpty()) {
            validationView.setIndex(R.string.input_validate_code);
        } else if (!validationView.isValid(verifyCode)) {
            validationView.setIndex(R.string.right_validate_code);
        } else {
            ProgressDialogHelper.showProgress(((ValidationFragmentImpl)validationView).getActivity(), "请稍等");
            DXOpenSDK.getInstance().checkValidateCode(userName, verifyCode, new DxCallBackAdapter() {

                @Override
                public void onFailed() {
                    ProgressDialogHelper.dismissProgress();
                }

                @Override
                public void handleSuccess(int statusCode, Object object) {
                    ProgressDialogHelper.dismissProgress();
                    validationView.onPrevious();
                }

                @Override
                public void handleError(int errorCode, String errorMessage) {
                    ProgressDialogHelper.dismissProgress();
                    validationView.showMessage(errorMessage);
                }

            });
        }
    }

    @Override
    public void onAlbumLoaded() {
        validationView.showEmpty();
    }

    @Override
    public void onAlbumEmpty() {
        validationView.onNext();
    }

    @Override
    public void onAlbumError() {
        final String userName = validationView.getText();
        validationView.showMessage(userName);
        // A null or empty user name only sets a prompt, and no request is sent.
        if (null == userName || userName.isEmpty()) {
            validationView.setIndex(R.string.back_and_again);
        } else {
            ProgressDialogHelper.showProgress(((ValidationFragmentImpl)validationView).getActivity(), validationView.getItemText(R.string.send_validate_code));
            DXOpenSDK.getInstance().getResetPassCodeSms(userName, new DxCallBackAdapter() {

                @Override
                public void onFailed() {
                    ProgressDialogHelper.dismissProgress();
                }

                @Override
                public void handleSuccess(int statusCode, Object object) {
                    ProgressDialogHelper.dismissProgress();
                    // Only status 200 moves the view on; any other success status dismisses the
                    // dialog and leaves the view as it is.
                    if (statusCode == 200) {
                        validationView.onDone();
                    }
                }

                @Override
                public void handleError(int errorCode, String errorMessage) {
                    ProgressDialogHelper.dismissProgress();
                    validationView.showMessage(errorMessage);
                }
            });
        }
    }
}
