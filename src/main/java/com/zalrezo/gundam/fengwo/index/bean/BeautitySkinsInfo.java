/*
 * Plain data for one beauty skin: its code, description, image and a checked flag.
 */
package com.zalrezo.gundam.fengwo.index.bean;

public class BeautitySkinsInfo {
    public String SkinCode;
    public String SkinDesc;
    public String SkinImg;
    public boolean isCheck;
}
