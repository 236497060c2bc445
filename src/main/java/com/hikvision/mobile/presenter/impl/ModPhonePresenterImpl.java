/*
 * Changes the account phone number through DXOpenSDK. view.onComplete runs before the request, and
 * every outcome calls onReset. Success also writes the new number into the cached UserInfo before
 * onSuccess, and an error passes the SDK message to onFailure.
 */
package com.hikvision.mobile.presenter.impl;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.RenameCallback;
import com.hikvision.mobile.view.ResultView;

public class ModPhonePresenterImpl implements RenameCallback {

    private ResultView view;

    public ModPhonePresenterImpl(ResultView view) {
        this.view = view;
    }


    @Override
    public void onRename(final String newPhone) {

        view.onComplete();

        // newPhone is final so the success callback can store it.
        DXOpenSDK.getInstance().modPhone(newPhone, new DxCallBackAdapter() {
            @Override
            public void handleSuccess(int requestCode, Object object) {
                // The cached account is changed before onSuccess, so the view reads the new number
                // there; getAccountInfo must already be set, as it is by a login.
                view.onReset();
                //修改正确后先设置本地的userinfo
                UserInfo.getInstance().getAccountInfo().phoneNo = newPhone;
                view.onSuccess();
            }

            @Override
            public void onFailed() {
                // onFailed leaves the cached number unchanged.
                view.onReset();
            }

            @Override
            public void handleError(int requestCode, String errorMsg) {
                view.onReset();
                view.onFailure(errorMsg);
            }
        });
    }
}
