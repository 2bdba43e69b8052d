/*
 * Message screen with two swipeable pages, notifications and comments, each switched to by a tab
 * view. initView builds the page list and the tab list in matching order. It hands them to
 * ViewPageViewHelp along with the start index from the "key_index" extra, passing this activity as
 * the callback. Through that callback, setSelected marks the current tab and load asks a page view
 * to fetch its first data.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.leftmenu.MessageCommentView;
import com.zalrezo.gundam.fengwo.ui.view.leftmenu.MessageNotificationView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;
import com.zalrezo.gundam.wight.help.ViewPageViewHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表Activity
 */
public class MessageActivity extends BaseLocalActionbarActivity implements ViewPageViewHelp.IViewpageViewHelpCallBack {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 412);
    }
      
    @Override
    public void initActionBar() {
        // ActionBar
       new ActionBarFactory().initActionbarForUnRight(this,
               this.getString(R.string.message), null);
    }

    @Override
    public void initView() {
        //viewpager
        ViewPager pageView = (ViewPager)findViewById(R.id.adl_viewpager);
        // 标题内容
        TextView title1 = (TextView)findViewById(R.id.tab_title1_tv);
        TextView title2 = (TextView)findViewById(R.id.tab_title2_tv);
        title1.setText(R.string.m_inform);
        title2.setText(R.string.m_comment);
        //<---Data that viewpager show views--->
        List<View> views = new ArrayList<View>();
        // Order matters: index 0 is notifications and index 1 is comments, matching the tab order
        // below and the values key_index can take.
        views.add(new MessageNotificationView(this));//----消息公告显示的view
        views.add(new MessageCommentView(this));//----消息评论显示的view
        //<---TextView that tab title --->
        List<View> tabviews = new ArrayList<View>();
        tabviews.add(findViewById(R.id.adl_data_statistcs_layout));//----文字1显示的表现形式
        tabviews.add(findViewById(R.id.adl_my_public_layout));//----文字2显示的表现形式
        //ViewPage使用辅助
        ViewPageViewHelp help = new ViewPageViewHelp();
        // Defaults to 0, the notification page, when the extra is missing.
        int index = getIntent().getIntExtra("key_index", 0);
        help.setData(pageView, views, tabviews, index, this);
        
    }

    @Override
    public void initData() {
       
    }

    @Override
    public void initListener() {
        
    }
    
    /**
     * 标题字体或view选中  
     */
    @Override
    public void setSelected(View v, boolean onSelected) {
        // The selected tab gets tab_select_bg; resource 0 clears the background of the others.
        if (onSelected) {
            v.setBackgroundResource(R.drawable.tab_select_bg);
        }else {
            v.setBackgroundResource(0);
        }
    }

    /**
     * 加载数据
     */
    @Override
    public void load(View view) {
        ((IRecyclerLoadView)view).firdata();
    }

}
