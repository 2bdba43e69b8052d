/*
 * Shows a topic collection screen: a header with title, background image and description, plus two
 * tabbed lists in a swipeable pager. A presenter loads the data and pushes it back through the
 * view methods here, while mHttpHelper switches the page between loading, empty, failed and
 * success states. The tab texts and the pager pages are paired through ViewPageViewHelp, which
 * calls back into setSelected and setHorizontalScroll. Results from launched activities with
 * request codes 2 and 3 are handed on to PXKJScriptBtnRunManager.
 */
package com.zalrezo.gundam.fengwo.index.ui.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.contract.TopicCollActivityContract;
import com.zalrezo.gundam.fengwo.index.presenter.TopicCollActivityPresenter;
import com.zalrezo.gundam.fengwo.index.ui.view.CustomViewPager;
import com.zalrezo.gundam.fengwo.index.ui.view.TopicCollRunView;
import com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper.HttpHelper;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.wight.help.ViewPageViewHelp;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题合集推荐
 */
public class TopicCollActivity extends BaseLocalActionbarActivity implements TopicCollActivityContract.ITopicCollActivityView, ViewPageViewHelp.IViewpageViewHelpCallBack {
    //返回按钮
    private ImageView ivBack;
    //标题
    private TextView tvTitle;
    //顶部背景和相关说明
    private ImageView ivTopBg;
    private TextView tvDes;
    //选择按钮
    private LinearLayout llSelect;
    private TextView tvFirst;
    private TextView tvSecond;
    //viewpager
    private CustomViewPager viewPager;
    //根布局
    private LinearLayout llRoot;


    private TopicCollActivityContract.ITopicCollActivityPresenter iPresenter;
    private HttpHelper mHttpHelper;
    //第一个tab列表
    private TopicCollRunView mFirstListView;
    //第二个列表
    private TopicCollRunView mSecondListView;

