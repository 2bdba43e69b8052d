package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.ui.inf.IMatchingLocalGameActivity;

/**
 * Drives the screen that matches a script with a local game; it acts for the screen only while
 * registered.
 */
public class MatchingLocalGameActivityPresenter {
    private final IMatchingLocalGameActivity mView;
    private boolean mRegistered;

    public MatchingLocalGameActivityPresenter(IMatchingLocalGameActivity view) {
        mView = view;
    }

    public void register() {
        mRegistered = true;
    }

    public void unregister() {
        mRegistered = false;
    }
}
