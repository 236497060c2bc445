package com.videogo.util;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the video/device SDK (not served anywhere): its helpers for times, sizes and
 * toasts. Times are written and read as "yyyy-MM-dd HH:mm:ss" in the phone's time zone.
 */
public class Utils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /** The forms a time text from the server may take, tried in this order. */
    private static final String[] PARSE_PATTERNS = {
            TIME_PATTERN, "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyyMMddHHmmss", "yyyy/MM/dd HH:mm:ss"
    };

    /** The time shown on the video (its OSD), to the second. */
    public static String OSD2Time(Calendar osdTime) {
        return calendar2String(osdTime);
    }

    public static String calendar2String(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /**
     * Reads a time text in one of the forms above, or as milliseconds since 1970. Returns null
     * for an empty text or one in no such form.
     */
    public static Calendar parseTimeToCalendar(String time) {
        if (time == null || time.trim().length() == 0) {
            return null;
        }
        String text = time.trim();
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            ParsePosition position = new ParsePosition(0);
            Date date = format.parse(text, position);
            // The whole text must be read, so a longer form is not taken for a shorter one.
            if (date != null && position.getIndex() == text.length()) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            }
        }
        if (text.matches("\\d{10,13}")) {
            long value = Long.parseLong(text);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(text.length() == 13 ? value : value * 1000L);
            return calendar;
        }
        return null;
    }

    public static int dip2px(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * density + 0.5f);
    }

    /**
     * The size of the video view. ratio is the picture's height over its width (0.5625 for
     * 16:9). In landscape the picture fills as much of maxWidth x maxHeight as the ratio allows;
     * in portrait it is width x height, made smaller (keeping the ratio) if that does not fit in
     * maxWidth x maxHeight.
     */
    public static RelativeLayout.LayoutParams getPlayViewLp(double ratio, int orientation, int width, int height,
                                                            int maxWidth, int maxHeight) {
        if (ratio <= 0) {
            ratio = width > 0 ? (double) height / width : 0.5625;
        }
        double w;
        double h;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            w = maxWidth;
            h = maxWidth * ratio;
        } else {
            w = width;
            h = width * ratio;
        }
        if (maxHeight > 0 && h > maxHeight) {
            h = maxHeight;
            w = maxHeight / ratio;
        }
        if (maxWidth > 0 && w > maxWidth) {
            w = maxWidth;
            h = maxWidth * ratio;
        }
        return new RelativeLayout.LayoutParams((int) w, (int) h);
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** The text of resId, followed by the error code when there is one. */
    public static void showToast(Context context, int resId, int errorCode) {
        if (context == null) {
            return;
        }
        String text = context.getString(resId);
        if (errorCode != 0) {
            text = text + " (" + errorCode + ")";
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
