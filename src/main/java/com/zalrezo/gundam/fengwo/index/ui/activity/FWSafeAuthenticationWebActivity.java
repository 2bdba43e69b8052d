/*
 * Shows one fixed web page in a WebView, and FWSafeAuthenticationWebPresenter sets up the WebView
 * and runs the network check. The same check runs on the first load and on every loadData retry.
 * When the network is down, disconnectNetWork puts the base class into its failed state. getData
 * and the ui callbacks stay empty because no JSON is parsed here.
 */
package com.zalrezo.gundam.fengwo.index.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.FWSafeAuthenticationWebPresenter;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;

public class FWSafeAuthenticationWebActivity extends BaseLoadStateActivity {

    private WebView mWebView;
    private FWSafeAuthenticationWebPresenter presenter;
    /**
     * The single page address used by both initData and loadData.
     */
    private String url = "https://www.vendor.example/Safety.shtml";


    @Override
    public void initDataBeforView() {

    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        mWebView = (WebView) findViewById(R.id.fwsa_web);
    }

    @Override
    public void initData() {
        presenter = new FWSafeAuthenticationWebPresenter(this);
        presenter.initWebView(mWebView, this);
        presenter.isNetworkEnable(mWebView, url);
    }

    @Override
    public void initListener() {

    }

    @Override
    public Object getData(String json) {
        return null;
    }

    @Override
    public void loadData(int i) {

        // A retry from the failed state runs the network check again on the same WebView and
        // address, not a separate reload.
        presenter.isNetworkEnable(mWebView, url);
    }

    @Override
    public void uiDataSuccess(Object data) {

    }

    @Override
    public void uiDataError(VolleyError error) {

    }

    @Override
    public View getContentView() {
        return mWebView;
    }

    @Override
    public void disconnectNetWork() {
        onLoadFailed();
    }

    @Override
    public void invalidateViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Passes the activity, the bundle and a fixed int to the native JniLib.cV; no other Java
        // code runs in onCreate.
        JniLib.cV(this, bundle, 345);
    }
}
