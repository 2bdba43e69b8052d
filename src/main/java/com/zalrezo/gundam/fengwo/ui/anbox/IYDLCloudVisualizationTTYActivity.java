package com.zalrezo.gundam.fengwo.ui.anbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The remote screen of a cloud phone, as YDLCloudVisualizationTTYActivityPresenter2 drives it.
 */
public interface IYDLCloudVisualizationTTYActivity {
    Intent getCurrentIntent();

    Activity getCurrentActivity();

    Context getCurrentContext();

    void showToast(String msg);

    /** Closes the screen; from tells why (logged). */
    void closeActivity(int from);

    void finishActivity();
}
