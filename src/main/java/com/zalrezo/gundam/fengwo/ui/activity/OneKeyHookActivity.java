/*
 * Shows a task's web page in a WebView, with loading, error and result states reported through the
 * OneKeyHookView callbacks. initDataBeforView reads the url, taskPId and sourceType extras.
 * initView finds the WebView and lets OneKeyHookPresenter configure it. initData wraps the WebView
 * in an HttpHelper whose firstdata call begins loading. showLoadingView, showErrorView and
 * showResultView map onto the helper's start, failed and success states, and setWebViewUrl loads
 * whatever URL it is given.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.OneKeyHookPresenter;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.hook.OneKeyHookView;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

public class OneKeyHookActivity extends BaseLocalActionbarActivity implements OneKeyHookView {

    /**
     * Intent extra key for the source value; the value is read with a default of 0 when the extra
     * is absent.
     */
    public static final String SOURCE_TYPE = "sourceType";

    private String url;
    private String taskPId;
    private int sourceType = 0;

    private WebView webView;

    private OneKeyHookPresenter oneKeyHookPresenter;
    private HttpHelper mHttpHelper;

    /**
     * Source values that can be passed under SOURCE_TYPE.
     */
    public static final int TYPE_SOURCE_INDEX = 1;
    public static final int TYPE_SOURCE_TOPIC = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 416);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        // Read before the views are set up. url and taskPId stay null when their extras are
        // missing, while sourceType falls back to 0.
        url = getIntent().getStringExtra("url");
        taskPId = getIntent().getStringExtra("taskPId");
        sourceType = getIntent().getIntExtra(SOURCE_TYPE,0);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.oneKeyHookWebView);
        // Created only after the WebView is found, because setWebViewSetting configures that
        // WebView.
        oneKeyHookPresenter = new OneKeyHookPresenter(this);
        oneKeyHookPresenter.setWebViewSetting(webView);
    }

    private void loadUrlByType(String taskPId) {
        if (TextUtils.isEmpty(url)) {
            oneKeyHookPresenter.loadWebUrl("http://app.example/WebSite?moduleName=toorder&taskPId=" + taskPId + "&source=" + sourceType, false);
        } else {
            oneKeyHookPresenter.loadWebUrl(url, false);
        }
    }

    @Override
    public void initData() {
        // State views are placed over webView, and the empty-view slot is null, so this screen
        // uses only the loading, failed and success states.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance()
                , webView, null, null, null,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View requestLayout) {
                        JniLib.cV(this, requestLayout, 414);
                    }
                }), new ILoadData() {

            @Override
            public void loadData(int currentRequestCode) {
                JniLib.cV(this, currentRequestCode, 415);
            }
        });
        mHttpHelper.firstdata();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showErrorView() {
        // Each show* callback forwards to mHttpHelper, which exists only after initData.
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
        // Loads straight into the WebView, without going through the presenter's loadWebUrl.
        webView.loadUrl(url);
    }

    @Override
    public void showInfo() {
        ToastUtil.showToast(this, "submit success!");
    }

}
