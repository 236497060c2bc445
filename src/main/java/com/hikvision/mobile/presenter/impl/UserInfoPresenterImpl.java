/*
 * Sends a nickname change and two selection values to the SDK's modUserInfo call and reports the
 * result to the edit view. clear runs before the request and confirm runs in every callback.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.presenter.PositionCallback;
import com.hikvision.mobile.view.EditView;

public class UserInfoPresenterImpl implements PositionCallback {

    private EditView userInfoView;

    public UserInfoPresenterImpl(EditView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public void onPositionSelected(final String nickname, Integer originSelected, Integer accountSelected) {
        userInfoView.clear();
        DXOpenSDK.getInstance().modUserInfo(nickname, originSelected, accountSelected, new DxCallBackAdapter() {
            @Override
            public void onFailed() {
                userInfoView.confirm();
            }

            @Override
            public void handleSuccess(int code, Object object) {
                userInfoView.confirm();
                userInfoView.setName(nickname);
            }

            @Override
            public void handleError(int code, String msg) {
                userInfoView.confirm();
                // A server error shows a fixed message, and the server's own text is not used.
                userInfoView.setHint("修改昵称失败");
            }

        });

    }
}
