/*
 * Holds one friend list for the whole process behind a lazily created singleton. The list is
 * stored by reference, so every caller of getInstance reads and edits the same object until clear
 * or setFriendList replaces it.
 */
package com.hikvision.mobile.bean;

import com.hikvision.dxopensdk.model.DX_FriendInfo;

import java.util.List;

/**
 * The friend list loaded by the friend screens, shared so that the detail screen's deletes and
 * renames show in the list screen without a reload.
 */
public class FriendListSingle {

    private static FriendListSingle instance = null;

    /**
     * 好友列表，未加载时为 null
     */
    private List<DX_FriendInfo> friendList;

    private FriendListSingle() {
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot each create an
     * instance.
     */
    public static synchronized FriendListSingle getInstance() {
        if (instance == null) {
            instance = new FriendListSingle();
        }
        return instance;
    }

    /**
     * The shared list itself (edits go straight into it), or null when nothing is loaded.
     */
    public List<DX_FriendInfo> getFriendList() {
        return friendList;
    }

    /**
     * Stores the reference, not a copy, so later changes the caller makes to its list show here
     * too.
     */
    public void setFriendList(List<DX_FriendInfo> friendList) {
        this.friendList = friendList;
    }

    /**
     * 丢弃缓存的好友列表
     */
    public void clear() {
        friendList = null;
    }
}
