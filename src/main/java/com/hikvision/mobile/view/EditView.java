package com.hikvision.mobile.view;

/**
 * Contract for an editor with a hint, name text, clear and confirm.
 */
public interface EditView {
    void setHint(String hint);

    void setName(String name);

    void clear();

    void confirm();
}
