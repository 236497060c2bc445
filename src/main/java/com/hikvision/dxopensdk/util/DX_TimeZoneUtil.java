/*
 * Time checks against arming schedules and device expiry, using the device's default time zone.
 * getFunctionTimeZone first requires today's weekday in the weekday list, then requires the
 * current HH:mm to fall in a listed zone. getIsDeviceOutOfDate compares now with a timestamp
 * string.
 */
package com.hikvision.dxopensdk.util;

import android.text.TextUtils;

import com.hikvision.dxopensdk.model.DX_TimerZone;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DX_TimeZoneUtil {
    
    /**
     * 获取当前时间是否处于可用的布防时段
     * @param weekdays 设置布防的时间 "0,1,2,3,4,5,6"
     * @param timerZones 额外的布防时间段
     * @return
     */
    public static boolean getFunctionTimeZone(String weekdays, List<DX_TimerZone> timerZones) {
        DateFormat format = new SimpleDateFormat("HH:mm");
        if (TextUtils.isEmpty(weekdays)) {
            return false;
        }
        
        Calendar now = Calendar.getInstance();
        // 周1到周日map(0,1,2,3,4,5,6)
        if (weekdays != null) {
            // Calendar numbers Sunday 1 to Saturday 7, so subtracting 2 maps Monday to 0 through
            // Saturday to 5, and Sunday's -1 becomes 6.
            int i = (now.get(Calendar.DAY_OF_WEEK) - 2 == -1 ? 6 : now.get(Calendar.DAY_OF_WEEK) - 2);
            // This is a substring test: for "0,2,4", Tuesday (1) fails and Wednesday (2) passes.
            if (!weekdays.contains("" + i)) {
                return false;
            }
        }
        // 当前时间 HH:mm
        String today = format.format(now.getTime());
        // 没有计划时间，只按照布防天规则有效
        if (timerZones == null || timerZones.size() == 0) {
            return true;
        } else {
            int size = timerZones.size();
            // The first matching zone returns true, and null zones are skipped.
            for (int i = 0; i < size; i++) {
                DX_TimerZone timerZone = timerZones.get(i);
                if (timerZone == null) {
                    continue;
                }
                // 处于时段内有效；未设置起止时间则直接有效
                if (timerZone.timerStart != null && timerZone.timerEnd != null) {
                    // Zero-padded HH:mm strings compare like times. With start "08:00" and end
                    // "18:00", "12:30" passes and "18:00" fails because the end is exclusive. A
                    // zone whose start is later than its end never matches.
                    if (today.compareTo(timerZone.timerStart) >= 0 && today.compareTo(timerZone.timerEnd) < 0) {
                        return true;
                    }
                } else {
                    // A zone missing its start or end counts as active all day.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses localTime as yyyy-MM-dd HH:mm:ss and returns true only once the current time is past
     * it. Empty or unparsable input returns false.
     */
    public static boolean getIsDeviceOutOfDate(String localTime) {
        if (TextUtils.isEmpty(localTime)) {
            return false;
        }
        // 当前时间
        Calendar now = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(localTime);
            Calendar milestone = Calendar.getInstance();
            milestone.setTime(date);

            // 当前时间超过联网时间，说明失效
            if (now.compareTo(milestone) > 0)
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 默认不过期
        return false;
    }
    
}
