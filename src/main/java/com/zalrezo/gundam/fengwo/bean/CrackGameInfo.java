/*
 * Carries a cracked game across a Parcel with a hand-written constructor and writeToParcel that
 * handle every field one by one, plus the matching CREATOR.
 */
package com.zalrezo.gundam.fengwo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cracked game, handed to its detail page under the "crackGameInfo" extra.
 */
public class CrackGameInfo implements Parcelable {
    public int Id;
    public String APPName;
    public String PackageName;
    public String IconUrl;
    public String BgUrl;
    public String Brief;
    /** Comma-separated tags. */
    public String Tags;
    public String[] Pictures;
    /** 0: the pictures are portrait. */
    public int Direction;
    public String DownUrl;

    /**
     * Declaring the Parcel constructor removes Java's default constructor, so this one keeps new
     * CrackGameInfo() available.
     */
    public CrackGameInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; swapping two reads of the same type
     * would put one field's value into the other.
     */
    protected CrackGameInfo(Parcel in) {
        Id = in.readInt();
        APPName = in.readString();
        PackageName = in.readString();
        IconUrl = in.readString();
        BgUrl = in.readString();
        Brief = in.readString();
        Tags = in.readString();
        // createStringArray pairs with writeStringArray, which also carries a null array.
        Pictures = in.createStringArray();
        Direction = in.readInt();
        DownUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeString(APPName);
        dest.writeString(PackageName);
        dest.writeString(IconUrl);
        dest.writeString(BgUrl);
        dest.writeString(Brief);
        dest.writeString(Tags);
        dest.writeStringArray(Pictures);
        dest.writeInt(Direction);
        dest.writeString(DownUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CrackGameInfo> CREATOR = new Creator<CrackGameInfo>() {
        @Override
        public CrackGameInfo createFromParcel(Parcel in) {
            return new CrackGameInfo(in);
        }

        @Override
        public CrackGameInfo[] newArray(int size) {
            return new CrackGameInfo[size];
        }
    };
}
