package com.zalrezo.gundam.fengwo.bean.request;

import java.io.Serializable;

/**
 * Asks for the daily-active-user detail of one script on one day.
 */
public class ScriptDAUDetailListRequestInfo implements Serializable {
    public long ScriptID;
    /** 1 is Android, any other value iOS. */
    public int DAUChannel;
    public String DateInfo;
}
