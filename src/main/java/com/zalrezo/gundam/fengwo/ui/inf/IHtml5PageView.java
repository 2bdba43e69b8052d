package com.zalrezo.gundam.fengwo.ui.inf;

/** An html5 page screen as its presenter drives it. */
public interface IHtml5PageView {
    /** Loads the page that the screen was given. */
    void loadUrlByType();

    void setWebViewUrl(String successUrl);

    void onLoadFailed();

    void onLoadSuccess();

    void onLoadComplete();

    void onLoadEmpty();

    void onLoadStart();
}
