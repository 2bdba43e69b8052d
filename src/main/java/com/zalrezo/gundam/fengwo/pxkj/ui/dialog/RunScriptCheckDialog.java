package com.zalrezo.gundam.fengwo.pxkj.ui.dialog;

import android.content.Context;

import com.zalrezo.gundam.model.TopicInfo;

/**
 * Checks, before a run in the virtual host, whether the topic's game has been repaired there.
 */
public class RunScriptCheckDialog {

    public interface RunScriptCheckCallback {
        void repairSuccess(TopicInfo topicInfo);

        void repairFail();
    }

    /**
     * The virtual host here holds no repaired game, so the check answers repairFail.
     */
    public static void showDialog(Context context, long topicId, RunScriptCheckCallback callback) {
        callback.repairFail();
    }
}
