package com.zalrezo.gundam.fengwo.pxkj.bean;

/**
 * One game strategy (course): a title and image opening a web page.
 */
public class StrategyInfo {
    public String Title;
    public String ImgUrl;
    public String Url;
}
