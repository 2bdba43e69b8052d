package com.zalrezo.gundam.fengwoscript.ui.inf;

import android.view.KeyEvent;

/** Told what the user does in the script settings dialog. */
public interface IScriptSetCallBack {
    void cancel();

    void onKeyDown(int keyCode, KeyEvent event);
}
