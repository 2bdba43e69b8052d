/*
 * Shows a letter-indexed list, a SideBar beside a ListView, built by MatchingLocalGameAdapter from
 * the script id, game name and source taken from the Intent. initView reads those extras and finds
 * the views. initData registers the presenter and wraps a FwScriptLocalLoadHelper in an
 * HttpHelper, whose firstdata call starts loading. The onLoad* callbacks of
 * IMatchingLocalGameActivity forward to that helper to switch between the loading, failed, empty
 * and content states. getAdapter binds the adapter lazily, and the title accessors let a caller
 * move and relabel the title layout through its margins.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.MatchingLocalGameAdapter;
import com.zalrezo.gundam.fengwo.presenter.MatchingLocalGameActivityPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.inf.IMatchingLocalGameActivity;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.SideBar;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

/**
 * 本地匹配脚本
 *
 */
public class MatchingLocalGameActivity extends BaseLocalActionbarActivity implements
        View.OnClickListener, IMatchingLocalGameActivity {
    /**
     * 脚本id
     */
    private long topicID;
    /**
     * Game name from the "gamename" extra; it is null when the extra is absent and is passed
     * unchanged to the adapter.
     */
    private String gamename;
    //来源
    private int Where;
    /**
     * 基础布局
     */
    private RelativeLayout rootLayout;
    /**
     * 悬浮title
     */
    private LinearLayout titleLayout;
    /**
     * 内容title
     */
    private TextView title;
    private SideBar sideBar;
    private ListView sortListView;
    /**
     * Stays null until the first getAdapter call, which reads topicID, gamename and Where, so
     * initView must have run before then.
     */
    private MatchingLocalGameAdapter adapter;
    private HttpHelper mHttpHelper;
    /**
     * Registered in initData and unregistered in onDestroy, so the two calls always come in pairs
     * over the activity's life.
     */
    private MatchingLocalGameActivityPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 411);
    }

    @Override
    public void initActionBar() {
        // Passes this activity as the click listener, so the header's back and right buttons are
        // handled by onClick below.
        new ActionBarFactory().initActionbarForSumAct_3(this,getString(R.string.match_local_game_tips), "", null, this, this);
    }

    @Override
    public void initView() {
        // A missing "topicid" extra becomes -1 here rather than failing, and that -1 reaches the
        // adapter as the script id.
        topicID = getIntent().getLongExtra("topicid", -1);
        gamename = getIntent().getStringExtra("gamename");
        // The source defaults to 1001 when no "where" extra is given.
        Where = getIntent().getIntExtra("where", 1001);
        rootLayout = (RelativeLayout) findViewById(R.id.acg_root_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title_layout_catalog);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
    }

    @Override
    public void initData() {
        mPresenter = new MatchingLocalGameActivityPresenter(this);
        // Paired with unregister in onDestroy.
        mPresenter.register();
        //数据
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(
                getApplicationContext(), rootLayout, null, getLoadEmpty(), null,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View requestLayout) {
                        JniLib.cV(this, requestLayout, 404);
                    }
                }), new ILoadData() {

            @Override
            public void loadData(int currentRequestCode) {
                JniLib.cV(this, currentRequestCode, 405);
            }
        });
        // Starts the first load; from here the ILoadData callback above receives the request code
        // for each load.
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                JniLib.cV(this, s, 406);
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                JniLib.cV(this, parent, view, position, id, 407);
            }
        });
    }

    /**
     * 获取全局adapter
     *
     * @return
     */
    @Override
    public IAdapterHelp getAdapter() {
        // On the first call, builds the adapter and attaches it and the scroll listener to
        // sortListView. Later calls return the same instance, so the listener is attached only
        // once.
        if (adapter == null) {
            adapter = new MatchingLocalGameAdapter(this,topicID,gamename,Where);
            sortListView.setAdapter(adapter);
            //ListView滚动监听
            sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    JniLib.cV(this, view, scrollState, 409);
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    JniLib.cV(this, view, firstVisibleItem, visibleItemCount, totalItemCount, 408);
                }
            });
        }
        return adapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    @Override
    public void firdata() {
    }


    @Override
    public void onLoadStart() {
        // Each onLoad* callback forwards to mHttpHelper, which exists only after initData; a call
        // before then would dereference null.
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public ViewGroup.MarginLayoutParams getTitleParames() {
        // The cast requires titleLayout's parent to supply margin-capable layout params. Together
        // with setTitleLayoutParams, this lets a caller shift the title by editing its margins and
        // writing them back.
        return (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
    }

    @Override
    public void setTitleContent(String content) {
        title.setText(content);
    }

    @Override
    public int getTitleHeight() {
        // Returns 0 until titleLayout has been measured by a layout pass.
        return titleLayout.getHeight();
    }

    @Override
    public void setTitleLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        titleLayout.setLayoutParams(marginLayoutParams);
    }

    /**
     * 上下文
     */
    @Override
    public Context getCurrentContext() {
        return this;
    }

    /**
     * 无数据
     *
     * @return
     */
    private View getLoadEmpty() {
        // Empty-state view attached to rootLayout, with its text taken from the application
        // context's your_install_game_and_go_on string.
        return LoadstatueViewFactory.getLoadEmptyViewNew(this, rootLayout, BaseApplication.getInstance().getString(
                R.string.your_install_game_and_go_on), new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                JniLib.cV(this, arg0, 410);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The right header button opens the feedback screen titled fw_headtext_feekback, and the
        // back button finishes the activity; any other id is ignored.
        if (view.getId() == R.id.actionbar_header_right_btn1) {
            IntentUtil.toFeedsActivity(this, this.getString(R.string.fw_headtext_feekback));
        } else if (view.getId() == R.id.ab_back_rv) {
            handleBackEvent(view.getContext());
        }
    }

    private void handleBackEvent(Context ctx) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        handleBackEvent(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unregister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result with request code 2, which launches the topic app
        // through the shared PXKJScriptBtnRunManager instance.
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                PXKJScriptBtnRunManager.getInstance().launchTopicApp();
            }
        }
    }
}
