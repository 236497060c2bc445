/*
 * Starts and stops pan-tilt movement on a device channel through DXOpenSDK.controlPTZ, running
 * each call on a new thread. Both methods turn the outcome into a message on the given handler:
 * 1201 or 1203 on success, and 1202 or 1204 on failure. A failure message carries an error code in
 * arg1 and text in obj. The code is -1 when the SDK simply returned false, and the exception's own
 * code when a BaseException was thrown. The handler must be non-null, because it is used without a
 * check on the worker thread.
 */
package com.hikvision.mobile.presenter.impl;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.hikvision.dxopensdk.api.impl.DXOpenSDK;
import com.hikvision.dxopensdk.model.DX_CameraInfo;
import com.hikvision.mobile.util.ErrorMessages;
import com.hikvision.mobile.view.impl.CameraPlayActivity;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;

/**
 * 云台控制
 */
public class PtzPresenter {

    private DX_CameraInfo cameraInfo;
    private CameraPlayActivity activity;

    public PtzPresenter(CameraPlayActivity activity) {
        this.activity = activity;
        cameraInfo = new DX_CameraInfo();
    }

    /**
     * 开始云台转动，结果通过 handler 返回（1201 成功，1202 失败）
     */
    public void startPtz(final String deviceSerial, final int channelNo, final EZConstants.EZPTZCommand command, final Handler handler) {

        Runnable startPtzRunnable = new Runnable() {
            @Override
            public void run() {

                try {

                    // Sends EZPTZActionSTART. stopPtz sends EZPTZActionSTOP with the same device,
                    // channel and command arguments.
                    boolean isSuccess = DXOpenSDK.getInstance().controlPTZ(
                            deviceSerial, channelNo, command, EZConstants.EZPTZAction.EZPTZActionSTART,1);

                    if (isSuccess) {
                        // A success message carries no payload; only its what value reports the
                        // result.
                        handler.sendEmptyMessage(1201);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 1202;
                        msg.arg1=-1;
                        msg.obj = "云台开启失败，请重试";
                        handler.sendMessage(msg);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                    // The exception's own message is preferred. When it is empty, the text
                    // ErrorMessages maps from the exception's error code is used.
                    String errorMsg=e.getMessage();
                    if (TextUtils.isEmpty(errorMsg)){
                        errorMsg = ErrorMessages.getErrorMessage(e.getErrorCode());
                    }
                    Message msg=handler.obtainMessage();
                    msg.what=1202;
                    msg.arg1=e.getErrorCode();
                    msg.obj=errorMsg;
                    handler.sendMessage(msg);
                }
            }
        };

        // 开一个新线程来操作云台的方向。
        new Thread(startPtzRunnable).start();

    }

    /**
     * 停止云台转动，结果通过 handler 返回（1203 成功，1204 失败）
     */
    public void stopPtz(final String deviceSerial, final int channelNo, final EZConstants.EZPTZCommand command, final Handler handler) {

        Runnable stopPtzRunnable = new Runnable() {
            @Override
            public void run() {

                try {
                    // Same call as in startPtz, but with EZPTZActionSTOP; its results use 1203 and
                    // 1204.
                    boolean isSuccess = DXOpenSDK.getInstance().controlPTZ(
                            deviceSerial, channelNo, command, EZConstants.EZPTZAction.EZPTZActionSTOP,1);

                    if (isSuccess) {
                        handler.sendEmptyMessage(1203);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 1204;
                        msg.arg1=-1;
                        msg.obj = "云台关闭失败，请重试";
                        handler.sendMessage(msg);
                    }
                } catch (BaseException e) {
                    e.printStackTrace();
                    // Picks the error text the same way as startPtz: the exception message first,
                    // otherwise the ErrorMessages text for its code.
                    String errorMsg=e.getMessage();
                    if (TextUtils.isEmpty(errorMsg)){
                        errorMsg = ErrorMessages.getErrorMessage(e.getErrorCode());
                    }
                    Message msg=handler.obtainMessage();
                    msg.what=1204;
                    msg.arg1=e.getErrorCode();
                    msg.obj=errorMsg;
                    handler.sendMessage(msg);
                }
            }
        };

        // 开一个新线程来操作云台的方向。
        new Thread(stopPtzRunnable).start();
    }

}
