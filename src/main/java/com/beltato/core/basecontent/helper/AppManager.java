/*
 * Keeps one process-wide stack of activities, which screens push with addActivity. finishActivity
 * drops one activity from the stack and finishes it unless it is already finishing.
 * finishAllActivity drains the stack from the top, and AppExit does the same and then kills the
 * process.
 */
package com.beltato.core.basecontent.helper;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/** The stack of open screens, so that one or all of them can be closed. */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    /**
     * Created lazily under the class lock, so concurrent first calls share one instance.
     */
    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed before it is finished, so the stack never holds it once
            // finishing has begun.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public int getStackActivity() {
        return activityStack.size();
    }

    public void finishAllActivity() {
        // Each pass removes at least one entry through finishActivity, so the loop ends when the
        // stack is empty.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.peek());
        }
    }

    /** Closes every screen and ends the process. */
    public void AppExit(Context context) {
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
