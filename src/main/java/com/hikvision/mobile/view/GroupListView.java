/*
 * Contract for a list of DX_GroupInfo groups with loading, refreshing, error and empty states,
 * where groups and cameras are removed or selected by position.
 */
package com.hikvision.mobile.view;

import com.hikvision.dxopensdk.model.DX_GroupInfo;

import java.util.List;

public interface GroupListView {

    void showGroups(List<DX_GroupInfo> listGroups);

    void setLoading(boolean loading);

    void showError(String message);

    void showEmpty();

    void removeGroup(int groupPosition);

    void selectGroup(int groupPosition);

    void selectRange(int groupPosition, int cameraPosition);

    void setRefreshing(boolean refreshing);
}
