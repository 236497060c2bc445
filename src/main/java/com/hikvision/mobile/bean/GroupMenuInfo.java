/*
 * Not a singleton: each holder has its own menu list, which is never null because the setter swaps
 * a null reply for an empty list.
 */
package com.hikvision.mobile.bean;

import com.hikvision.dxopensdk.model.DX_GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups the drawer menu lists at the moment: the children of the group last opened.
 */
public class GroupMenuInfo {

    /**
     * 当前菜单中的分组
     */
    private List<DX_GroupInfo> groupList = new ArrayList<DX_GroupInfo>();

    /**
     * Returns the stored list itself, so a caller changing it changes the menu.
     */
    public List<DX_GroupInfo> getGroupList() {
        return groupList;
    }

    /**
     * Replaces the menu with the groups of the last reply; a null reply leaves an empty menu.
     */
    public void setGroupList(List<DX_GroupInfo> groupList) {
        this.groupList = (groupList != null) ? groupList : new ArrayList<DX_GroupInfo>();
    }
}
