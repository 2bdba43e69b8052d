package com.zalrezo.gundam.fengwoscript.model.manager;

import android.view.View;
import android.view.WindowManager;

/**
 * Keeps the script's floating window (the panel over the game).
 */
public class SZFloatViewManager {
    private static SZFloatViewManager manager;
    private WindowManager mWindowManager;
    private View mFloatView;

    public static synchronized SZFloatViewManager getInstance() {
        if (manager == null) {
            manager = new SZFloatViewManager();
        }
        return manager;
    }

    /**
     * Takes the floating window off the screen, if one is shown.
     */
    public void closeFloatView() {
        if (mWindowManager != null && mFloatView != null) {
            mWindowManager.removeView(mFloatView);
        }
        mFloatView = null;
    }
}
