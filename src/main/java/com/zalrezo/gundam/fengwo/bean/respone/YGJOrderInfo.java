package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A cloud hook order as the order detail carries it.
 */
public class YGJOrderInfo implements Parcelable {
    public long OrderID;
    /** "XTH", "XBY" or "ABX". */
    public String OrderType;
    public int Status;
    public long GameID;
    public String GameName;
    public String GameIcon;
    public String GameConfigPath;
    public String OrderRemark;
    public String ScriptSettingInfo;
    public UserGameInfoBean UserGameInfo;
    /** Trial minutes; above 0 the order is a trial. */
    public int TryMinute;
    public String TryTimeMsg;
    public int Price;
    public String PriceStr;
    public int CardOrder;
    public int PayType;
    public String ScreenImg;
    public String SessionId;
    public String ServiceName;
    public String ServicePackageName;
    /** Seconds the order may stay in the login state. */
    public long TimeOutDuration;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<YGJOrderInfo> CREATOR = new Creator<YGJOrderInfo>() {
        @Override
        public YGJOrderInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), YGJOrderInfo.class);
        }

        @Override
        public YGJOrderInfo[] newArray(int size) {
            return new YGJOrderInfo[size];
        }
    };
}
