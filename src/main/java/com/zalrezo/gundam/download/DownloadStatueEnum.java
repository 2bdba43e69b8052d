package com.zalrezo.gundam.download;

/** Where a game package's download stands. */
public enum DownloadStatueEnum {
    /** not downloaded */
    NON,
    /** downloading */
    DOWNLOAD,
    PAUSE,
    FAILED,
    /** downloaded, not installed */
    INSTALL,
    /** installed, can be opened */
    OPEN
}
