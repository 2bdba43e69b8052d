/*
 * Carries an app-store entry to a download notification; only the name has a getter, so the
 * package, icon and id can be set but not read back through this class.
 */
package com.zalrezo.gundam.model;

import java.io.Serializable;

/** An app of the app store, as a download notification shows it. */
public class AppStoreResultInfo implements Serializable {
    private String AppName;
    private String PackageName;
    private String AppIco;
    private long AppID;

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        this.AppName = appName;
    }

    public void setPackageName(String packageName) {
        this.PackageName = packageName;
    }

    public void setAppIco(String appIco) {
        this.AppIco = appIco;
    }

    public void setAppID(long appID) {
        this.AppID = appID;
    }
}
