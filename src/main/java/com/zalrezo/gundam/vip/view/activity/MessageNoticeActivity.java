/*
 * Shows one notice: a title, a time, an HTML body in a WebView and an optional "go now" button.
 * initComponent, run from initView, finds the widgets and creates a MessageNoticePresenter with
 * this activity as its view, then gives it the launching intent. The IMessageNoticeView setters
 * below let it fill the screen, and clicks on the button go to its lookNow(). initListener needs
 * initView to run first, since lookNow is only assigned there.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.MessageNoticePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IMessageNoticeView;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.beltato.core.basecontent.base.BaseActionbarActivity;

public class MessageNoticeActivity extends BaseActionbarActivity implements
		View.OnClickListener, IMessageNoticeView {

	/** 标题 **/
	private TextView mTxtTitle;
	/** 时间 **/
	private TextView mTxtTime;
	/** 内容 **/
	private WebView mWeb;
	/** 立即前往 **/
	private TextView lookNow;

	private MessageNoticePresenter mPresenter;

	@Override
	public void initActionBar() {
		new ActionBarFactory().initActionbarForUnRight(this, "通知", null);
	}

	@Override
	public void initView() {
		initComponent();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		lookNow.setOnClickListener(this);
	}

	private void initComponent() {
		mTxtTitle = (TextView) findViewById(R.id.message_notice_activity_txt_title);
		mTxtTime = (TextView) findViewById(R.id.message_notice_activity_txt_time);
		mWeb = (WebView) findViewById(R.id.message_notice_activity_web);
		lookNow = (TextView) findViewById(R.id.lookNow);

		mPresenter = new MessageNoticePresenter(this);
		// The intent is handed over only after all four widgets are found, so any setter called
		// from here already has its view.
		mPresenter.initDataFromIntent(getIntent());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.lookNow:
				mPresenter.lookNow();
				break;

			default:
				break;
		}
	}

	@Override
	public void setTitle(String title) {
		mTxtTitle.setText(title);
	}

	@Override
	public void setTime(String time) {
		mTxtTime.setText(time);
	}

	@Override
	public void setWebViewLoadData(String data) {
		// A null base URL makes the page's base about:blank, so relative links and images in data
		// do not resolve; unlike loadData, this call needs no percent-encoding of the HTML.
		mWeb.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
	}

	@Override
	public void setLookNowBtn(boolean show) {
		lookNow.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void onCreate(Bundle bundle) {
		JniLib.cV(this, bundle, 797);
	}

}
