package com.hikvision.mobile.view;

/**
 * Contract for a text input that is set, cleared, submitted or cancelled.
 */
public interface InputView {
    void clearInput();

    void setText(String strText);

    void onSubmit();

    void onCancel();
}
