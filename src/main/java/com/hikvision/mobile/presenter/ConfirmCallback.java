/*
 * Declares a confirm action and a confirmed callback that carries a string.
 */
package com.hikvision.mobile.presenter;

public interface ConfirmCallback {

    /** 确认 */
    void onConfirm();

    /** 已经确认 */
    void onConfirmed(String dns);

}
