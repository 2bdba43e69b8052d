/*
 * "My scripts" screen with two pages: runnable collected scripts and scan-code records. They are
 * set up through ViewPageViewHelp and the "key_index" extra, the same way as the message screen.
 * After setData, initView also calls onPageSelected for the start index, so the starting page gets
 * the same handling a swipe would give it. onActivityResult passes share results to UMShareAPI and
 * launches the topic app after request code 2.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.view.index.ScriptNewRunView;
import com.zalrezo.gundam.fengwo.ui.view.index.SweepCodeRecordView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.gundam.wight.help.ViewPageViewHelp;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的脚本
 *
 */
public class MyScriptActivity extends BaseLocalActionbarActivity implements ViewPageViewHelp.IViewpageViewHelpCallBack {
    private int index;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 413);
    }
    
    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.fw_my_script), null);
    }

    @Override
    public void initView() {
        //viewpager
        ViewPager pageView = (ViewPager)findViewById(R.id.adl_viewpager);
        // Tab 1 labels the runnable script page and tab 2 the scan record page, in the same order
        // as the views list.
        TextView title1 = (TextView)findViewById(R.id.tab_title1_tv);
        TextView title2 = (TextView)findViewById(R.id.tab_title2_tv);
        title1.setText(R.string.foot_collect_tx);
        title2.setText(R.string.fw_sweep_list);
        //<---Data that viewpager show views--->
        List<View> views = new ArrayList<View>();
        views.add(new ScriptNewRunView(this));    //显示可执行脚本的view
        views.add(new SweepCodeRecordView(this));  //显示扫码成功脚本的view
        //<---TextView that tab title --->
        List<View> tabviews = new ArrayList<View>();
        tabviews.add(findViewById(R.id.adl_data_statistcs_layout));    //显示可执行脚本按钮
        tabviews.add(findViewById(R.id.adl_my_public_layout));    //显示扫码成功脚本按钮
        //ViewPage使用辅助
        ViewPageViewHelp help = new ViewPageViewHelp();
        // A key_index of 0 opens the runnable script page and 1 opens the scan records; the
        // default is 0.
        int index = getIntent().getIntExtra("key_index", 0);
        help.setData(pageView, views, tabviews, index, this);
        index = getIntent().getIntExtra("key_index", 0);
        // Runs the page-selected handling for the starting page, giving the initial page the same
        // tab highlight and load that switching to it would.
        help.onPageSelected(index);
    } 

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        
    }
    
    @Override
    public void setSelected(View v, boolean onSelected) {
        // The selected tab gets tab_select_bg; resource 0 clears the background of the others.
        if (onSelected) {
            v.setBackgroundResource(R.drawable.tab_select_bg);
        }else {
            v.setBackgroundResource(0);
        }
    }

    @Override
    public void load(View view) {
        ((IRecyclerLoadView)view).firdata();
    }
    
    @Override
    protected void onDestroy() {
        // Logs under the CLog class name as the tag.
        CLog.i(CLog.class.getSimpleName(), "MyScriptActivity----onDestroy --- 1");
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on OK results: code 10103 goes to UMShareAPI for the sharing SDK, and code 2
        // launches the topic app.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10103) {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            } else if (requestCode == 2) {
                PXKJScriptBtnRunManager.getInstance().launchTopicApp();
            }
        }
    }
}
