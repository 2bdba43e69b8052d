/*
 * Carries a cloud phone's hosts and stream addresses across a Parcel by writing the whole object
 * as one Gson JSON string and parsing it back in CREATOR.
 */
package com.zalrezo.gundam.fengwo.bean.respone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * The cloud phone an order runs on: its command host and its video streams.
 */
public class ABXDeviceInfo implements Parcelable {
    public String DeviceHost;
    public String PullStreamUrl;
    public String PushStreamUrl;
    public int ServerType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson serializes every field, so a field added later is carried without changing this
        // method or CREATOR.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<ABXDeviceInfo> CREATOR = new Creator<ABXDeviceInfo>() {
        @Override
        public ABXDeviceInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ABXDeviceInfo.class);
        }

        @Override
        public ABXDeviceInfo[] newArray(int size) {
            return new ABXDeviceInfo[size];
        }
    };
}
