/*
 * Base class for activities that registers each instance with a shared AppManager when created.
 * When destroyed, it clears HTTP hooks and pending Handler work, unregisters itself, and exits the
 * app once no tracked activities remain.
 */
package com.beltato.core.basecontent.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.beltato.core.basecontent.helper.AppManager;
import com.beltato.core.basecontent.helper.BaseHelper;
import com.beltato.core.basecontent.helper.HandlerManager;

public abstract class BaseActivity extends Activity implements BaseHelper {
    private AppManager mActivityManager;
    private HandlerManager mHandlerManager;

    public BaseActivity() {
        init();
    }

    /**
     * Runs from the constructor, before onCreate, so the handler registry and the manager already
     * exist when lifecycle methods use them.
     */
    public void init() {
        mHandlerManager = new HandlerManager();
        mActivityManager = AppManager.getAppManager();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivityManager != null) {
            mActivityManager.addActivity(this);
        }
    }

    /**
     * Cleanup runs while this activity is still registered; the stack count is checked only after
     * finishActivity and super.onDestroy have removed it.
     */
    protected void onDestroy() {
        removeHttp();
        removeCallbacksAndMessages();
        if (mActivityManager != null) {
            mActivityManager.finishActivity(this);
        }
        super.onDestroy();
        // A count of zero or less means this was the last tracked activity.
        if (mActivityManager.getStackActivity() <= 0) {
            mActivityManager.AppExit(this);
        }
    }

    public void addHandler(Handler handler) {
        mHandlerManager.addHandler(handler);
    }

    public void removeHandler(Handler handler) {
        mHandlerManager.removeHandler(handler);
    }

    public void removeCallbacksAndMessages() {
        mHandlerManager.removeCallbacksAndMessages();
    }

    /**
     * A no-op here; onDestroy calls it first, so an override can cancel requests before handlers
     * are cleared.
     */
    public void removeHttp() {
    }
}
