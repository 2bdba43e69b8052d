package com.zalrezo.gundam.fengwo.ui.inf;

import android.app.Activity;

/**
 * The scan-code screen.
 */
public interface ISweepCodeView {
    /** Called once a code has been taken; the screen closes. */
    void loadSuccess();

    Activity getActivity();
}
