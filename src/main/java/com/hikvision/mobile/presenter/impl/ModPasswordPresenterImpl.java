/*
 * Changes the account password through DXOpenSDK. view.hide runs before the request, and every
 * outcome calls onCancel. Success then calls show, and an error passes the SDK message to
 * setMessage.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.ShareCallback;
import com.hikvision.mobile.view.ProgressView;

public class ModPasswordPresenterImpl implements ShareCallback {

    private ProgressView view;

    public ModPasswordPresenterImpl(ProgressView view) {
        this.view = view;
    }


    @Override
    public void onShare(String passwd) {

        view.hide();

        // passwd is sent exactly as given, with no hashing or trimming here.
        DXOpenSDK.getInstance().modPassword(passwd, new DxCallBackAdapter() {
            @Override
            public void handleSuccess(int requestCode, Object object) {
                view.onCancel();
                view.show();
            }

            @Override
            public void onFailed() {
                // onFailed only calls onCancel and shows no message.
                view.onCancel();
            }

            @Override
            public void handleError(int requestCode, String errorMsg) {
                view.onCancel();
                view.setMessage(errorMsg);
            }
        });
    }
}
