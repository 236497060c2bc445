/*
 * Represents one camera or alarm probe. Its state is held as int codes, and the is* helpers read
 * those codes against the constants below. It implements Parcelable so instances can travel
 * through Android Parcels. writeToParcel and the Parcel constructor must handle fields in the same
 * order, and the nested DX_CameraPrivilege is written and read as a Parcelable. CREATOR lets the
 * platform rebuild single instances and arrays.
 */
package com.hikvision.dxopensdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @title 通用摄像机对象
 */
public class DX_CameraInfo implements Parcelable {
	
	/**
	 * Possible values of model: CAMERA for a camera, ALARM for an alarm probe.
	 */
	public static final String MODEL_CAMERA = "CAMERA";
	public static final String MODEL_ALARM = "ALARM";

    /**
     * 摄像头唯一标识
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
     * 摄像头关联设备序列号
     */
    public String deviceSerial;
    /**
     * 通道号
     */
    public int chanNum;
    
    /**
     * 默认抓拍图
     */
    public String picUrl;
    
    /**
     * 所属分组标识
     */
	public int groupId;

    /**
     * 从谁分享
     */
    public String fromFriend;
    
    /**
     * 当前用户摄像机权限集合
     */
    public DX_CameraPrivilege privilege;
    
    /**
     * 设备使用场景
     */
    public int videoLevel;
    
    /**
     * 摄像机是否安全设备（0:否，1:是） 是否被加密 0 否 1 是
     */
    public int isEncrypt;
    
    /**
     * 摄像头撤布防状态（撤防:0；布防：1）
     */
    public int defence;
    /**
     * 是否被我分享
     */
    public int isShared;
    /**
     * 是否可信设备
     */
    public int isTrust;
    
    /**
     * 摄像头在线状态(0不在线 1在线)
     */
    public int onlineStatus;
    /**
     * 摄像头可用状态（-1:超级用户 禁用, 0:禁用,1:启用）
     */
    public int status;

    /**
     * 试用到期时间
     */
    public String expireTime;
    /**
     * 摄像头实体类型：ALARM:报警探头;CAMERA:摄像头
     */
	public String model;

    /**
     * 摄像机是否离线
     * @return false：离线，true：在线
     */
	public boolean isOnline() {
        // Only exactly 1 counts as online; every other value reads as offline.
        return onlineStatus == ONLINE_YES;
    }

    /**
     * 摄像机是否撤防
     * @return false：撤防，true：布防
     */
	public boolean isDefense() {
        // Compares against DEFENCE_YES (1) only, so the codes 8 (DEFENCE_HOME) and 16
        // (DEFENCE_OUT) return false here.
        return defence == DEFENCE_YES;
    }

    /**
     * 设备是否启用
     * @return false：禁用，true：启用
     */
    public boolean isEnable() {
        // Only STATUS_ENABLE (1) returns true; both 0 and the super-user disable value -1 return
        // false.
        return status == STATUS_ENABLE;
    }

    /**
     * 是否分享给我
     */
    public boolean isShareToMe(){
        // Null and the empty string both count as not shared to me; any non-empty sender name
        // means a friend shared the camera.
        return fromFriend != null && !"".equals(fromFriend);
    }

    /**
     * Defence codes. DEFENCE_SLEEP and DEFENCE_NO share the value 0, and 8 and 16 are further
     * codes beside the plain 0 and 1.
     */
    public static final int DEFENCE_SLEEP = 0;
    public static final int DEFENCE_OUT = 16;
    public static final int DEFENCE_HOME = 8;
    public static final int DEFENCE_NO = 0;
    public static final int DEFENCE_YES = 1;

    /**
     * Values for isShared; 2 marks a separate accepted state beside 0 and 1.
     */
    public static final int SHARED_NO = 0;
    public static final int SHARED_ACCEPT = 2;
    public static final int SHARED_YES = 1;

    /**
     * Values for status; -1 is the super-user disable described in the field comment.
     */
    public static final int STATUS_SUPER_DISABLE = -1;
    public static final int STATUS_DISABLE = 0;
    public static final int STATUS_ENABLE = 1;

    /**
     * Values for isTrust: 0 not trusted, 1 trusted.
     */
    public static final int TRUST_CAMERA_NO = 0;
    public static final int TRUST_CAMERA_YES = 1;

    public static final int ENCRYPT_NO = 0;
    public static final int ENCRYPT_YES = 1;

    public static final int ONLINE_NO = 0;
    public static final int ONLINE_YES = 1;

    /**
     * Values for videoLevel, from 0 (fluency) to 2 (high).
     */
    public static final int VIDEO_LEVEL_FLUENCY = 0;
    public static final int VIDEO_LEVEL_BALANCE = 1;
    public static final int VIDEO_LEVEL_HIGH = 2;

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel layout. The Parcel constructor reads fields in
        // exactly this order, so adding or moving a field needs the same change on both sides.
        dest.writeInt(this.defence);
        dest.writeInt(this.isEncrypt);
        dest.writeInt(this.onlineStatus);
        dest.writeString(this.cameraName);
        dest.writeString(this.ysCameraId);
        dest.writeInt(this.chanNum);
        dest.writeInt(this.cameraId);
        dest.writeString(this.picUrl);
        dest.writeInt(this.groupId);
        dest.writeString(this.deviceSerial);
        dest.writeInt(this.videoLevel);
        dest.writeInt(this.status);
        dest.writeInt(this.isShared);
        dest.writeString(this.fromFriend);
        // The privilege is written through its own writeToParcel; writeParcelable records a null
        // privilege as null.
        dest.writeParcelable(this.privilege, flags);
        dest.writeString(this.model);
        dest.writeInt(this.isTrust);
        dest.writeString(this.expireTime);
    }

    /**
     * No-argument constructor for building an empty instance and setting its fields afterwards.
     */
    public DX_CameraInfo() {
    }

    /**
     * Reads values back in the order writeToParcel wrote them; one mismatch shifts every later
     * field.
     */
    public DX_CameraInfo(Parcel in) {
        this.defence = in.readInt();
        this.isEncrypt = in.readInt();
        this.onlineStatus = in.readInt();
        this.cameraName = in.readString();
        this.ysCameraId = in.readString();
        this.chanNum = in.readInt();
        this.cameraId = in.readInt();
        this.picUrl = in.readString();
        this.groupId = in.readInt();
        this.deviceSerial = in.readString();
        this.videoLevel = in.readInt();
        this.status = in.readInt();
        this.isShared = in.readInt();
        this.fromFriend = in.readString();
        // Passes DX_CameraPrivilege's class loader so the nested Parcelable class can be found
        // while unparcelling.
        this.privilege = in.readParcelable(DX_CameraPrivilege.class.getClassLoader());
        this.model = in.readString();
        this.isTrust = in.readInt();
        this.expireTime = in.readString();
    }

    /**
     * Required by the Parcelable contract; the platform uses it to rebuild single instances and
     * typed arrays.
     */
    public static final Parcelable.Creator<DX_CameraInfo> CREATOR = new Parcelable.Creator<DX_CameraInfo>() {
        @Override
        public DX_CameraInfo createFromParcel(Parcel source) {
            return new DX_CameraInfo(source);
        }

        @Override
        public DX_CameraInfo[] newArray(int size) {
            return new DX_CameraInfo[size];
        }
    };
}
