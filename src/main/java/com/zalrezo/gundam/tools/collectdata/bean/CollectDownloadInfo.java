package com.zalrezo.gundam.tools.collectdata.bean;

/** The event codes reported for one kind of download: its start, failure and completion. */
public class CollectDownloadInfo {
    public String downloadStart;
    public String downloadFaild;
    public String downloadCompleted;
}
