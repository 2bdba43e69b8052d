/*
 * Lets a list show a further copy of an app, for another user, by wrapping the PackageAppData of
 * the first copy. Package, icon, path and error flag are read and written through that shared
 * object. Repair and game info are kept apart for each copy. The shown name gets a copy number
 * counted from 1.
 */
package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * A further copy of an app in the virtual host, for user userId; the rest is the first copy's.
 */
public class MultiplePackageAppData implements AppData {
    public PackageAppData appInfo;
    public int userId;
    public boolean isFirstOpen;
    public boolean isLoading;
    private boolean repair;
    private GameInfo gameInfo;

    public MultiplePackageAppData(PackageAppData appInfo, int userId) {
        this.appInfo = appInfo;
        this.userId = userId;
    }

    @Override
    public String getPackageName() {
        return appInfo.packageName;
    }

    @Override
    public String getName() {
        // userId 0 is the first copy, so a copy for user 1 shows as "name (2)" and one for user 2
        // as "name (3)".
        return appInfo.name + " (" + (userId + 1) + ")";
    }

    @Override
    public Drawable getIcon() {
        return appInfo.icon;
    }

    @Override
    public String getAppPath() {
        return appInfo.getAppPath();
    }

    @Override
    public void setAppPath(String appPath) {
        // This writes into the shared PackageAppData, so the first copy and every other copy of
        // the app see the new path.
        appInfo.setAppPath(appPath);
    }

    @Override
    public boolean isErrorMsg() {
        return appInfo.isErrorMsg();
    }

    @Override
    public void setIsErrorMsg(boolean errorMsg) {
        // The error flag is shared too, so marking one copy marks them all.
        appInfo.setIsErrorMsg(errorMsg);
    }

    @Override
    public boolean isRepair() {
        // Unlike the path and error flag, repair is held by this copy alone and starts false.
        return repair;
    }

    @Override
    public void setRepair(boolean repair) {
        this.repair = repair;
    }

    @Override
    public GameInfo getGameInfo() {
        return gameInfo;
    }

    @Override
    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }
}
