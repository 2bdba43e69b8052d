package com.zalrezo.gundam.fengwo.pxkj.core.models;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * What adding an app to the virtual host needs: package, apk file and the game it runs as.
 */
public class AppInfoLite {
    public String packageName;
    public String path;
    public boolean fastOpen;
    public GameInfo gameInfo;

    public AppInfoLite(String packageName, String path, boolean fastOpen, GameInfo gameInfo) {
        this.packageName = packageName;
        this.path = path;
        this.fastOpen = fastOpen;
        this.gameInfo = gameInfo;
    }
}
