package com.zalrezo.gundam.fengwo.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/** A dialog that builds itself when first shown: initView (which sets the layout), initData, initListener. */
public abstract class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();
}
