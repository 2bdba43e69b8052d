package com.zalrezo.gundam.vip.bean;

/** A screenshot sent with an account protection application: its attachment id and address. */
public class CheckImgInfo {
    public String UserGameAccountInsureAttaId;
    public String ScreenshotURL;
}
