/*
 * The chrome client set in the constructor keeps the page's full-screen view and its callback, and
 * covers the whole window by adding the view to the root view. hideCustomView, called from the
 * page's hide request or by the app, takes the view down again. inCustomView reports whether such
 * a view is up.
 */
package com.zalrezo.gundam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** A web view that can show a page's element (a video) full-screen in a custom view. */
public class HTML5WebView extends WebView {
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    public HTML5WebView(Context context) {
        this(context, null);
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                mCustomView = view;
                // The callback is kept so hideCustomView can tell the page the full-screen view is
                // gone.
                mCustomViewCallback = callback;
                ((ViewGroup) getRootView()).addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
    }

    public boolean inCustomView() {
        return mCustomView != null;
    }

    public void hideCustomView() {
        if (mCustomView != null) {
            if (mCustomView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mCustomView.getParent()).removeView(mCustomView);
            }
            // The view is cleared before the callback, so a second call, even one made from within
            // the callback, finds nothing to hide.
            mCustomView = null;
            mCustomViewCallback.onCustomViewHidden();
        }
    }
}
