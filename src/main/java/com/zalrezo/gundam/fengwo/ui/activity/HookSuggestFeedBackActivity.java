/*
 * Shows a feedback web form. Its address is the "hookFeedBackUrl" extra with the URL-encoded
 * "appName" extra appended as a query parameter. initDataBeforView reads the extras, initView lets
 * HookSuggestFeedBackPresenter configure the WebView, and initData wraps the WebView in an
 * HttpHelper whose load states the IHookListView callbacks drive. After the success state, a
 * delayed task focuses the form through a JavaScript call and raises the keyboard. onDestroy hides
 * the keyboard, destroys the WebView and nulls the field so that the delayed task can detect the
 * closed screen.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.HookSuggestFeedBackPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHookListView;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.Util;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

/**
 * 意见反馈
 */
public class HookSuggestFeedBackActivity extends BaseLocalActionbarActivity
        implements IHookListView {
    private WebView mWeb;
    private HttpHelper mHttpHelper;

    private HookSuggestFeedBackPresenter mPresenter;

    /**
     * Starts empty, but a missing extra replaces it with null in initDataBeforView.
     */
    private String hookFeedBackUrl = "";
    private String appName;

    // The body of this method runs in native code.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 400);
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        // Both fields keep their initial values only when there is no intent at all.
        if (getIntent() != null) {
            appName = getIntent().getStringExtra("appName");
            hookFeedBackUrl = getIntent().getStringExtra("hookFeedBackUrl");
        }
    }

    @Override
    public void initView() {
        mWeb = (WebView) findViewById(R.id.activity_hook_suggest_feedback_web);

        mPresenter = new HookSuggestFeedBackPresenter(this);
        mPresenter.setWebViewSetting(mWeb);
    }

    private void loadUrlByType() {
        // Joins with "&", so the address must already carry a query string; for example "…?a=1"
        // with appName "My App" becomes "…?a=1&appName=My%20App".
        mPresenter.loadWebUrl(hookFeedBackUrl + "&appName=" + android.net.Uri.encode(appName));
    }

    @Override
    public void initData() {
        // The load helper works over the WebView; its retry click and the ILoadData callback both
        // run through JniLib.
        mHttpHelper = new HttpHelper(
                new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mWeb, null, null, null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JniLib.cV(this, v, 398);
                            }
                        }),
                new ILoadData() {
                    @Override
                    public void loadData(int loadState) {
                        JniLib.cV(this, loadState, 399);
                    }
                });
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void showErrorView() {
        // Like the other state callbacks, this relies on mHttpHelper having been created in
        // initData.
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showLoadingView() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void showResultView() {
        mHttpHelper.onLoadSuccess();
        // 页面加载完成后聚焦输入框并弹出键盘
        mWeb.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWeb == null) {
                    return;
                }
                mWeb.requestFocus();
                // Calls TheFeedbackLoadingFocus on the page's AndroidCallWeb object, so the loaded
                // page has to define it.
                mWeb.loadUrl("javascript:AndroidCallWeb.TheFeedbackLoadingFocus()");
                Util.keyboardShow(HookSuggestFeedBackActivity.this);
            }

        }, 200);
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before super.onDestroy, while the activity is still fully alive.
        Util.keyboardHide(this);
        super.onDestroy();
        // Stops any pending load before destroying the view, then drops the reference so that the
        // delayed focus task sees null.
        if (mWeb != null) {
            mWeb.stopLoading();
            mWeb.destroy();
        }
        mWeb = null;
    }

    @Override
    public void setWebViewUrl(String url) {
        mWeb.loadUrl(url);
    }


    @Override
    public void showInfo() {
    }
}
