/*
 * Shows a game list for adding a cloud hook game, with a back icon and a search icon in a custom
 * header. Choosing a game opens the script list with that game's ID and topic name. The search
 * icon opens the search screen, and the back icon finishes the activity.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookAddGameView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;

public class YDLCloudHookAddGameActivity extends BaseLocalActionbarActivity {

    private ImageView backBtn, mImgSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_hook_add_game_layout);
        // 隐藏掉自带的ActionBar
        try {
            // The framework action bar is hidden only below API 19. A null action bar throws
            // inside the try and is just printed.
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar actionBar = this.getActionBar();
                actionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void initView() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.achagl_list_view);
        // backBtn and mImgSearch are kept in fields because initListener attaches their click
        // handlers, so initListener needs this method to have run first.
        backBtn = (ImageView) findViewById(R.id.btn_back);
        mImgSearch = (ImageView) findViewById(R.id.achagl_img_search);
        // The callback receives the chosen CloudHookChooseGameInfo. Its ID and TopicName are the
        // only fields passed on to the script list screen.
        CloudHookAddGameView listView = new CloudHookAddGameView(this, new CloudHookAddGameView.CloudHookAddItemClickInf() {
            @Override
            public void itemClickCall(CloudHookChooseGameInfo info) {
                // 进入编辑列表
                IntentUtil.toScriptListFromHookTypeActivity(YDLCloudHookAddGameActivity.this, info.ID, info.TopicName);
            }
        });
        linearLayout.addView(listView);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.toSearchActivity(YDLCloudHookAddGameActivity.this, 1, -1);
            }
        });
    }

}
