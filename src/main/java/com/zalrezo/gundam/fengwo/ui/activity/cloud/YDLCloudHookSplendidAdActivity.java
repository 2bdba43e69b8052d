/*
 * Shows a list of event items under the fw_new_events title in a swipe-refresh container, with
 * data from YDLCloudHookSplendidAdPresenter. The IYDLCloudHookSplendidAdActivity load callbacks
 * forward to an HttpHelper that wraps the swipe layout, an empty view and a retry listener. The
 * adapter is created on the first getAdapter call. Every request the code here makes, from the
 * helper, the retry listener or a refresh, asks the presenter for page 1.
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
import com.zalrezo.gundam.fengwo.adapter.YDLCloudHookSplendidAdRcyAdapter;
import com.zalrezo.gundam.fengwo.presenter.YDLCloudHookSplendidAdPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLCloudHookSplendidAdActivity;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.SpacesItemDecoration;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

public class YDLCloudHookSplendidAdActivity extends BaseLocalActionbarActivity
        implements IYDLCloudHookSplendidAdActivity {
	
	private LocalDefaultSwipeRefreshLayout mSrfly;
	private LoadRecyclerView mRecyclerView;
	
	private YDLCloudHookSplendidAdRcyAdapter adapter;
	private YDLCloudHookSplendidAdPresenter mPresenter;
	
	private HttpHelper mHttpHelper;
	private View.OnClickListener onClickListener;
	
	@Override
	public void initView() {
		this.mSrfly = (LocalDefaultSwipeRefreshLayout)this.findViewById(R.id.swrf_ly);
		this.mRecyclerView = (LoadRecyclerView)this.findViewById(R.id.recycler_view_list);
	}

	@Override
	public void initData() {
		// Created before the listener and the helper because both call requestData on it.
		this.mPresenter = new YDLCloudHookSplendidAdPresenter(this, this);
		// Must be assigned before getLoadEmpty is called among the helper's constructor arguments,
		// because that method reads this field for the empty view's retry.
		this.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	mHttpHelper.onLoadStart();
            	mPresenter.requestData(1);
            }
        };
        // Whatever page the helper passes to loadData, the presenter is asked for page 1, so a
        // page-2 request also yields requestData(1).
        this.mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(
                BaseApplication.getInstance(),
                this.mSrfly,
                null,
                this.getLoadEmpty(),
                null,
                this.onClickListener), new ILoadData() {
            @Override
            public void loadData(int page) {
                mPresenter.requestData(1);
            }
        });
        // Runs after mHttpHelper is assigned, which the retry listener and the load callbacks
        // dereference.
        this.mHttpHelper.firstdata();
        LinearLayoutManager llamg_introduction = new LinearLayoutManager(this);
        llamg_introduction.setOrientation(LinearLayoutManager.VERTICAL);
        this.mRecyclerView.setLayoutManager(llamg_introduction);// 布局
        // 设置间隔线的距离
        SpacesItemDecoration itemspace_introduction = new SpacesItemDecoration(6);
        this.mRecyclerView.addItemDecoration(itemspace_introduction);
        this.mSrfly.setChildView(this.mRecyclerView);
        this.mSrfly.setEnabled(false);
	}

	@Override
	public void initListener() {
		this.mRecyclerView.setOnItemClick(new ItemClickRecyclerView.IOnItemCilick() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        this.mRecyclerView.preparaLoad(new INextLoadCallBack() {
            @Override
            public void loadNextPage() {
            }
        }, 100);
        this.mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            	// A pull-to-refresh reloads page 1, the same as the retry listener.
            	mPresenter.requestData(1);
            }
        });

	}

	@Override
	public void initActionBar() {
		ActionBarFactory bar = new ActionBarFactory();
	    bar.initActionbarForSumAct_3(this, getString(R.string.fw_new_events),getString(R.string.fw_new_help), null, new View.OnClickListener() {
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
        return LoadstatueViewFactory.getNoDataView2(this, this.mSrfly, this.onClickListener);
    }
	
	@Override
	public IAdapterHelp getAdapter() {
		// Created and attached on the first call only, and it needs mRecyclerView from initView.
		// This adapter takes only the activity as its argument.
		if (this.adapter == null) {
            this.adapter = new YDLCloudHookSplendidAdRcyAdapter(this);
            this.mRecyclerView.setAdapter(this.adapter);
        }
		return this.adapter;
	}

	@Override
	public ILoadViewState getIILoadViewState() {
		// The same layout the helper wraps, so load state is kept on one view.
		return mSrfly;
	}

	@Override
	public void firdata() {

	}

	@Override
	public void onLoadStart() {
		// Each load callback forwards to mHttpHelper and needs initData to have run first.
		this.mHttpHelper.onLoadStart();
	}

	@Override
	public void onLoadFailed() {
		this.mHttpHelper.onLoadFailed();
	}

	@Override
	public void onLoadEmpty() {
		this.mHttpHelper.onLoadEmpty();
	}

	@Override
	public void onLoadSuccess() {
		this.mHttpHelper.onLoadSuccess();
	}

	// 由本地库实现
	@Override
	public void onCreate(Bundle savedInstanceState) {
		JniLib.cV(this, savedInstanceState, 482);
	}

}
