package com.zalrezo.gundam.wxapi.inf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

/** The pay page, as its presenter drives it. */
public interface IWXPayEntryActivity {
    WebView getWebView();

    TextView getTitleTv();

    TextView getUserNameTv();

    Intent getMyIntent();

    void finishActivity();

    void disconnectNetWork();
}
