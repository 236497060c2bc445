/*
 * Holds the permission string, the timer period and the list of open time windows for a shared
 * camera or probe, and makes them Parcelable. The time windows travel as a Parcelable array of
 * DX_TimerZone and come back as a fixed-size list.
 */
package com.hikvision.dxopensdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * @title 摄像机/探头权限实体
 */
public class DX_CameraPrivilege implements Parcelable {

    /**
     * 权限集合
     */
	public String permission;

    /**
     * 定时开放分享时间段，一次性：ONLY_ONE，永久性：DURABLE
     */
    public String timerPeriod;

    /**
     * 定时开放分享时间段(时间段列表)，如果permission为DURABLE或ONLY_ONE，数组则为空
     * timerStart：“09:30”
     * timerEnd:"17:30"
     */
    public List<DX_TimerZone> timerZone;

    /**
     * Lets DX_CameraInfo rebuild its nested privilege through readParcelable.
     */
    public static final Creator<DX_CameraPrivilege> CREATOR = new Creator<DX_CameraPrivilege>() {
        @Override
        public DX_CameraPrivilege createFromParcel(Parcel source) {
            return new DX_CameraPrivilege(source);
        }

        @Override
        public DX_CameraPrivilege[] newArray(int size) {
            return new DX_CameraPrivilege[size];
        }
    };

    public DX_CameraPrivilege() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null timerZone is written as an empty array.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.permission);
        dest.writeString(this.timerPeriod);
        // The array is sized to the list, so toArray fills that array rather than allocating a new
        // one.
        dest.writeParcelableArray(this.timerZone == null ? new DX_TimerZone[0]
                : this.timerZone.toArray(new DX_TimerZone[timerZone.size()]), flags);
    }

    /**
     * Reads the two strings, then the window array, in the order writeToParcel wrote them.
     */
    public DX_CameraPrivilege(Parcel in) {
        this.permission = in.readString();
        this.timerPeriod = in.readString();
        // Passes DX_TimerZone's class loader so the array elements can be instantiated.
        Parcelable[] ps = in.readParcelableArray(DX_TimerZone.class.getClassLoader());
        // Arrays.asList gives a fixed-size list, so calling add or remove on it throws
        // UnsupportedOperationException. A list that was written as null comes back empty, not
        // null.
        this.timerZone = Arrays.asList(Arrays.asList(ps).toArray(new DX_TimerZone[ps.length]));
    }
}
