package com.zalrezo.gundam.view.hook;

/**
 * A screen that shows a hook web page: the presenter switches its load state and hands it the
 * URL to load.
 */
public interface OneKeyHookView {
    void showErrorView();

    void showLoadingView();

    void showResultView();

    void setWebViewUrl(String url);

    /** Reports a successful submit from the page. */
    void showInfo();
}
