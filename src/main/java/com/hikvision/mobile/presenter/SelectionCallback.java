/*
 * Declares one callback reporting a selected position.
 */
package com.hikvision.mobile.presenter;

public interface SelectionCallback {

    void onSelected(int pos);

}
