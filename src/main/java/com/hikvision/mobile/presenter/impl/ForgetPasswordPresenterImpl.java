/*
 * Requests the text message with the code for a password reset. Three lifecycle callbacks forward
 * straight to the view: onStart calls onLoginSuccess, onStop calls onLogout and onResume calls
 * clearForm. onPause validates the account, shows a progress dialog and sends the request. The
 * dialog is dismissed on every outcome.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.LifecycleCallback;
import com.hikvision.mobile.view.LoginView;
import com.hikvision.mobile.view.impl.ForgetPasswordFragmentImpl;
import com.hikvision.mobile.widget.dialog.ProgressDialogHelper;

public class ForgetPasswordPresenterImpl implements LifecycleCallback {


    LoginView view;


    public ForgetPasswordPresenterImpl(LoginView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        view.onLoginSuccess();
    }

    @Override
    public void onStop() {
        view.onLogout();
    }

    /**
     * 显示正在获取验证码的dialog，并请求重置密码的验证码短信
     */
    @Override
    public void onPause() {

        String username = view.getAccount();
        if (view.validateInput(username)) {
            // view must be a ForgetPasswordFragmentImpl, or this cast throws ClassCastException;
            // the fragment's activity hosts the dialog.
            ProgressDialogHelper.showProgress(((ForgetPasswordFragmentImpl)view).getActivity(),"正在获取验证码");
            DXOpenSDK.getInstance().getResetPassCodeSms(username, new DxCallBackAdapter() {
                @Override
                public void handleSuccess(int requestCode, Object object) {
                    ProgressDialogHelper.dismissProgress();
                    // showLoginForm runs only for request code 200; any other success code just
                    // closes the dialog.
                    if (requestCode == 200) {
                        view.showLoginForm();
                    }
                }

                @Override
                public void onFailed() {
                    ProgressDialogHelper.dismissProgress();
                }

                @Override
                public void handleError(int requestCode, String errorMsg) {
                    ProgressDialogHelper.dismissProgress();
                    // The SDK error message is handed to view.saveAccount.
                    view.saveAccount(errorMsg);
                }
            });
        }
    }

    @Override
    public void onResume() {
        view.clearForm();
    }

}
