package com.zalrezo.gundam.tools.downloads.back;

/**
 * Marks the download of WeChat that the pay page starts (for paying by WeChat); the download
 * keeps it as the task's callback.
 */
public class VipWXDownloadCallBack {
}
