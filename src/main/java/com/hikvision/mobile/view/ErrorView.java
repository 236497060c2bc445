package com.hikvision.mobile.view;

/**
 * Contract for showing errors with a retry control and its click.
 */
public interface ErrorView {
    void showRetry();

    void showErrorMessage(String error);

    void hideRetry();

    void onRetryClick();
}
