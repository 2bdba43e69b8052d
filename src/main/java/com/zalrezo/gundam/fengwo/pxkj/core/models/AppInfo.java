package com.zalrezo.gundam.fengwo.pxkj.core.models;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * An apk that can be added to the virtual host: its package and file.
 */
public class AppInfo {
    public String packageName;
    public String path;
    public boolean fastOpen;
    public GameInfo gameInfo;
}
