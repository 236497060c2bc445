/*
 * Decides whether a feature is permitted from a comma-separated string whose positions are
 * preview, playback, alarm, talk and PTZ. Each DX_Function reads one index, and "1" there grants
 * access. Anything else denies: "0", another value, a missing position or a null string.
 */
package com.hikvision.dxopensdk.util;

import com.hikvision.dxopensdk.model.DX_Function;

/**
 * @description 功能权限判断
 */
public class DX_PermissionUtil {

    /**
     * 有权限
     */
    private static final String PERMISSION_ENABLE = "1";
    /**
     * 无权限
     */
    private static final String PERMISSION_DISABLE = "0";

    /**
     * 功能权限
     *
     * @param permissions (分别为预览,回放,报警,对讲,云台控制)
     * @param function    功能
     * @return
     */
    public static boolean getFunctionPermission(String permissions, DX_Function function) {
        if (permissions == null) {
            return false;
        }
        // Example: "1,0,1" splits to ["1","0","1"]. PLAYBACK reads index 1 and is denied, and TALK
        // finds no index 3 and falls through to false.
        String[] array = permissions.split(",");
        if (array == null || "".equals(array)) {
            return false;
        }

        // Switching on a null function throws NullPointerException.
        switch (function) {
            case PREVIEW:
                // The length check keeps short strings such as "1", which omit later positions,
                // from going out of bounds.
                if (array.length > 0) {
                    if (PERMISSION_ENABLE.equals(array[0])) {
                        return true;
                    } else if (PERMISSION_DISABLE.equals(array[0])) {
                        return false;
                    }
                }
                break;
            case PLAYBACK:
                if (array.length > 1) {
                    if (PERMISSION_ENABLE.equals(array[1])) {
                        return true;
                    } else if (PERMISSION_DISABLE.equals(array[1])) {
                        return false;
                    }
                }
                break;
            case ALARM:
                if (array.length > 2) {
                    if (PERMISSION_ENABLE.equals(array[2])) {
                        return true;
                    } else if (PERMISSION_DISABLE.equals(array[2])) {
                        return false;
                    }
                }
                break;
            case TALK:
                if (array.length > 3) {
                    if (PERMISSION_ENABLE.equals(array[3])) {
                        return true;
                    } else if (PERMISSION_DISABLE.equals(array[3])) {
                        return false;
                    }
                }
                break;
            case PTZ:
                if (array.length > 4) {
                    if (PERMISSION_ENABLE.equals(array[4])) {
                        return true;
                    } else if (PERMISSION_DISABLE.equals(array[4])) {
                        return false;
                    }
                }
                break;
        }

        // Reached for an unlisted function, a missing position, or a value other than "0" or "1".
        return false;
    }
}
