/*
 * Renames a camera through DXOpenSDK. view.onSubmit runs before the request, and every outcome
 * calls onCancel. Success then clears the input, and an error writes a message that includes the
 * SDK error text.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.ResultCallback;
import com.hikvision.mobile.view.InputView;

public class CameraRenamePresenterImpl implements ResultCallback {

    InputView view;


    public CameraRenamePresenterImpl(InputView view) {
        this.view = view;
    }

    /**
     * 设备改名
     */
    @Override
    public void onResult(Integer deviceId, String devName) {
        view.onSubmit();

        // deviceId is passed through as an Integer without a null check.
        DXOpenSDK.getInstance().renameCamera(deviceId, devName, new DxCallBackAdapter(){

            @Override
            public void handleSuccess(int code, Object object) {
                view.onCancel();
                view.clearInput();
            }

            @Override
            public void handleError(int requestCode, String errorMsg) {
                view.onCancel();
                // Only handleError shows text; onFailed just calls onCancel.
                view.setText("设备改名失败：" + errorMsg);
            }

            @Override
            public void onFailed() {
                view.onCancel();
            }
        });
    }
}
