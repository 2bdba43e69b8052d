package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;
import android.content.Intent;

import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ToastUtil;

import java.lang.reflect.Method;

/**
 * Runs a game's scripts on the device: opens the game of the topic and tells the script service
 * which game and where (the page code) it was started from.
 */
public class StartScriptPresenter {

    /**
     * Starts the game of topicInfo (or of the post's loaded topic, matched with the installed
     * game, when topicInfo is null) and the script service for it. A post whose topic isn't
     * loaded names no game, which needs the game to be open already.
     */
    public void onClick(Context context, TopicInfo topicInfo, TwitterInfo twitterInfo, int where) {
        if (topicInfo == null && twitterInfo != null) {
            topicInfo = AuxiliaryManager.getInstance().matchSingleTopicInfoForLocal(
                    AuxiliaryManager.getInstance().getTopicForId(twitterInfo.getTopicID()));
        }
        String packageName = topicInfo == null ? null
                : (topicInfo.Package2 != null && topicInfo.Package2.length() > 0 ? topicInfo.Package2 : topicInfo.getPackage());
        if (packageName != null) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch == null) {
                ToastUtil.showToast(context, "请先安装游戏");
                return;
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
        IntentUtil.toScriptServicePKGForPxkj(context, packageName, 0, where);
    }

    /** The MIUI version (5 for V5, 6 for V6...), or -1 on other systems. */
    public static int getMiUiVersion() {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            Method get = props.getMethod("get", String.class, String.class);
            String name = (String) get.invoke(null, "ro.miui.ui.version.name", "");
            return name.startsWith("V") ? Integer.parseInt(name.substring(1)) : -1;
        } catch (Exception e) {
            return -1;
        }
    }
}
