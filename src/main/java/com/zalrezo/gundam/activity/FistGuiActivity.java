/*
 * Three-page first-run guide. initView inflates three layouts into viewList and sets them on a
 * ViewPager, whose adapter methods all hand off to JniLib. The static accessor exposes viewList to
 * that code. The back key is swallowed so the guide cannot be left that way.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

import java.util.ArrayList;
import java.util.List;

public class FistGuiActivity extends BaseLocalActionbarActivity {

	private ViewPager viewPager;
	private View view1;
	private View view2;
	private View view3;
	private List<View> viewList;

	/**
	 * Static accessor giving outside code the private page list.
	 */
	static List<View> access$000(FistGuiActivity activity) {
		return activity.viewList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		JniLib.cV(this, savedInstanceState, 81);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.frist_gui_activity);
		LayoutInflater inflater = getLayoutInflater();
		// No parent is passed, so each page starts unattached until the adapter adds it to the
		// pager.
		view1 = inflater.inflate(R.layout.gui_layout_one, null);
		view2 = inflater.inflate(R.layout.gui_layout_two, null);
		view3 = inflater.inflate(R.layout.gui_layout_three, null);
		// The list order is the page order: one, two, three.
		viewList = new ArrayList<View>();
		viewList.add(view1);
		viewList.add(view2);
		viewList.add(view3);
		PagerAdapter pagerAdapter = new PagerAdapter() {

			@Override
			public int getCount() {
				return JniLib.cI(this, 78);
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return JniLib.cZ(this, arg0, arg1, 80);
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				return JniLib.cL(this, container, position, 79);
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				JniLib.cV(this, container, position, object, 77);
			}

		};
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void initActionBar() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning without calling super skips the default back handling, so pressing back
			// does not close the guide.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
