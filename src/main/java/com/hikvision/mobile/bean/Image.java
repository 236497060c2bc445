/*
 * Carries one album entry between screens as a Parcelable. The Parcel holds no field names, so the
 * Parcel constructor must read the fields in the order writeToParcel writes them, and CREATOR is
 * the hook Android calls to rebuild an entry. The capture time is kept as epoch milliseconds and
 * only becomes text when the detail screen asks for it.
 */
package com.hikvision.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.mobile.util.DateTimeUtils;

import java.util.Date;

/**
 * One local album file saved by the app: a captured picture or a recorded video, with the
 * thumbnail shown for it, the camera it came from and the time it was taken.
 */
public class Image implements Parcelable {

    /**
     * 抓拍图片，带单独的缩略图
     */
    public static final int TYPE_PICTURE = 1;

    /**
     * 没有单独缩略图的图片，缩略图就是原图本身
     */
    public static final int TYPE_PICTURE_NO_THUMBNAIL = 2;

    /**
     * 录像文件，缩略图是录像开始时的截图
     */
    public static final int TYPE_VIDEO = 3;

    private int type;
    private String bigImagePath;
    private String thumbnailsPath;
    /**
     * Boxed so that a missing camera can be null; writeValue and readValue carry that null through
     * the Parcel, which writeInt could not.
     */
    private Integer cameraId;
    private long captureTime;

    /**
     * @param type           TYPE_PICTURE, TYPE_PICTURE_NO_THUMBNAIL or TYPE_VIDEO
     * @param bigImagePath   原文件路径（图片或录像）
     * @param thumbnailsPath 缩略图路径
     * @param cameraId       来源摄像头id
     * @param captureTime    抓拍/录像时间，毫秒
     */
    public Image(int type, String bigImagePath, String thumbnailsPath, Integer cameraId, long captureTime) {
        this.type = type;
        this.bigImagePath = bigImagePath;
        this.thumbnailsPath = thumbnailsPath;
        this.cameraId = cameraId;
        this.captureTime = captureTime;
    }

    protected Image(Parcel in) {
        this.type = in.readInt();
        this.bigImagePath = in.readString();
        this.thumbnailsPath = in.readString();
        // readValue returns Object, hence the cast; a null that was written comes back as null.
        this.cameraId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.captureTime = in.readLong();
    }

    public int getType() {
        return type;
    }

    public String getBigImagePath() {
        return bigImagePath;
    }

    public String getThumbnailsPath() {
        return thumbnailsPath;
    }

    public Integer getCameraId() {
        return cameraId;
    }

    /**
     * 详情页显示的抓拍时间，如 "2016-08-12 14:30:05"
     */
    public String getImageDetailDateInfo() {
        return DateTimeUtils.formatDate(new Date(captureTime));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor. The album grid writes the images into a
     * Parcel file that the detail screen reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.bigImagePath);
        dest.writeString(this.thumbnailsPath);
        // Matches the readValue call in the Parcel constructor; writing an int here would break
        // both the order and the null case.
        dest.writeValue(this.cameraId);
        dest.writeLong(this.captureTime);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            // Backs Parcel's typed-array reads; the array starts filled with nulls.
            return new Image[size];
        }
    };
}
