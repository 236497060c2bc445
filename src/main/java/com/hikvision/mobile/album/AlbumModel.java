/*
 * Scans the album folder on a new thread for each load and turns every file whose name parses into
 * an Image with a time and a camera id. It sorts the files by that time and cuts the sorted list
 * into one ImagesManagerListItem per day. Each day is posted to the main thread separately,
 * followed by one finish call. A shared, rising loadId ties every posted result to the load that
 * made it. stopLoad raises the id, so results an older load has already queued are dropped when
 * they run.
 */
package com.hikvision.mobile.album;

import android.os.Handler;
import android.os.Looper;

import com.hikvision.mobile.base.MainApplication;
import com.hikvision.mobile.bean.Image;
import com.hikvision.mobile.bean.ImagesManagerListItem;
import com.hikvision.mobile.util.CryptoUtil;
import com.hikvision.mobile.util.DateTimeUtils;
import com.hikvision.mobile.util.StorageUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Loads the local album: the pictures (.jpg) and recordings (.mp4) the app saved in its album
 * folder, named "yyyyMMddHHmmssSSS_cameraId_deviceSerial" (see CryptoUtil), with their thumbnails
 * from the "thumbnails" folder. The folder is read on a worker thread; the files come back on the
 * main thread grouped by day, newest day and newest file first. Files not named that way (such as
 * a profile photo taken into the same folder) are left out.
 */
public class AlbumModel {

    /**
     * 加载结果回调，都在主线程
     */
    public interface LoadListener {
        /** 加载到一天的图片 */
        void onItemLoaded(ImagesManagerListItem listItem);

        /** 全部加载完成 */
        void onLoadFinished();
    }

    /**
     * What to do once a running load has been stopped, such as emptying the list shown.
     */
    public interface Abortable {
        void load();
    }

    private static final String PICTURE_SUFFIX = ".jpg";
    private static final String VIDEO_SUFFIX = ".mp4";
    private static final String PICTURE_THUMBNAIL_SUFFIX = ".jpg";
    private static final String VIDEO_THUMBNAIL_SUFFIX = ".jpeg";

    /**
     * Bound to the main looper, so listener calls run on the UI thread whichever thread posts
     * them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Numbers each load; results of a load are delivered only while it is still the latest one.
     */
    private volatile int loadId = 0;

    /**
     * The running worker, kept only so stopLoad can interrupt it.
     */
    private Thread loadThread = null;

    /**
     * 相册目录
     */
    public String getPicturePath() {
        return StorageUtil.getStorageDirectory(MainApplication.getInstance()).getAbsolutePath();
    }

