/*
 * Parcels an order notice by turning the whole object into one Gson JSON string in writeToParcel
 * and back in CREATOR, so the three fields are not written one by one.
 */
package com.zalrezo.gundam.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A pushed notice about a cloud hook order.
 */
public class HookInfo implements Parcelable {
    public String userID;
    public String orderId;
    public String orderType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field Gson serializes travels in this one string, so createFromParcel must read
        // exactly one string back.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<HookInfo> CREATOR = new Creator<HookInfo>() {
        @Override
        public HookInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), HookInfo.class);
        }

        @Override
        public HookInfo[] newArray(int size) {
            return new HookInfo[size];
        }
    };
}
