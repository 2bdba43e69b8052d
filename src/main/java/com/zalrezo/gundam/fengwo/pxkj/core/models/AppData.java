package com.zalrezo.gundam.fengwo.pxkj.core.models;

import android.graphics.drawable.Drawable;

import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;

/**
 * An app added to the virtual host, as the lists and launch dialogs use it.
 */
public interface AppData {

    String getPackageName();

    String getName();

    Drawable getIcon();

    /**
     * The apk the host runs the app from.
     */
    String getAppPath();

    void setAppPath(String appPath);

    /**
     * True when the host's copy is broken (its apk is gone) and must be added again.
     */
    boolean isErrorMsg();

    void setIsErrorMsg(boolean errorMsg);

    /**
     * True once the app has been repaired in this list.
     */
    boolean isRepair();

    void setRepair(boolean repair);

    GameInfo getGameInfo();

    void setGameInfo(GameInfo gameInfo);
}
