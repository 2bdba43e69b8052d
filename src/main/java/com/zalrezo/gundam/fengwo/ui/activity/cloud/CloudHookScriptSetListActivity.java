/*
 * Shows a script list for one game and hook type. The intent extras "GameId" and "HookType" are
 * passed to a CloudHookScriptSetListView placed in the root layout. When a new intent arrives, the
 * extras are read again and the list view is replaced, so one instance can switch to another game.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookScriptSetListView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;

public class CloudHookScriptSetListActivity extends BaseLocalActionbarActivity {

    private long GameId;
    private String HookType;

    @Override
    public void initDataBeforView() {
        // Defaults to 0 when the extra is absent; HookType is null in that case.
        GameId = getIntent().getLongExtra("GameId", 0);
        HookType = getIntent().getStringExtra("HookType");
    }

    @Override
    public void initActionBar() {
        ActionBarFactory bar = new ActionBarFactory();
        bar.initActionbarForUnRight(this, "脚本列表", null);
    }

    @Override
    public void initView() {

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.fwysn_root_layout);

        CloudHookScriptSetListView scriptLocalListView = new CloudHookScriptSetListView(CloudHookScriptSetListActivity.this, GameId, HookType);

        rootLayout.addView(scriptLocalListView);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Must come before initDataBeforView, because getIntent otherwise still returns the old
        // intent and the rebuilt list would show the previous game.
        setIntent(intent);
        initDataBeforView();
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.fwysn_root_layout);
        // The old list is removed first so that only one list view stays in the root layout.
        rootLayout.removeAllViews();
        CloudHookScriptSetListView scriptLocalListView = new CloudHookScriptSetListView(CloudHookScriptSetListActivity.this, GameId,
                HookType);
        rootLayout.addView(scriptLocalListView);
    }

    // 由本地库实现
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 462);
    }
}
