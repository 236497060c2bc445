/*
 * Checks a device password through DXOpenSDK. hideRetry runs before the request, and every outcome
 * calls onRetryClick. Success then calls showRetry, and an error passes the SDK message to
 * showErrorMessage.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.DeleteCallback;
import com.hikvision.mobile.view.ErrorView;

public class CheckPasswordPresenterImpl implements DeleteCallback {

    private ErrorView view;

    public CheckPasswordPresenterImpl(ErrorView view) {
        this.view = view;
    }

    @Override
    public void onDelete(String devPwd) {

        view.hideRetry();
        DXOpenSDK.getInstance().checkPassword(devPwd, new DxCallBackAdapter() {
            @Override
            public void handleSuccess(int requestCode, Object object) {
                // onRetryClick runs first on every path, then each path adds its own call.
                view.onRetryClick();
                view.showRetry();
            }

            @Override
            public void onFailed() {
                // onFailed shows nothing beyond onRetryClick.
                view.onRetryClick();
            }

            @Override
            public void handleError(int requestCode, String errorMsg) {
                view.onRetryClick();
                view.showErrorMessage(errorMsg);
            }
        });
    }
}
