package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;

/**
 * Drives the next hook detail page.
 */
public class HookNextDetailPresenter extends HookDetailPresenter {

    public HookNextDetailPresenter(IHookListView view) {
        super(view);
    }
}
