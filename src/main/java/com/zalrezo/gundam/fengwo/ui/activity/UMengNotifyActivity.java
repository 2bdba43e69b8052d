/*
 * Shows a web page opened from a notification intent, using its "title" and "url" extras. onCreate
 * calls super, sets the layout and then printKeyValue, which writes the title into the action bar
 * header and loads the url through OneKeyHookPresenter. The presenter is made in initView and sets
 * up the web view, and it drives the screen back through showLoadingView, showErrorView,
 * showResultView, setWebViewUrl and showInfo. The back key steps back through web history first,
 * then opens the main activity and finishes.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.presenter.OneKeyHookPresenter;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.view.hook.OneKeyHookView;
import com.zalrezo.util.ToastUtil;

public class UMengNotifyActivity extends BaseLocalActionbarActivity implements OneKeyHookView {
    /** 加载内容框 */
    private RelativeLayout relativeLoadingView;
    /** 加载失败框 */
    private RelativeLayout relativeErrorView;

    private WebView webView;
    private OneKeyHookPresenter oneKeyHookPresenter;
    /**
     * Default header text; printKeyValue replaces it with the "title" extra, which is null when
     * the intent has no such extra.
     */
    private String title="通知";
    /**
     * Replaced by the "url" extra in printKeyValue and reused by every retry through
     * loadUrlByType.
     */
    private String url="";

    /**
     * Needs the web view and the presenter from initView to exist already, since loadUrlByType
     * calls the presenter.
     */
    private void printKeyValue() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // If there is no action bar or no custom view, the header is left unchanged but the page
        // still loads.
        if(getActionBar() != null && getActionBar().getCustomView() != null) {
            TextView topText = (TextView) (getActionBar().getCustomView()
                    .findViewById(R.id.actionbar_header_name_tv));
            if(topText != null) {
                topText.setText(title);
            }
        }
        loadUrlByType();
    }

    @Override
    public void initActionBar() {
        ActionBarFactory actionBarFactory = new ActionBarFactory();
        // The ripple back finishes the screen; the other click listener hands its view to
        // JniLib.cV with tag 442, where this is that listener.
        actionBarFactory.initActionbarForUnRight(this, new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        }, title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib.cV(this, view, 442);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                // With no web history left, it opens the main activity with YDLhookView's class
                // name and finishes; it then still falls through to super.onKeyDown and returns
                // that result.
                IntentUtil.toGunDamMainActivity(this, YDLhookView.class.getName());
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        relativeLoadingView = (RelativeLayout) findViewById(R.id.relativeLoadingView);
        relativeErrorView = (RelativeLayout) findViewById(R.id.relativeErrorView);
        webView = (WebView) findViewById(R.id.oneKeyHookWebView);
        // Created here rather than in initData so the web view is set up before printKeyValue
        // starts the first load.
        oneKeyHookPresenter = new OneKeyHookPresenter(this);
        oneKeyHookPresenter.setWebViewSetting(webView);
        // The error view's retry text loads the same url again.
        relativeErrorView.findViewById(R.id.load_error_click_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadUrlByType();
            }
        });
    }

    private void loadUrlByType() {
        // Always loads the current url field, with false as the second argument.
        oneKeyHookPresenter.loadWebUrl(url,false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showErrorView() {
        // Each of the three show methods leaves exactly one of the loading view, error view or web
        // view visible and hides the other two.
        relativeErrorView.setVisibility(View.VISIBLE);
        relativeLoadingView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        relativeLoadingView.setVisibility(View.VISIBLE);
        relativeErrorView.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void showResultView() {
        webView.setVisibility(View.VISIBLE);
        relativeLoadingView.setVisibility(View.GONE);
        relativeErrorView.setVisibility(View.GONE);
    }

    @Override
    public void setWebViewUrl(String url) {
        // Called by the presenter when it has a url ready to show.
        webView.loadUrl(url);
    }

    @Override
    public void showInfo() {
        // Fixed English toast, shown when the presenter reports a successful submit.
        ToastUtil.showToast(this, "submit success!");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only calls super; getIntent is not replaced and printKeyValue is not run, so extras from
        // the new intent are not read here.
        super.onNewIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_umeng_notify);
        printKeyValue();
    }
}
