package com.zalrezo.gundam.fengwoscript.ui;

import android.content.Context;

import com.zalrezo.gundam.wight.base.ui.BaseView;

/**
 * Script information page of the script panel.
 */
public class ScriptInfoView extends BaseView {
    private boolean isUpdate;

    public ScriptInfoView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /** Whether the page shows the script again after an update. */
    public void setUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
