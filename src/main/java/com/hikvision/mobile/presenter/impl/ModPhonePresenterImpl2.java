/*
 * Drives a two-step phone change. onConfirm asks the SDK to send a verification code, and
 * onConfirmed checks the code the user typed. Both call onClose before the request and
 * onResetDefaults first in every callback, so the view is reset however the request ends. Success
 * opens the next step in the first call and saves in the second. A server error shows its message
 * as the title.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.ConfirmCallback;
import com.hikvision.mobile.view.SettingsView;

public class ModPhonePresenterImpl2 implements ConfirmCallback {

    private SettingsView modPhoneView;

    public ModPhonePresenterImpl2(SettingsView modPhoneView) {
        this.modPhoneView = modPhoneView;
    }

    @Override
    public void onConfirm() {
        modPhoneView.onClose();
        DXOpenSDK.getInstance().getModPhoneCode(new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                modPhoneView.onResetDefaults();
            }

            @Override
            public void handleSuccess(int code, Object object) {
                modPhoneView.onResetDefaults();
                modPhoneView.onOpen();
            }

            @Override
            public void handleError(int code, String msg) {
                modPhoneView.onResetDefaults();
                modPhoneView.setTitle(msg);
            }
        });
    }

    @Override
    public void onConfirmed(String code) {
        // No local check is made on code; it goes straight to checkModPhoneCode.
        modPhoneView.onClose();
        DXOpenSDK.getInstance().checkModPhoneCode(code, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                modPhoneView.onResetDefaults();
            }

            @Override
            public void handleSuccess(int code, Object object) {
                modPhoneView.onResetDefaults();
                modPhoneView.onSave();
            }

            @Override
            public void handleError(int code, String msg) {
                modPhoneView.onResetDefaults();
                modPhoneView.setTitle(msg);
            }
        });
    }
}
