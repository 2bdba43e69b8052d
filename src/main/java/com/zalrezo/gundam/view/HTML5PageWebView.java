package com.zalrezo.gundam.view;

import android.content.Context;
import android.widget.FrameLayout;

/** The html5 page's web view, held in a frame that the load views take over. */
public class HTML5PageWebView extends HTML5WebView {
    private final FrameLayout mFrameLayout;

    public HTML5PageWebView(Context context) {
        super(context);
        mFrameLayout = new FrameLayout(context);
        mFrameLayout.addView(this);
    }

    public FrameLayout getFrameLayout() {
        return mFrameLayout;
    }
}
