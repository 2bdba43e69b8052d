package com.beltato.core.basecontent.base;

import android.os.Bundle;
import android.view.View;

/**
 * A screen with an action bar. initDataBeforView runs in onCreate; setting the content view
 * then runs initActionBar, initView, initData and initListener, in that order.
 */
public abstract class BaseActionbarActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBeforView();
    }

    @Override
    public void initDataBeforView() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initAll();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initAll();
    }

    private void initAll() {
        initActionBar();
        initView();
        initData();
        initListener();
    }
}
