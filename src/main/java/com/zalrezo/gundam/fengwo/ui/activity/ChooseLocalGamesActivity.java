/*
 * Lets the user pick a locally installed game from a letter-indexed list with a side bar, showing
 * an empty-state view when nothing is found. initData reads two launch extras, creates the
 * presenter and an HttpHelper wrapping a load helper with only an empty view, then asks for the
 * first data. getAdapter creates the SortGroupMemberAdapter lazily and attaches a scroll listener,
 * while the side bar and item clicks are wired in initListener. The header and hot-keyword methods
 * of IChooseLocalGamesActivity do nothing or return null here. Listener bodies and onCreate
 * forward to JniLib.cV, and the static access methods expose the presenter, adapter, list and the
 * two launch extras to that code.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.SortGroupMemberAdapter;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.presenter.cloud.ChooseLocalGamesPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IChooseLocalGamesActivity;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.SideBar;
import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

/**
 * 从本地选择应用
 */
public class ChooseLocalGamesActivity extends BaseLocalActionbarActivity implements IChooseLocalGamesActivity {
    /**
     * Parent for the empty-state view; initView must set it before initData uses it.
     */
    private RelativeLayout rootLayout;

    private LinearLayout titleLayout;
    private TextView title;
    private SideBar sideBar;
    private ListView sortListView;
    private ImageView btn_back;
    /**
     * Stays null until the first getAdapter call creates it.
     */
    private SortGroupMemberAdapter adapter;
    private ChooseLocalGamesPresenter mPresenter;
    /**
     * Assigned in initData; the onLoad callbacks forward to it and need it to exist.
     */
    private HttpHelper mHttpHelper;
    private TextView titleName;

    // Accessors called by name from the native listener bodies
    static ChooseLocalGamesPresenter access$000(ChooseLocalGamesActivity activity) {
        return activity.mPresenter;
    }

    static SortGroupMemberAdapter access$100(ChooseLocalGamesActivity activity) {
        return activity.adapter;
    }

    static ListView access$200(ChooseLocalGamesActivity activity) {
        return activity.sortListView;
    }

    static boolean access$300(ChooseLocalGamesActivity activity) {
        return activity.fromHook;
    }

    static String access$400(ChooseLocalGamesActivity activity) {
        return activity.hookFeedBackUrl;
    }

    @Override
    public void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.acg_root_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title_layout_catalog);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
    }

    /**
     * Read from the launching intent in initData; getBooleanExtra gives false when the extra is
     * missing.
     */
    private boolean fromHook;
    /**
     * getStringExtra in initData replaces this start value and returns null when the intent has no
     * hookFeedBackUrl, so readers must allow null.
     */
    private String hookFeedBackUrl = "";

    @Override
    public void initData() {
        fromHook = getIntent().getBooleanExtra("fromHook", false);
        hookFeedBackUrl = getIntent().getStringExtra("hookFeedBackUrl");
        mPresenter = new ChooseLocalGamesPresenter(this);
        // Unlike the resource library screen, null is passed where a failed view would go, so only
        // the empty view is supplied; the helper's click and page callbacks forward to JniLib.cV.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getApplicationContext(), rootLayout, null, getLoadEmpty(), null, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 369);
            }
        }), new ILoadData() {

            @Override
            public void loadData(int page) {
                JniLib.cV(this, page, 370);
            }
        });
        // Runs after mPresenter and mHttpHelper are set, so the first request finds both.
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        // Side bar letters and item clicks forward to JniLib.cV; here the item listener is set in
        // initListener, not in getAdapter.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                JniLib.cV(this, s, 371);
            }
        });
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                JniLib.cV(this, adapterView, view, position, l, 372);
            }
        });
    }

    @Override
    public IAdapterHelp getAdapter() {
        // The null check makes setAdapter and the scroll listener happen once; later calls return
        // the same adapter.
        if (adapter == null) {
            adapter = new SortGroupMemberAdapter(this);
            sortListView.setAdapter(adapter);
            sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    JniLib.cV(this, view, firstVisibleItem, visibleItemCount, totalItemCount, 373);
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    JniLib.cV(this, view, scrollState, 374);
                }
            });
        }
        return adapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        // Returns null, so this screen supplies no ILoadViewState.
        return null;
    }

    @Override
    public void firdata() {

    }

    /**
     * 加载开始调用
     */
    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    /**
     * 数据加载失败
     */
    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    /**
     * 数据爲空
     */
    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    /**
     * 数据加载成功
     */
    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public ViewGroup.MarginLayoutParams getTitleParames() {
        // The cast assumes the parent gives MarginLayoutParams; any other type throws
        // ClassCastException.
        return (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
    }

    @Override
    public void setTitleContent(String name) {
        title.setText(name);
    }

    @Override
    public int getTitleHeight() {
        // Returns 0 until the title layout has been laid out.
        return titleLayout.getHeight();
    }

    @Override
    public void setTitleLayoutParams(ViewGroup.MarginLayoutParams mlp) {
        titleLayout.setLayoutParams(mlp);
    }

    /**
     * This screen has no header, so updateHeadView and setHotList ignore their lists and
     * getHotKeyAdapter returns null.
     */
    @Override
    public void updateHeadView(List<AssistantLibItemInfo> mTopicInfos) {
    }

    @Override
    public BasicAdapter getHotKeyAdapter() {
        return null;
    }

    @Override
    public void setHotList(List<HotWorldResultInfo> mhotList) {
    }


    private View getLoadEmpty() {
        // The empty view shows a message string read through the BaseApplication instance, and its
        // click is forwarded to JniLib.cV.
        View view = LoadstatueViewFactory.getLoadEmptyViewNew(this, rootLayout, BaseApplication.getInstance().getString(R.string.your_install_game_and_go_on), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 375);
            }
        });
        return view;
    }

    @Override
    public void initActionBar() {
        // The title is the isFeedbackCome extra when it is non-empty; a missing or empty extra
        // falls back to "选择游戏", since TextUtils.isEmpty treats null as empty.
        String isFeedbackCome = getIntent().getStringExtra("isFeedbackCome");
        if (!TextUtils.isEmpty(isFeedbackCome)) {
            new ActionBarFactory().initActionbarForUnRight(this, isFeedbackCome, null);
        } else {
            new ActionBarFactory().initActionbarForUnRight(this, "选择游戏", null);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All creation work goes through JniLib.cV with this activity and the saved state.
        JniLib.cV(this, savedInstanceState, 376);
    }
}
