/*
 * Lets the user pick a channel for a cloud hook game. The launching intent carries a parcelable
 * game info plus "ScriptID" and "OnlyID". These and the logged-in user's id fill one shared
 * YDLChannelsRequestInfo, which the channel view receives together with the xthPattern text view.
 * The header shows the game's name and icon, and the xthPattern entry leads to the script list or
 * to the cloud hook web page depending on the game's script count. A new intent refills the same
 * request object and rebuilds the channel view.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLChannelsRequestInfo;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.YDLCloudHookChooseGameChannelView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * @Description 渠道选择
 */

public class YDLCloudHookChooseGameChannelActivity extends BaseLocalActionbarActivity implements View.OnClickListener {
    private CloudHookChooseGameInfo gameInfo;

    /**
     * Created once and changed in place by initDataBeforView, so each channel view built from it
     * sees the values of the latest intent.
     */
    private YDLChannelsRequestInfo mRequestInfo = new YDLChannelsRequestInfo();
    private ImageView backBtn, gameIco;
    private TextView titleTV, xthPattern, mBttonTextview;


    @Override
    public void initDataBeforView() {
        this.gameInfo = (CloudHookChooseGameInfo) this.getIntent().getParcelableExtra("INTENT_KEY_GAME_INFO");
        mRequestInfo.GameId = gameInfo.ID;
        // ScriptID defaults to 0 and OnlyID to null when those extras are missing.
        mRequestInfo.ScriptID = getIntent().getLongExtra("ScriptID", 0);
        mRequestInfo.UserID = LoginManager.getInstance().getUid();
        mRequestInfo.OnlyID = getIntent().getStringExtra("OnlyID");
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void initView() {
        backBtn = (ImageView) findViewById(R.id.backBtn);
        titleTV = (TextView) findViewById(R.id.titleTV);
        xthPattern = (TextView) findViewById(R.id.xthPattern);
        gameIco = (ImageView) findViewById(R.id.gameIco);
        mBttonTextview = (TextView) findViewById(R.id.button_texvie);

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.aychcgcl_root_layout);
        // The view receives the same xthPattern instance whose visibility initData sets from
        // SportYGJ.
        rootLayout.addView(new YDLCloudHookChooseGameChannelView(this, mRequestInfo, xthPattern));
    }

    @Override
    public void initData() {

        if (null != gameInfo) {
            titleTV.setText(gameInfo.TopicName);
            GlideManager.glide(gameIco.getContext(), gameIco, gameInfo.ImgPath, R.drawable.game_image_default);
            // INVISIBLE rather than GONE keeps the entry's space in the layout when SportYGJ is
            // false.
            xthPattern.setVisibility(gameInfo.SportYGJ ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(this);
        xthPattern.setOnClickListener(this);
        mBttonTextview.setOnClickListener(this);
    }


    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // Reads the new extras into mRequestInfo and refreshes the header before the old channel
        // view is discarded and a new one is built.
        this.initDataBeforView();
        this.initData();

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.aychcgcl_root_layout);
        rootLayout.removeAllViews();
        rootLayout.addView(new YDLCloudHookChooseGameChannelView(this, mRequestInfo, xthPattern));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                this.finish();
                break;
            case R.id.xthPattern:
                if (null != gameInfo) {
                    // The method type is set to 1 before either navigation. A game with
                    // YGJScriptNum 3 opens the script list with hook type "XTH". With 1 or 0 it
                    // goes straight to the web view with the game ID and 5.
                    YDLManager.getInstance().setMethodTypeTemp(1);
                    if (this.gameInfo.YGJScriptNum > 1) {
                        IntentUtil.toScriptListFromHookTypeActivity(this, gameInfo.ID, "XTH");
                    } else {
                        IntentUtil.toCloudHookWebViewActivity(this, gameInfo.ID, 5);
                    }
                }
                break;
            case R.id.button_texvie:
                // Builds an ad descriptor on the spot with a fixed command, title and survey
                // address. AdOnClick then handles it with the value 3.
                AdBaseInfo mAdBaseInfo = new AdBaseInfo();
                mAdBaseInfo.Command = "NL";
                mAdBaseInfo.Title = "问卷调查";
                mAdBaseInfo.CommandArgs = "http://survey.example/index.html?100000";
                new AdOnClick().adonClick(v.getContext(),mAdBaseInfo,3);
                break;
        }
    }

    // 由本地库实现
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 466);
    }
}
