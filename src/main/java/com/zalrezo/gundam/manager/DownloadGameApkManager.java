package com.zalrezo.gundam.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.intf.IDownloadCallBack;
import com.beltato.download.kernel.BaseDownloadInfo;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.util.PackageUtil;

/**
 * The downloads of games' apks, each found by its url, on the app's download tasks. Each move of
 * a download is broadcast as SEND_DOWN_ACTION (extras url, packName, statue, dSize, fSize), which
 * the download buttons' screens listen for.
 */
public class DownloadGameApkManager {
    public static final String SEND_DOWN_ACTION = "SEND_DOWN_ACTION";
    private static DownloadGameApkManager instance;

    private final IDownloadCallBack mCallBack = new IDownloadCallBack() {
        @Override
        public void onStateChanged(BaseDownloadInfo info) {
            ApkDownloadInfo apk = (ApkDownloadInfo) info;
            long[] progress = downloadProgress(apk.getIdentification());
            Intent intent = new Intent(SEND_DOWN_ACTION);
            intent.putExtra("url", apk.getIdentification());
            intent.putExtra("packName", apk.packageName);
            intent.putExtra("statue", downloadStatue(apk.getIdentification(), apk.packageName));
            intent.putExtra("dSize", progress[0]);
            intent.putExtra("fSize", progress[1]);
            context().sendBroadcast(intent);
        }
    };

    public static synchronized DownloadGameApkManager getInstance() {
        if (instance == null) {
            instance = new DownloadGameApkManager();
        }
        return instance;
    }

    private static Context context() {
        return BaseApplication.getInstance();
    }

    /** Installed: OPEN; else where the download of url stands (NON when there is none). */
    public DownloadStatueEnum downloadStatue(String url, String packName) {
        if (packName != null && PackageUtil.isPackageInstalled(context(), packName)) {
            return DownloadStatueEnum.OPEN;
        }
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context(), url);
        if (info == null) {
            return DownloadStatueEnum.NON;
        }
        switch (info.getState().getState()) {
            case NONE:
                return DownloadStatueEnum.NON;
            case PAUSING:
            case PAUSED:
                return DownloadStatueEnum.PAUSE;
            case FAILED:
                return DownloadStatueEnum.FAILED;
            case DOWNLOADED:
                return DownloadStatueEnum.INSTALL;
            default:
                return DownloadStatueEnum.DOWNLOAD;
        }
    }

    /** The bytes fetched and the whole size of the download of url; {0, 0} when there is none. */
    public long[] downloadProgress(String url) {
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context(), url);
        return info == null ? new long[]{0, 0} : new long[]{info.getDownloadSize(), Math.max(0, info.getFileSize())};
    }

    public void downloadStart(TopicListInfoResultInfo info, Context context) {
        downloadStart(info.getDownPath(), info.getPackName(), info.getName());
    }

    /** Starts fetching the apk of packName (called name) from url. */
    public void downloadStart(String url, String packName, String name) {
        ApkDownloadInfo info = DownloadModel.createDefaultApkDownloadInfo(url, name, packName, "", "");
        info.setCallBack(mCallBack);
        BaseDownloadOperate.addDownloadTask(context(), info);
    }

    public void downloadPause(String url, String name) {
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context(), url);
        if (info != null) {
            BaseDownloadOperate.pauseDownloadTask(context(), info);
        }
    }

    public void downloadResume(TopicListInfoResultInfo info) {
        downloadResume(info.getDownPath(), info.getPackName(), info.getName());
    }

    /** Fetches the apk again (a paused or failed download starts over). */
    public void downloadResume(String url, String packName, String name) {
        BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(context(), url);
        if (info == null) {
            downloadStart(url, packName, name);
        } else {
            BaseDownloadOperate.addDownloadTask(context(), info);
        }
    }

    /** The apk is fetched: hands it to the system's installer. */
    public void downloadComplete(String url, String packName, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(DownloadModel.apkFile(packName)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context().startActivity(intent);
    }

    /** Opens the installed app. */
    public void openApk(String packName, String name) {
        PackageUtil.lanuchApk(context(), packName);
    }
}
