package com.hikvision.mobile.view;

/**
 * Contract for a prompt that shows progress or a message and offers retry.
 */
public interface PromptView {
    void showProgress();

    void showMessage(String msg);

    void hideProgress();

    void onRetry();
}
