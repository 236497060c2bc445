package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.Locale;

/**
 * Stand-in for the video/device SDK (not served anywhere): tells the system's media scanner about
 * a new picture or recording, so galleries list it. type is the file kind the app names ("jpg",
 * "jpeg", "png", "mp4").
 */
public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void scanFile(String path, String type) {
        if (path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{mimeType(type)}, null);
    }

    private static String mimeType(String type) {
        String kind = type == null ? "" : type.toLowerCase(Locale.US);
        if (kind.equals("jpg") || kind.equals("jpeg")) {
            return "image/jpeg";
        }
        if (kind.equals("png")) {
            return "image/png";
        }
        if (kind.equals("mp4")) {
            return "video/mp4";
        }
        return null;
    }
}
