/*
 * Shows the VIP explanation screen: an image pager with bottom tabs, plus back, open-VIP and
 * payment-record buttons. The presenter is made in initData and is asked to load from loadData. It
 * answers through the IVipInstructionsView callbacks: success, empty and failure switch the base
 * class's load state, and the pager is built from one content view and one tab view per position,
 * passed on through setAdViewPager.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.presenter.VipInstructionsPresenter;
import com.zalrezo.gundam.vip.view.inf.IVipInstructionsView;
import com.zalrezo.gundam.vip.view.widget.ViewPagerAndBottomTabView;
import com.zalrezo.util.ScreenUtil;

import java.util.List;

/**
 * 说明页面
 */

public class VipInstructionsActivity  extends BaseLoadStateActivity implements View.OnClickListener,IVipInstructionsView {
	private ViewPagerAndBottomTabView mViewpagerView;
	private VipInstructionsPresenter mPresenter;
	private TextView mBackTv;
	private TextView mOpenVipTv;
	private TextView payRecordTv;
	@Override
	public void initActionBar() {

	}

	@Override
	public void initView() {
		mBackTv = (TextView) findViewById(R.id.back_iv);
		mOpenVipTv = (TextView) findViewById(R.id.open_vip_tv);
		mViewpagerView =(ViewPagerAndBottomTabView) findViewById(R.id.viewpager_botton_tab_view);
		payRecordTv= (TextView) findViewById(R.id.pay_record_tv);
	}

	@Override
	public void initData() {
		mPresenter = new VipInstructionsPresenter(this);
	}

	@Override
	public void initListener() {
		mBackTv.setOnClickListener(this);
		mOpenVipTv.setOnClickListener(this);
		payRecordTv.setOnClickListener(this);

	}



	@Override
	public void onClick(View v) {
		// Ids are compared in order, so if two of these views shared an id, the first matching
		// branch would win.
		if (v.getId() == mBackTv.getId()) {
			finish();
		}else if (v.getId() == mOpenVipTv.getId()){
			IntentUtil.toVipHomeResultPayActivity(this, getString(R.string.vip_pay_open_title));
		}else if (v.getId()==payRecordTv.getId()){
			IntentUtil.toVipPayRecordActivity(this);
		}
	}

	@Override
	public void loadData(int pageIndex) {
		// The page index is ignored, so each call asks the presenter for the whole set again.
		mPresenter.loadData();
	}

	@Override
	public View getContentView() {
		return mViewpagerView;
	}

	@Override
	public Object getData(String jsonStr) {
		return null;
	}

	@Override
	public void uiDataSuccess(Object result) {

	}

	@Override
	public void uiDataError(VolleyError excetion) {

	}

	@Override
	public void loadDataSuccess(PageInfo pageInfo) {
		onLoadSuccess();
	}

	@Override
	public void loadDataEmpty(PageInfo pageInfo) {
		onLoadEmpty();
	}

	@Override
	public void loadDataFaild(PageInfo pageInfo) {
		onLoadFailed();
	}

	@Override
	public View getAdContentView(int position) {
		// A fresh ImageView is made for each position, and the presenter is told which position's
		// image to load into it.
		ImageView iv = new ImageView(this);
		mPresenter.loadImage(position,iv);
		return iv;
	}

	@Override
	public View getTabView(int position) {
		// Inflating with a null parent drops the layout root's layout_ attributes; the position is
		// stored on the view as a boxed Integer tag.
		View v = LayoutInflater.from(this).inflate(R.layout.vip_ad_tab_ly, null);
		v.setTag(position);

		return v;
	}

	@Override
	public void setAdViewPager(List<View> contentViews, List<View> tabViews) {
		// The 45 dp value is converted to pixels for the current screen density before being
		// passed on.
		mViewpagerView.setView(contentViews, tabViews,
				ScreenUtil.dip2px(this, 45.0F));

	}


	@Override
	public void invalidateViews() {
	}

	@Override
		public void addNotifyDataSetChanged(List datas) {
	}

	@Override
		public void createAdapter(List datas) {
	}

	@Override
	public void onCreate(Bundle bundle) {
		JniLib.cV(this, bundle, 803);
	}

}
