/*
 * Holds one process-wide script mode and a cached answer to whether the pxkj run path is used on
 * this device. The cached answer is computed once from the SDK level and an emulator check, and it
 * is kept until destory clears it. setmScriptModel reads that answer before it saves the mode to
 * shared preferences and posts a ScriptModleSwapEvent on the default EventBus.
 */
package com.zalrezo.gundam.fengwo.index.tool.manager;

import android.os.Build;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import de.greenrobot.event.EventBus;

public class ScriptModeManager {

    private int mScriptModel = 0;
    private int runPxkj = 0;

    private static ScriptModeManager manager;

    /**
     * Double-checked lock that reads the static into a local first, so the fast path and the
     * return both use the same reference.
     */
    public static ScriptModeManager getInstance() {
        ScriptModeManager sManager = manager;
        if (sManager == null) {
            synchronized (ScriptModeManager.class) {
                sManager = manager;
                if (sManager == null) {
                    sManager = new ScriptModeManager();
                    manager = sManager;
                }
            }
        }
        return sManager;
    }

    private ScriptModeManager() {

    }


    /**
     * Both getters write 1 into the field before they return it, so each one returns 1 whatever
     * setmScriptModel stored.
     */
    public int getmScriptModel() {
        this.mScriptModel = 1;

        return mScriptModel;
    }


    public int getmScriptModel2() {
        this.mScriptModel = 1;

        return mScriptModel;
    }



    //模式
    public void setmScriptModel(int mScriptModel) {
        // 不支持 pxkj 时固定为模式 1
        if (!isRunPxkj())
        {
            this.mScriptModel = 1;
        } else {
            SharepreferenceUtils.setSharePreferencesToInt("script_mode_key", mScriptModel);
            this.mScriptModel = mScriptModel;
            EventBus.getDefault().post(new IndexListViewEvent.ScriptModleSwapEvent(this.mScriptModel));
        }
    }

    public boolean isRunPxkj() {
        // 1: SDK >= 21 且非模拟器; 2: 其他情况
        if (runPxkj == 0) {
            if (Build.VERSION.SDK_INT >= 21 && !CocUtil.isEmulator1(BaseApplication.getInstance()))
                runPxkj = 1;
            else
                runPxkj = 2;
        }
        // With the cache at 1 this returns true, and with the cache at 2 it returns false, so it
        // amounts to runPxkj == 1.
        return !(!(runPxkj == 1) && runPxkj == 2);
    }


    public void destory() {
        runPxkj = 0;
    }
}
