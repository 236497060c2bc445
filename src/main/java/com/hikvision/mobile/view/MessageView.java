package com.hikvision.mobile.view;

/**
 * Contract for paging through indexed message items with previous, next and done, plus empty and
 * refresh states.
 */
public interface MessageView {
    void setIndex(int index);

    boolean isValid(String index);

    void onPrevious();

    void onNext();

    void onDone();

    void showMessage(String message);

    void showEmpty();

    void refresh();

    String getText();

    String getItemText(int index);
}
