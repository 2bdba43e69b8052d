/*
 * Hosts a topic web page in an HTML5WebView and keeps that page told about the download and
 * install state of apps. initData sets the WebView client and action bar, then loads the topic URL
 * with request parameters appended, while setWebSettings exposes a JsCallAndroid bridge to the
 * page's script. Package add and remove broadcasts and getDownStatus each wrap a package name and
 * a DownloadStatueEnum in a DownloadApkInfo and post it to mHandler as message 2. The handler then
 * calls the page's getOpenInfo function with the numeric code from getEnumNum. mHandler exists
 * only after jsCallResult runs, and onDestroy unregisters each receiver that registerReceiver
 * adds.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.HTML5WebView;
import com.zalrezo.util.MD5Util;
import com.beltato.core.basecontent.base.BaseActionbarActivity;
import com.beltato.core.basecontent.receiver.BroadcastReceiver;

import java.io.File;

public class SummerWebOfWelcomePageActivity extends BaseActionbarActivity {

    /**
     * 布局中添加 一个webview
     */
    private LinearLayout llayWebViewKe;
    /**
     * 添加的view
     */
    private View mLoadView;
    /**
     * 定义 客制化webview
     */
    private HTML5WebView mWebView;

    /**
     * Supplies the page URL and the action bar title, so it must be set before initData or
     * setActionBar runs.
     */
    private TopicsInfo mInfo;

    /**
     * Chooses the extra back behaviour in exit; only the value 1 triggers any work.
     */
    private int fromWhere;
    /**
     * Appended to the files directory both for WebView storage in setWebSettings and for deletion
     * in clearWebViewCache, so both places point at the same folder.
     */
    private static final String APP_CACAHE_DIRNAME = "/webcache";

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings() {
        // Enables script, DOM and database storage and default caching, disables zoom and scroll
        // bars, and registers the JsCallAndroid bridge built with argument 2. It must run before a
        // page loads so the page starts with these settings and the bridge.
        WebSettings webSettings = mWebView.getSettings();

        // Lets page script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        // 设置是否支持变焦
        webSettings.setBuiltInZoomControls(false);
        // 让WebView支持可以显示更大的布局
        webSettings.setLoadWithOverviewMode(true);
        // 设置WebView的页面为标准
        webSettings.setUseWideViewPort(true);
        // 是否支持缩放
        webSettings.setSupportZoom(false);
        // The app cache and the WebView database share one directory under the app's files folder.
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;

        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);

        // Starts the page at 70 percent scale.
        mWebView.setInitialScale(70);// 初始缩放比例70%
        mWebView.setHorizontalScrollBarEnabled(false);// 水平的滚动条
        mWebView.setVerticalScrollBarEnabled(false);// 垂直的滚动条
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条覆盖在内容区域内

        /*mContext, 传参类型（为JS调用的不同对应）*/
        mWebView.addJavascriptInterface(new JsCallAndroid(SummerWebOfWelcomePageActivity.this, 2), "JsCallAndroid");
    }


    /*---------注册广播-----*/
    BroadcastReceiver jsResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Delegates the whole handler to JniLib.cV, passing the receiver, context, intent and
            // index 228.
            JniLib.cV(this, context, intent, 228);
        }
    };
    BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Delegates to JniLib.cV in the same way, with index 229.
            JniLib.cV(this, context, intent, 229);
        }
    };

    /**
     * 监听应用的安装和卸载
     */
    BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Package broadcasts carry data of the form "package:<name>", so element 1 after
            // splitting on ':' is the name; "package:com.example.app" gives "com.example.app".
            String appName = arg1.getDataString();
            String packageName = appName.split(":")[1];
            if (packageName != null) {
                // A removal reports NON, which getEnumNum turns into code 1 for the page.
                if (arg1.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                    DownloadApkInfo downloadApkInfo = new DownloadApkInfo();
                    downloadApkInfo.setPackName(packageName);
                    downloadApkInfo.setDownloadStatue(DownloadStatueEnum.NON);
                    Message m = new Message();
                    m.what = 2;
                    m.obj = downloadApkInfo;
                    // Posting through mHandler runs the WebView call on the handler's thread, and
                    // it requires that jsCallResult has already created mHandler.
                    mHandler.sendMessage(m);
                    CLog.sysout("卸载完成--系统卸载包名=" + packageName);
                }

                // An install reports OPEN, which becomes code 5 for the page.
                if (arg1.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                    DownloadApkInfo downloadApkInfo = new DownloadApkInfo();
                    downloadApkInfo.setPackName(packageName);
                    downloadApkInfo.setDownloadStatue(DownloadStatueEnum.OPEN);

                    Message m = new Message();
                    m.what = 2;
                    m.obj = downloadApkInfo;
                    mHandler.sendMessage(m);
                    CLog.sysout("安装完成--系统安装包名=" + packageName);
                    // The downloaded APK is stored as the MD5 of the package name plus ".apk"
                    // under Constants.APK_FILE and is deleted once the install is seen.
                    Util.DeleteFolder(Constants.APK_FILE + "/" + MD5Util.MD5(packageName) + ".apk");
                }
            }
        }
    };

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initActionBar() {

    }

    private void registerReceiver() {
        // These action strings must match exactly the ones the senders use.
        jsResultReceiver.registerReceiver(this, new IntentFilter("JS_CALL_RESULT"));
        mDownloadReceiver.registerReceiver(this, new IntentFilter(
                "SEND_DOWN_ACTION"));
        // 注册广播，进行安装管理

        IntentFilter mBroadcastIntentFilter = new IntentFilter();

        // Package broadcasts carry package: data, and an IntentFilter with actions but no data
        // scheme would not match intents that have data.
        mBroadcastIntentFilter.addDataScheme("package");

        mBroadcastIntentFilter
                .addAction("android.intent.action.PACKAGE_ADDED");

        mBroadcastIntentFilter
                .addAction("android.intent.action.PACKAGE_REMOVED");

        mInstallReceiver.registerReceiver(this, mBroadcastIntentFilter);

    }

    @Override
    public void initData() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend,
                                           Message resend) {
                // Re-posts form data at once instead of asking the user.
                resend.sendToTarget();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own pages load here, with the bridge; another site opens in the browser.
                if (!IntentUtil.toOutOfBrowserIfNotApp(SummerWebOfWelcomePageActivity.this, url)) {
                    view.loadUrl(url);
                }
                // Returning true means the WebView never follows a link by itself; each URL is
                // either loaded again here or handed off.
                return true;
            }
        });

        setActionBar();
        // If building the parameters throws, prames stays empty and the URL still ends in "&".
        BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
        String prames = "";
        try {
            prames = baseRequestInfo.toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.loadUrl(mInfo.getUrl() + "&" + prames);

    }

    /**
     * The first listener closes the activity and the second scrolls the page back to the top.
     */
    public void setActionBar() {
        (new ActionBarFactory()).initActionbarForSumAct(this,
                mInfo.getSTitle(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        smoothScrollToIndex();
                    }
                });
    }

    private void smoothScrollToIndex() {
        // Jumps straight to the top-left corner.
        mWebView.scrollTo(0, 0);
    }

    private Handler mHandler;

    @SuppressLint("HandlerLeak")
    public void jsCallResult() {
        // Message 1 is ignored; message 2 pushes one app's state into the page.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        break;
                    case 2:
                        DownloadApkInfo downLoadHomeAppInfo = (DownloadApkInfo) msg.obj;
                        String packName = downLoadHomeAppInfo.getPackName();
                        // The values are quoted in single quotes; package "com.a.b", status
                        // INSTALL and url "u" give javascript:getOpenInfo('com.a.b','2','u').
                        mWebView.loadUrl("javascript:getOpenInfo('" + packName
                                + "','" + getEnumNum(downLoadHomeAppInfo.getDownloadStatue()) + "','" + downLoadHomeAppInfo.getUrl()
                                + "')");

                        CLog.sysout("应用下载状态：DownLoadHomeAppInfo"
                                + downLoadHomeAppInfo.getPackName());
                        break;
                }

            }
        };
    }

    /**
     * Builds the same message 2 as the install receiver, but also carries the download URL.
     */
    public void getDownStatus(String packName, String url,
                              DownloadStatueEnum downloadStatueEnum) {
        DownloadApkInfo downLoadHomeAppInfo = new DownloadApkInfo();
        downLoadHomeAppInfo.setPackName(packName);
        downLoadHomeAppInfo.setDownloadStatue(downloadStatueEnum);
        downLoadHomeAppInfo.setUrl(url);
        Message message = new Message();
        message.what = 2;
        message.obj = downLoadHomeAppInfo;
        mHandler.sendMessage(message);
    }

    @Override
    protected void onDestroy() {
        // Clears the WebView storage first, then unregisters all three receivers before the base
        // class tears down.
        clearWebViewCache();
        jsResultReceiver.unregisterReceiver();
        mDownloadReceiver.unregisterReceiver();
        mInstallReceiver.unregisterReceiver();
        super.onDestroy();
    }

    /**
     * 获取数值通过定义好的Enum枚举
     */
    private int getEnumNum(DownloadStatueEnum downloadStatueEnum) {
        // Starts at 99, so null or any value not listed below yields 99.
        int typeInt = 99;
        if (downloadStatueEnum == DownloadStatueEnum.DOWNLOAD) {
            typeInt = 0;
        } else if (downloadStatueEnum == DownloadStatueEnum.NON) {
            typeInt = 1;
        } else if (downloadStatueEnum == DownloadStatueEnum.INSTALL) {
            typeInt = 2;
        } else if (downloadStatueEnum == DownloadStatueEnum.FAILED) {
            typeInt = 3;
        } else if (downloadStatueEnum == DownloadStatueEnum.PAUSE) {
            typeInt = 4;
        } else if (downloadStatueEnum == DownloadStatueEnum.OPEN) {
            typeInt = 5;
        }

        return typeInt;
    }

    /**
     * 创建 加载图
     */
    private void addLoadView() {
        try {
            LayoutInflater _inflater = LayoutInflater
                    .from(this);
            // Inflates the loading view once and reuses it, with a fully transparent background so
            // the page shows through.
            if (mLoadView == null) {
                mLoadView = _inflater.inflate(
                        R.layout.viewfactory_info_loading_view, null);
                mLoadView.setBackgroundColor(Color.parseColor("#00000000"));
            }

            // Any exception while adding is printed and swallowed.
            llayWebViewKe.addView(mLoadView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除加载图
     */
    private void removeLoadView() {
        if (mLoadView != null) {
            // Clearing the field makes the next addLoadView inflate a fresh view.
            llayWebViewKe.removeView(mLoadView);
            mLoadView = null;
        }
    }

    public void clearWebViewCache() {
        try {
            // Removes the WebView databases, the webviewCache folder under the cache directory and
            // the directory from setWebSettings; failures are only printed.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            File appCacheDir = new File(getFilesDir().getAbsolutePath()
                    + APP_CACAHE_DIRNAME);
            File webviewCacheDir1 = new File(getCacheDir().getAbsolutePath()
                    + "/webviewCache");

            if (webviewCacheDir1.exists()) {
                Util.deleteFile(webviewCacheDir1);
            }
            if (appCacheDir.exists()) {
                Util.deleteFile(appCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a custom view shown by the web view and consumes the key;
            // otherwise exit runs and the key still goes on to the base class.
            if (mWebView.inCustomView()) {
                mWebView.hideCustomView();
                return true;
            } else {
                exit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the WebView's own state, such as its history, to the same bundle.
        mWebView.saveState(outState);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops any page load while the activity is not visible.
        mWebView.stopLoading();
    }

    /**
     * 关闭当前Activity方法
     */
    public void isLogin() {
        this.finish();

    }

    /**
     * 退出当前页面
     */
    public void exit() {

        try {
            // Only a value of 1 runs IntentUtil.handleBackEvent; 2, 3 and others add nothing
            // before finishing.
            if (fromWhere == 1) {
                IntentUtil.handleBackEvent(this);
            } else if (fromWhere == 2) {

            } else if (fromWhere == 3) {

            }


            // A new local handler that shadows the field and finishes the activity 100 ms after
            // message 1 is sent.
            Handler mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            //返回结果数据
                            finish();

                            break;
                    }
                }
            };
            if (!mHandler.hasMessages(1)) {
                //延迟返回结果
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Delegates creation to JniLib.cV, passing the activity, the saved state and index 231.
        JniLib.cV(this, savedInstanceState, 231);
    }
}
