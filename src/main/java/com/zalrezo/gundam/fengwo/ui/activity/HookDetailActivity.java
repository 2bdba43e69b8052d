/*
 * Shows a web page in an ObservableWebView inside a pull-to-refresh layout, with the page address
 * taken from the "url" intent extra and loaded through HookDetailPresenter. initView builds the
 * views and the presenter. initData wraps the refresh layout in an HttpHelper and starts its first
 * load. initListener hooks the refresh and scroll events, and the base activity is expected to
 * call these three methods in that order. The IHookListView state callbacks map onto HttpHelper's
 * start, success and failure states, a new intent replaces the address and reloads it, and going
 * back also opens the main activity.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.HookDetailPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;
import com.zalrezo.gundam.fengwo.ui.widget.ObservableWebView;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

/**
 * 画面显示详情页
 */
public class HookDetailActivity extends BaseLocalActionbarActivity implements IHookListView {
    private ObservableWebView webView;
    private LocalDefaultSwipeRefreshLayout webViewRefreshLayout;
    /**
     * Page address from the latest intent; onNewIntent overwrites it, and it is null when the
     * extra is absent.
     */
    private String url;
    private HookDetailPresenter hookListPresenter;
    private HttpHelper mHttpHelper;

    // The body of this method runs in native code.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 389);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        // The "url" extra, read again by onNewIntent. The value is null when the caller omits it.
        url = getIntent().getStringExtra("url");
        webView = (ObservableWebView) findViewById(R.id.webView);
        webViewRefreshLayout = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        webViewRefreshLayout.setColorSchemeColors(R.color.swipe_refresh_color);
        hookListPresenter = new HookDetailPresenter(this);
        // The web view settings are applied once here, before onNewIntent can call loadWebUrl on
        // the same view.
        hookListPresenter.setWebViewSetting(webView);
    }

    /**
     * Hands the current url to the presenter; onNewIntent calls this right after replacing url, so
     * a missing extra is passed on as null.
     */
    private void loadUrlByType() {
        hookListPresenter.loadWebUrl(url);
    }

    @Override
    public void initData() {
        // The load helper works over the refresh layout; the error view's click handler and the
        // ILoadData callback both run through JniLib, each with its own index.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), webViewRefreshLayout, null, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 385);
            }
        }), new ILoadData() {
            @Override
            public void loadData(int loadState) {
                JniLib.cV(this, loadState, 386);
            }
        });
        // Must follow the construction above, because the show*View callbacks below also use
        // mHttpHelper.
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        webViewRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                JniLib.cV(this, 387);
            }
        });
        webView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int x, int y) {
                JniLib.cV(this, x, y, 388);
            }
        });
    }

    /**
     * All three state callbacks use mHttpHelper, which stays null until initData runs, so no state
     * may be reported before then.
     */
    @Override
    public void showErrorView() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showLoadingView() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void showResultView() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setWebViewUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void showInfo() {

    }

    /**
     * Runs when this existing activity receives a new intent: the new "url" extra replaces the old
     * one and loads into the same web view without rebuilding the views.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        url = intent.getStringExtra("url");
        loadUrlByType();
    }

    /**
     * Completes the default back handling first, then opens the main activity, passing
     * YDLhookView's class name as its argument.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        IntentUtil.toGunDamMainActivity(this, YDLhookView.class.getName());
    }
}
