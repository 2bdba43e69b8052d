/*
 * Bundles a cloud hook order with its script, notices and billing cards so it can move between
 * Android components. writeToParcel turns the whole object into one JSON string with Gson, and
 * CREATOR parses that string back into a new instance, so every field is carried by Gson and not
 * by hand-written parcel code.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

import java.util.List;

/**
 * The detail of a cloud hook order: the order, its script, the user's billing cards.
 */
public class YGJOrderDetailInfo implements Parcelable {
    public YGJOrderInfo OrderInfo;
    public SZScriptInfo ScriptInfo;
    public Notices notices;
    public List<CardOrderInfo> cardlist;
    public boolean hideMonthCardPay;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string is written here and exactly one string is read back in createFromParcel, so
        // the two sides must stay matched.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<YGJOrderDetailInfo> CREATOR = new Creator<YGJOrderDetailInfo>() {
        @Override
        public YGJOrderDetailInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), YGJOrderDetailInfo.class);
        }

        @Override
        public YGJOrderDetailInfo[] newArray(int size) {
            return new YGJOrderDetailInfo[size];
        }
    };
}
