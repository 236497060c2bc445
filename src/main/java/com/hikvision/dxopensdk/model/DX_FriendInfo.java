/*
 * Holds a friend's id, name, icon, phone number and memo, and makes it Parcelable so DX_ShareInfo
 * can carry friend lists. The write and read methods must agree on field order.
 */
package com.hikvision.dxopensdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @title 好友实体
 */
public class DX_FriendInfo implements Parcelable {

    /**
     * 好友标识
     */
    public int friendId;

    /**
     * 好友名称
     */
    public String friendName;

    /**
     * 好友头像
     */
    public String friendIcon;

    /**
     * 好友手机号
     */
    public String phoneNo;

    /**
     * 好友备注
     */
    public String memo;

    public DX_FriendInfo() {
    }

    /**
     * Protected, so other code rebuilds instances from a parcel through CREATOR; reads follow
     * writeToParcel's order.
     */
    protected DX_FriendInfo(Parcel in) {
        this.friendId = in.readInt();
        this.friendName = in.readString();
        this.friendIcon = in.readString();
        this.phoneNo = in.readString();
        this.memo = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int id goes first, then four strings; keep this in step with the Parcel constructor.
        dest.writeInt(this.friendId);
        dest.writeString(this.friendName);
        dest.writeString(this.friendIcon);
        dest.writeString(this.phoneNo);
        dest.writeString(this.memo);
    }

    public static final Parcelable.Creator<DX_FriendInfo> CREATOR = new Parcelable.Creator<DX_FriendInfo>() {
        @Override
        public DX_FriendInfo createFromParcel(Parcel source) {
            return new DX_FriendInfo(source);
        }

        @Override
        public DX_FriendInfo[] newArray(int size) {
            return new DX_FriendInfo[size];
        }
    };
}
