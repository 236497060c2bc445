/*
 * Turns comma-separated flag strings into Chinese display text. describePreviewFunctions and
 * listFunctionNames read up to five positional flags, where positions 0 to 4 stand for preview,
 * playback, alarm, talk and pan-tilt, and only the value "1" enables one. formatWeekdays maps day
 * codes 0 to 6 to Monday through Sunday. Each builds labels that end in the 、 separator and then
 * strips the last one.
 */
package com.hikvision.mobile.util;

import android.text.TextUtils;

import java.util.ArrayList;

public class PermissionTextUtil {

    /**
     * 获取权限文字描述
     */
    public static String describePreviewFunctions(final String permission) {
        // Null or empty input returns null, while input without any "1" returns an empty string.
        // Flags past position 4 are ignored, so "1,0,1" becomes 预览、报警.
        final StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(permission)) {
            return null;
        } else {
            final String[] funcs = permission.split(",");
            int len = funcs.length;
            for (int i = 0; i < len; i++) {
                if (i == 0) {
                    if (funcs[i].equals("1")) {
                        sb.append("预览、");
                    }
                }
                if (i == 1) {
                    if (funcs[i].equals("1")) {
                        sb.append("回放、");
                    }
                }
                if (i == 2) {
                    if (funcs[i].equals("1")) {
                        sb.append("报警、");
                    }
                }
                if (i == 3) {
                    if (funcs[i].equals("1")) {
                        sb.append("对讲、");
                    }
                }
                if (i == 4) {
                    if (funcs[i].equals("1")) {
                        sb.append("云台、");
                    }
                }
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1); // remove the last comma
            }
            return sb.toString();
        }
    }

    /**
     * 将权限字符拆分成列表
     */
    public static ArrayList<String> listFunctionNames(final String permission) {
        ArrayList<String> permissions = new ArrayList<String>();

        final StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(permission)) {
            return permissions;
        } else {
            // Unlike describePreviewFunctions, empty input gives an empty list, not null. Each
            // label keeps its own 、 except the last, so "1,1" gives [视频预览、, 录像回放].
            final String[] funcs = permission.split(",");
            int len = funcs.length;
            for (int i = 0; i < len; i++) {
                if (i == 0) {
                    if (funcs[i].equals("1")) {
                        permissions.add("视频预览、");
                    }
                }
                if (i == 1) {
                    if (funcs[i].equals("1")) {
                        permissions.add("录像回放、");
                    }
                }
                if (i == 2) {
                    if (funcs[i].equals("1")) {
                        permissions.add("报警推送、");
                    }
                }
                if (i == 3) {
                    if (funcs[i].equals("1")) {
                        permissions.add("语音对讲、");
                    }
                }
                if (i == 4) {
                    if (funcs[i].equals("1")) {
                        permissions.add("云台控制、");
                    }
                }
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1); // remove the last comma
            }

            // 去掉最后一项末尾的顿号
            if (permissions.size() > 0) {
                // Replaces the last entry with a copy lacking its final character, because a list
                // element string cannot be changed in place.
                String lastElem = permissions.get(permissions.size() - 1);
                lastElem = lastElem.substring(0, lastElem.length() - 1);
                permissions.remove(permissions.size() - 1);
                permissions.add(lastElem);
            }
            return permissions;
        }
    }

    /**
     * Labels follow the input order, not week order, and duplicates repeat, so "6,0,0" gives
     * 周日、周一、周一. Codes outside 0 to 6 are skipped, and empty input returns null.
     */
    public static String formatWeekdays(final String days) {
        final StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(days)) {
            return null;
        } else {
            final String[] weekdays = days.split(",");
            int len = weekdays.length;
            for (int i = 0; i < len; i++) {
                if (weekdays[i].equals("0")) {
                    sb.append("周一、");
                }
                if (weekdays[i].equals("1")) {
                    sb.append("周二、");
                }
                if (weekdays[i].equals("2")) {
                    sb.append("周三、");
                }
                if (weekdays[i].equals("3")) {
                    sb.append("周四、");
                }
                if (weekdays[i].equals("4")) {
                    sb.append("周五、");
                }
                if (weekdays[i].equals("5")) {
                    sb.append("周六、");
                }
                if (weekdays[i].equals("6")) {
                    sb.append("周日、");
                }
            }

            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1); // remove the last comma
            }

            return sb.toString();
        }
    }

}
