/*
 * Holds a user's account data as public fields, including opPrivilege, a list of operation
 * privilege strings. Each hasRight method scans that list for one fixed token and reports whether
 * it is present. A null or empty list makes every one of them return false. The integer constants
 * at the end name the values used by pwdStatus, pushMsg and pushRing.
 */
package com.hikvision.dxopensdk.model;

import java.util.List;

/**
 * @title 用户实体类
 */
public class DX_AccountInfo {

    /**
     * 用户标识
     */
    public int userId;
    /**
     * 手机号
     */
    public String phoneNo;
    /**
     * 昵称
     */
    public String nickName;
    /**
     * 用户名称
     */
    public String userName;
    /**
     * 用户头像
     */
    public String userIcon;

    /**
     * 操作权限集合
     */
    public List<String> opPrivilege;

    /**
     * 临时密码状态(0:待处理,1:已修改)
     */
    public int pwdStatus;

    /**
     * 报警推送(0不推送 1推送)
     */
    public int pushMsg;

    /**
     * 推送铃声(0不推送 1推送)
     */
    public int pushRing;

    /**
     * 是否有【撤防/布防权限】 撤防、布防
     */
    public boolean hasRightDeviceDefence() {
        // A null or empty list skips the loop and falls through to false.
        if (opPrivilege != null && opPrivilege.size() > 0) {
            int len = opPrivilege.size();
            // Example: opPrivilege ["DEVICE_MANAGE_RENAME", "DEVICE_MANAGE_DEFENCE"] fails at
            // index 0, matches at index 1, and returns true.
            for (int i = 0; i < len; i++) {
                // Entries must be non-null, since equals is called on each one. Matching is exact
                // and case-sensitive.
                String s = opPrivilege.get(i);
                // The first match returns at once; later entries are not looked at, so duplicate
                // tokens change nothing.
                if (s.equals("DEVICE_MANAGE_DEFENCE"))
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有【开锁/关锁权限】 开锁、关锁
     */
    public boolean hasRightDeviceStartStop() {
        // Same linear scan as hasRightDeviceDefence, but it looks for DEVICE_MANAGE_START_STOP.
        if (opPrivilege != null && opPrivilege.size() > 0) {
            int len = opPrivilege.size();
            for (int i = 0; i < len; i++) {
                String s = opPrivilege.get(i);
                if (s.equals("DEVICE_MANAGE_START_STOP"))
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有【重命名权限】 重命名
     */
    public boolean hasRightDeviceRename() {
        // Same scan, matching DEVICE_MANAGE_RENAME only.
        if (opPrivilege != null && opPrivilege.size() > 0) {
            int len = opPrivilege.size();
            for (int i = 0; i < len; i++) {
                String s = opPrivilege.get(i);
                if (s.equals("DEVICE_MANAGE_RENAME"))
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有【加锁/解锁权限】 加锁、解锁
     */
    public boolean hasRightDeviceEncrypt() {
        // Same scan, matching DEVICE_MANAGE_ENCRYPT only.
        if (opPrivilege != null && opPrivilege.size() > 0) {
            int len = opPrivilege.size();
            for (int i = 0; i < len; i++) {
                String s = opPrivilege.get(i);
                if (s.equals("DEVICE_MANAGE_ENCRYPT"))
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有【获取缩略图权限】 获取缩略图
     */
    public boolean hasRightDeviceGetPicture() {
        // Same scan; the token checked here is DEVICE_MANAGE_GET_PICURL.
        if (opPrivilege != null && opPrivilege.size() > 0) {
            int len = opPrivilege.size();
            for (int i = 0; i < len; i++) {
                String s = opPrivilege.get(i);
                if (s.equals("DEVICE_MANAGE_GET_PICURL"))
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有【录像权限】 录像
     */
    public boolean hasRightDeviceRecording() {
        // Same scan, matching DEVICE_MANAGE_RECORDING only.
        if (opPrivilege != null && opPrivilege.size() > 0) {
            int len = opPrivilege.size();
            for (int i = 0; i < len; i++) {
                String s = opPrivilege.get(i);
                if (s.equals("DEVICE_MANAGE_RECORDING"))
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有【截图权限】 截图
     */
    public boolean hasRightDeviceScreenShot() {
        // Same scan, matching DEVICE_MANAGE_SCREENSHOT only.
        if (opPrivilege != null && opPrivilege.size() > 0) {
            int len = opPrivilege.size();
            for (int i = 0; i < len; i++) {
                String s = opPrivilege.get(i);
                if (s.equals("DEVICE_MANAGE_SCREENSHOT"))
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有【添加/删除设备权限】 添加/删除设备
     */
    public boolean hasRightDeviceAddDel() {
        // Same scan, matching DEVICE_MANAGE_ADD_DEL only.
        if (opPrivilege != null && opPrivilege.size() > 0) {
            int len = opPrivilege.size();
            for (int i = 0; i < len; i++) {
                String s = opPrivilege.get(i);
                if (s.equals("DEVICE_MANAGE_ADD_DEL"))
                return true;
            }
        }
        return false;
    }

    /**
     * 是否有【分享权限】 分享
     */
    public boolean hasRightDeviceDistribute() {
        // Same scan, matching DEVICE_MANAGE_DISTRIBUTE only.
        if (opPrivilege != null && opPrivilege.size() > 0) {
            int len = opPrivilege.size();
            for (int i = 0; i < len; i++) {
                String s = opPrivilege.get(i);
                if (s.equals("DEVICE_MANAGE_DISTRIBUTE"))
                return true;
            }
        }
        return false;
    }

    /**
     * Values for pwdStatus: 0 means the temporary password is still pending, 1 means it has been
     * changed.
     */
    public static final int PWD_STATUS_FIRST = 0;
    public static final int PWD_STATUS_MOD = 1;

    /**
     * Values for pushMsg: 0 turns alarm push off, 1 turns it on.
     */
    public static final int PUSH_MSG_OFF = 0;
    public static final int PUSH_MSG_ON = 1;

    /**
     * Values for pushRing, with the same convention of 0 for off and 1 for on.
     */
    public static final int PUSH_RING_OFF = 0;
    public static final int PUSH_RING_ON = 1;
}
