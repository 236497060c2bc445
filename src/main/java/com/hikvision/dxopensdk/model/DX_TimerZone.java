/*
 * One open time window as start and end strings, such as "09:30" to "17:30". It is Parcelable so
 * DX_CameraPrivilege can write arrays of these.
 */
package com.hikvision.dxopensdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @title 定时开放时间段
 */

public class DX_TimerZone implements Parcelable {

    public String timerStart;
    public String timerEnd;

    public DX_TimerZone() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Start is written before end; the Parcel constructor reads them in the same order.
        dest.writeString(this.timerStart);
        dest.writeString(this.timerEnd);
    }

    public DX_TimerZone(Parcel in) {
        this.timerStart = in.readString();
        this.timerEnd = in.readString();
    }

    /**
     * DX_CameraPrivilege reads arrays of these through readParcelableArray with this class's
     * loader.
     */
    public static final Parcelable.Creator<DX_TimerZone> CREATOR = new Parcelable.Creator<DX_TimerZone>() {
        @Override
        public DX_TimerZone createFromParcel(Parcel source) {
            return new DX_TimerZone(source);
        }

        @Override
        public DX_TimerZone[] newArray(int size) {
            return new DX_TimerZone[size];
        }
    };
}
