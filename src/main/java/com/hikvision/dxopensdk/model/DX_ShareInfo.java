/*
 * Describes one share: its id, description and date, the cameras shared, and the friends they were
 * shared with. Parcelable support writes the two lists as typed lists and rebuilds them through
 * each element type's CREATOR, with shareId last in both directions.
 */
package com.hikvision.dxopensdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * @title 分享列表实体类
 */

public class DX_ShareInfo implements Parcelable {

    /**
     * 分享id
     */
    public int shareId;

    /**
     * 分享描述
     */
    public String description;

    /**
     * 分享日期
     */
    public String shareDate;

    /**
     * 分享的摄像机列表
     */
    public ArrayList<DX_CameraShareResultInfo> cameraList;

    /**
     * 分享给好友的列表
     */
    public ArrayList<DX_FriendInfo> friendList;

    public DX_ShareInfo() {
    }

    /**
     * Reads in write order. createTypedArrayList uses each element type's CREATOR, and a list
     * written as null comes back null.
     */
    protected DX_ShareInfo(Parcel in) {
        this.description = in.readString();
        this.shareDate = in.readString();
        this.cameraList = in.createTypedArrayList(DX_CameraShareResultInfo.CREATOR);
        this.friendList = in.createTypedArrayList(DX_FriendInfo.CREATOR);
        this.shareId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.shareDate);
        // Each list is written element by element, using the element's own writeToParcel.
        dest.writeTypedList(this.cameraList);
        dest.writeTypedList(this.friendList);
        // shareId comes after the lists, and the constructor reads it last as well.
        dest.writeInt(this.shareId);
    }

    public static final Creator<DX_ShareInfo> CREATOR = new Creator<DX_ShareInfo>() {
        @Override
        public DX_ShareInfo createFromParcel(Parcel in) {
            return new DX_ShareInfo(in);
        }

        @Override
        public DX_ShareInfo[] newArray(int size) {
            return new DX_ShareInfo[size];
        }
    };
}
