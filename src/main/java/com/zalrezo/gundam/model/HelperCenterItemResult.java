/*
 * A read-only help-centre entry: each field has a getter and none has a setter, so users only read
 * what the entry was filled with.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/** One entry of the help centre: its text, and the app it offers for download. */
public class HelperCenterItemResult implements Serializable {
    private String Title;
    /**
     * A primitive boolean, so it reads false unless filled; its getter takes the is-prefix form,
     * isIfDown.
     */
    private boolean IfDown;
    private String DownLoadPath;
    private String PackageName;
    private String AppName;
    private long AppID;
    private String AppICO;

    public String getTitle() {
        return Title;
    }

    public boolean isIfDown() {
        return IfDown;
    }

    public String getDownLoadPath() {
        return DownLoadPath;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getAppName() {
        return AppName;
    }

    public long getAppID() {
        return AppID;
    }

    public String getAppICO() {
        return AppICO;
    }
}
