/*
 * Builds one message row from one of three sources and carries it between screens as a Parcelable.
 * Each constructor fills only the fields its source has, so the rest stay null or 0. writeToParcel
 * and the Parcel constructor must list the same thirteen fields in the same order; a new field has
 * to be added to both.
 */
package com.hikvision.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.dxopensdk.model.DX_AlarmInfo;
import com.hikvision.dxopensdk.model.DX_NoticeInfo;

/**
 * One row of the message lists: an alarm (from the alarm list or from a push) or a notice. Alarm
 * rows use the device and alarm fields, notice rows title, contentHead and createTime.
 */
public class AlarmMessage implements Parcelable {

    /**
     * 报警id或公告id
     */
    public String id;

    /**
     * 设备序列号
     */
    public String deviceSerial;

    /**
     * 设备名称
     */
    public String deviceName;

    /**
     * 通道号
     */
    public int channelNo;

    /**
     * 报警时间
     */
    public String alarmTime;

    /**
     * 报警详细类型
     */
    public String alarmTypeName;

    /**
     * 报警图片或公告图片
     */
    public String picUrl;

    /**
     * 图片是否加密（1 加密）
     */
    public int isEncrypt;

    /**
     * 公告创建时间
     */
    public String createTime;

    /**
     * 公告描述
     */
    public String contentHead;

    /**
     * 公告标题
     */
    public String title;

    /**
     * 已读标识：0 未读，1 已读
     */
    public int isRead;

    /**
     * 解密后的报警图片，尚未解密时为 null
     */
    public byte[] picData;

    /**
     * 报警列表中的一条报警
     */
    public AlarmMessage(DX_AlarmInfo info) {
        this.id = info.alarmId;
        this.deviceSerial = info.deviceSerial;
        this.deviceName = info.deviceName;
        this.channelNo = info.channelNo;
        this.alarmTime = info.alarmTime;
        this.alarmTypeName = info.alarmTypeName;
        this.picUrl = info.picUrl;
        this.isEncrypt = info.isEncrypt;
        // The alarm's checked flag becomes the row's read flag.
        this.isRead = info.isChecked;
    }

    /**
     * 公告列表中的一条公告。公告没有已读状态，按已读显示。
     */
    public AlarmMessage(DX_NoticeInfo info) {
        this.id = info.noticeId;
        this.title = info.title;
        this.contentHead = info.contentHead;
        this.picUrl = info.picUrl;
        this.createTime = info.createTime;
        this.isRead = DX_AlarmInfo.CHECKED_YES;
    }

    /**
     * 点击告警推送打开的报警。打开时即标为已读，所以按已读处理。
     */
    public AlarmMessage(JPushMsgContent pushContent) {
        JPushMsgContent.MsgContent content = pushContent.msgContent;
        // Without message content, the row keeps only the read flag, and every other field stays
        // null or 0.
        if (content != null) {
            // An alarmId of -1 leaves id null rather than the text "-1".
            if (content.alarmId != -1) {
                this.id = String.valueOf(content.alarmId);
            }
            this.deviceSerial = content.deviceSerial;
            this.deviceName = content.deviceName;
            this.channelNo = content.channelNo;
            this.alarmTime = content.alarmTime;
            this.alarmTypeName = content.alarmTypeName;
            this.picUrl = content.picUrl;
            this.isEncrypt = content.isEncrypt;
        }
        this.isRead = DX_AlarmInfo.CHECKED_YES;
    }

    /**
     * Reads in exactly the order writeToParcel writes; one field out of place shifts every field
     * after it.
     */
    protected AlarmMessage(Parcel in) {
        this.id = in.readString();
        this.deviceSerial = in.readString();
        this.deviceName = in.readString();
        this.channelNo = in.readInt();
        this.alarmTime = in.readString();
        this.alarmTypeName = in.readString();
        this.picUrl = in.readString();
        this.isEncrypt = in.readInt();
        this.createTime = in.readString();
        this.contentHead = in.readString();
        this.title = in.readString();
        this.isRead = in.readInt();
        // createByteArray gives null when null was written, so a message not yet decrypted arrives
        // with picData still null.
        this.picData = in.createByteArray();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor. The decrypted picture goes along, so the
     * detail and playback screens need not decrypt it again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.deviceSerial);
        dest.writeString(this.deviceName);
        dest.writeInt(this.channelNo);
        dest.writeString(this.alarmTime);
        dest.writeString(this.alarmTypeName);
        dest.writeString(this.picUrl);
        dest.writeInt(this.isEncrypt);
        dest.writeString(this.createTime);
        dest.writeString(this.contentHead);
        dest.writeString(this.title);
        dest.writeInt(this.isRead);
        dest.writeByteArray(this.picData);
    }

    /**
     * Parcelable requires this public static field named CREATOR; it is how the platform rebuilds
     * an AlarmMessage from a Parcel.
     */
    public static final Parcelable.Creator<AlarmMessage> CREATOR = new Parcelable.Creator<AlarmMessage>() {
        @Override
        public AlarmMessage createFromParcel(Parcel source) {
            return new AlarmMessage(source);
        }

        @Override
        public AlarmMessage[] newArray(int size) {
            return new AlarmMessage[size];
        }
    };
}
