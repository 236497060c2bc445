/*
 * Keeps one process-wide copy of the device list's navigation state. Entering a group appends it
 * to the level list and leaving pops the last one, while a tap on the level bar trims the list
 * back to the tapped level. setGroupId does not touch the level list, so the shown group and the
 * route change independently. The display mode is a plain flag that starts as big pictures and
 * flips on each call.
 */
package com.hikvision.mobile.bean;

import com.hikvision.dxopensdk.model.DX_GroupInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The device-list state shared by the drawer menu and the device list: the group being shown, the
 * route of groups entered from the root (the drawer's level bar) and the list display mode.
 * <p>
 * The level bar's views are the "all" label at index 0 and then an arrow and a name for each
 * level, so level k's name sits at view index 2k+2. The level-bar methods take such view indexes.
 */
public class GroupInfo {

    /**
     * 根分组id
     */
    private static final String ROOT_GROUP_ID = "-1";

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static GroupInfo instance = null;

    /**
     * 当前显示的分组id，"-1" 为全部
     */
    private String groupId = ROOT_GROUP_ID;

    /**
     * 从根分组进入的各级分组，第 k 项是第 k 层
     */
    private List<DX_GroupInfo> levelBarList = new ArrayList<DX_GroupInfo>();

    /**
     * 设备列表是否为大图模式，默认大图
     */
    private boolean deviceBigPicState = true;

    private GroupInfo() {
    }

    public static synchronized GroupInfo getInstance() {
        if (instance == null) {
            instance = new GroupInfo();
        }
        return instance;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * 进入一层分组
     */
    public void addLevelBarListInfo(DX_GroupInfo info) {
        // No duplicate check: a group entered twice appears twice.
        levelBarList.add(info);
    }

    /**
     * Returns the group whose level-bar label (or the arrow before it) is at the given view index,
     * or null when there is none.
     */
    public DX_GroupInfo getLevelBarListInfo(int viewIndex) {
        if (viewIndex < 1) {
            return null;
        }
        // View 1 (the first arrow) and view 2 (the first name) both give level 0; view 4 gives (4
        // - 1) / 2 = 1.
        int level = (viewIndex - 1) / 2;
        // An index past the last level entered returns null instead of throwing.
        return level < levelBarList.size() ? levelBarList.get(level) : null;
    }

    /**
     * 最后进入的一层分组，没有时为 null
     */
    public DX_GroupInfo getLastInfo() {
        return levelBarList.isEmpty() ? null : levelBarList.get(levelBarList.size() - 1);
    }

    /**
     * 退出最后一层分组
     */
    public void removeLastInfoFromLevelBarList() {
        // Popping at the root does nothing instead of throwing.
        if (!levelBarList.isEmpty()) {
            levelBarList.remove(levelBarList.size() - 1);
        }
    }

    /**
     * Drops every level after the one whose label is at the given view index, like the level bar
     * drops the views after it. -1 (or 0, the "all" label) goes back to the root.
     */
    public void removeLevelBarListInfo(int viewIndex) {
        // The name at view 2k+2 keeps k+1 levels: view 4 keeps 4 / 2 = 2 levels (0 and 1), and
        // view 0 keeps none. An arrow's odd index rounds down, so view 3 keeps 1 level.
        int keep = viewIndex < 0 ? 0 : viewIndex / 2;
        // Removes from the end until size equals keep; a keep at or above the size leaves the list
        // as it is.
        while (levelBarList.size() > keep) {
            levelBarList.remove(levelBarList.size() - 1);
        }
    }

    public boolean getDeviceBigPicState() {
        return deviceBigPicState;
    }

    /**
     * 大图/小图模式切换
     */
    public void changeDeviceBigPicState() {
        deviceBigPicState = !deviceBigPicState;
    }
}
