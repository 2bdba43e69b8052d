/*
 * Hosts a CrackGameView inside a linear layout under an action bar titled from fw_crack_title,
 * with no data or listeners of its own.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.crackgame.CrackGameView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;

public class CrackGamesActivity extends BaseLocalActionbarActivity {

    private LinearLayout view;

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.fw_crack_title), null);
    }

    @Override
    public void initView() {
        view = (LinearLayout) findViewById(R.id.crackGamesListView);
        // The list view is created in code and appended to the layout container, not declared in
        // the layout file.
        view.addView(new CrackGameView(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All creation work goes through JniLib.cV with the saved state.
        JniLib.cV(this, savedInstanceState, 377);
    }
}
