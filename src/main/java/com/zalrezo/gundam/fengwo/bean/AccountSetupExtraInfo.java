package com.zalrezo.gundam.fengwo.bean;

import java.io.Serializable;

/**
 * What the account set-up screen of a cloud hook order is opened with.
 */
public class AccountSetupExtraInfo implements Serializable {
    public int IsUpdateScript;
    public String ScriptSettingInfo;
    public long ScriptID;
    public long GameID;
    public long OrderID;
    public String OnlyID;
    /** Where the screen is opened from (2 = a web page). */
    public int FromType;
}
