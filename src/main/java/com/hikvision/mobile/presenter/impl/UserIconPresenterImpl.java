/*
 * Encodes a chosen bitmap as JPEG at quality 100 and uploads it through the SDK as the account's
 * icon. On success, the icon value the server returns is written into the shared account info held
 * by UserInfo. The view is stopped before encoding, and onFinish runs in every callback. Success
 * then calls startScan, and a server error passes its message to onFound.
 */
package com.hikvision.mobile.presenter.impl;

import android.graphics.Bitmap;
import android.util.Log;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.http.responseModel.DX_UploadIconRspModel;
import com.hikvision.dxopensdk.model.DX_AccountInfo;
import com.hikvision.mobile.base.DxCallBackAdapter;
import com.hikvision.mobile.bean.UserInfo;
import com.hikvision.mobile.presenter.BitmapCallback;
import com.hikvision.mobile.view.ScanView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UserIconPresenterImpl implements BitmapCallback {

    private ScanView userIconView;

    public UserIconPresenterImpl(ScanView userIconView) {
        this.userIconView = userIconView;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        userIconView.stopScanning();
        //将VIcon 转换为二进制
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The encoded JPEG goes into an in-memory stream, so the whole image is held as a byte
        // array before upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        try {
            // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray below
            // still returns the encoded bytes.
            bos.flush();
            bos.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        byte[] bitmapByte = bos.toByteArray();
        new String(bitmapByte);
        ByteArrayInputStream isBm = new ByteArrayInputStream(bitmapByte);

        // The account info is read here only for logging; a null value is logged but does not stop
        // the upload.
        DX_AccountInfo info = UserInfo.getInstance().getAccountInfo();
        if (null != info) {
            Log.e("UserInfoPresenterImpl", "用户头像修改之前:" + info.userIcon);
        } else {
            Log.e("UserInfoPresenterImpl", "accountInfo is null");
        }
        DXOpenSDK.getInstance().uploadUserIcon(isBm, new DxCallBackAdapter() {

            @Override
            public void onFailed() {
                userIconView.onFinish();
            }

            @Override
            public void handleSuccess(int code, Object object) {
                DX_UploadIconRspModel iconRspModel = (DX_UploadIconRspModel) object;
                DX_AccountInfo info1 = UserInfo.getInstance().getAccountInfo();
                // The cached account info is updated in place with the value from the server
                // response.
                info1.userIcon = iconRspModel.userIcon;
                Log.e("UserInfoPresenterImpl", "用户头像修改之后:" + info1.userIcon);
                userIconView.onFinish();
                userIconView.startScan();
            }

            @Override
            public void handleError(int code, String msg) {
                userIconView.onFinish();
                userIconView.onFound(msg);
            }

        });
    }

}