    /**
     * Stops any load still running and starts a new one.
     */
    public void loadLocalPhotos(final LoadListener listener) {
        stopLoad();
        // stopLoad has just raised loadId, so this id is one no older load holds. E.g. the first
        // call makes loadId 1 and id 1; a second call makes both 2, and the first load's checks
        // against 2 then fail.
        final int id = loadId;
        // The path is read on the calling thread, before the worker starts.
        final String dirPath = getPicturePath();
        loadThread = new Thread() {
            @Override
            public void run() {
                List<ImagesManagerListItem> items = readAlbum(dirPath);
                for (final ImagesManagerListItem item : items) {
                    // Checked before each post, so a stopped load stops queuing days; a day
                    // already queued is checked again when it runs.
                    if (id != loadId) {
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (id == loadId) {
                                listener.onItemLoaded(item);
                            }
                        }
                    });
                }
                // Posted after all days to the same Handler, which runs posts in order, so
                // onLoadFinished follows every onItemLoaded of this load. An early return above
                // skips it, and that happens only for a load that has already been replaced.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (id == loadId) {
                            listener.onLoadFinished();
                        }
                    }
                });
            }
        };
        loadThread.start();
    }

    /**
     * Stops the running load, if any, so none of its results arrive any more, then runs the
     * given action.
     */
    public void abortLoad(Abortable abortable) {
        // stopLoad raises loadId before the action runs, so whatever the action shows cannot be
        // overwritten by the stopped load's queued results.
        stopLoad();
        if (abortable != null) {
            abortable.load();
        }
    }

    private void stopLoad() {
        // Raising the id is what cancels delivery; the interrupt only cuts short the folder scan,
        // which checks the flag once per file.
        loadId++;
        if (loadThread != null) {
            loadThread.interrupt();
            loadThread = null;
        }
    }

    /**
     * Runs on the worker thread.
     */
    private List<ImagesManagerListItem> readAlbum(String dirPath) {
        List<ImagesManagerListItem> items = new ArrayList<ImagesManagerListItem>();
        File[] files = new File(dirPath).listFiles();
        // listFiles returns null when the folder is missing or unreadable. That yields an empty
        // album, and the load still posts onLoadFinished.
        if (files == null) {
            return items;
        }

        // Made once per scan and used only on this worker thread, because SimpleDateFormat must
        // not be shared between threads.
        SimpleDateFormat timeFormat = new SimpleDateFormat(CryptoUtil.FILE_TIME_PATTERN, Locale.US);
        List<AlbumFile> albumFiles = new ArrayList<AlbumFile>();
        for (File file : files) {
            if (Thread.currentThread().isInterrupted()) {
                // items is still empty at this point, so an interrupted scan delivers no days.
                return items;
            }
            if (!file.isFile()) {
                continue;
            }
            String name = file.getName();
            boolean isVideo;
            if (name.endsWith(PICTURE_SUFFIX)) {
                isVideo = false;
            } else if (name.endsWith(VIDEO_SUFFIX)) {
                isVideo = true;
            } else {
                continue;
            }
            // Only the last extension is cut off, so a name with more dots keeps them in the base
            // name.
            String baseName = name.substring(0, name.lastIndexOf('.'));
            // The limit of 3 keeps any further separators inside the last part. Fewer than three
            // parts means the name is not an album name, and the file is skipped.
            String[] parts = baseName.split(CryptoUtil.NAME_SEPARATOR, 3);
            if (parts.length < 3) {
                continue;
            }
            long time;
            Integer cameraId;
            try {
                // A name whose time or camera id does not parse skips only that file; the scan
                // goes on.
                time = timeFormat.parse(parts[0]).getTime();
                cameraId = Integer.valueOf(parts[1]);
            } catch (ParseException e) {
                continue;
            } catch (NumberFormatException e) {
                continue;
            }

            // The thumbnail path comes from the same mapping the capture code used to save it.
            String thumbnailBase = CryptoUtil.decrypt(new File(dirPath, baseName).getAbsolutePath());
            Image image;
            if (isVideo) {
                // A video keeps its thumbnail path without checking whether that file exists. When
                // the mapping gives null, the path is the empty string.
                String thumbnail = (thumbnailBase != null) ? thumbnailBase + VIDEO_THUMBNAIL_SUFFIX : "";
                image = new Image(Image.TYPE_VIDEO, file.getAbsolutePath(), thumbnail, cameraId, time);
            } else if (thumbnailBase != null && new File(thumbnailBase + PICTURE_THUMBNAIL_SUFFIX).exists()) {
                image = new Image(Image.TYPE_PICTURE, file.getAbsolutePath(),
                        thumbnailBase + PICTURE_THUMBNAIL_SUFFIX, cameraId, time);
            } else {
                // Otherwise the picture itself serves as its thumbnail and is marked with its own
                // type.
                image = new Image(Image.TYPE_PICTURE_NO_THUMBNAIL, file.getAbsolutePath(),
                        file.getAbsolutePath(), cameraId, time);
            }
            albumFiles.add(new AlbumFile(time, image));
        }

        // 按时间倒序
        Collections.sort(albumFiles, new Comparator<AlbumFile>() {
            @Override
            public int compare(AlbumFile a, AlbumFile b) {
                // Compares the longs directly rather than subtracting, which would need a cast to
                // int and could overflow. The larger time comes first, and Collections.sort is
                // stable, so equal times keep listing order.
                return a.time > b.time ? -1 : (a.time < b.time ? 1 : 0);
            }
        });

        // 按天分组
        String currentDay = null;
        ArrayList<Image> dayImages = null;
        for (AlbumFile albumFile : albumFiles) {
            // Sorting put each day's files next to each other, so a new group starts whenever the
            // day string changes. E.g. times on days A, A, B give two items, and A holds two
            // images.
            String day = DateTimeUtils.formatDayOnly(albumFile.time);
            if (!day.equals(currentDay)) {
                currentDay = day;
                dayImages = new ArrayList<Image>();
                items.add(new ImagesManagerListItem(day, dayImages));
            }
            // dayImages is never null here, because currentDay starts null and the first file
            // always opens a group.
            dayImages.add(albumFile.image);
        }
        return items;
    }

    /**
     * An album file with the time read from its name, for sorting and grouping.
     */
    private static class AlbumFile {
        final long time;
        final Image image;

        AlbumFile(long time, Image image) {
            this.time = time;
            this.image = image;
        }
    }
}
