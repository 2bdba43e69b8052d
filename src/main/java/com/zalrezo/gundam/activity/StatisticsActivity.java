/*
 * Shows statistics as two swipeable pages in a ViewPager under a custom two-tab bar, with script
 * figures on the left tab and game figures on the right. Each page view is cast to ILazyLoad and
 * fetches its data through firstdata. The first page loads when the views are built, and any page
 * loads again each time it becomes selected. Tab taps and swipes both end in setSelectTab, which
 * turns the chosen tab's label and underline yellow and greys the other. mIndex tracks the shown
 * page and is written to the saved state.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.CommonViewPagerAdapter;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.statistics.GameStatisticsView;
import com.zalrezo.gundam.view.statistics.ScriptStatisticsView;
import com.beltato.core.basecontent.loadstate.inf.ILazyLoad;

import java.util.ArrayList;
import java.util.List;

/**
 * @说明:统计页面
 * */
@SuppressLint("HandlerLeak")
public class StatisticsActivity extends BaseLocalActionbarActivity {

	private static final String INDEX_KEY = "index_key";

	private ViewPager mViewPager;
	private LinearLayout llayTabBox;
	/**
	 * Page titles taken from Constants.statistics_array and handed to the adapter with mViews,
	 * which matches them to pages by position.
	 */
	private String[] mTabs;
	/**
	 * Position 0 is the script view and position 1 the game view, matching the left and right tabs
	 * and the indices used in setSelectTab and tabClick.
	 */
	private List<View> mViews = new ArrayList<View>();
	private int mIndex = 0;
	private TextView tvLeftTab;
	private TextView tvRightTab;
	private RelativeLayout rlayLertBorder;
	private RelativeLayout rlayRightBorder;
	private RelativeLayout rlayRightBox;
	private RelativeLayout rlayLeftBox;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	@Override
	public void initListener() {

	}

	@Override
	public void initDataBeforView() {
		int length = Constants.statistics_array.size();
		// toArray fills the presized array and returns it.
		mTabs = Constants.statistics_array.toArray(new String[length]);
		super.initDataBeforView();
	}

	/**
	 * Only 0 and 1 are handled; any other index leaves both tabs as they are. For example, index 1
	 * turns the right label and underline yellow and sets the left label to 0xc8808080 and its
	 * underline to 0x789b9b9b.
	 */
	private void setSelectTab(int index) {
		if (index == 0) {
			tvLeftTab.setTextColor(getResources().getColor(R.color.yellow));
			rlayLertBorder.setBackgroundColor(getResources().getColor(
					R.color.yellow));

			tvRightTab.setTextColor(0xc8808080);
			rlayRightBorder.setBackgroundColor(0x789b9b9b);

		} else if (index == 1) {
			tvLeftTab.setTextColor(0xc8808080);
			rlayLertBorder.setBackgroundColor(0x789b9b9b);

			tvRightTab.setTextColor(getResources().getColor(R.color.yellow));
			rlayRightBorder.setBackgroundColor(getResources().getColor(
					R.color.yellow));
		}
	}

	@Override
	public void initView() {
		mViewPager = (ViewPager) findViewById(R.id.common_viewpager_content);
		tvLeftTab = (TextView) findViewById(R.id.tv_left_tab);
		tvRightTab = (TextView) findViewById(R.id.tv_right_tab);

		llayTabBox = (LinearLayout) findViewById(R.id.my_tab_box);
		rlayLertBorder = (RelativeLayout) findViewById(R.id.rlay_left_bottom_border);
		rlayRightBorder = (RelativeLayout) findViewById(R.id.rlay_right_bottom_border);

		rlayLeftBox = (RelativeLayout) findViewById(R.id.rlay_left_tab_item);
		rlayRightBox = (RelativeLayout) findViewById(R.id.rlay_right_tab_item);

		// Starts with the left tab highlighted, matching the initial mIndex of 0.
		setSelectTab(0);

		tvLeftTab.setText("脚本");
		tvRightTab.setText("游戏");
		rlayLeftBox.setOnClickListener(tabClick);
		rlayRightBox.setOnClickListener(tabClick);
		mViews.add(new ScriptStatisticsView(this));
		mViews.add(new GameStatisticsView(this));
		// Each view in mViews must implement ILazyLoad, or the casts that call firstdata throw
		// ClassCastException.
		CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(mViews,
				mTabs);
		mViewPager.setAdapter(adapter);
		((ILazyLoad) mViews.get(mIndex)).firstdata();
		// The starting page's firstdata is called directly above. After that, each page loads
		// through onPageSelected when it is chosen.
		mViewPager.setOnPageChangeListener(new PageOnPageChangeListener());
		mViewPager.setCurrentItem(mIndex);

		llayTabBox.setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
	}

	public class PageOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Reached from both swipes and tab taps. Every selection calls firstdata again, so
			// each page view is asked to load each time it is reselected.
			mIndex = arg0;
			((ILazyLoad) mViews.get(arg0)).firstdata();
			setSelectTab(arg0);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

	}

	/**
	 * Switches page without animation and updates the bar right away. onPageSelected also calls
	 * setSelectTab when the page actually changes.
	 */
	private View.OnClickListener tabClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.rlay_left_tab_item:
				mViewPager.setCurrentItem(0, false);
				setSelectTab(0);
				break;
			case R.id.rlay_right_tab_item:
				mViewPager.setCurrentItem(1, false);
				setSelectTab(1);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initActionBar() {
		// The action bar's back control finishes the activity directly, without passing through
		// the page views.
		new ActionBarFactory().initActionbarForUnRight(this,
				getString(R.string.statistics_name), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Stores the currently shown page under INDEX_KEY.
		outState.putInt(INDEX_KEY, mIndex);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_script_game_tabs);
	}
}
