/*
 * Shows two swipeable pages in a ViewPager, a script list and a game list, under two custom tab
 * headers. Tapping a header and swiping both end in onPageSelected, which records the page in
 * mIndex, recolors the headers through setSelectTab and asks that page for its first data load.
 * mIndex is saved in onSaveInstanceState and read back in onCreate, and it picks the page loaded
 * and shown in initView. The adapter gets its titles from Constants.maked_finish_array, read in
 * initDataBeforView, while the header texts come from string resources. A RESULT_OK result for
 * request code 2 starts PXKJScriptBtnRunManager's launch.
 */
package com.zalrezo.gundam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.CommonViewPagerAdapter;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.maked.MakedGameView;
import com.zalrezo.gundam.view.maked.MakedScriptView;
import com.zalrezo.gundam.view.user.BadgeView;
import com.beltato.core.basecontent.loadstate.inf.ILazyLoad;
import com.beltato.core.basecontent.receiver.BroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏制作
 */
public class MakedActivity extends BaseLocalActionbarActivity {
    /*成员变量 start*/
    private List<View> mViews = new ArrayList<View>();
    /**
     * Bundle key under which onSaveInstanceState stores mIndex and onCreate reads it back.
     */
    private static final String INDEX_KEY = "index_key";
    /**
     * Page index, 0 for the script page and 1 for the game page, matching the order the pages are
     * added to mViews; it picks which page loads first in initView and is kept current by
     * onPageSelected.
     */
    private int mIndex = 0;
    /*标签标题*/
    private String[] mTabs;

    /*新添加的红点on the right side*/
    private BadgeView myRightUpNum;
    /*游戏通知消息数量*/
    private int gameNoticeNum = 0;
    /*成员变量 end*/
    /*控件 start*/
    private LinearLayout llayTabBox;
    private TextView tvLeftTab;
    private TextView tvRightTab;
    private RelativeLayout rlayLertBorder;
    private RelativeLayout rlayRightBorder;
    private RelativeLayout rlayLeftBox;
    private RelativeLayout rlayRightBox;
    private ViewPager mViewPager;
    /*控件 end*/

