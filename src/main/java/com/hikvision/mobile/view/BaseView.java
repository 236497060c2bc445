/*
 * Common contract for views: toggling progress and content, showing toasts, messages and error
 * codes, closing the screen, and giving presenters its Handler and Context.
 */
package com.hikvision.mobile.view;

import android.content.Context;
import android.os.Handler;

public interface BaseView {
    void setVisibility(boolean progressBarVisibility,
                       boolean layoutVisibility);

    void showToast(String string);

    void showMessage(String message);

    void showMessageRes(int messageRes);

    void showLoading();

    void setLoading(boolean isLoading);

    void showErrorCode(int code);

    void setButtons(boolean isLeft, boolean isRight);

    void hideLoading();

    void finishView();

    Handler getHandler();

    Context getContext();
}
