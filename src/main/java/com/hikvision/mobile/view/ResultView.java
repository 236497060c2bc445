package com.hikvision.mobile.view;

/**
 * Contract for reporting success, failure with a message, completion and reset.
 */
public interface ResultView {
    void onSuccess();

    void onFailure(String message);

    void onComplete();

    void onReset();
}
