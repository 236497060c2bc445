/*
 * Receives a network call's outcome: a status code and payload, or an error code and message.
 */
package com.hikvision.dxopensdk.api;

/**
 *@描述：网络回调
 */
public interface DXCallBack {
    void onSuccess(int statusCode, Object o);

    void onError(int errorCode, String msg);
}
