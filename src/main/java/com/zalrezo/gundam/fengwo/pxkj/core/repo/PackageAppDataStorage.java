package com.zalrezo.gundam.fengwo.pxkj.core.repo;

import com.zalrezo.gundam.fengwo.pxkj.core.inf.Callback;
import com.zalrezo.gundam.fengwo.pxkj.core.models.PackageAppData;
import com.zalrezo.gundam.fengwo.pxkj.core.util.VUiKit;
import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.remote.InstalledAppInfo;

import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The app data of the apps in the virtual host, by package, made once per install.
 */
public class PackageAppDataStorage {

    private static final PackageAppDataStorage STORAGE = new PackageAppDataStorage();

    private final Map<String, PackageAppData> packageDataMap = new HashMap<String, PackageAppData>();

    public static PackageAppDataStorage get() {
        return STORAGE;
    }

    /**
     * The data of the app, or null when it is not in the host.
     */
    public PackageAppData acquire(String packageName) {
        synchronized (packageDataMap) {
            InstalledAppInfo installed = VirtualCore.get().getInstalledAppInfo(packageName, 0);
            if (installed == null) {
                packageDataMap.remove(packageName);
                return null;
            }
            PackageAppData data = packageDataMap.get(packageName);
            if (data == null) {
                data = new PackageAppData(VirtualCore.get().getContext(), installed);
                packageDataMap.put(packageName, data);
            }
            return data;
        }
    }

    /**
     * As acquire, in the background; the callback hears the data (null when not in the host).
     */
    public void acquire(final String packageName, final Callback<PackageAppData> callback) {
        VUiKit.defer().when(new Callable<PackageAppData>() {
            @Override
            public PackageAppData call() {
                return acquire(packageName);
            }
        }).done(new DoneCallback<PackageAppData>() {
            @Override
            public void onDone(PackageAppData result) {
                callback.callback(result);
            }
        }).fail(new FailCallback<Throwable>() {
            @Override
            public void onFail(Throwable result) {
                callback.callbackFaild();
            }
        });
    }
}
