package com.hikvision.util;

import java.io.File;

/**
 * Replacement for the maker's utility library (not served anywhere): empties a directory,
 * deleting the files and sub-directories in it and keeping the directory itself.
 */
public class FileUtil {

    /** Returns whether everything in it could be deleted; a missing directory counts as empty. */
    public static boolean clearDirectory(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            return true;
        }
        if (!dir.isDirectory()) {
            return false;
        }
        return clear(dir);
    }

    private static boolean clear(File dir) {
        boolean all = true;
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                all &= clear(child);
            }
            all &= child.delete();
        }
        return all;
    }
}
