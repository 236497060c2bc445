package com.hikvision.mobile.view;

/**
 * Contract for a cancellable progress indicator that shows a message.
 */
public interface ProgressView {
    void show();

    void setMessage(String message);

    void hide();

    void onCancel();
}
