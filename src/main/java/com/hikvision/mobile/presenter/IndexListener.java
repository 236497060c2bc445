/*
 * Declares callbacks for a page index that changed or was selected.
 */
package com.hikvision.mobile.presenter;

public interface IndexListener {

    void onIndexChanged(int pageIndex);

    void onIndexSelected(int pageIndex);

}
