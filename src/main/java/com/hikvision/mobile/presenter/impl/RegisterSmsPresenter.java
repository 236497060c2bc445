/*
 * Sends and verifies the registration SMS code for a phone number through the SDK. Each request
 * calls stopScan on the view first and onRefresh in every callback; onFailed ends there with no
 * message. A successful send calls showNoDevice and a successful check calls showScanning. Server
 * errors in both calls pass the message to showDevice.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.view.DeviceView;

public class RegisterSmsPresenter {

    private DeviceView registerView;

    public RegisterSmsPresenter(DeviceView registerView) {
        this.registerView = registerView;
    }

    /**
     * The phone number is not validated here; it is sent as given.
     */
    public void requestRegisterSms(String phone) {
        registerView.stopScan();
        DXOpenSDK.getInstance().getRegisterSms(phone, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                registerView.onRefresh();
            }

            @Override
            public void handleSuccess(int code, Object object) {
                registerView.onRefresh();
                registerView.showNoDevice();
            }

            @Override
            public void handleError(int code, String msg) {
                registerView.onRefresh();
                registerView.showDevice(msg);
            }
        });
    }

    /**
     * Nothing here records whether requestRegisterSms ran, so the order of the two calls is left
     * to the caller.
     */
    public void checkRegisterSms(String phone, String code) {
        registerView.stopScan();
        DXOpenSDK.getInstance().checkRegisterSms(phone, code, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                registerView.onRefresh();
            }

            @Override
            public void handleSuccess(int code, Object object) {
                registerView.onRefresh();
                registerView.showScanning();
            }

            @Override
            public void handleError(int code, String msg) {
                registerView.onRefresh();
                registerView.showDevice(msg);
            }
        });
    }

}
