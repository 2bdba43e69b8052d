/*
 * Search screen that switches between a scroll view, holding hot keys, the last search and
 * recommendations, and a results list, based on whether the key field holds non-blank text. Each
 * non-blank edit fires a search through SearchPresenter half a second later. The presenter mp is
 * created and registered in initData and unregistered in onDestroy, and is given this activity as
 * its ISearchView. Through that view it can reach the hot-key and result adapters, the header
 * container above the results and the load-state callbacks, which are forwarded to both an
 * HttpHelper and the list. Dragging a list or touching the list, scroll view or empty view hides
 * the soft keyboard.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.core.widget.recyclerview.adapter.CYJHRecyclerAdapter;
import com.zalrezo.core.widget.recyclerview.inf.INextLoadCallBack;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.SearchHotWorldAdapter;
import com.zalrezo.gundam.fengwo.adapter.SearchRecommentAdapter;
import com.zalrezo.gundam.fengwo.adapter.TwitterAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.presenter.SearchPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.inf.ISearchView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.HotKeyGridView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchGameTopicView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchKeyGameView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchKeyPeopleView;
import com.zalrezo.gundam.fengwo.ui.view.searchview.SearchKeyTopicsView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.zalrezo.util.ScreenUtil;
import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

public class SearchActivity extends BaseLocalActionbarActivity implements
		TextWatcher, View.OnClickListener, View.OnKeyListener, View.OnTouchListener,
		ISearchView {

	/**
	 * Holds the key passed in the "hotkey" extra. onCreate treats null or empty as "no key given".
	 */
	private String mHotKey = "";
	private HotKeyGridView mHotKeyView;
	private HttpHelper mHttpHelper;
	private LoadRecyclerView mRecyclerView;
	private View mHotKeyLy, mSearchResultContainer;
	private TextView mHistoryTv, mLocalGmae,maybeSearchTextView;
	private EditText mKeyEt;
	private ImageView mKeyClearIv;
	private SearchHotWorldAdapter mHotKeyAdapter;
	private TwitterAdapter mAdapter;
	private LinearLayout mHistory, mHeadView;
	private View mCancelTv;
	private SearchPresenter mp;
	private View.OnClickListener mClick, mGameTopicHeadClick, mTopicHeadClick,
			mUserInfoHeadClick, mGameInfoClick;
	private View backBtn;
	private ScrollView scrollView;

	private InputFilter filter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// An insertion that is exactly one space is replaced with nothing. Returning null
			// keeps any other input unchanged, so typing a lone space is blocked, but pasting "a
			// b" in one go still gets through.
			if (source.equals(" ")) {
				return "";
			}
			return null;
		}
	};
	/**
	 * Shared by both lists. The keyboard is hidden only when a drag starts, not when the list
	 * settles or flings.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView,
				int newState) {
			if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
				Util.keyboardHide(SearchActivity.this);
			}
		}
	};
	private RecyclerView mRecommentRecyclerView;
	private SearchRecommentAdapter searchTopAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_view_activity);
		try {
			if (Build.VERSION.SDK_INT < 19) {
				ActionBar actionBar = getActionBar();
				actionBar.hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// mp is assigned in initData, which must already have run. With no key the presenter loads
		// the hot keys; otherwise it searches for the given key right away.
		mHotKey = getIntent().getStringExtra("hotkey");
		if (mHotKey == null || mHotKey.equals("")) {
			mp.loadHotKey();
		} else {
			mp.searchByHot(mHotKey);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches the result list's scroll listener and unregisters the presenter, pairing the
		// register call in initData.
		mRecyclerView.removeOnScrollListener(scrollListener);
		mp.unRegister();
	}


	@Override
	public void initActionBar() {

	}

	@Override
	public void initView() {
		scrollView = ((ScrollView) findViewById(R.id.search_scrollview));
		mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.addOnScrollListener(scrollListener);
		// Touches on the result list go to this activity's onTouch, which hides the keyboard.
		mRecyclerView.setOnTouchListener(this);
		mLocalGmae = ((TextView) findViewById(R.id.search_view_local_gameassice));
		maybeSearchTextView=((TextView) findViewById(R.id.maybeSearch));
		mRecommentRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		//禁止root的recyclerview 焦点
		mRecommentRecyclerView.setFocusable(false);
		mRecommentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecommentRecyclerView.setHasFixedSize(true);
		searchTopAdapter = new SearchRecommentAdapter(this);
		mRecommentRecyclerView.setAdapter(searchTopAdapter);
		//在rootRecyclerview上添加一個滑動監聽
		mRecommentRecyclerView.addOnScrollListener(scrollListener);
		mHotKeyView = ((HotKeyGridView) findViewById(R.id.gv_my_search_history));
		mSearchResultContainer = findViewById(R.id.searchResultContainer);
		mHotKeyLy = findViewById(R.id.llay_search_history);
		mHistoryTv = ((TextView) findViewById(R.id.tv_search_last));
		mHistory = ((LinearLayout) findViewById(R.id.llay_last_search));
		mKeyEt = ((EditText) findViewById(R.id.search_key_fuzzy_et));
		mKeyClearIv = ((ImageView) findViewById(R.id.search_key_clear_iv));
		mCancelTv = findViewById(R.id.search_cancel_tv);
		backBtn = findViewById(R.id.btn_back);
		// Inflated with no parent, this single LinearLayout is the container that addHeadView
		// fills and hangs above the result list.
		mHeadView = ((LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.linearlayout, null));
	}

	@Override
	public void initData() {
		// The hint comes from PreparaLoadManager, and the space filter is applied to every edit of
		// the key field.
		mKeyEt.setHint(PreparaLoadManager.getInstance().getSearchHint());
		mKeyEt.setFilters(new InputFilter[] { filter });
		mp = new SearchPresenter(this);
		mp.register();
		// The HttpHelper wraps the result list and the search-empty view. Its own loadData does
		// nothing, so paging reaches the presenter only through preparaLoad in initListener.
		mHttpHelper = new HttpHelper(new LocalLoadHelper(this, mRecyclerView,
				null, this.getEmptyView(), null, null), new ILoadData() {

			@Override
			public void loadData(int pageIndex) {

			}
		});
		// These click listeners each delegate to the presenter. They exist only after this point,
		// so the hot-key adapter and the header views that receive them must not be built before
		// initData.
		mClick = new View.OnClickListener() {
			public void onClick(View v) {
				SearchActivity.this.mp.searchByHotItem(v);
			}
		};
		mGameTopicHeadClick = new View.OnClickListener() {
			public void onClick(View v) {
				SearchActivity.this.mp.jumpGameGreateTopic();
			}
		};
		mTopicHeadClick = new View.OnClickListener() {
			public void onClick(View v) {
				SearchActivity.this.mp.jumpTopicList();
			}
		};
		mUserInfoHeadClick = new View.OnClickListener() {
			public void onClick(View v) {
				SearchActivity.this.mp.jumpPeopleList();
			}
		};
		mGameInfoClick = new View.OnClickListener() {
			public void onClick(View v) {
				SearchActivity.this.mp.jumpGameList();
			}
		};
	}

	@Override
	public void initListener() {
		mKeyEt.addTextChangedListener(this);
		mKeyEt.setOnKeyListener(this);
		this.mKeyClearIv.setOnClickListener(this);
		this.mCancelTv.setOnClickListener(this);
		this.backBtn.setOnClickListener(this);
		mHistory.setOnClickListener(this);
		mLocalGmae.setOnClickListener(this);

		// The presenter's loadNextPage is registered as the next-page callback, and 5 is passed
		// along with it.
		mRecyclerView.preparaLoad(new INextLoadCallBack() {

			@Override
			public void loadNextPage() {
				mp.loadNextPage();
			}
		}, 5);
		// Any touch on the hot-key scroll view hides the keyboard. Returning false leaves the
		// event unconsumed so scrolling still works.
		scrollView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Util.keyboardHide(SearchActivity.this, mKeyEt);
				return false;
			}
		});

	}

	@Override
	public BasicAdapter getHotKeyAdapter() {
		// The hot-key adapter is built once with mClick and attached to the grid. Later calls
		// return the same instance.
		if (null == mHotKeyAdapter) {
			mHotKeyAdapter = new SearchHotWorldAdapter(this, mClick);
			mHotKeyView.setAdapter(mHotKeyAdapter);
		}
		return mHotKeyAdapter;
	}

	@Override
	public View getGameTopicHeadView() {
		// Each call builds a fresh header view wired to its click listener. The other header
		// getters below follow the same pattern.
		return new SearchGameTopicView(this, mGameTopicHeadClick);
	}

	@Override
	public View getTopicInfoHeadView() {
		return new SearchKeyTopicsView(this, mTopicHeadClick);
	}

	@Override
	public View getUserInfoHeadView() {
		View v = new SearchKeyPeopleView(this, mUserInfoHeadClick);
		return v;
	}


	@Override
	public View getGameInfoHeadView() {
		return new SearchKeyGameView(this, mGameInfoClick);
	}

	@Override
	public View getAuthorSendGameHeadView() {
		return null;
	}

	@Override
	public void clearHeadView() {
		this.mHeadView.removeAllViews();
	}

	@Override
	public void addHeadView(View view) {
		// The view is given the full current screen width and a height of -2, which is
		// LinearLayout.LayoutParams.WRAP_CONTENT. It is appended to the shared container, and that
		// container is then passed to the list's addHeaderView.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil
				.getCurrentScreenWidth1(BaseApplication.getInstance()),-2);
		this.mHeadView.addView(view, lp);
		mRecyclerView.addHeaderView(this.mHeadView);
	}

	@Override
	public EditText getInputEt() {
		return mKeyEt;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public TextView getHistoryTextView() {
		return mHistoryTv;
	}

	@Override
	public View getHistory() {
		return mHistory;
	}

	@Override
	public void clearAdapter() {
		// Clearing the field makes the next getAdapter call build a new TwitterAdapter and set it
		// on the list.
		mAdapter = null;
	}

	@Override
	public void setDataInfo(List<SearchTopInfo> dataInfo) {
		//推荐字段为空 猜你可能想要搜索 隐藏
		boolean isHasContent=dataInfo!=null&&dataInfo.size()>0;
		maybeSearchTextView.setVisibility(isHasContent? View.VISIBLE : View.GONE);
		if (isHasContent)
			searchTopAdapter.addData(dataInfo);
	}

	@Override
	public void addDataToAdapter(List<TwitterInfo> mInfos) {
	}

	@Override
	public void updateLocalAdapter() {
		if (mRecyclerView != null) {
			mRecyclerView.notifyDataSetChanged();
		}
	}

	@Override
	public IAdapterHelp getAdapter() {
		if (null == mAdapter) {
			// A result item click passes the view and its position to the presenter.
			mAdapter = new TwitterAdapter(this, new CYJHRecyclerAdapter.IOnItemCilick() {

				@Override
				public void onItemClick(View view, int postition) {
					mp.jump(view, postition);
				}
			});
			mRecyclerView.setAdapter(mAdapter);
		}
		return mAdapter;
	}

	@Override
	public ILoadViewState getIILoadViewState() {
		return mRecyclerView;
	}

	@Override
	public void firdata() {

	}

	@Override
	public void onLoadStart() {
		// Each load state goes to both the HttpHelper and the result list's own load view state,
		// in that order.
		this.mHttpHelper.onLoadStart();
		this.getIILoadViewState().onLoadStart();
	}

	@Override
	public void onLoadFailed() {
		this.mHttpHelper.onLoadFailed();
		this.getIILoadViewState().onLoadFailed();
	}

	@Override
	public void onLoadEmpty() {
		this.mHttpHelper.onLoadEmpty();
		this.getIILoadViewState().onLoadEmpty();
	}

	@Override
	public void onLoadSuccess() {
		this.mHttpHelper.onLoadSuccess();
		this.getIILoadViewState().onLoadSuccess();
	}

	@Override
	public void onClick(View v) {
		// Cancel and back both finish the screen, and the history row searches for the text it
		// shows. Emptying the key field triggers afterTextChanged, which brings back the scroll
		// view.
		if (v.getId() == this.mCancelTv.getId()
				|| v.getId() == this.backBtn.getId()) {
			finish();
		} else if (v.getId() == mHistory.getId()) {
			mp.searchByHot(mHistoryTv.getText().toString());
		} else if (v.getId() == mKeyClearIv.getId()) {
			mKeyEt.setText("");
		} else if (v.getId() == mLocalGmae.getId()) {
		}

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The search key sends the trimmed text to the presenter. Returning false lets the
		// EditText still handle the key.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			this.mp.loadSearchKey(this.mKeyEt.getText().toString().trim());
			Util.keyboardHide(this);
		}
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// DOWN and MOVE touches hide the keyboard. Returning false keeps the event unconsumed so
		// the list still scrolls.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				|| event.getAction() == MotionEvent.ACTION_MOVE) {
			Util.keyboardHide(this, mKeyEt);
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(final Editable s) {
		// The text is trimmed, so a field holding only blanks counts as empty and shows the scroll
		// view instead of the results. Each non-empty edit posts its own delayed Runnable holding
		// the key captured at that moment. For example, typing "a" then "b" quickly schedules a
		// search for "a" and then one for "ab", each 500 ms after its edit.
		final String key = s.toString().trim();
		if (key.equals("")) {
			mKeyClearIv.setVisibility(View.GONE);
			mSearchResultContainer.setVisibility(View.GONE);
			scrollView.setVisibility(View.VISIBLE);
		} else {
			mKeyClearIv.setVisibility(View.VISIBLE);
			mSearchResultContainer.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.GONE);
			// 开启延时计数
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					mp.loadSearchKey(key);
				}
			}, 500);
		}
	}

	public View getEmptyView() {
		// The empty view is built by the factory against the result list, so initView must have
		// run first. Touching the empty view hides the keyboard through onTouch.
		View mNoFind = LoadstatueViewFactory.getLoadSearchEmpty(this,
				mRecyclerView, null);
		mNoFind.setOnTouchListener(this);
		return mNoFind;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// When a request with code 2 returns RESULT_OK, the topic app is launched through
		// PXKJScriptBtnRunManager.
		if (resultCode == RESULT_OK && requestCode == 2) 
		{
			PXKJScriptBtnRunManager.getInstance().launchTopicApp();
		}
	}
}
