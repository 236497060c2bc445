package com.hikvision.mobile.view;

/**
 * Contract for a record list by date with records selected by index and loading or empty states.
 */
public interface RecordView {

    void setDate(String date);

    void refresh();

    void selectRecord(int index);

    void showList();

    void showLoading();

    void onEmpty();

    String getRecordName(int index);

    String[] getDates();
}
