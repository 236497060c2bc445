/*
 * Declares one callback that returns an error code and a message.
 */
package com.hikvision.mobile.presenter;

public interface ResultCallback {


    /** 返回错误码 */
    void onResult(Integer errorCode, String errorMessage);

}
