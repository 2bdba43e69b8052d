package com.zalrezo.gundam.fengwo.bean.respone;

/**
 * A strategy or event article of the cloud hook pages.
 */
public class YDLStrategyInfo {
    public String Title;
    public String ImgPath;
}
