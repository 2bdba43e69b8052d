/*
 * Drives the hook detail page with the inherited web page handling; its one-argument loadWebUrl
 * keeps the page history.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;

/**
 * Drives the hook detail page.
 */
public class HookDetailPresenter extends OneKeyHookPresenter {

    public HookDetailPresenter(IHookListView view) {
        super(view);
    }

    public void loadWebUrl(String url) {
        loadWebUrl(url, false);
    }
}
