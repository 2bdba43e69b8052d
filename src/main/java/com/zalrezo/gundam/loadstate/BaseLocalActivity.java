package com.zalrezo.gundam.loadstate;

import android.app.Activity;
import android.os.Bundle;

import com.beltato.core.basecontent.helper.AppManager;

/**
 * A screen of the app that builds itself in its own steps. It is kept on the AppManager stack
 * while it lives, like the other screens.
 */
public class BaseLocalActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
