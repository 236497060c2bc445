/*
 * Holds the state of one alarm detector: serial, type, online state, tamper, UV,
 * infrared/microwave and offline status, and the three security-mode switches. It can be passed
 * between Android components as a Parcelable. The 0/1 constants above name the values of the int
 * status fields, and the DETECTOR_TYPE strings list the type codes. writeToParcel and the Parcel
 * constructor handle the same eleven fields in the same order, and CREATOR calls that constructor
 * when unmarshalling.
 */
package com.hikvision.dxopensdk.model.detector;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description 报警设备详细信息
 */
public class DX_DetectorInfo implements Parcelable {
	/**
	 * 报警器插入状态
	 */
	public static final int DETECTOR_STATE_UN_CONNECT = 0;
    /**
     * Online value of detectorState; DETECTOR_STATE_UN_CONNECT above is the offline value.
     */
    public static final int DETECTOR_STATE_CONNECT = 1;

    /**
     * 关闭 防撬
     */
    public static final int ZF_STATUS_RECOVER = 0;
    /**
     * 产生 防撬
     */
    public static final int ZF_STATUS_GENERATE = 1;

    /**
     * 恢复 红外|微波
     */
    public static final int IWC_STATUS_RECOVER = 0;
    /**
     * 产生 红外|微波
     */
    public static final int IWC_STATUS_GENERATE = 1;

    /**
     * 恢复 紫外
     */
    public static final int UV_STATUS_RECOVER = 0;
    /**
     * 产生 紫外
     */
    public static final int UV_STATUS_GENERATE = 1;

    /**
     * 恢复 离线
     */
    public static final int OL_STATUS_RECOVER = 0;
    /**
     * 产生 离线
     */
    public static final int OL_STATUS_GENERATE = 1;

	/**
	 * 在家安防模式的关闭与打开状态
	 */
	public static final int AT_HOME_ENABLE_OFF = 0;
	public static final int AT_HOME_ENABLE_ON = 1;

	/**
	 * 外出安防模式的关闭与打开状态
	 */
	public static final int OUTER_ENABLE_OFF = 0;
	public static final int OUTER_ENABLE_ON = 1;

	/**
	 * 睡眠安防模式的关闭与打开状态
	 */
	public static final int SLEEP_ENABLE_OFF = 0;
	public static final int SLEEP_ENABLE_ON = 1;

    /**
     * 安防模式：在家
     */
    public static final int SAFE_MODE_AT_HOME = 0;
    /**
     * 安防模式：外出
     */
    public static final int SAFE_MODE_OUTER = 1;
    /**
     * 安防模式：睡眠
     */
    public static final int SAFE_MODE_SLEEP = 2;



	/**
	 * 是否在线
	 */
	public int detectorState;
	/**
	 * 设备序列号
	 */
	public String detectorSerial;
	/**
	 * 报警器类型
	 */
	public String detectorType;
    /**
	 * 报警器类型对应的名称
	 */
	public String detectorTypeName;
	/**
	 * 防撬状态
	 */
	public int zfStatus;
	/**
	 * 紫外状态
	 */
	public int uvStatus;
	/**
	 * 微波|红外状态
	 */
	public int iwcStatus;
	/**
	 * 离线
	 */
	public int olStatus;
	/**
	 * 在家安防功能
	 */
	public int atHomeEnable;
	/**
	 * 外出安防功能
	 */
	public int outerEnable;
	/**
	 * 睡眠安防功能
	 */
	public int sleepEnable;


    /**
     * 报警器类型
     */
    public static String DETECTOR_TYPE_V = "v";          //红外|微波
    public static String DETECTOR_TYPE_I = "i";          //门磁
    public static String DETECTOR_TYPE_O = "o";          //紫外
    public static String DETECTOR_TYPE_PIR = "pir";      //红外
    public static String DETECTOR_TYPE_FIRE = "fire";     //烟感
    public static String DETECTOR_TYPE_MAGNETOMETER = "magnetometer";    //磁感（门磁）
    public static String DETECTOR_TYPE_GAS = "gas";             //燃气(gas.torch.cookStove:)
    public static String DETECTOR_TYPE_WATERLOGGING = "waterlogging"; //水浸
    public static String DETECTOR_TYPE_CALLHELP = "callhelp";     //求救按钮
    public static String DETECTOR_TYPE_TELECONTROL = "telecontrol";  //遥控器
    public static String DETECTOR_TYPE_ALERTOR = "alertor";         //警笛
    public static String DETECTOR_TYPE_KEYBOARD = "keyboard";       //键盘
    public static String DETECTOR_TYPE_CURTAIN = "curtain";           //幕帘
    public static String DETECTOR_TYPE_MOVE_MAGNETOMETER = "move_magnetometer"; //移动磁感(移动门磁)

    /**
     * Rebuilds an instance by reading values in the exact order writeToParcel wrote them: serial,
     * type, state, type name, then the seven status ints. Reordering either side shifts values
     * into the wrong fields without any error.
     */
    public DX_DetectorInfo(Parcel in){
        detectorSerial = in.readString();
        detectorType = in.readString();
        detectorState = in.readInt();
        detectorTypeName = in.readString();
        zfStatus = in.readInt();
        uvStatus = in.readInt();
        iwcStatus = in.readInt();
        olStatus = in.readInt();
        atHomeEnable = in.readInt();
        outerEnable = in.readInt();
        sleepEnable = in.readInt();
    }

    /**
     * Leaves the strings null and every int 0, which corresponds to the offline, recover and off
     * constants.
     */
    public DX_DetectorInfo(){
    }

    /**
     * Android uses this factory to recreate single instances and arrays from a Parcel, and
     * Parcelable requires it to be a public static field named CREATOR.
     */
    public static final Creator<DX_DetectorInfo> CREATOR =
            new Creator<DX_DetectorInfo>(){

                @Override
                public DX_DetectorInfo createFromParcel(Parcel parcel) {
                    return new DX_DetectorInfo(parcel);
                }

                @Override
                public DX_DetectorInfo[] newArray(int i) {
                    // Array slots start null and are filled by the caller.
                    return new DX_DetectorInfo[i];
                }
            };

    @Override
    public int describeContents() {
        // Zero means the parcelled data carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the contract with the Parcel constructor; the flags argument is not
        // used.
        parcel.writeString(detectorSerial);
        parcel.writeString(detectorType);
        parcel.writeInt(detectorState);
        parcel.writeString(detectorTypeName);
        parcel.writeInt(zfStatus);
        parcel.writeInt(uvStatus);
        parcel.writeInt(iwcStatus);
        parcel.writeInt(olStatus);
        parcel.writeInt(atHomeEnable);
        parcel.writeInt(outerEnable);
        parcel.writeInt(sleepEnable);
    }
}
