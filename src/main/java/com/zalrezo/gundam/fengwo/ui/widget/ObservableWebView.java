/*
 * A WebView subclass that forwards every scroll change to one optional callback.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** A WebView that reports each scroll to its callback, as the distance moved since the last. */
public class ObservableWebView extends WebView {
    private OnScrollChangedCallback mCallback;

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        // Passing null removes the callback.
        mCallback = callback;
    }

    /**
     * Each delta is the new offset minus the old one: scrolling down from 100 to 160 reports dy
     * 60, and going back up to 120 reports dy -40.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first, so the WebView's own handling is done before the callback sees the
        // change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallback != null) {
            mCallback.onScroll(l - oldl, t - oldt);
        }
    }
}
