/*
 * Shows a VIP download screen with a back image and a VIPdownBtn. initData reads the "vipinfo"
 * extra and re-initialises the button only when the privilege type equals "vip", ignoring case.
 * onCreate is delegated to JniLib.cV.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.model.VIPAdvancedPrivilege;
import com.zalrezo.gundam.tools.downloads.ui.VIPdownBtn;

public class VipDownActivity extends BaseLocalActionbarActivity implements View.OnClickListener{
	private ImageView back;
	private VIPdownBtn viPdownBtn;
	private VIPAdvancedPrivilege vipinfo;
	@Override
	public void initActionBar() {

	}

	@Override
	public void initView() {
		viPdownBtn=(VIPdownBtn) findViewById(R.id.vip_down_load_game);
		back=(ImageView) findViewById(R.id.btn_back);
	}

	@Override
	public void initData() {
		vipinfo=(VIPAdvancedPrivilege) getIntent().getSerializableExtra("vipinfo");
		// Lower-casing makes "VIP" and "Vip" both match; a missing extra leaves the button as it
		// was.
		if (vipinfo!=null&&TextUtils.equals(vipinfo.PrivilegeType.toLowerCase(), "vip")) {
			viPdownBtn.reinit();
		}
	}

	@Override
	public void initListener() {
		back.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		// Only the back image is registered, so any other id does nothing.
		if (id==back.getId()) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {
		// The whole of onCreate is delegated to JniLib.cV with tag 445.
		JniLib.cV(this, bundle, 445);
	}
}
