/*
 * Drives the feedback page with exactly the web page handling it inherits from
 * HookDetailPresenter.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;

/**
 * Drives the hook feedback page.
 */
public class HookSuggestFeedBackPresenter extends HookDetailPresenter {

    public HookSuggestFeedBackPresenter(IHookListView view) {
        super(view);
    }
}
