/*
 * Checks the new password pair held by the view and, if it passes, sends it to the SDK reset call
 * while a progress dialog is shown. onPlay, onPausePlay and onStopPlay only forward to view
 * methods. The dialog is shown before the request and dismissed in each of the three callbacks.
 */
package com.hikvision.mobile.presenter.impl;

import com.cmcc.android.xiaowei.R;
import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.ControlCallback;
import com.hikvision.mobile.util.PasswordStrengthChecker;
import com.hikvision.mobile.view.RecordView;
import com.hikvision.mobile.view.impl.ResetPasswordFragmentImpl;
import com.hikvision.mobile.widget.dialog.ProgressDialogHelper;

public class ResetPasswordPresenterImpl implements ControlCallback {

    private RecordView resetPasswordView;

    public ResetPasswordPresenterImpl(RecordView resetPasswordView) {
        this.resetPasswordView = resetPasswordView;
    }

    @Override
    public void onPlay() {
        resetPasswordView.onEmpty();
    }

    @Override
    public void onPausePlay() {
        resetPasswordView.refresh();
    }

    @Override
    public void onStopPlay() {
        resetPasswordView.showList();
    }

    @Override
    public void onRetry() {
        // Needs an array of at least four entries: 0 and 1 are the new password and its
        // confirmation, and 2 and 3 become the first two arguments of resetPassword.
        String[] datas = resetPasswordView.getDates();
        // Checks run in order and stop at the first failure. An empty first field is reported even
        // when the second is also empty, and a matching pair in a bad format fails on format
        // before the match check.
        if (datas[0] == null || datas[0].isEmpty()) {
            resetPasswordView.selectRecord(R.string.confirm_reset_pwd_not_null);
        } else if (datas[1] == null || datas[1].isEmpty()) {
            resetPasswordView.selectRecord(R.string.confirm_reset_pwd_is_null);
        } else if (!PasswordStrengthChecker.isValidPasswordFormat(datas[0])) {
            resetPasswordView.selectRecord(R.string.right_password_format);
        } else if (!datas[0].equals(datas[1])) {
            resetPasswordView.selectRecord(R.string.confirm_reset_pwd);
        } else {
            // The cast requires the view to be a ResetPasswordFragmentImpl, whose activity hosts
            // the dialog.
            ProgressDialogHelper.showProgress(((ResetPasswordFragmentImpl) resetPasswordView).getActivity(), resetPasswordView.getRecordName(R.string.resetting_pwd));
            DXOpenSDK.getInstance().resetPassword(datas[2], datas[3], datas[0], new DxCallBackAdapter() {
                @Override
                public void onFailed() {
                    ProgressDialogHelper.dismissProgress();
                }

                @Override
                public void handleSuccess(int code, Object object) {
                    ProgressDialogHelper.dismissProgress();
                    resetPasswordView.showLoading();
                }

                @Override
                public void handleError(int code, String msg) {
                    ProgressDialogHelper.dismissProgress();
                    // The server message goes to setDate; onFailed only dismisses the dialog and
                    // shows nothing.
                    resetPasswordView.setDate(msg);
                }

            });
        }
    }
}
