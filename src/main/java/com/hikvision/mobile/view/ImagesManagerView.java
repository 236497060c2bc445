/*
 * Contract for an image list that selects ImagesManagerListItem entries and reports refresh and
 * empty states.
 */
package com.hikvision.mobile.view;

import com.hikvision.mobile.bean.ImagesManagerListItem;

public interface ImagesManagerView {
    void clearListItem();

    void onItemSelected(ImagesManagerListItem item);

    void onRefresh();

    void onEmpty();

    void onLoadFinished();
}
