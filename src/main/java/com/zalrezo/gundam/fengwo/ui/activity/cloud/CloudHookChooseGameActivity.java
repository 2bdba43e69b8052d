/*
 * Hosts the cloud hook game-choosing view in a full-screen layout and decides where the back key
 * and the back icon lead. The launching intent's "ChooseGameSource" string is read first and
 * handed to the view. The same string later picks the exit route: the activity finishes for two
 * known sources and jumps to the main screen's index list otherwise. Each resume after the view
 * exists asks the view to load its data again.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookChooseGameView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;

public class CloudHookChooseGameActivity extends BaseLocalActionbarActivity implements
        View.OnClickListener {
    private String chooseGameSource;

    private CloudHookChooseGameView mcCloudHookChooseGameView = null;


    public void onCreate(Bundle savedInstanceState) {
        CLog.i(CLog.class.getSimpleName(), "CloudHookChooseGameActivity----onCreate ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_ygj_index_layout);
        // 隐藏掉自带的ActionBar
        try {
            // The framework action bar is hidden only below API 19. If getActionBar returns null
            // there, the NullPointerException is caught and only printed.
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar actionBar = this.getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        CLog.i(CLog.class.getSimpleName(), "CloudHookChooseGameActivity----onResume " + mcCloudHookChooseGameView);
        // The view is null until initView builds it, so a resume before that does nothing.
        // Afterwards every return to this screen re-runs fishFistData before super.onResume.
        if (null != mcCloudHookChooseGameView) {
            CLog.i(CLog.class.getSimpleName(), "CloudHookChooseGameActivity----onResume 不为空访问数据");
            mcCloudHookChooseGameView.fishFistData();
        }
        super.onResume();
    }

    /**
     * 初始化ActionBar
     */
    @Override
    public void initActionBar() {
    }

    @Override
    public void initView() {
        // Relies on initDataBeforView having already stored chooseGameSource; otherwise the view
        // receives null.
        mcCloudHookChooseGameView = new CloudHookChooseGameView(this, chooseGameSource);
        LinearLayout cloudHookChooseGameViewLLT = (LinearLayout) findViewById(R.id.cloudHookChooseGameView);
        cloudHookChooseGameViewLLT.addView(mcCloudHookChooseGameView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initDataBeforView() {
        this.chooseGameSource = this.getIntent().getStringExtra("ChooseGameSource");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.back_iv).setOnClickListener(this);
    }

    private void exit() {

        // The literals sit on the left of equals, so a missing extra (null) falls to the else
        // branch instead of throwing. For example, source null opens the main activity, while
        // source "YGJ_EVENT_CHOOSE_GAME_WEB" just finishes.
        if ("YGJ_EVENT_CHOOSE_GAME_WEB".equals(this.chooseGameSource) || "来自云挂机失效页面".equals(chooseGameSource)) {
            this.finish();

        } else {
            IntentUtil.toGunDamMainActivity(CloudHookChooseGameActivity.this, IndexListView.class.getName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume = false;

        switch (keyCode) {
            // Returning true consumes the back key, so the default handling that would finish the
            // activity never runs and exit() alone picks the route. Every other key goes to super.
            case KeyEvent.KEYCODE_BACK:
                exit();
                isConsume = true;
                break;

            default:
                isConsume = super.onKeyDown(keyCode, event);
                break;
        }
        return isConsume;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                exit();
                break;
            default:
                break;
        }
    }

}
