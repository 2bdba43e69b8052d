/*
 * Stand-in for com.lody.virtual.client.core.VirtualCore, the virtual app host that installs and
 * runs other apps (not on Maven Central). Apps "installed" in it are kept in memory; launching
 * one uses the device's own launch intent for the package.
 */
package com.lody.virtual.client.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;
import com.zalrezo.gundam.application.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VirtualCore {
    private static final VirtualCore INSTANCE = new VirtualCore();
    private final Map<String, InstalledAppInfo> apps = new LinkedHashMap<String, InstalledAppInfo>();

    /** Told when an app started through the host has opened. */
    public abstract static class UiCallback {
        public abstract void onAppOpened(String packageName, int userId) throws RemoteException;
    }

    public static VirtualCore get() {
        return INSTANCE;
    }

    public Context getContext() {
        return BaseApplication.getInstance();
    }

    public synchronized List<InstalledAppInfo> getInstalledApps(int flags) {
        return new ArrayList<InstalledAppInfo>(apps.values());
    }

    public synchronized InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        return apps.get(packageName);
    }

    public synchronized boolean isAppInstalled(String packageName) {
        return apps.containsKey(packageName);
    }

    /** Installs an app already in the host for one more user; false when it is not in the host. */
    public synchronized boolean installPackageAsUser(int userId, String packageName) {
        InstalledAppInfo info = apps.get(packageName);
        if (info == null) {
            return false;
        }
        info.addUser(userId);
        return true;
    }

    /** Adds an app to the host for user 0 (stand-in helper). */
    public synchronized InstalledAppInfo addApp(String packageName) {
        InstalledAppInfo info = apps.get(packageName);
        if (info == null) {
            info = new InstalledAppInfo(packageName);
            apps.put(packageName, info);
        }
        info.addUser(0);
        return info;
    }

    /** Prepares the app's code ahead of its first start; nothing to do here. */
    public void preOpt(String packageName) throws IOException {
    }

    /** The intent that starts the app, or null when the device can't start it. */
    public Intent getLaunchIntent(String packageName, int userId) {
        return getContext().getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** The host tells callback when the app of intent opens; this stand-in never does. */
    public void setUiCallback(Intent intent, UiCallback callback) {
    }

    /** Installs the apk at apkPath for user 0; fails when it is no readable apk. */
    public synchronized InstallResult installPackage(String apkPath, int flags) {
        InstallResult result = new InstallResult();
        PackageInfo pkg = getContext().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (pkg != null) {
            addApp(pkg.packageName).apkPath = apkPath;
            result.isSuccess = true;
            result.packageName = pkg.packageName;
        }
        return result;
    }

    /** Removes the app for one user, and from the host with its last user; false when it had none. */
    public synchronized boolean uninstallPackageAsUser(String packageName, int userId) {
        InstalledAppInfo info = apps.get(packageName);
        if (info == null || !info.removeUser(userId)) {
            return false;
        }
        if (info.getInstalledUsers().length == 0) {
            apps.remove(packageName);
        }
        return true;
    }
}
