package com.beltato.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.beltato.download.abst.ADownloadDisplayHelper;
import com.beltato.download.intf.IDownloadCallBack;
import com.beltato.download.kernel.BaseDownloadInfo;
import com.zalrezo.gundam.utils.http.HttpSender;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's download tasks, found by identification. An added task is fetched on a worker
 * thread into saveDir/saveName: WAIT, CONNECT, DOWNLOADING, then DOWNLOADED or FAILED; a pause
 * or cancel stops it, and adding it again fetches it anew. Each move is told, on the main thread,
 * to the registered display helpers and to the task's callback when it is an IDownloadCallBack.
 * The URL goes through the app's backend setting like every request (HttpSender.resolveUrl).
 */
public class BaseDownloadOperate {
    private static final Map<String, BaseDownloadInfo> TASKS = new LinkedHashMap<String, BaseDownloadInfo>();
    /** The fetch that currently works on each task. */
    private static final Map<String, Fetch> RUNNING = new LinkedHashMap<String, Fetch>();
    private static final List<ADownloadDisplayHelper<?>> HELPERS = new CopyOnWriteArrayList<ADownloadDisplayHelper<?>>();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final int TIMEOUT = 15000;
    private static final long PROGRESS_INTERVAL = 300;

    /** The task known under identification, or null. */
    public static synchronized BaseDownloadInfo getDownloadInfo(Context context, String identification) {
        return TASKS.get(identification);
    }

    /** Adds a task, waiting to be fetched, and starts fetching it. */
    public static void addDownloadTask(Context context, BaseDownloadInfo info) {
        Fetch fetch = new Fetch(info);
        synchronized (BaseDownloadOperate.class) {
            info.setState(BaseDownloadStateFactory.State.WAIT);
            TASKS.put(info.getIdentification(), info);
            RUNNING.put(info.getIdentification(), fetch);
        }
        changed(info);
        WORKERS.execute(fetch);
    }

    public static void pauseDownloadTask(Context context, BaseDownloadInfo info) {
        synchronized (BaseDownloadOperate.class) {
            if (!TASKS.containsKey(info.getIdentification())) {
                return;
            }
            RUNNING.remove(info.getIdentification());
            info.setState(BaseDownloadStateFactory.State.PAUSED);
        }
        changed(info);
    }

    /** Drops the task; it shows as not downloaded. */
    public static void cancelDownloadTask(Context context, BaseDownloadInfo info) {
        synchronized (BaseDownloadOperate.class) {
            if (info == null || TASKS.remove(info.getIdentification()) == null) {
                return;
            }
            RUNNING.remove(info.getIdentification());
            info.setState(BaseDownloadStateFactory.State.NONE);
        }
        changed(info);
    }

    /** From now on helper hears of every task's moves. */
    public static void register(ADownloadDisplayHelper<?> helper) {
        if (!HELPERS.contains(helper)) {
            HELPERS.add(helper);
        }
    }

    public static void unregister(ADownloadDisplayHelper<?> helper) {
        HELPERS.remove(helper);
    }

    /** Moves the task from one state to another, if fetch still works on it and it stands at from. */
    private static boolean move(Fetch fetch, BaseDownloadStateFactory.State from, BaseDownloadStateFactory.State to) {
        BaseDownloadInfo info = fetch.mInfo;
        synchronized (BaseDownloadOperate.class) {
            if (RUNNING.get(info.getIdentification()) != fetch || info.getState().getState() != from) {
                return false;
            }
            info.setState(to);
            if (to == BaseDownloadStateFactory.State.DOWNLOADED || to == BaseDownloadStateFactory.State.FAILED) {
                RUNNING.remove(info.getIdentification());
            }
        }
        changed(info);
        return true;
    }

    private static synchronized boolean isRunning(Fetch fetch) {
        return RUNNING.get(fetch.mInfo.getIdentification()) == fetch;
    }

    private static void changed(final BaseDownloadInfo info) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ADownloadDisplayHelper<?> helper : HELPERS) {
                    helper.onStateChanged(info);
                }
                if (info.getCallBack() instanceof IDownloadCallBack) {
                    ((IDownloadCallBack) info.getCallBack()).onStateChanged(info);
                }
            }
        });
    }

    /** One fetch of a task's file. */
    private static class Fetch implements Runnable {
        private final BaseDownloadInfo mInfo;

        Fetch(BaseDownloadInfo info) {
            mInfo = info;
        }

        @Override
        public void run() {
            BaseDownloadStateFactory.State at = BaseDownloadStateFactory.State.WAIT;
            HttpURLConnection connection = null;
            try {
                if (!move(this, at, at = BaseDownloadStateFactory.State.CONNECT)) {
                    return;
                }
                connection = (HttpURLConnection) new URL(HttpSender.resolveUrl(mInfo.getUrl())).openConnection();
                connection.setConnectTimeout(TIMEOUT);
                connection.setReadTimeout(TIMEOUT);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                mInfo.setFileSize(connection.getContentLength());
                mInfo.setDownloadSize(0);
                File file = new File(mInfo.getSaveDir(), mInfo.getSaveName());
                file.getParentFile().mkdirs();
                if (!move(this, at, at = BaseDownloadStateFactory.State.DOWNLOADING)) {
                    return;
                }
                InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long told = System.currentTimeMillis();
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (!isRunning(this)) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        mInfo.setDownloadSize(mInfo.getDownloadSize() + n);
                        if (System.currentTimeMillis() - told >= PROGRESS_INTERVAL) {
                            told = System.currentTimeMillis();
                            changed(mInfo);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                move(this, at, BaseDownloadStateFactory.State.DOWNLOADED);
            } catch (IOException e) {
                move(this, at, BaseDownloadStateFactory.State.FAILED);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
