package com.zalrezo.gundam.fengwo.pxkj.tools.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lody.virtual.client.core.VirtualCore;
import com.lody.virtual.client.ipc.VActivityManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.util.ToastUtil;

/**
 * Runs a game in the virtual host once the screen capture was allowed: the screen and topic are
 * set before ForScreenShotActivity opens, and launchTopicApp runs when it answers RESULT_OK.
 */
public class PXKJScriptBtnRunManager {
    /** The script service's command to run scripts for a game in the host. */
    private static final int SERVICE_PKG = 9;
    private static PXKJScriptBtnRunManager instance;

    private Context mActivity;
    private TopicInfo mTopicInfo;
    private String mCurrentBeautityPackage;

    public static synchronized PXKJScriptBtnRunManager getInstance() {
        if (instance == null) {
            instance = new PXKJScriptBtnRunManager();
        }
        return instance;
    }

    public void setmActivity(Context activity) {
        mActivity = activity;
    }

    public void setmTopicInfo(TopicInfo topicInfo) {
        mTopicInfo = topicInfo;
    }

    /** The game package of the skins page shown last. */
    public String getCurrentBeautityPackage() {
        return mCurrentBeautityPackage;
    }

    public void setCurrentBeautityPackage(String packageName) {
        mCurrentBeautityPackage = packageName;
    }

    /** Starts the set topic's game in the host with the script service. */
    public void launchTopicApp() {
        if (mTopicInfo != null) {
            launch(mTopicInfo.Package2);
        }
    }

    /** Starts the game of the skins page shown last in the host with the script service. */
    public void launchTopicCollApp() {
        launch(mCurrentBeautityPackage);
    }

    private void launch(String packageName) {
        Context context = mActivity instanceof Activity ? mActivity : VirtualCore.get().getContext();
        Intent intent = packageName == null ? null : VirtualCore.get().getLaunchIntent(packageName, 0);
        if (intent == null || VActivityManager.get().startActivity(intent, 0) != 0) {
            ToastUtil.showToast(context, "请先安装游戏");
            return;
        }
        IntentUtil.toScriptServicePKGForPxkj(context, packageName, 0, SERVICE_PKG);
    }
}
