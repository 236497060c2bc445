/*
 * Describes one camera in a share result: its identity, snapshot link, permission, timer period,
 * and up to three start/end time windows held as separate strings. It implements Parcelable.
 * writeToParcel and the Parcel constructor use the same field order, and CREATOR rebuilds
 * instances so DX_ShareInfo can carry lists of them.
 */
package com.hikvision.dxopensdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @title 摄像头分享字段
 */

public class DX_CameraShareResultInfo implements Parcelable {
    /**
     * 摄像头 id
     */
    public int cameraId;
    /**
    * 摄像机名称
    */
    public String cameraName;

    /**
     * 萤石摄像头唯一标识
     */
    public String ysCameraId;

    /**
     * 摄像头关联序列号
     */
    public String deviceSerial;
    /**
     * 摄像头关联通道号
     */
    public int chanNum;
    /**
     * 默认抓拍图
     */
    public String picUrl;
    /**
     * 分享权限
     */
    public String permission;
    /**
     * 定时开放分享时间段，一次性：ONLY_ONE，永久性：DURABLE
     */
    public String timerPeriod;

    /**
     * Three fixed window slots, each a start and an end string. Unset slots stay null and are
     * still written to the parcel.
     */
    public String timerStart1;
    public String timerEnd1;
    public String timerStart2;
    public String timerEnd2;
    public String timerStart3;
    public String timerEnd3;

    /**
     * DX_ShareInfo passes this to createTypedArrayList to rebuild its camera list.
     */
    public static final Parcelable.Creator<DX_CameraShareResultInfo> CREATOR = new Parcelable.Creator<DX_CameraShareResultInfo>() {
        @Override
        public DX_CameraShareResultInfo createFromParcel(Parcel source) {
            return new DX_CameraShareResultInfo(source);
        }

        @Override
        public DX_CameraShareResultInfo[] newArray(int size) {
            return new DX_CameraShareResultInfo[size];
        }
    };

    public DX_CameraShareResultInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here defines the parcel layout and must match the Parcel constructor
        // exactly.
        dest.writeInt(this.cameraId);
        dest.writeString(this.cameraName);
        dest.writeString(this.ysCameraId);
        dest.writeString(this.deviceSerial);
        dest.writeInt(this.chanNum);
        dest.writeString(this.picUrl);
        dest.writeString(this.permission);
        dest.writeString(this.timerPeriod);
        // Window strings are written in the order start1, end1, start2, end2, start3, end3.
        dest.writeString(this.timerStart1);
        dest.writeString(this.timerEnd1);
        dest.writeString(this.timerStart2);
        dest.writeString(this.timerEnd2);
        dest.writeString(this.timerStart3);
        dest.writeString(this.timerEnd3);
    }

    /**
     * Mirror of writeToParcel; reading in any other order would put strings into the wrong fields
     * or windows.
     */
    public DX_CameraShareResultInfo(Parcel in) {
        this.cameraId = in.readInt();
        this.cameraName = in.readString();
        this.ysCameraId = in.readString();
        this.deviceSerial = in.readString();
        this.chanNum = in.readInt();
        this.picUrl = in.readString();
        this.permission = in.readString();
        this.timerPeriod = in.readString();
        this.timerStart1 = in.readString();
        this.timerEnd1 = in.readString();
        this.timerStart2 = in.readString();
        this.timerEnd2 = in.readString();
        this.timerStart3 = in.readString();
        this.timerEnd3 = in.readString();
    }
}
