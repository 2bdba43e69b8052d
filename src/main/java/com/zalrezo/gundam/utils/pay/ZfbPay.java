/*
 * Holds a URL and a Handler; the pay, pay2 and handleMessage bodies pass their arguments to
 * JniLib.cV, and the static access methods read and write url from outside an instance.
 */
package com.zalrezo.gundam.utils.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.bangcle.andjni.JniLib;

public class ZfbPay {


	private String url=null;

	// 供native代码按名称访问url字段
	static String access$000(ZfbPay pay) {
		return pay.url;
	}

	/**
	 * Returns the value it stores, so a caller can assign it and use it in one expression.
	 */
	static String access$002(ZfbPay pay, String newUrl) {
		pay.url = newUrl;
		return newUrl;
	}
	
	public void pay(final Activity activity, String orderInfo,String _url) {
		JniLib.cV(this, activity, orderInfo, _url, 772);
	}

	public void pay2(final Activity activity, String orderInfo,String _url) {
		JniLib.cV(this, activity, orderInfo, _url, 773);
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			JniLib.cV(this, msg, 771);
		}
	};

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;

}
