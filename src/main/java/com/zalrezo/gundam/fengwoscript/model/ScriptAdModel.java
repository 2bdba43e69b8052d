/*
 * Opens an ad's outside link by passing its URL to whatever app handles ACTION_VIEW.
 */
package com.zalrezo.gundam.fengwoscript.model;

import android.content.Intent;
import android.net.Uri;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.vip.model.inf.IVipAdModel;

/**
 * What a script ad does when clicked.
 */
public class ScriptAdModel implements IVipAdModel {

    @Override
    public void outsideTheChain(String url) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }
}
