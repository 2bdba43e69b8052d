package com.zalrezo.gundam.fengwo.pxkj.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A web view that fills the container it is put into.
 */
public class FloatGrapTopicWebView extends WebView {

    public FloatGrapTopicWebView(Context context) {
        super(context);
    }

    public void addViewInto(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
