package com.zalrezo.gundam.tools.downloads;

import android.content.Context;

import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.kernel.BaseDownloadInfo;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.util.MD5Util;

import java.io.File;

/**
 * Builds the app's download tasks. An apk is saved in Constants.APK_FILE under the MD5 of its
 * package name, where the app looks for it (and deletes it once the app is installed).
 */
public class DownloadModel {

    /** The download of an app's apk, found again by its url; id is the ad or entry it came from. */
    public static ApkDownloadInfo createDefaultApkDownloadInfo(String url, String name, String packageName,
                                                               String iconUrl, String id) {
        return createApkDownloadInfo(url, url, name, packageName, iconUrl, id);
    }

    /** The download of a cracked game's apk, found again by the game's id. */
    public static ApkDownloadInfo createCrackGameDownloadInfo(String url, String name, String packageName,
                                                              String iconUrl, int id) {
        return createApkDownloadInfo(String.valueOf(id), url, name, packageName, iconUrl, String.valueOf(id));
    }

    /** The apk of packageName, in the app's apk folder. */
    public static File apkFile(String packageName) {
        return new File(Constants.APK_FILE, MD5Util.MD5(packageName) + ".apk");
    }

    static ApkDownloadInfo createApkDownloadInfo(String identification, String url, String name,
                                                 String packageName, String iconUrl, String id) {
        ApkDownloadInfo info = new ApkDownloadInfo();
        info.setIdentification(identification);
        info.setUrl(url);
        info.setSaveDir(Constants.APK_FILE + File.separator);
        info.setSaveName(apkFile(packageName).getName());
        info.packageName = packageName;
        info.appName = name;
        info.iconUrl = iconUrl;
        info.appId = id;
        return info;
    }

    /** The download of a file from url into dir, as name, found again by its url. */
    public static BaseDownloadInfo createFileDownload(String url, String dir, String name) {
        BaseDownloadInfo info = new BaseDownloadInfo();
        info.setIdentification(url);
        info.setUrl(url);
        info.setSaveDir(dir);
        info.setSaveName(name);
        return info;
    }

    /** Starts fetching the file. */
    public static void downFile(Context context, BaseDownloadInfo info) {
        BaseDownloadOperate.addDownloadTask(context, info);
    }
}
