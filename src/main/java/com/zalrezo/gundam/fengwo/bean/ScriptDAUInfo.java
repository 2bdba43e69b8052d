package com.zalrezo.gundam.fengwo.bean;

/**
 * One row of the script statistics: a script (or, in the detail, a part of its day) and its
 * daily active users.
 */
public class ScriptDAUInfo {
    public long ScriptID;
    public String ScriptName;
    public String DateInfo;
    public int DAU;
}
