/*
 * Shows a list of on-hook strategy items in a swipe-refresh container, with data requested through
 * YDLCloudHookOnHookStrategyPresenter. The IYDLCloudHookOnHookStrategyActivity load callbacks each
 * forward to an HttpHelper. That helper wraps the swipe layout, an empty-state view and a retry
 * listener, and its page requests go back to the presenter's requestData. The adapter is created
 * on the first getAdapter call. initView must run before initData, because initData hands mSrfly
 * and mRecyclerView to the helper and to the layout setup.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bangcle.andjni.JniLib;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.ItemClickRecyclerView;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.YDLCloudHookOnHookStrategyRcyAdapter;
import com.zalrezo.gundam.fengwo.presenter.YDLCloudHookOnHookStrategyPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudHookOnHookStrategyActivity;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.SpacesItemDecoration;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

public class YDLCloudHookOnHookStrategyActivity extends BaseLocalActionbarActivity implements
        IYDLCloudHookOnHookStrategyActivity {

    private LocalDefaultSwipeRefreshLayout mSrfly;
    private LoadRecyclerView mRecyclerView;

    private YDLCloudHookOnHookStrategyRcyAdapter adapter;
    private YDLCloudHookOnHookStrategyPresenter mPresenter;
    private View.OnClickListener onClickListener;

    private HttpHelper mHttpHelper;

    @Override
    public void initView() {
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
    }

    @Override
    public void initData() {
        // The presenter is built first because the helper's loadData callback and the retry
        // listener both call it.
        mPresenter = new YDLCloudHookOnHookStrategyPresenter(this, this);
        // Assigned before getLoadEmpty runs below, since that method reads this field. In the
        // reverse order the empty view would get a null listener.
        this.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry calls mHttpHelper.onLoadStart() and then requests page 1 directly, as the
                // events screen does.
                mHttpHelper.onLoadStart();
                mPresenter.requestData(1);
            }
        };
        // The helper gets the swipe layout, the empty view and the retry listener. Its loadData
        // passes the requested page straight on, so page 2 becomes requestData(2).
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(
                BaseApplication.getInstance(),
                mSrfly,
                null,
                this.getLoadEmpty(),
                null,
                this.onClickListener), new ILoadData() {
            @Override
            public void loadData(int page) {
                mPresenter.requestData(page);
            }
        });
        // Called only after mHttpHelper is assigned, since the retry listener and the onLoad
        // callbacks all dereference it.
        mHttpHelper.firstdata();

        LinearLayoutManager llamg_introduction = new LinearLayoutManager(this);
        llamg_introduction.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llamg_introduction);// 布局
        // 设置间隔线的距离
        SpacesItemDecoration itemspace_introduction = new SpacesItemDecoration(6);
        mRecyclerView.addItemDecoration(itemspace_introduction);
        // The swipe layout is told which child it wraps, and then it is switched off with
        // setEnabled(false).
        mSrfly.setChildView(mRecyclerView);
        mSrfly.setEnabled(false);
    }

    @Override
    public void initListener() {
        mRecyclerView.setOnItemClick(new ItemClickRecyclerView.IOnItemCilick() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        this.mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
            }
        }, 10);
        // A refresh reloads from page 1 rather than the next page.
        this.mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.requestData(1);
            }
        });
    }

    @Override
    public void initActionBar() {
        ActionBarFactory bar = new ActionBarFactory();

        bar.initActionbarForSumAct_3(this, getString(R.string.fw_new_strategy),
                getString(R.string.fw_new_help), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    private View getLoadEmpty() {
        return LoadstatueViewFactory.getNoDataView2(this, mSrfly, onClickListener);
    }


    @Override
    public IAdapterHelp getAdapter() {
        // Created lazily and attached to mRecyclerView on the first call, so later calls return
        // the same adapter. mRecyclerView must already be set by initView.
        if (adapter == null) {
            adapter = new YDLCloudHookOnHookStrategyRcyAdapter(this, null);
            mRecyclerView.setAdapter(adapter);
        }
        return adapter;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        // Returns the same layout the helper was built with, so callers and the helper work on one
        // view.
        return mSrfly;
    }

    @Override
    public void firdata() {

    }

    /**
     * The four load callbacks only forward to mHttpHelper, so calling one before initData would
     * hit a null helper.
     */
    @Override
    public void onLoadStart() {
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

    // 由本地库实现
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 474);
    }

}
