/*
 * Click listener for the guide, holding the PagerAdapter it serves in outer and passing each click
 * to JniLib.
 */
package com.zalrezo.gundam.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import com.bangcle.andjni.JniLib;

/**
 * 新手引导页按钮的监听事件
 */

class FistGuiClickListener implements View.OnClickListener{

	final PagerAdapter outer;

	FistGuiClickListener(PagerAdapter adapter) {
		outer = adapter;

	}

	@Override
	public void onClick(View v) {
		JniLib.cV(this, v, 76);
	}

}
