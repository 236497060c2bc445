/*
 * Adapts the SDK callback into three hooks that do nothing by default, so a subclass overrides
 * only the ones it handles.
 */
package com.hikvision.mobile.base;

import com.hikvision.dxopensdk.api.DXCallBack;

/**
 * Routes an SDK answer to the callers' three hooks: a success reaches handleSuccess, a server error
 * handleError, and a call that never got its answer (no network, a time-out or a broken
 * connection) onFailed. Callers override the hooks they need.
 */
public class DxCallBackAdapter implements DXCallBack {

    @Override
    public void onSuccess(int statusCode, Object o) {
        // The SDK's status code is passed on unchanged as the requestCode argument.
        handleSuccess(statusCode, o);
    }

    @Override
    public void onError(int errorCode, String msg) {
        // 0 is a time-out, -1 a broken connection and -2 no network (DX_HttpConstants).
        if (errorCode == 0 || errorCode == -1 || errorCode == -2) {
            onFailed();
        } else {
            handleError(errorCode, msg);
        }
    }

    public void handleSuccess(int requestCode, Object data) {
    }

    public void handleError(int requestCode, String errorMsg) {
    }

    public void onFailed() {
    }
}
