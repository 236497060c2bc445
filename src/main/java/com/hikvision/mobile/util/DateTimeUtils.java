/*
 * Turns a duration in seconds into an hh:mm:ss string, and epoch-millisecond timestamps or dates
 * into text with fixed patterns, each call building a fresh SimpleDateFormat in the default time
 * zone.
 */
package com.hikvision.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {

    /**
     * duration is in seconds; e.g. 3725 gives 5 seconds and 62 minutes, which split into 1 hour 2
     * minutes, so the result is "01:02:05". Hours are not wrapped at 24 and print with as many
     * digits as needed.
     */
    public static String formatDuration(int duration) {
        int seconds = duration % 60;
        int minutes = duration / 60;
        int hours = 0;
        if (minutes > 59) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }

        String secondsString = "";
        // Zero and any negative remainder both print as "00".
        if (seconds < 10) {
            if (seconds > 0) {
                secondsString += "0" + seconds;
            } else {
                secondsString += "00";
            }
        } else {
            secondsString += seconds;
        }
        StringBuilder minutesString = new StringBuilder();
        if (minutes < 10) {
            if (minutes > 0) {
                minutesString.append("0").append(minutes);
            } else {
                minutesString.append("00");
            }
        } else {
            minutesString.append(minutes);
        }
        StringBuilder hoursString = new StringBuilder();
        if (hours < 10) {
            if (hours > 0) {
                hoursString.append("0").append(hours);
            } else {
                hoursString.append("00");
            }
        } else {
            hoursString.append(hours);
        }

        StringBuilder sb = new StringBuilder();
        sb.append(hoursString).append(":").append(minutesString).append(":").
                append(secondsString);
        return sb.toString();
    }

    public static String formatTimestamp(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return dateFormat.format(time);
    }

    public static String formatTimestampString(String time) {
        // Throws NumberFormatException when time is null or not a decimal long; the number is read
        // as milliseconds since the epoch.
        long timestamp = Long.valueOf(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(timestamp);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date);
    }

    public static String formatDayOnly(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return dateFormat.format(time);
    }
}
