package com.zalrezo.gundam.tools.downloads.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.beltato.download.kernel.BaseDownloadInfo;

/** The download of an app's apk: the task, and the app's package, name, icon and id. */
public class ApkDownloadInfo extends BaseDownloadInfo implements Parcelable {
    public String packageName;
    public String appName;
    public String iconUrl;
    public String appId;

    public ApkDownloadInfo() {
    }

    protected ApkDownloadInfo(Parcel in) {
        setIdentification(in.readString());
        setUrl(in.readString());
        setSaveDir(in.readString());
        setSaveName(in.readString());
        packageName = in.readString();
        appName = in.readString();
        iconUrl = in.readString();
        appId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getIdentification());
        dest.writeString(getUrl());
        dest.writeString(getSaveDir());
        dest.writeString(getSaveName());
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(iconUrl);
        dest.writeString(appId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ApkDownloadInfo> CREATOR = new Creator<ApkDownloadInfo>() {
        @Override
        public ApkDownloadInfo createFromParcel(Parcel in) {
            return new ApkDownloadInfo(in);
        }

        @Override
        public ApkDownloadInfo[] newArray(int size) {
            return new ApkDownloadInfo[size];
        }
    };
}
