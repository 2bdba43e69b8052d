/*
 * Gives the UI the apps of the virtual host and of this device. The list and lookup methods run on
 * VUiKit's background pool and report through a promise whose callbacks run on the main thread.
 * Host data comes from the shared PackageAppDataStorage cache, so one PackageAppData object stands
 * for an app in every entry and every call. Adding and removing call VirtualCore directly on the
 * caller's thread.
 */
package com.zalrezo.gundam.fengwo.pxkj.core.repo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfo;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppInfoLite;
import com.zalrezo.gundam.fengwo.pxkj.core.models.MultiplePackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstallResult;
import com.lody.virtual.remote.InstalledAppInfo;

import org.jdeferred.Promise;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The apps of the virtual host and of this device: lists them, adds and removes them.
 */
public class AppRepository {

    private Context mContext;

    public AppRepository(Context context) {
        this.mContext = context;
    }

    /**
     * Every app in the host, one entry per user it is installed for.
     */
    public Promise<List<AppData>, Throwable, Void> getVirtualApps() {
        return VUiKit.defer().when(new Callable<List<AppData>>() {
            @Override
            public List<AppData> call() {
                List<AppData> list = new ArrayList<AppData>();
                // Each installed app is looked up once in the cache, then expanded into one entry
                // for each user it is installed for.
                for (InstalledAppInfo installed : VirtualCore.get().getInstalledApps(0)) {
                    PackageAppData data = PackageAppDataStorage.get().acquire(installed.packageName);
                    for (int userId : installed.getInstalledUsers()) {
                        // User 0 gets the shared data itself and any other user gets a wrapper
                        // around it. For example, an app installed for users 0 and 2 gives two
                        // entries, the second named "name (3)".
                        list.add(userId == 0 ? data : new MultiplePackageAppData(data, userId));
                    }
                }
                return list;
            }
        });
    }

    /**
     * The host's app of the package, or null when it is not in the host.
     */
    public Promise<AppData, Throwable, Void> getVirtualApp(final String packageName) {
        return VUiKit.defer().when(new Callable<AppData>() {
            @Override
            public AppData call() {
                // acquire also drops a cached entry when the package is no longer in the host, so
                // a removed app resolves to null.
                return PackageAppDataStorage.get().acquire(packageName);
            }
        });
    }

    /**
     * The package as installed on this device, or null when it is not.
     */
    public AppInfo convertPackageInfoToSingleAppData(Context context, String packageName, boolean fastOpen) {
        try {
            // NameNotFoundException is the only failure turned into null. fastOpen is copied
            // through, while gameInfo stays null.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            AppInfo info = new AppInfo();
            info.packageName = ai.packageName;
            // publicSourceDir is the device's apk path for the package, used later as the file to
            // add to the host.
            info.path = ai.publicSourceDir;
            info.fastOpen = fastOpen;
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The apk file at path, or null when it is no apk.
     */
    public Promise<AppInfo, Throwable, Void> getStorageApp(final Context context, final String path) {
        return VUiKit.defer().when(new Callable<AppInfo>() {
            @Override
            public AppInfo call() {
                // getPackageArchiveInfo gives null for a file that can't be parsed as an apk, so
                // the promise resolves with null rather than rejecting.
                PackageInfo pkg = context.getPackageManager().getPackageArchiveInfo(path, 0);
                if (pkg == null) {
                    return null;
                }
                AppInfo info = new AppInfo();
                info.packageName = pkg.packageName;
                info.path = path;
                return info;
            }
        });
    }

    public InstallResult addVirtualApp(AppInfoLite info) {
        // Installs synchronously on the calling thread from info.path alone and hands back
        // VirtualCore's InstallResult.
        return VirtualCore.get().installPackage(info.path, 0);
    }

    public boolean removeVirtualApp(String packageName, int userId) {
        // Uninstalls only for the given user; copies of the app for other users stay.
        return VirtualCore.get().uninstallPackageAsUser(packageName, userId);
    }
}
