package com.zalrezo.gundam.fengwoscript.model.manager;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.utils.IntentUtil;

/** The script that was last started, and the way back to the screen it was started from. */
public class CurrOpenAppManager {
    private static CurrOpenAppManager instance;
    private SZScriptInfo mScriptInfo;

    public static synchronized CurrOpenAppManager getInstance() {
        if (instance == null) {
            instance = new CurrOpenAppManager();
        }
        return instance;
    }

    public void setScriptInfo(SZScriptInfo info) {
        mScriptInfo = info;
    }

    /** Goes back to the screen recorded in IntentUtil.homeResutClass, if any. */
    public void homeResut() {
        if (IntentUtil.homeResutClass != null) {
            IntentUtil.toHomeResutActivity(BaseApplication.getInstance(), IntentUtil.homeResutClass);
        }
    }
}