    /*监听器 start*/
    private BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {

        }
    };
    /*监听器 start*/
    private android.os.Handler handler = new android.os.Handler() {
        public void handleMessage(Message msg) {
            JniLib.cV(this, msg, 116);
        }

        ;
    };
    private View.OnClickListener tabClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The left header maps to page 0 and the right to page 1; the current-item check makes
            // a tap on the tab already shown do nothing, while moving to the other page also fires
            // onPageSelected, which loads that page.
            switch (v.getId()) {
                case R.id.rlay_left_tab_item:
                    if (mViewPager.getCurrentItem() != 0) {
                        mViewPager.setCurrentItem(0);
                        setSelectTab(0);
                    }
                    break;
                case R.id.rlay_right_tab_item:
                    if (mViewPager.getCurrentItem() != 1) {
                        mViewPager.setCurrentItem(1);
                        setSelectTab(1);
                    }
                    break;
            }
        }
    };
    /*监听器 end*/
    /*逻辑方法 start*/
    /*初始化本地数据*/
    public void initDataBeforView() {
        // toArray with an array of exactly the list's size fills and returns that array, so mTabs
        // holds the titles in list order before initView hands them to the adapter.
        int size = Constants.maked_finish_array.size();
        mTabs = Constants.maked_finish_array.toArray(new String[size]);
        super.initDataBeforView();
    }

    /*切换选中标签的文字及底部边框颜色*/
    private void setSelectTab(int mark) {
        // Only 0 and 1 are handled: 0 paints the left text and underline with the yellow resource
        // and greys the right side with fixed ARGB literals, 1 is the mirror image, and any other
        // value leaves the colors as they are.
        if (mark == 0) {
            tvLeftTab.setTextColor(getResources().getColor(R.color.yellow));
            rlayLertBorder.setBackgroundColor(getResources().getColor(R.color.yellow));
            tvRightTab.setTextColor(0xC8808080);
            rlayRightBorder.setBackgroundColor(0x789B9B9B);
        } else if (mark == 1) {
            tvLeftTab.setTextColor(0xC8808080);
            rlayLertBorder.setBackgroundColor(0x789B9B9B);
            tvRightTab.setTextColor(getResources().getColor(R.color.yellow));
            rlayRightBorder.setBackgroundColor(getResources().getColor(R.color.yellow));
        }
    }

    /*初始化视图控件*/
    public void initView() {
        /*控件赋值*/
        mViewPager = (ViewPager) findViewById(R.id.common_viewpager_content);
        tvLeftTab = (TextView) findViewById(R.id.tv_left_tab);
        tvRightTab = (TextView) findViewById(R.id.tv_right_tab);
        llayTabBox = (LinearLayout) findViewById(R.id.my_tab_box);
        rlayLertBorder = (RelativeLayout) findViewById(R.id.rlay_left_bottom_border);
        rlayRightBorder = (RelativeLayout) findViewById(R.id.rlay_right_bottom_border);
        rlayLeftBox = (RelativeLayout) findViewById(R.id.rlay_left_tab_item);
        rlayRightBox = (RelativeLayout) findViewById(R.id.rlay_right_tab_item);
        // Starts with the left tab highlighted; if mIndex was restored as 1, the setCurrentItem
        // call below switches the highlight.
        setSelectTab(0);

        tvLeftTab.setText(getString(R.string.script));
        tvRightTab.setText(getString(R.string.game));

        rlayLeftBox.setOnClickListener(tabClick);
        rlayRightBox.setOnClickListener(tabClick);

        /*为视面滑动控件添加所有都的子视图*/
        final MakedGameView gameView = new MakedGameView(MakedActivity.this);
        MakedScriptView scriptView = new MakedScriptView(MakedActivity.this);

        // Add order fixes the page indices: script at 0 under the left header, game at 1 under the
        // right.
        mViews.add(scriptView);
        mViews.add(gameView);
        /*自定义适配器  为分页滑动控件注入本地集合参数*/
        CommonViewPagerAdapter adapter = new
                CommonViewPagerAdapter(mViews, mTabs);
        mViewPager.setAdapter(adapter);
        /*根据当前显示子项加载相应信息*/
        ((ILazyLoad) mViews.get(mIndex)).firstdata();
        // The listener is attached before setCurrentItem, so moving from page 0 to a restored
        // index of 1 fires onPageSelected and recolors the tabs.
        mViewPager.setOnPageChangeListener(new PageOnPageChangeListener());
        mViewPager.setCurrentItem(mIndex);
        llayTabBox.setVisibility(View.VISIBLE);
    }

    /*初始化返回按钮*/
    public void initActionBar() {
        // Title bar showing the collect text, whose click listener closes this activity.
        new ActionBarFactory().initActionbarForUnRight(MakedActivity.this, getString(R.string.collect_make_tx), new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /*初始化数据*/
    public void initData() {

    }

    /*初始化监听器*/
    public void initListener() {

    }

    /*滑动监听器*/
    public class PageOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /*滑动状态改变时调用 arg0 1:表示正在滑动  2:表示滑动完毕  0:表示什么都没做*/
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        /*当页面被滑动时调用 arg1:当前页面偏移百分比 arg2:当前页面偏移像素位置*/
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * 当新的页面被选中时
         */
        @Override
        public void onPageSelected(int arg0) {
            // Keeping mIndex current lets a recreated activity reopen on this page.
            mIndex = arg0;
            setSelectTab(arg0);
            ((ILazyLoad) mViews.get(arg0)).firstdata();
        }
    }

    /*生命周期方法 start*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the page last shown so onCreate can restore it.
        outState.putInt(INDEX_KEY, mIndex);
        super.onSaveInstanceState(outState);
    }

    ;

    @Override
    protected void onDestroy() {
        if (installReceiver != null) {
            installReceiver.unregisterReceiver();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2 acts here; any other result is handled by super
        // alone.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                PXKJScriptBtnRunManager.getInstance().launchTopicApp();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bundle is null on a fresh start, leaving mIndex at 0; the value is read before
        // super.onCreate runs and before the layout is set.
        if (savedInstanceState != null) {
            mIndex = savedInstanceState.getInt(INDEX_KEY);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_script_game_tabs);
    }
}
