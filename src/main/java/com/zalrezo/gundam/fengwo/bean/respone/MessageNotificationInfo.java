/*
 * Parcels a message by writing its four text fields in turn and then the nested check content as a
 * JSON string, reading them back in the same order.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zalrezo.gundam.vip.bean.CheckContentInfo;

/**
 * A message to the user: a notice (Content as HTML, and a page to go to, LinkUrl) or the outcome
 * of an account protection application (checkContentInfo).
 */
public class MessageNotificationInfo implements Parcelable {
    public String Title;
    public String AddTime;
    public String Content;
    public String LinkUrl;
    public CheckContentInfo checkContentInfo;

    public MessageNotificationInfo() {
    }

    protected MessageNotificationInfo(Parcel in) {
        Title = in.readString();
        AddTime = in.readString();
        Content = in.readString();
        LinkUrl = in.readString();
        // Gson returns null for a null string, so a message written without check content reads
        // back with checkContentInfo null.
        checkContentInfo = new Gson().fromJson(in.readString(), CheckContentInfo.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Title);
        dest.writeString(AddTime);
        dest.writeString(Content);
        dest.writeString(LinkUrl);
        // CheckContentInfo is not written as a Parcelable here, so it travels as Gson JSON; a null
        // value is written as a null string.
        dest.writeString(checkContentInfo == null ? null : new Gson().toJson(checkContentInfo));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MessageNotificationInfo> CREATOR = new Creator<MessageNotificationInfo>() {
        @Override
        public MessageNotificationInfo createFromParcel(Parcel in) {
            return new MessageNotificationInfo(in);
        }

        @Override
        public MessageNotificationInfo[] newArray(int size) {
            return new MessageNotificationInfo[size];
        }
    };
}
