package com.zalrezo.gundam.wight.base.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** A view that builds itself when made: initView (which inflates its layout), initData, initListener. */
public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
        initView();
        initData();
        initListener();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();
}
