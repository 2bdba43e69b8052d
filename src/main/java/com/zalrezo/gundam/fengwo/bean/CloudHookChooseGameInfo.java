package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A game that can be hooked on a cloud phone, as the game lists of the cloud hook pages show it.
 */
public class CloudHookChooseGameInfo implements Parcelable {
    public long ID;
    public String TopicName;
    public String ImgPath;
    /** Whether the game supports hooking on a cloud phone (the "XTH" pattern). */
    public boolean SportYGJ;
    /** Number of scripts that can run on a cloud phone for this game. */
    public int YGJScriptNum;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CloudHookChooseGameInfo> CREATOR = new Creator<CloudHookChooseGameInfo>() {
        @Override
        public CloudHookChooseGameInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CloudHookChooseGameInfo.class);
        }

        @Override
        public CloudHookChooseGameInfo[] newArray(int size) {
            return new CloudHookChooseGameInfo[size];
        }
    };
}
