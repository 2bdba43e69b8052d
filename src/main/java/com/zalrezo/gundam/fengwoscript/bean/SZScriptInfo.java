package com.zalrezo.gundam.fengwoscript.bean;

import java.io.Serializable;

/** A script as the engine and the cloud phone run it. */
public class SZScriptInfo implements Serializable {
    public long ScriptID;
    /** The id of the user's copy of the script, which its settings are kept under. */
    public String OnlyID;
    public String ScriptName;
    public String ScriptIco;
    /** Where the script's package is downloaded from. */
    public String ScriptPath;
    public String ScriptVersion;
    public long ScriptAuthor;
    /** 1 when only VIP users may run it. */
    public int IsVip;
    /** 1 when the package is encrypted with EncryptKey. */
    public int IsEncrypt;
    public String EncryptKey;
    /** The script's UI settings as JSON. */
    public String ScriptSetting;
    /** Whether the script runs on the cloud phone (XBY) or the cloud hook (YGJ). */
    public boolean SportXBY;
    public boolean SportYGJ;
}
