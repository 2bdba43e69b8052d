/*
 * Shows a titled web page whose address and header text come from the "url" and "title" intent
 * extras, switching between a loading panel, an error panel and the web view. initView finds the
 * views, lets HookNextDetailPresenter configure the web view and starts the load at once, so
 * loading begins before initListener wires the back button. Each show*View callback leaves exactly
 * one of the three views visible and hides the other two. showInfo confirms a submit with a toast.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.HookNextDetailPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.util.ToastUtil;

/**
 * 画面显示详情页
 */
public class HookNextDetailActivity extends BaseLocalActionbarActivity implements IHookListView {
    private HookNextDetailPresenter hookNextDetailPresenter;

    private WebView webView;
    private String url;
    private String title;

    private RippleView backBtn;

    private RelativeLayout relativeLoadingView;
    private RelativeLayout relativeErrorView;
    private TextView textTitle;

    // The body of this method runs in native code.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 392);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        backBtn = (RippleView) findViewById(R.id.activity_hook_next_detail_ab_back_rv);
        textTitle = (TextView) findViewById(R.id.actionbar_header_name_tv);
        // A missing "title" extra yields null, which TextView shows as an empty header.
        textTitle.setText(title);
        relativeLoadingView = (RelativeLayout) findViewById(R.id.relativeLoadingView);
        relativeErrorView = (RelativeLayout) findViewById(R.id.relativeErrorView);
        webView = (WebView) findViewById(R.id.activity_hook_next_detail_HookListWebView);
        hookNextDetailPresenter = new HookNextDetailPresenter(this);
        hookNextDetailPresenter.setWebViewSetting(webView);
        // Retry text inside the error panel; its click handler runs through JniLib.
        relativeErrorView.findViewById(R.id.load_error_click_tv)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JniLib.cV(this, v, 390);
                    }
                });
        // Loading starts here rather than in initData, which is empty, so this call must stay
        // after the presenter is created and configured.
        loadUrlByType();
    }

    private void loadUrlByType() {
        hookNextDetailPresenter.loadWebUrl(url);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        backBtn.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                JniLib.cV(this, rippleView, 391);
            }
        });
    }

    /**
     * Error state: only the error panel is visible, and the web view is hidden but keeps its
     * content.
     */
    @Override
    public void showErrorView() {
        relativeErrorView.setVisibility(View.VISIBLE);
        relativeLoadingView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Loading state: only the loading panel is visible.
     */
    @Override
    public void showLoadingView() {
        relativeLoadingView.setVisibility(View.VISIBLE);
        relativeErrorView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Result state: only the web view is visible.
     */
    @Override
    public void showResultView() {
        webView.setVisibility(View.VISIBLE);
        relativeLoadingView.setVisibility(View.GONE);
        relativeErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setWebViewUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Shows a fixed English toast confirming a submit.
     */
    @Override
    public void showInfo() {
        ToastUtil.showToast(this, "submit success!");
    }
}