    /**
     * Entry point: records the display event, then starts this activity with the id stored as a
     * long under the key topicID, which getCurrentIntent later exposes.
     */
    public static void toTopicCollActivity(Context context, long topicID) {
        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-专题列表展示次数", "首页-专题列表展示次数", "1104");
        Intent intent = new Intent(context, TopicCollActivity.class);
        intent.putExtra("topicID", topicID);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_coll);
        try {
            // Below API 19 the action bar is hidden; any exception here, such as a null action
            // bar, is printed and swallowed so onCreate still completes.
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar mActionBar = this.getActionBar();
                mActionBar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        ivBack = (ImageView) findViewById(R.id.btn_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivTopBg = (ImageView) findViewById(R.id.iv_top_bg);
        tvDes = (TextView) findViewById(R.id.tv_des);
        llSelect = (LinearLayout) findViewById(R.id.ll_select);
        tvFirst = (TextView) findViewById(R.id.tv_first);
        tvSecond = (TextView) findViewById(R.id.tv_second);
        viewPager = (CustomViewPager) findViewById(R.id.adl_viewpager);
    }

    @Override
    public void initData() {
        // Both the retry click on the failure view and the ILoadData callback rerun
        // iPresenter.initData(). llRoot must already be set by initView, since the loading view is
        // built inside it.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getApplicationContext(), llRoot, getLoadLoadingView(), null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                iPresenter.initData();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int ILoadLayout_) {
                iPresenter.initData();
            }
        });

        // iPresenter is assigned only in setPresenter, so the start() call on the next line relies
        // on this constructor handing itself back through it. mHttpHelper is created before this
        // so state callbacks fired from start() can already use it.
        new TopicCollActivityPresenter(this);
        iPresenter.start();

        mHttpHelper.firstdata();

        mFirstListView = new TopicCollRunView(this);
        mSecondListView = new TopicCollRunView(this);

        // Pages and tab views are added in the same order, so tvFirst belongs to mFirstListView
        // and tvSecond to mSecondListView; this activity is passed as the callback that receives
        // setSelected and setHorizontalScroll.
        List<View> views = new ArrayList<>();
        views.add(mFirstListView);
        views.add(mSecondListView);

        List<View> tabviews = new ArrayList<>();
        tabviews.add(tvFirst);
        tabviews.add(tvSecond);

        ViewPageViewHelp help = new ViewPageViewHelp();
        help.setData(viewPager, views, tabviews, 0, this);
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivTopBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initActionBar() {

    }


    @Override
    public void load(View view) {

    }

    @Override
    public void showLoading() {
        // The load-state callbacks here map straight onto mHttpHelper; hideLoading does nothing,
        // and showComplete shows the same success state as showSuccess.
        mHttpHelper.onLoadStart();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(TopicCollActivityContract.ITopicCollActivityPresenter obj) {
        iPresenter = obj;
    }

    private View getLoadLoadingView() {
        return LoadstatueViewFactory.getLoadLoadingView(this, llRoot);
    }


    //设置标题1
    @Override
    public void setFirstText(String title) {
        tvFirst.setText(title);
    }

    //设置标题2
    @Override
    public void setSecondText(String titel) {
        tvSecond.setText(titel);
    }

    //设置title
    @Override
    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void showComplete() {
        mHttpHelper.onLoadSuccess();
    }


    @Override
    public void setImageViewBg(String url) {
        GlideManager.glide(this, ivTopBg, url, R.drawable.game_image_default_9);
    }

    @Override
    public void setDesText(String des) {
        // A null or empty description hides tvDes; a non-empty one only sets the text and leaves
        // visibility as it is.
        if (TextUtils.isEmpty(des)) {
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setText(des);
        }
    }

    @Override
    public void setSelectLayoutVisible(int visible) {
        // Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
        // whole tab bar.
        llSelect.setVisibility(visible);
    }

    //获取当前上下文
    @Override
    public Context getCurrentContext() {
        return this;
    }

    //获取当前传递过来的Intent
    @Override
    public Intent getCurrentIntent() {
        return getIntent();
    }

    //设置第一个tab上面的列表数据
    @Override
    public void setFirstListData(List<TopicInfo> mTopicInfoList, String... leftItemText) {
        CLog.i(TopicCollActivity.class.getSimpleName(), "setFirstListData");
        // leftItemText is forwarded unchanged; mFirstListView exists only once initData has
        // created it, and the same holds for mSecondListView below.
        mFirstListView.refreshDataView(mTopicInfoList, leftItemText);
    }

    //设置第二个列表数据
    @Override
    public void setSecondListData(List<TopicInfo> mTopicInfoList, String... leftItemText) {
        CLog.i(TopicCollActivity.class.getSimpleName(), "setSecondListData");
        mSecondListView.refreshDataView(mTopicInfoList, leftItemText);
    }

    @Override
    public void setSelected(View vTabSelected, boolean isSelect) {
        // Selected tabs get tab_select_bg, while resource id 0 removes the background from the
        // others.
        if (isSelect) {
            vTabSelected.setBackgroundResource(R.drawable.tab_select_bg);
        } else {
            vTabSelected.setBackgroundResource(0);
        }
    }

    @Override
    public void setHorizontalScroll(boolean isScroll) {
        // Passes the flag straight to the pager to allow or block swiping between the two lists.
        viewPager.setScanScroll(isScroll);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no presenter was ever set, for example when
        // initData did not run.
        if (iPresenter != null) {
            iPresenter.destory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("ForScreenShotActivity", "onActivityResult:" + requestCode + ",resultCode:" + resultCode + ",var3:" + (data == null));
        // Only RESULT_OK results act: request code 2 launches through launchTopicApp, 3 through
        // launchTopicCollApp, and any other code is ignored. The log line reports whether data was
        // null.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                PXKJScriptBtnRunManager.getInstance().launchTopicApp();
            } else if (requestCode == 3) {
                PXKJScriptBtnRunManager.getInstance().launchTopicCollApp();
            }
        }
    }
}
