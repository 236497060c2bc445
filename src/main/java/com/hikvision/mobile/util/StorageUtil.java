/*
 * Resolves three app folders: an album folder under the app's files directory and two temporary
 * folders under its cache directory. Each getter first picks a root, then passes the child folder
 * through ensureDir. The root is external when the state is MEDIA_MOUNTED and the external path is
 * non-null, and internal otherwise. Nothing is cached, so every call repeats the storage check and
 * the attempt to create the folder.
 */
package com.hikvision.mobile.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The folders the app writes to. Captures and recordings go to the album folder; photos taken or
 * compressed for a work order go to two temporary folders that the work-order screen empties.
 * Each folder is on external storage when it is mounted, otherwise in the app's internal storage,
 * and is created when missing.
 */
public class StorageUtil {

    /**
     * 相册目录名（抓拍图片、录像及其缩略图）
     */
    private static final String ALBUM_DIR = "Album";

    /**
     * 拍照临时目录名
     */
    private static final String PHOTO_TEMP_DIR = "PhotoTemp";

    /**
     * 压缩图片临时目录名
     */
    private static final String COMPRESS_TEMP_DIR = "CompressTemp";

    /**
     * 相册目录：抓拍图片、录像和缩略图都保存在这里
     */
    public static File getStorageDirectory(Context context) {
        File root = null;
        if (isExternalStorageMounted()) {
            // getExternalFilesDir can still return null while the state reads mounted; the null
            // check below catches that case.
            root = context.getExternalFilesDir(null);
        }
        if (root == null) {
            root = context.getFilesDir();
        }
        return ensureDir(new File(root, ALBUM_DIR));
    }

    /**
     * The folder a camera app writes a new photo into before it is used. It must be on external
     * storage when possible, since the camera app cannot write into this app's internal storage.
     */
    public static File getPhotoTempDir(Context context) {
        // Built on getCacheRoot, like the compress folder, so both temporary folders always sit on
        // the same storage.
        return ensureDir(new File(getCacheRoot(context), PHOTO_TEMP_DIR));
    }

    /**
     * 上传前压缩图片的临时目录
     */
    public static File getCompressTempDir(Context context) {
        return ensureDir(new File(getCacheRoot(context), COMPRESS_TEMP_DIR));
    }

    /**
     * Same choice as getStorageDirectory but with the cache directories, whose contents the system
     * may clear.
     */
    private static File getCacheRoot(Context context) {
        File root = null;
        if (isExternalStorageMounted()) {
            root = context.getExternalCacheDir();
        }
        if (root == null) {
            root = context.getCacheDir();
        }
        return root;
    }

    private static boolean isExternalStorageMounted() {
        // Read-only media counts as not mounted, so all three folders fall back to internal
        // storage.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Creates the folder when missing. The File is returned even if that fails, so callers can
     * still build paths from it; writing there then fails as it would for any unwritable folder.
     */
    private static File ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
