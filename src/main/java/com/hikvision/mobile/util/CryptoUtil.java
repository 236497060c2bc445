/*
 * Only builds paths: it creates folders as needed but never creates or writes the files
 * themselves. decryptFile picks a base name that no existing .jpg or .mp4 uses, and decrypt maps
 * that base path to the same name in the thumbnails folder beside it, so for one capture
 * decryptFile must run first.
 */
package com.hikvision.mobile.util;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the files of a new capture or recording, behind ThumbnailUtil's decryptFile and decrypt.
 * Nothing the app saves is encrypted: every caller uses decryptFile to get the path, without
 * extension, of a new picture or video of a camera, and decrypt to get the matching thumbnail
 * path. A picture is saved as base + ".jpg" with its thumbnail at thumb + ".jpg"; a recording as
 * base + ".mp4" with its thumbnail at thumb + ".jpeg".
 * <p>
 * The base name is "yyyyMMddHHmmssSSS_cameraId_deviceSerial" in the album folder, and the
 * thumbnail has the same name in the album folder's "thumbnails" folder, so the album can read
 * the time and the camera back from the name.
 */
public class CryptoUtil {

    /**
     * 缩略图目录名（在相册目录下）
     */
    public static final String THUMBNAIL_DIR = "thumbnails";

    /**
     * 文件名中的时间格式
     */
    public static final String FILE_TIME_PATTERN = "yyyyMMddHHmmssSSS";

    /**
     * 文件名各段的分隔符
     */
    public static final String NAME_SEPARATOR = "_";

    /**
     * Returns the thumbnail path (without extension) for a picture or video path made by
     * decryptFile, creating the thumbnail folder if needed. Returns null for an empty path or when
     * the folder cannot be created.
     */
    public static String decrypt(String basePath) {
        if (TextUtils.isEmpty(basePath)) {
            return null;
        }
        File source = new File(basePath);
        // The thumbnails folder sits next to the file, so album/x maps to album/thumbnails/x.
        File thumbnailDir = new File(source.getParentFile(), THUMBNAIL_DIR);
        // exists() is checked first because mkdirs() returns false for a folder that is already
        // there.
        if (!thumbnailDir.exists() && !thumbnailDir.mkdirs()) {
            return null;
        }
        // Still without an extension; the caller adds .jpg or .jpeg.
        return new File(thumbnailDir, source.getName()).getAbsolutePath();
    }

    /**
     * Returns the path (without extension) for a new picture or video of the camera, named after
     * the current time, the camera id and the device serial, inside the given folder.
     *
     * @param dirPath      保存目录
     * @param cameraId     摄像头id
     * @param deviceSerial 设备序列号
     * @throws IOException when the folder does not exist and cannot be created
     */
    public static String decryptFile(String dirPath, String cameraId, String deviceSerial) throws IOException {
        File dir = new File(dirPath);
        // Same order as in decrypt: an existing folder must not be reported as a failure.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create directory " + dirPath);
        }
        // Locale.US keeps the digits ASCII whatever the device language, so the time can be read
        // back from the name. A new formatter is made on each call because SimpleDateFormat is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(FILE_TIME_PATTERN, Locale.US);
        long time = System.currentTimeMillis();
        File base;
        // Two captures in the same millisecond would share a name; the later one moves on by 1 ms.
        do {
            // The pattern gives 17 digits, so camera 7 on device S yields a name of those 17
            // digits followed by _7_S.
            String name = format.format(new Date(time)) + NAME_SEPARATOR + cameraId
                    + NAME_SEPARATOR + deviceSerial;
            base = new File(dir, name);
            // A retry moves only the milliseconds on, so the new name still sorts after the
            // capture it collided with.
            time++;
        } while (new File(base.getPath() + ".jpg").exists() || new File(base.getPath() + ".mp4").exists());
        // Absolute, so decrypt can take its parent folder even when dirPath was relative.
        return base.getAbsolutePath();
    }
}
