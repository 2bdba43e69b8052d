/*
 * Shows a paged, pull-to-refresh list of script statistics with an Android/iOS tab switch, and
 * hands all loading and navigation to ScriptStatisticsAllDataPresenter. initView puts a vertical
 * list inside the swipe layout. initData creates the presenter and an HttpHelper whose retry click
 * and page callback both call the presenter's loadData. initListener sends tab clicks, item
 * clicks, next-page requests and refresh gestures to the presenter. The presenter is given this
 * activity as its view, so it can reach getAdapter, changeTab and the onLoad* callbacks. This
 * class forwards those callbacks to the HttpHelper.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.ItemClickRecyclerView;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.DataStatisticsAllDataAdapter;
import com.zalrezo.gundam.fengwo.presenter.ScriptStatisticsAllDataPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IScrpitStatisticsDetailActivity;
import com.zalrezo.gundam.fengwo.ui.local.DataLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

public class ScriptStatisticsAllDataActivity extends
		BaseLocalActionbarActivity implements View.OnClickListener,
		IScrpitStatisticsDetailActivity {

	private ScriptStatisticsAllDataPresenter mPresenter;
	private TextView tvTabAndroid;
	private TextView tvTabIos;
	private LocalDefaultSwipeRefreshLayout mSrfly;
	private LoadRecyclerView mRecyclerView;
	private DataStatisticsAllDataAdapter adapter;
	private HttpHelper mHttpHelper;

	@Override
	public void initActionBar() {
	}

	@Override
	public void initDataBeforView() {
		super.initDataBeforView();
	}

	@Override
	public void initView() {
		tvTabAndroid = (TextView) findViewById(R.id.androidTab);
		tvTabIos = (TextView) findViewById(R.id.iosTab);
		mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
		mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
		// A LinearLayoutManager lays the rows out in a single vertical column, built on the
		// application context.
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(
				getApplicationContext());
		mRecyclerView.setLayoutManager(mLayoutManager);
		mSrfly.setChildView(mRecyclerView);
	}

	@Override
	public void initData() {
		mPresenter = new ScriptStatisticsAllDataPresenter(this);
		// The retry click and the ILoadData callback both call the presenter's loadData with no
		// page index, and the pageIndex argument is ignored. Paging therefore reaches the
		// presenter only through the preparaLoad callback in initListener.
		mHttpHelper = new HttpHelper(new DataLoadHelper(getApplicationContext(),
				findViewById(R.id.parent), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mPresenter.loadData();
					}
				}), new ILoadData() {

			@Override
			public void loadData(int pageIndex) {
				mPresenter.loadData();
			}
		});
	}

	@Override
	public void changeTab(boolean tab) {
		// true highlights the Android tab: it gets the filled drawable and white text. The iOS
		// tab's background is cleared with resource 0 and its text is set to the accent colour.
		// false applies the mirror image.
		if (tab) {
			tvTabAndroid.setBackgroundResource(R.drawable.fw_tab_item_android_on);
			tvTabAndroid.setTextColor(Color.WHITE);
			tvTabIos.setBackgroundResource(0);
			tvTabIos.setTextColor(Color.parseColor("#0079ff"));
		} else {
			tvTabAndroid.setBackgroundResource(0);
			tvTabAndroid.setTextColor(Color.parseColor("#0079ff"));
			tvTabIos.setBackgroundResource(R.drawable.fw_tab_item_ios_on);
			tvTabIos.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void initListener() {
		tvTabAndroid.setOnClickListener(this);
		tvTabIos.setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);
		mRecyclerView.setOnItemClick(new ItemClickRecyclerView.IOnItemCilick() {
			@Override
			public void onItemClick(View view, int position) {
				mPresenter.jump(view, position);
			}
		});
		// The presenter's loadNextPage is registered as the next-page callback, and 15 is passed
		// along with it.
		mRecyclerView.preparaLoad(new INextLoadCallBack() {

			@Override
			public void loadNextPage() {
				mPresenter.loadNextPage();
			}
		}, 15);
		mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mPresenter.onRefreshed();
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fw_scriptlist_num);
		try {
			if (Build.VERSION.SDK_INT < 19) {
				getActionBar().hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When the activity is recreated from saved state, the application parameters are set up
		// again before the first load.
		if (savedInstanceState != null) {
			BaseApplication.getInstance().initParams();
		}
		// mHttpHelper is assigned only in initData, so initData must have run before this line, or
		// this call fails on null.
		mHttpHelper.firstdata();
	}

	@Override
	public IAdapterHelp getAdapter() {
		// The adapter is created and attached to the list on the first request. Every later call
		// returns that same instance.
		if (adapter == null) {
			adapter = new DataStatisticsAllDataAdapter(this);
			mRecyclerView.setAdapter(adapter);
		}
		return adapter;
	}

	@Override
	public ILoadViewState getIILoadViewState() {
		return mSrfly;
	}

	@Override
	public void firdata() {

	}

	/**
	 * The load-state callbacks go only to the HttpHelper. The swipe layout is exposed separately
	 * as the load view state.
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

	@Override
	public void onClick(View v) {
		// Back finishes the screen. The tab clicks ask the presenter to switch, passing true for
		// Android and false for iOS.
		switch (v.getId()) {
		case R.id.back:
			exit();
			break;
		case R.id.androidTab:
			mPresenter.changeTab(true);
			break;
		case R.id.iosTab:
			mPresenter.changeTab(false);
			break;
		default:
			break;
		}
	}

	private void exit() {
		finish();
	}

}
