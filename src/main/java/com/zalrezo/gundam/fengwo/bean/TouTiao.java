package com.zalrezo.gundam.fengwo.bean;

/**
 * One home page headline: its text and the page it opens.
 */
public class TouTiao {
    public String Title;
    public String Url;
}
