package com.zalrezo.gundam.fengwo.ui.inf;

import android.widget.TextView;

/** The hook service purchase page, as its presenter drives it. */
public interface IHookBuyView {
    void showErrorView();

    void showLoadingView();

    void showResultView();

    void setWebViewUrl(String url);

    void showInfo();

    TextView getActionBarTextView();

    void setActionBarTitle(String title);

    String getActionBarTitle();
}
