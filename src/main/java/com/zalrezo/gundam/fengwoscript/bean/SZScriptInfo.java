package com.zalrezo.gundam.fengwoscript.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;

/** A script as the engine and the cloud phone run it. */
public class SZScriptInfo implements Serializable, Parcelable {
    public long ScriptID;
    /** The id of the user's copy of the script, which its settings are kept under. */
    public String OnlyID;
    public String ScriptName;
    public String ScriptIco;
    /** Where the script's package is downloaded from. */
    public String ScriptPath;
    public String ScriptVersion;
    public long ScriptAuthor;
    /** 1 when only VIP users may run it. */
    public int IsVip;
    /** 1 when the package is encrypted with EncryptKey. */
    public int IsEncrypt;
    public String EncryptKey;
    /** The script's UI settings as JSON. */
    public String ScriptSetting;
    /** Whether the script runs on the cloud phone (XBY) or the cloud hook (YGJ). */
    public boolean SportXBY;
    public boolean SportYGJ;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Parcelled as its JSON, for the cloud phone screens that take it as a Parcelable extra. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<SZScriptInfo> CREATOR = new Creator<SZScriptInfo>() {
        @Override
        public SZScriptInfo createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), SZScriptInfo.class);
        }

        @Override
        public SZScriptInfo[] newArray(int size) {
            return new SZScriptInfo[size];
        }
    };
}
