/*
 * Shows detail statistics for one channel and date. The request object passed in the launching
 * Intent feeds both the title bar and an embedded ScriptStatisticsDetailView added to a
 * LinearLayout container. Only initDataBeforView sets requestInfo, and both initView and initData
 * read it.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.request.ScriptDAUDetailListRequestInfo;
import com.zalrezo.gundam.fengwo.ui.view.scriptstatistics.ScriptStatisticsDetailView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

public class ScriptStatisticsDetailActivity extends
		BaseLocalActionbarActivity implements View.OnClickListener {

	private ScriptDAUDetailListRequestInfo requestInfo;
	private TextView tvTitleChannel;
	private TextView tvTitleDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fw_scriptlist_num_detail);
		// Below API 19 the action bar is hidden. Any exception here, such as a null action bar, is
		// printed and ignored.
		try {
			if (Build.VERSION.SDK_INT < 19) {
				getActionBar().hide();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initDataBeforView() {
		// This is null when the extra is absent. initData checks for null, but initView passes the
		// value to the detail view as it is.
		requestInfo = (ScriptDAUDetailListRequestInfo) getIntent()
				.getSerializableExtra("scriptDAUDetailListRequestInfo");
	}

	@Override
	public void initActionBar() {

	}

	@Override
	public void initView() {
		tvTitleChannel = (TextView) findViewById(R.id.texttitle);
		tvTitleDate = (TextView) findViewById(R.id.titleDate);
		LinearLayout layoutListView = (LinearLayout) findViewById(R.id.scriptStatisticsDetailListView);
		ScriptStatisticsDetailView mScriptStatisticsDetailView = new ScriptStatisticsDetailView(
				this, requestInfo);
		layoutListView.addView(mScriptStatisticsDetailView);
	}

	@Override
	public void initData() {
		if (requestInfo != null) {
			// A DAUChannel of 1 picks the Android label and any other value picks the iOS label;
			// the detail suffix is appended. For example, a DAUChannel of 2 gives the iOS label
			// followed by the suffix.
			tvTitleChannel
					.setText(((requestInfo.DAUChannel == 1 ? getString(R.string.fw_tab_android)
							: getString(R.string.fw_tab_ios)) + getString(R.string.fw_look_detail)));
			tvTitleDate.setText(requestInfo.DateInfo);
		}
	}

	@Override
	public void initListener() {
		findViewById(R.id.back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			exit();
			break;
		default:
			break;
		}
	}

	private void exit() {
		finish();
	}

}
