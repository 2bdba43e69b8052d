/*
 * onStart posts a jump to the main activity on the main thread's handler, to run WAIT_MILLIS
 * later. A tap through handleJumpInfo removes that post and jumps at once. The jumped flag makes
 * toMain start the main screen at most once, and onDestory removes a post that is still pending.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalrezo.gundam.fengwo.contract.WelcomeActivityContract;

/** Waits on the welcome screen for a moment, or until it is tapped, then opens the main screen. */
public class WelcomeActivityPresenter implements WelcomeActivityContract.IPresenter {
    /**
     * Two seconds before the jump happens on its own.
     */
    static final long WAIT_MILLIS = 2000;
    /**
     * The main screen is started by its class name.
     */
    private static final String MAIN_ACTIVITY = "com.zalrezo.gundam.activity.GunDamMainActivity";

    private final WelcomeActivityContract.IView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean jumped;
    private final Runnable jump = new Runnable() {
        @Override
        public void run() {
            toMain();
        }
    };

    public WelcomeActivityPresenter(WelcomeActivityContract.IView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        handler.postDelayed(jump, WAIT_MILLIS);
    }

    @Override
    public void handleJumpInfo(View v) {
        handler.removeCallbacks(jump);
        toMain();
    }

    private void toMain() {
        // Guards against a second start, for example when toMain is reached again after it has
        // already run.
        if (jumped) {
            return;
        }
        jumped = true;
        Intent intent = new Intent().setClassName(view.getCurrentContext(), MAIN_ACTIVITY);
        view.getCurrentContext().startActivity(intent);
        // The welcome screen closes right after the main screen starts.
        view.closeActivity();
    }

    @Override
    public void onDestory() {
        // Stops the timed jump from running after the screen is destroyed.
        handler.removeCallbacks(jump);
    }
}
