/*
 * Shows the cloud-hook mode choice for one game. It reads the chosen game and an origin code from
 * the launching intent, then fills a request with the game ID and the logged-in user's ID and
 * name. A YDLCloudWhereasMethodView built from these is hosted inside acwml_root_layout. When a
 * new intent arrives, the request is refilled and the view is rebuilt from scratch.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLHookModeRequestInfo;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudWhereasMethodView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.view.ActionBarFactory;

public class YDLCloudWhereasMethodActivity extends BaseLocalActionbarActivity {
    private CloudHookChooseGameInfo cloudHookChooseGameInfo;
    private int mFrom;
    private YDLHookModeRequestInfo mRequestInfo = new YDLHookModeRequestInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 491);
    }

    /**
     * This must run before initView, because the view is built from the game info and request set
     * here. The intent has to carry a CloudHookChooseGameInfo under INTENT_KEY_GAME_ID, or reading
     * its ID throws. The from code defaults to 2 when absent.
     */
    public void initDataBeforView() {
        this.cloudHookChooseGameInfo = (CloudHookChooseGameInfo) getIntent().getParcelableExtra("INTENT_KEY_GAME_ID");
        this.mRequestInfo.GameId = this.cloudHookChooseGameInfo.ID;
        this.mFrom = getIntent().getIntExtra("from", 2);
        this.mRequestInfo.UserID = LoginManager.getInstance().getUid();
        this.mRequestInfo.UserName = LoginManager.getInstance().getUserName();
    }

    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getResources().getString(R.string.fw_dj_way), null);
    }

    public void initView() {
        ((LinearLayout) findViewById(R.id.acwml_root_layout)).addView(new YDLCloudWhereasMethodView(this, this.mRequestInfo, this.mFrom, this.cloudHookChooseGameInfo));
    }

    public void initData() {
    }

    public void initListener() {
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the intent first lets initDataBeforView read the new extras instead of those
        // from the first launch.
        setIntent(intent);
        initDataBeforView();
        LinearLayout ll = (LinearLayout) findViewById(R.id.acwml_root_layout);
        // The old view is dropped so the layout holds a single view, built for the newly chosen
        // game.
        ll.removeAllViews();
        ll.addView(new YDLCloudWhereasMethodView(this, this.mRequestInfo, this.mFrom, this.cloudHookChooseGameInfo));
    }

    public void onResume() {
        super.onResume();
    }
}
