/*
 * Builds the display data of an app installed in the virtual host for user 0 from its
 * InstalledAppInfo. Label and icon are read from the apk file itself with PackageManager's archive
 * parsing. When the file can't be parsed or has no path, the package name and the default activity
 * icon are used instead. The error, repair and game-info flags are plain state that callers set
 * later through the AppData setters.
 */
package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.lody.virtual.remote.InstalledAppInfo;

import java.io.File;

/**
 * An app in the virtual host for its first user (0). Name and icon come from its apk.
 */
public class PackageAppData implements AppData {
    public String packageName;
    public String name;
    public Drawable icon;
    public String appPath;
    public boolean fastOpen;
    public boolean isFirstOpen;
    public boolean isLoading;
    private boolean errorMsg;
    private boolean repair;
    private GameInfo gameInfo;

    public PackageAppData(Context context, InstalledAppInfo installedAppInfo) {
        this.packageName = installedAppInfo.packageName;
        this.appPath = installedAppInfo.apkPath;
        // The error flag is true only when a path is known but no file exists there; a null path
        // counts as no error.
        this.errorMsg = appPath != null && !new File(appPath).exists();
        PackageManager pm = context.getPackageManager();
        // The apk is parsed as an archive because it is not installed on the device, so the
        // package manager's installed-app lookups would not find it.
        PackageInfo info = appPath == null ? null : pm.getPackageArchiveInfo(appPath, 0);
        ApplicationInfo ai = info == null ? null : info.applicationInfo;
        if (ai != null) {
            // Pointing sourceDir and publicSourceDir at the apk gives loadLabel and loadIcon a
            // file to read resources from; without this they cannot reach the apk's own label and
            // icon.
            ai.sourceDir = appPath;
            ai.publicSourceDir = appPath;
            this.name = String.valueOf(ai.loadLabel(pm));
            this.icon = ai.loadIcon(pm);
        } else {
            // This fallback covers a null path, a missing file and an unparsable apk alike, so
            // name and icon are never left null.
            this.name = packageName;
            this.icon = pm.getDefaultActivityIcon();
        }
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getAppPath() {
        return appPath;
    }

    @Override
    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    @Override
    public boolean isErrorMsg() {
        return errorMsg;
    }

    @Override
    public void setIsErrorMsg(boolean errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public boolean isRepair() {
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
