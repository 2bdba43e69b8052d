/*
 * Tracks one apk download by package and URL, with its status and byte counts.
 */
package com.zalrezo.gundam.model;

import com.zalrezo.gundam.download.DownloadStatueEnum;

/** The download state of an app's apk, with the bytes done (dSize) and in full (fSize). */
public class DownloadApkInfo {
    private String PackName;
    private String Url;
    /**
     * No default is assigned, so the status is null until setDownloadStatue is called.
     */
    private DownloadStatueEnum DownloadStatue;
    /**
     * The sizes have no setters here; progress is dSize / fSize, e.g. 512 of 2048 bytes gives
     * 0.25, so an fSize of 0 needs a check first.
     */
    private long dSize;
    private long fSize;

    public String getPackName() {
        return PackName;
    }

    public void setPackName(String packName) {
        this.PackName = packName;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    public DownloadStatueEnum getDownloadStatue() {
        return DownloadStatue;
    }

    public void setDownloadStatue(DownloadStatueEnum downloadStatue) {
        this.DownloadStatue = downloadStatue;
    }

    public long getdSize() {
        return dSize;
    }

    public long getfSize() {
        return fSize;
    }
}
