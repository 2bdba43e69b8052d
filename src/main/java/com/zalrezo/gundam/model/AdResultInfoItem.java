package com.zalrezo.gundam.model;

import java.io.Serializable;

/** An ad: where it shows (AdPage, AdType), its picture and where it leads. */
public class AdResultInfoItem implements Serializable {
    private long STID;
    private String AdName;
    private String AdImg;
    private String AdUrl;
    private String AdObject;
    private int AdPage;
    private int AdType;
    /** 1 opens the ad in the browser. */
    private int IfBrower;
    /** 1 once the user closed the ad. */
    private int IsHidd;

    public long getSTID() {
        return STID;
    }

    public String getAdName() {
        return AdName;
    }

    public void setAdName(String adName) {
        AdName = adName;
    }

    public String getAdImg() {
        return AdImg;
    }

    public String getAdUrl() {
        return AdUrl;
    }

    public void setAdUrl(String adUrl) {
        AdUrl = adUrl;
    }

    public String getAdObject() {
        return AdObject;
    }

    public int getAdPage() {
        return AdPage;
    }

    public int getAdType() {
        return AdType;
    }

    public int getIfBrower() {
        return IfBrower;
    }

    public void setIsHidd(int isHidd) {
        IsHidd = isHidd;
    }

    public int getIsHidd() {
        return IsHidd;
    }
}
