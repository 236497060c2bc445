/*
 * Carries a parsed push message between screens. Gson fills the public fields from the
 * notification's JSON through the no-argument constructors, and the Parcel constructors and
 * writeToParcel then move the message inside an Intent. The outer object writes its type and then
 * the nested MsgContent as a Parcelable, and each class reads its fields back in exactly the order
 * it wrote them.
 */
package com.hikvision.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The message a push notification carries (the "msgInfo" of its JSON extras): its type and the
 * message itself. Detail screens receive it as the extra "intent_key_notification_content".
 */
public class JPushMsgContent implements Parcelable {

    /**
     * 消息类型：1 告警，3 公告，4 工单
     */
    public int msgType;

    /**
     * 消息内容
     */
    public MsgContent msgContent;

    /**
     * Used by Gson and for building a message by hand; msgContent stays null until it is set.
     */
    public JPushMsgContent() {
    }

    protected JPushMsgContent(Parcel in) {
        this.msgType = in.readInt();
        // The class loader lets the Parcel find MsgContent's CREATOR; a null msgContent written by
        // writeParcelable comes back as null.
        this.msgContent = in.readParcelable(MsgContent.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type first, then content, matching the Parcel constructor above.
        dest.writeInt(this.msgType);
        // flags are passed on so the nested message is written under the same conditions as its
        // holder.
        dest.writeParcelable(this.msgContent, flags);
    }

    public static final Parcelable.Creator<JPushMsgContent> CREATOR = new Parcelable.Creator<JPushMsgContent>() {
        @Override
        public JPushMsgContent createFromParcel(Parcel source) {
            return new JPushMsgContent(source);
        }

        @Override
        public JPushMsgContent[] newArray(int size) {
            return new JPushMsgContent[size];
        }
    };

    /**
     * The pushed message. An alarm push fills the alarm fields (the same names as the alarm list
     * reply), a notice push fills detailUrl.
     */
    public static class MsgContent implements Parcelable {

        /**
         * 报警信息标识，-1 表示推送中没有
         */
        public long alarmId = -1;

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
         * 报警详细类型
         */
        public String alarmTypeName;

        /**
         * 报警图片
         */
        public String picUrl;

        /**
         * 图片是否加密
         */
        public int isEncrypt;

        /**
         * 报警时间
         */
        public String alarmTime;

        /**
         * 公告详情url（相对地址）
         */
        public String detailUrl;

        /**
         * Gson calls this constructor, so alarmId keeps its -1 default when the JSON has no
         * alarmId.
         */
        public MsgContent() {
        }

        protected MsgContent(Parcel in) {
            // A new field must be added at the same position here and in writeToParcel; otherwise
            // every later field is read from the wrong bytes.
            this.alarmId = in.readLong();
            this.deviceSerial = in.readString();
            this.deviceName = in.readString();
            this.channelNo = in.readInt();
            this.alarmTypeName = in.readString();
            this.picUrl = in.readString();
            this.isEncrypt = in.readInt();
            this.alarmTime = in.readString();
            this.detailUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.alarmId);
            dest.writeString(this.deviceSerial);
            dest.writeString(this.deviceName);
            dest.writeInt(this.channelNo);
            dest.writeString(this.alarmTypeName);
            dest.writeString(this.picUrl);
            dest.writeInt(this.isEncrypt);
            dest.writeString(this.alarmTime);
            dest.writeString(this.detailUrl);
        }

        /**
         * Called by readParcelable in the outer class to rebuild the nested message.
         */
        public static final Parcelable.Creator<MsgContent> CREATOR = new Parcelable.Creator<MsgContent>() {
            @Override
            public MsgContent createFromParcel(Parcel source) {
                return new MsgContent(source);
            }

            @Override
            public MsgContent[] newArray(int size) {
                return new MsgContent[size];
            }
        };
    }
}
