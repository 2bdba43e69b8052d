package com.beltato.download;

import android.content.Context;

import com.beltato.download.kernel.BaseDownloadInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/** The app's download tasks, found by identification. */
public class BaseDownloadOperate {
    private static final Map<String, BaseDownloadInfo> TASKS = new LinkedHashMap<String, BaseDownloadInfo>();

    /** The task known under identification, or null. */
    public static synchronized BaseDownloadInfo getDownloadInfo(Context context, String identification) {
        return TASKS.get(identification);
    }

    /** Adds a task, waiting to be fetched. */
    public static synchronized void addDownloadTask(Context context, BaseDownloadInfo info) {
        info.setState(BaseDownloadStateFactory.State.WAIT);
        TASKS.put(info.getIdentification(), info);
    }

    public static synchronized void pauseDownloadTask(Context context, BaseDownloadInfo info) {
        if (TASKS.containsKey(info.getIdentification())) {
            info.setState(BaseDownloadStateFactory.State.PAUSED);
        }
    }

    /** Drops the task; it shows as not downloaded. */
    public static synchronized void cancelDownloadTask(Context context, BaseDownloadInfo info) {
        if (info != null && TASKS.remove(info.getIdentification()) != null) {
            info.setState(BaseDownloadStateFactory.State.NONE);
        }
    }
}
