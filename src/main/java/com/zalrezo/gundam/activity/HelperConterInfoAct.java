/*
 * Shows a help-center detail screen: a title, a body built from mHelpInfoArray, and one download
 * button whose label follows the download state reported by DownloadGameApkManager. initData
 * copies the item into two download descriptors, calls setInfo to draw the button's current state,
 * and attaches the click handler last. The handler reads the state again at each click and starts,
 * pauses, resumes, completes or opens the download. Two receivers, registered in initReceiver and
 * released in onDestroy, hand download and package events to JniLib.cV.
 */
package com.zalrezo.gundam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.loadstate.BaseLocalActivity;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.ImageLoaderManager;
import com.zalrezo.gundam.manager.NotifitionApkManager;
import com.zalrezo.gundam.model.AppStoreResultInfo;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.HelperCenterItemResult;
import com.zalrezo.gundam.model.TopicListInfoResultInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.beltato.core.basecontent.receiver.BroadcastReceiver;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 新手帮助详情页
 */
public class HelperConterInfoAct extends BaseLocalActivity {

	private TextView mHelpTitle;
	private TextView mHelpDown;
	private LinearLayout mHelpInfoBox;
	/**
	 * Body entries read by initData. An entry starting with "URL=" becomes an image and any other
	 * non-empty entry becomes a text paragraph. The array must be non-null before initData runs,
	 * because the for-each loop over it would throw.
	 */
	private String[] mHelpInfoArray;
	/**
	 * Its package name is the key the click handler uses in the shared MyValues.downingAppMap.
	 */
	private HelperCenterItemResult mItem;
	/**
	 * App summary copied from the item in initData and passed to each NotifitionApkManager that
	 * the click handler creates.
	 */
	private AppStoreResultInfo mItemInfo;

	/**
	 * Set by setInfo. The click handler and appDownStatusChange query the manager with its path
	 * and package name, so both need setInfo to have run first.
	 */
	private TopicListInfoResultInfo mInfo;

	BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 接受下载广播
			JniLib.cV(this, context, intent, 105);
		}
	};
	/**
	 * The filter below has no package restriction, so this fires for any app that is installed or
	 * removed on the device, not only the one shown here.
	 */
	BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 接受安装广播
			JniLib.cV(this, context, intent, 106);
		}
	};

	/**
	 * Both registrations go through the receivers' own registerReceiver helper and are undone by
	 * onDestroy, so the two calls must stay paired.
	 */
	private void initReceiver() {

		this.mDownloadReceiver.registerReceiver(this, new IntentFilter(
				"SEND_DOWN_ACTION"));

		IntentFilter installFilter = new IntentFilter();
		// Package broadcasts carry a package: data URI, and an intent with data only matches a
		// filter that names its scheme.
		installFilter.addDataScheme("package");
		installFilter.addAction("android.intent.action.PACKAGE_ADDED");
		installFilter.addAction("android.intent.action.PACKAGE_REMOVED");
		this.mInstallReceiver.registerReceiver(this, installFilter);

	}

	/**
	 * Must run before initData, which writes into these three views.
	 */
	private void initView() {
		mHelpTitle = (TextView) findViewById(R.id.help_big_title);
		mHelpDown = (TextView) findViewById(R.id.helper_center_down_btn);
		mHelpInfoBox = (LinearLayout) findViewById(R.id.helper_center_info);
	}

	private void initData(HelperCenterItemResult item) {
		mHelpTitle.setText(item.getTitle());
		if (item.isIfDown()) {
			mHelpDown.setVisibility(View.VISIBLE);
		} else {
			mHelpDown.setVisibility(View.GONE);
		}

		// Entries are appended in array order. For example, "URL=a.png" becomes a wrap-content
		// ImageView loaded asynchronously with options built from R.drawable.normal, "Step one"
		// becomes a TextView, and "" adds nothing.
		for (String str : this.mHelpInfoArray) {
			if (str.startsWith("URL=")) {
				ImageView iv = new ImageView(HelperConterInfoAct.this);
				iv.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				// replace strips every "URL=" in the string, not only the leading one.
				str = str.replace("URL=", "");
				ImageLoader.getInstance().displayImage(str, iv,
						ImageLoaderManager.getDisplayImageOptions(R.drawable.normal));
				mHelpInfoBox.addView(iv);
			} else if (str != null && str.length() > 0) {
				TextView tv = new TextView(HelperConterInfoAct.this);
				tv.setText("" + str);
				mHelpInfoBox.addView(tv);
			}
		}

		// Download descriptor built from the item. setInfo stores it in mInfo and draws the
		// matching button label.
		TopicListInfoResultInfo apkInfo = new TopicListInfoResultInfo();
		apkInfo.setDownPath(item.getDownLoadPath());
		apkInfo.setPackName(item.getPackageName());
		apkInfo.setName(item.getAppName());
		apkInfo.setAppStoreId(item.getAppID());
		apkInfo.setAuthorShareGameID(MyValues.getInstance().APP_STORE_APK);
		setInfo(apkInfo);

		mItemInfo = new AppStoreResultInfo();
		mItemInfo.setAppName(item.getAppName());
		mItemInfo.setPackageName(item.getPackageName());
		mItemInfo.setAppIco(item.getAppICO());
		mItemInfo.setAppID(item.getAppID());

		// The listener is attached only after mInfo and mItemInfo exist, so a click never sees
		// them unset.
		initListenter();
	}

	private void initActionBar() {
		ActionBarFactory actionBarFactory = new ActionBarFactory();
		actionBarFactory.initActionbarForUnRight(this,
				getString(R.string.question_detail), null);
	}

	@Override
	protected void onDestroy() {
		mDownloadReceiver.unregisterReceiver();
		mInstallReceiver.unregisterReceiver();
		super.onDestroy();
	}

	/**
	 * progressArray[0] and [1] go in as dSize and fSize. Mark 2 makes an INSTALL state show the
	 * plain install label.
	 */
	public void setInfo(TopicListInfoResultInfo info) {
		this.mInfo = info;
		// 判断该游戏是否正在下载
		DownloadStatueEnum statueEnum = DownloadGameApkManager.getInstance()
				.downloadStatue(info.getDownPath(), info.getPackName());
		// 获取当前下载进度
		long[] progressArray = DownloadGameApkManager.getInstance()
				.downloadProgress(info.getDownPath());
		showView(statueEnum, progressArray[0], progressArray[1], 2);
	}

	private void initListenter() {
		// The action follows the state the manager reports at the moment of the tap, not the text
		// on the button.
		this.mHelpDown.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 判断该游戏是否正在下载
				DownloadStatueEnum downloadStatueEnum = DownloadGameApkManager
						.getInstance().downloadStatue(mInfo.getDownPath(),
								mInfo.getPackName());

				// Before a fresh download starts, a new NotifitionApkManager is stored under the
				// item's package name, replacing any earlier entry.
				if (downloadStatueEnum == DownloadStatueEnum.NON) {// 未下载

					if (!MyValues.downingAppMap.containsKey(mItem
							.getPackageName())) {
						NotifitionApkManager notifitionManager = new NotifitionApkManager(
								HelperConterInfoAct.this, mItemInfo);
						MyValues.downingAppMap.put(mItem.getPackageName(),
								notifitionManager);
					} else {
						MyValues.downingAppMap.remove(mItem.getDownLoadPath());
						NotifitionApkManager notifitionManager = new NotifitionApkManager(
								HelperConterInfoAct.this, mItemInfo);
						MyValues.downingAppMap.put(mItem.getPackageName(),
								notifitionManager);
					}
					DownloadGameApkManager.getInstance().downloadStart(mInfo,
							HelperConterInfoAct.this);
					CLog.sysout("专区游戏开始下载" + mInfo.getDownPath() + "--"
							+ mInfo.getPackName());

				} else if (downloadStatueEnum == DownloadStatueEnum.DOWNLOAD) {// 正在下载、暂停按钮

					// A tap while downloading pauses. The paused and failed branches below both
					// resume with the same call.
					DownloadGameApkManager.getInstance().downloadPause(
							mInfo.getDownPath(), mInfo.getName());

				} else if (downloadStatueEnum == DownloadStatueEnum.PAUSE) {// 暂停

					DownloadGameApkManager.getInstance().downloadResume(mInfo);

				} else if (downloadStatueEnum == DownloadStatueEnum.FAILED) {

					DownloadGameApkManager.getInstance().downloadResume(mInfo);
				} else if (downloadStatueEnum == DownloadStatueEnum.INSTALL) {

					// Skipped while the button already reads "installing", so repeated taps during
					// an install do not call downloadComplete again.
					if (!getString(R.string.installing).equals(
							mHelpDown.getText().toString())) {
						DownloadGameApkManager.getInstance().downloadComplete(
								mInfo.getDownPath(), mInfo.getPackName(),
								mInfo.getName());
					}

				} else if (downloadStatueEnum == DownloadStatueEnum.OPEN) {

					// 打开应用
					DownloadGameApkManager.getInstance().openApk(
							mInfo.getPackName(), mInfo.getName());

				}
			}
		});
	}

	/**
	 * Changes the label only when the app can be opened. Every other state leaves the button text
	 * as it is.
	 */
	public void appDownStatusChange() {
		DownloadStatueEnum downloadStatueEnum = DownloadGameApkManager
				.getInstance().downloadStatue(mInfo.getDownPath(),
						mInfo.getPackName());

		if (downloadStatueEnum == DownloadStatueEnum.OPEN) {
			mHelpDown.setText(getString(R.string.start));
		}
	}

	/**
	 * Uses mark 1, which lets INSTALL show "installing" depending on a saved flag.
	 */
	private void showView(DownloadApkInfo apkInfo) {
		showView(apkInfo.getDownloadStatue(), apkInfo.getdSize(),
				apkInfo.getfSize(), 1);
	}

	/**
	 * Maps each state to a button label. mark only matters for INSTALL: 1 reads the APP_INSTALL_JM
	 * preference, and 2 always shows install.
	 */
	private void showView(DownloadStatueEnum statueEnum, long dSize,
			long fSize, int mark) {

		if (statueEnum == DownloadStatueEnum.NON) {
			// 未下载
			downed(getString(R.string.down_load_assist));

		} else if (statueEnum == DownloadStatueEnum.DOWNLOAD) {// 正在下载

			Util.getDownloadProgress(dSize, fSize);

			// The result is scaled by 100 before display. For example, a value of 0.425 becomes
			// 42.5 and is shown as "42%".
			downing(Util.getDownloadProgress(dSize, fSize) * 100);

		} else if (statueEnum == DownloadStatueEnum.PAUSE) {
			otherStatus(getString(R.string.continue_download),
					getString(R.string.already_pause));

		} else if (statueEnum == DownloadStatueEnum.FAILED) {
			otherStatus(getString(R.string.reload_download),
					getString(R.string.network_connect_failure));

		} else if (statueEnum == DownloadStatueEnum.INSTALL) {
			// When mark is 1 and the saved flag is false, no branch matches and the label keeps
			// its previous text.
			if (mark == 1
					&& (SharepreferenceUtils.getSharedPreferencesToBoolean(
							MyValues.getInstance().APP_INSTALL_JM, false))) {
				downed(getString(R.string.installing));

			} else if (mark == 2) {
				// 未安装
				downed(getString(R.string.install));

			}
		} else if (statueEnum == DownloadStatueEnum.OPEN) {
			// 打开应用
			downed(getString(R.string.start));

		}

	}

	private void downing(float doneSize) {
		CLog.d("SHADOW_ZENG", "--------------以下：" + doneSize);
		// The int cast truncates rather than rounds, so 99.9 shows as "99%".
		mHelpDown.setText((int) doneSize + "%");
	}

	private void downed(String stitus) {
		mHelpDown.setText(stitus);
	}

	private void otherStatus(String stitus, String hint) {

		mHelpDown.setText(stitus);
	}

	/**
	 * The slide transition is set right after super.finish so that it replaces the default exit
	 * animation.
	 */
	@Override
	public void finish() {
		super.finish();
		// 设置动画
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// All creation work is handed to JniLib.cV together with the saved state.
		JniLib.cV(this, savedInstanceState, 107);
	}

}
