/*
 * Restores, for the album detail screen, the file list and starting position that the album grid
 * left in a file. It reads the whole file into memory and unmarshals it as a Parcel. Callers build
 * it with the activity and call loadImages once before reading images or selectIndex. After that,
 * isEmpty and getImage answer from the loaded list, and both accept out-of-range input. Every
 * failure ends in the same state: an empty list and index 0.
 */
package com.hikvision.mobile.album;

import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.hikvision.mobile.bean.Image;
import com.hikvision.mobile.view.impl.AlbumDetailActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The files the album detail screen pages through and the one to show first. The album grid
 * writes them, when a thumbnail is tapped, into the file "bundle" in the app's files folder as a
 * Parcel: the index of the tapped file, then the list of all album files.
 */
public class AlbumDetailModel {

    private static final String TAG = "AlbumDetailModel";

    /**
     * 相册列表写入的数据文件名
     */
    private static final String BUNDLE_FILE_NAME = "bundle";

    private Context context;

    /**
     * 全部图片和录像；加载失败时为空列表
     */
    public ArrayList<Image> images = new ArrayList<Image>();

    /**
     * 首先显示的文件位置
     */
    public int selectIndex = 0;

    /**
     * Only keeps the activity; nothing is read until loadImages.
     */
    public AlbumDetailModel(AlbumDetailActivity activity) {
        this.context = activity;
    }

    /**
     * Reads the files and the starting index written by the album grid. A missing or unreadable
     * file leaves the list empty.
     */
    public void loadImages() {
        // Resetting first means a second call never keeps the previous list, and every early
        // return below leaves this empty state.
        images = new ArrayList<Image>();
        selectIndex = 0;
        byte[] data = readBundleFile(new File(context.getFilesDir(), BUNDLE_FILE_NAME));
        if (data == null || data.length == 0) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            // unmarshall leaves the read position at the end of the data, so it has to be moved
            // back to 0 before anything can be read.
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            // The int must be read before the list, in the order the grid wrote them; reading the
            // list first would misread both.
            int index = parcel.readInt();
            parcel.readList(images, Image.class.getClassLoader());
            // An index outside the list is ignored; e.g. index 5 with three files keeps
            // selectIndex at 0.
            if (index >= 0 && index < images.size()) {
                selectIndex = index;
            }
        } catch (RuntimeException e) {
            // A truncated or malformed Parcel throws a RuntimeException partway through readList,
            // so the partly filled list is cleared and callers never see half a list.
            Log.e(TAG, "bundle file is broken", e);
            images.clear();
            selectIndex = 0;
        } finally {
            // Returns the Parcel to the pool on success and on failure alike; it must not be used
            // after this.
            parcel.recycle();
        }
    }

    public boolean isEmpty() {
        return images == null || images.isEmpty();
    }

    /**
     * 指定位置的文件，位置无效时为 null
     */
    public Image getImage(int index) {
        if (images == null || index < 0 || index >= images.size()) {
            return null;
        }
        return images.get(index);
    }

    /**
     * Reads the whole file in 4096-byte chunks. Returns null when the file is missing or a read
     * fails, and loadImages treats that the same as an empty file.
     */
    private static byte[] readBundleFile(File file) {
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "read bundle file fail", e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
