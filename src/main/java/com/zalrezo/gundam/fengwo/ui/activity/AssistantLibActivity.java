/*
 * Shows a game resource library as a list with a letter side bar, a header of topic items and hot
 * keywords, and views for the empty and failed load states. initView finds the views, initData
 * creates the presenter and an HttpHelper around a load helper and the two state views, then asks
 * for the first data, and initListener wires the side bar and the search area. The
 * IChooseLocalGamesActivity methods are the screen side: getAdapter creates the list adapter
 * lazily, the title methods read and change the title bar above the list, and updateHeadView and
 * setHotList fill the header. Listener bodies and onCreate pass their arguments and an index to
 * JniLib.cV, and the static access methods hand that code the presenter, adapter and list.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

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
import com.zalrezo.gundam.fengwo.adapter.AssistantItemAdapter;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.fengwo.presenter.AssistantLibPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IChooseLocalGamesActivity;
import com.zalrezo.gundam.fengwo.ui.widget.AssistantLibHeadView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.SideBar;
import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

/**
 * 游戏资源库
 */
public class AssistantLibActivity extends BaseLocalActionbarActivity implements View.OnClickListener,
        IChooseLocalGamesActivity {
    /**
     * Holds the load-state views, so initView must set it before initData passes it to the load
     * helper and the view factory.
     */
    private RelativeLayout rootLayout;

    private LinearLayout titleLayout;
    private TextView title;
    private SideBar sideBar;
    private ListView sortListView;
    private TextView searchBtn;
    /**
     * Stays null until the first getAdapter call creates it.
     */
    private AssistantItemAdapter adapter;
    private RelativeLayout searchLayout;

    private AssistantLibPresenter mPresenter;
    /**
     * Assigned in initData, and the four onLoad callbacks forward to it, so none of them may run
     * before initData.
     */
    private HttpHelper mHttpHelper;
    /**
     * getHotKeyAdapter and setHotList use this without a null check, so they rely on initView or
     * updateHeadView having created it.
     */
    private AssistantLibHeadView mAssistantLibHeadView;

    // Accessors called by name from the native listener bodies
    static AssistantLibPresenter access$000(AssistantLibActivity activity) {
        return activity.mPresenter;
    }

    static AssistantItemAdapter access$100(AssistantLibActivity activity) {
        return activity.adapter;
    }

    static ListView access$200(AssistantLibActivity activity) {
        return activity.sortListView;
    }

    @Override
    public void initView() {
        rootLayout = (RelativeLayout) findViewById(R.id.acg_root_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_layout);
        title = (TextView) findViewById(R.id.title_layout_catalog);
        searchBtn = (TextView) findViewById(R.id.searchBtn);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        searchLayout = (RelativeLayout) findViewById(R.id.aall_search_ll);
        sortListView = (ListView) findViewById(R.id.country_lvcountry);
        // Built here but only attached to the list by updateHeadView once topic items arrive.
        mAssistantLibHeadView = new AssistantLibHeadView(this);
    }

    @Override
    public void initData() {
        // The search button text is the search hint held by the PreparaLoadManager singleton.
        searchBtn.setText(PreparaLoadManager.getInstance().getSearchHint());
        mPresenter = new AssistantLibPresenter(this);
        // The load helper receives the root layout and the empty and failed views built below; its
        // click listener and the ILoadData page callback both forward to JniLib.cV.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getApplicationContext(), rootLayout, null, getLoadEmpty(), getLoadFailed(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 359);
            }
        }), new ILoadData() {

            @Override
            public void loadData(int page) {
                JniLib.cV(this, page, 360);
            }
        });
        // Comes last, so mPresenter and mHttpHelper both exist before the first data is requested.
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        // Letter changes on the side bar and taps on the search area both forward to JniLib.cV.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                JniLib.cV(this, s, 361);
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 362);
            }
        });
    }

    @Override
    public IAdapterHelp getAdapter() {
        // Because of this null check, setAdapter and the scroll and item-click listeners are
        // attached once; later calls return the same adapter.
        if (adapter == null) {
            adapter = new AssistantItemAdapter(this);
            sortListView.setAdapter(adapter);
            sortListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                     int totalItemCount) {
                    JniLib.cV(this, view, firstVisibleItem, visibleItemCount, totalItemCount, 363);
                }

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    JniLib.cV(this, view, scrollState, 364);
                }
            });

            sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    JniLib.cV(this, adapterView, view, position, id, 365);
                }
            });
        }
        return adapter;
    }

    /**
     * Returns null, so this screen supplies no ILoadViewState.
     */
    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    /**
     * Left empty; the first request is made from initData through mHttpHelper.
     */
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
        // The cast assumes the title layout's parent gives it MarginLayoutParams; any other type
        // throws ClassCastException.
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
        // Setting new params requests a layout, so margins changed on the object from
        // getTitleParames take effect here.
        titleLayout.setLayoutParams(mlp);
    }

    /**
     * 初始化头融
     *
     * @param mTopicInfos
     */
    @Override
    public void updateHeadView(List<AssistantLibItemInfo> mTopicInfos) {
        if (mAssistantLibHeadView == null) {
            mAssistantLibHeadView = new AssistantLibHeadView(this);
        }

        // A null or empty list hides the header, for example zero topic items gives GONE;
        // otherwise the header is shown, added to the list and filled with the items.
        if (mTopicInfos == null || mTopicInfos.isEmpty()) {
            mAssistantLibHeadView.setVisibility(View.GONE);
        } else {
            mAssistantLibHeadView.setVisibility(View.VISIBLE);
            sortListView.addHeaderView(mAssistantLibHeadView);
            mAssistantLibHeadView.updateAdapter(mTopicInfos);
        }
    }

    @Override
    public BasicAdapter getHotKeyAdapter() {
        // Comes from the header view, so it needs mAssistantLibHeadView set first.
        return mAssistantLibHeadView.getAdapter();
    }

    @Override
    public void setHotList(List<HotWorldResultInfo> mhotList) {
        mAssistantLibHeadView.sethostList(mhotList);
    }

    private View getLoadEmpty() {
        // The factory builds the empty-state view inside rootLayout; its click goes to JniLib.cV.
        View view = LoadstatueViewFactory.getHookEmptyView(this, rootLayout, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 366);
            }
        });
        return view;
    }

    private View getLoadFailed() {
        // The failed-state view is built the same way, with its click forwarded to JniLib.cV.
        View view = LoadstatueViewFactory.getHookLoadFailedView(this, rootLayout, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 367);
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        // Handles clicks on the action bar set up in initActionBar: the right button opens the
        // feedback screen with the feedback title string, the back view finishes, and other ids
        // are ignored.
        if (v.getId() == R.id.actionbar_header_right_btn1) {// 反馈建议
            IntentUtil.toFeedsActivity(AssistantLibActivity.this, getString(R.string.fw_headtext_feekback));
        } else if (v.getId() == R.id.ab_back_rv) {
            finish();
        }
    }

    @Override
    public void initActionBar() {
        // This activity is passed in as the click target, which is why onClick checks the
        // right-button and back ids.
        new ActionBarFactory().initActionbarForSumAct_3(this, getString(R.string.fw_new_select_game_online), getString(R.string.assistant_lib_activity_feedback_title), null, this, this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All creation work goes through JniLib.cV with this activity and the saved state.
        JniLib.cV(this, savedInstanceState, 368);
    }
}
