/*
 * Hosts an HTML5WebView that loads either a topic page with request parameters appended or a
 * reservation page, and gives page scripts two bridge objects. Broadcast receivers for JS results,
 * download actions and package install or removal turn events into messages for mHandler, so
 * jsCallResult must create that handler before any message is sent. The activity also acts as the
 * IDownloadView for one ApkDownloadInfo, and the inner helper renders its download states. Many
 * callbacks, including onCreate, pass their arguments and an integer index to JniLib, so their
 * behaviour is not visible in this file.
 */
package com.zalrezo.gundam.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.fengwo.bean.ReservationInfo;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.model.DownloadApkInfo;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.HTML5WebView;
import com.zalrezo.util.MD5Util;
import com.beltato.core.basecontent.receiver.BroadcastReceiver;
import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.abst.ADownloadDisplayHelper;
import com.beltato.download.intf.IDownloadView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

public class SummerWebActivity extends BaseLocalActionbarActivity implements IDownloadView<ApkDownloadInfo> {
    /**
     * The helper is bound to this activity as its IDownloadView. setDownloadInfo hands it the same
     * ApkDownloadInfo that mScInfo holds.
     */
    protected DownloadButtonDisplayHelper mDisplayHelper = new DownloadButtonDisplayHelper(this);
    /**
     * This is the one download entry the view tracks, and it stays null until setDownloadInfo
     * runs. checkDownloadState treats null as no match, but getState dereferences it without a
     * check.
     */
    protected ApkDownloadInfo                     mScInfo;

    /**
     * exit acts on the value 1, gives 2 an empty branch, and does nothing extra for any other
     * value.
     */
    private int                fromWhere;
    /**
     * jsCallResult creates this handler. Messages with what=2 carry a DownloadApkInfo and messages
     * with what=5 carry a JSON string.
     */
    private Handler            mHandler;
    private TopicsInfo         mInfo;
    private HTML5WebView       mWebView;
    private ReservationInfo    reservationInfo;
    /**
     * The name is appended to getFilesDir. The result is the database and app-cache path in
     * setWebSettings, and clearWebViewCache deletes the same directory.
     */
    private final static String APP_CACAHE_DIRNAME = "/webcache";
    private View          mLoadView;
    /**
     * This is the container that addLoadView and removeLoadView put the loading overlay into and
     * take it out of.
     */
    private LinearLayout llayWebViewKe;
    /**
     * js回调android广播接收器
     */
    BroadcastReceiver                  jsResultReceiver     = new BroadcastReceiver() {

                                                                @Override
                                                                public void onReceive(Context context, Intent intent) {
                                                                    // Handling for the JS_CALL_RESULT broadcast is
                                                                    // passed to JniLib.cV with this receiver, the
                                                                    // context, the intent and the index 204.
                                                                    JniLib.cV(this, context, intent, 204);
                                                                }
                                                            };

    /**
     * 用于下载动作的反馈接收器
     */
    BroadcastReceiver                  mDownloadReceiver    = new BroadcastReceiver() {

                                                                @Override
                                                                public void onReceive(Context context, Intent intent) {
                                                                    // Handling for the SEND_DOWN_ACTION broadcast is
                                                                    // passed to JniLib.cV with the index 205.
                                                                    JniLib.cV(this, context, intent, 205);
                                                                }
                                                            };
    /**
     * 系统安装或卸载应用包名的广播接收
     */
    BroadcastReceiver                  mInstallReceiver     = new BroadcastReceiver() {

                                                                @Override
                                                                public void onReceive(Context context, Intent intent) {
                                                                    // Package broadcasts carry a data string such as
                                                                    // "package:com.example.game", so element [1] after
                                                                    // splitting on ":" gives "com.example.game".
                                                                    String packageName = intent.getDataString().split(":")[1];
                                                                    if (packageName != null) {
                                                                        // On removal the package is reported with status NON
                                                                        // as a what=2 message, the same shape that
                                                                        // getDownStatus sends.
                                                                        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {// 只有卸载的广播

                                                                            DownloadApkInfo info = new DownloadApkInfo();
                                                                            info.setPackName(packageName);
                                                                            info.setDownloadStatue(DownloadStatueEnum.NON);
                                                                            Message m = new Message();
                                                                            m.what = 2;
                                                                            m.obj = info;
                                                                            mHandler.sendMessage(m);
                                                                            CLog.sysout("卸载完成--系统卸载包名=" + packageName);
                                                                        }
                                                                        // When a package is replaced, the REMOVED broadcast
                                                                        // arrives before ADDED, so the last status the
                                                                        // handler sees is OPEN.
                                                                        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {// 只有安装的广播

                                                                            DownloadApkInfo info = new DownloadApkInfo();
                                                                            info.setPackName(packageName);
                                                                            info.setDownloadStatue(DownloadStatueEnum.OPEN);
                                                                            Message m = new Message();
                                                                            m.what = 2;// 已经安装当做已经下载处理
                                                                            m.obj = info;
                                                                            mHandler.sendMessage(m);
                                                                            CLog.sysout("安装完成--系统安装包名=" + packageName);
                                                                            // The cached APK is named by the MD5 of the package
                                                                            // name, so a package installed from any source
                                                                            // clears its downloaded file under
                                                                            // Constants.APK_FILE.
                                                                            Util.DeleteFolder(Constants.APK_FILE + "/" + MD5Util.MD5(packageName) + ".apk");
                                                                        }
                                                                    }

                                                                }
                                                            };

    /**
     * 初始化控件View
     */
    @Override
    public void initView() {
    }

    /**
     * 初始化点击事件/长按事件 等等事件
     */
    @Override
    public void initListener() {
    }

    @Override
    public void initActionBar() {
    }

    /**
     * The settings turn on JavaScript, DOM storage, the database and the app cache, and point the
     * database and cache at the same directory. Zoom and scroll bars are turned off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME;
        CLog.d("SHADOW_ZENG", "WebViewCache_path=" + cacheDirPath);
        webSettings.setDatabasePath(cacheDirPath);
        webSettings.setAppCachePath(cacheDirPath);
        // The argument is a percentage, so the page starts at 70 percent scale.
        mWebView.setInitialScale(70);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Page scripts reach these objects as window.JsCallAndroid and window.VipPayJsCallAndroid
        // and can call their exposed methods.
        mWebView.addJavascriptInterface(new JsCallAndroid(this, 1), "JsCallAndroid");
        mWebView.addJavascriptInterface(new VipPayJsCallAndroid(this), "VipPayJsCallAndroid");

    }

    /**
     * 将接收器注册到系统中
     */
    private void registerReceiver() {
        // onDestroy unregisters all four receivers, so each registration here is paired with an
        // unregister call there.
        jsResultReceiver.registerReceiver(this, new IntentFilter("JS_CALL_RESULT"));
        mDownloadReceiver.registerReceiver(this, new IntentFilter("SEND_DOWN_ACTION"));

        IntentFilter filter = new IntentFilter();
        // Package broadcasts carry a "package:" data URI, and a filter without this scheme would
        // not match them.
        filter.addDataScheme("package");
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        mInstallReceiver.registerReceiver(this, filter);
        // The display helper keeps its own download receiver, which unregisterDownloadReceiver
        // removes in onDestroy.
        mDisplayHelper.registerDownloadReceiver();
    }

    @Override
    public void initData() {
        // Each WebViewClient callback passes its arguments to JniLib with an index from 195 to
        // 200. A true result from shouldOverrideUrlLoading stops the WebView from loading the URL
        // itself.
        mWebView.setWebViewClient(new WebViewClient() {
           @Override
           public boolean shouldOverrideUrlLoading(WebView view, String url) {
               // 如果不需要其他对点击链接事件的处理返回true，否则返回false
        	   return JniLib.cZ(this,view, url,200);
           }

           @Override
           public void onPageFinished(WebView view, String url) {
               JniLib.cV(this, view,url, 196);
           }

           @Override
           public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	   JniLib.cV(this, view,url, favicon, 197);
           }


           @Override
           public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            JniLib.cV(this, view, errorCode, description,failingUrl, 198);
           }
           
           @Override
           public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error){
               JniLib.cV(this,view,handler, error,199);
           }
           
           @Override
           public void onFormResubmission (WebView view, Message dontResend, Message resend) {
        	   JniLib.cV(this, view,dontResend, resend, 195);
           }
       });
        // The title comes from the same source as the URL: mInfo when it is present, otherwise
        // reservationInfo.
        setActionBar();
        // mInfo takes precedence. When mInfo is null, reservationInfo must be non-null, because
        // OpenUrl is read without a check.
        if (mInfo != null) {
            BaseRequestInfo baseRequestInfo = new BaseRequestInfo();
            String prames = "";
            try {
                // If toPrames throws, prames stays empty and the page still loads with a bare "&"
                // appended.
                prames = baseRequestInfo.toPrames();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String adUrl = mInfo.getUrl();
            // "page" becomes "page?&" plus the parameters, and "page?x=1" becomes "page?x=1&" plus
            // the parameters. A "?" is added only when the URL has none.
            mWebView.loadUrl(adUrl + (adUrl.contains("?") ? "" : "?") + "&" + prames);
        } else {
            mWebView.loadUrl(reservationInfo.OpenUrl);
        }

    }

    /**
     * 设置ACTIONBAR 标题及按钮点击事件
     */

    public void setActionBar() {
        String titleName;
        if (mInfo == null) {
            // With no topic, the title falls back to the reservation's game name.
            titleName = reservationInfo.GameName;
        } else {
            titleName = mInfo.getSTitle();
        }
        // Two click listeners are passed to the action-bar factory, and their clicks are handled
        // by JniLib with the indices 201 and 202.
        new ActionBarFactory().initActionbarForSumAct(this, titleName, new View.OnClickListener() {

            public void onClick(View v) {
                
                JniLib.cV(this, v, 201);
            }
        }, new View.OnClickListener() {

            public void onClick(View v) {
            	JniLib.cV(this, v, 202);
            }
        });
    }

    private void smoothScrollToIndex() {

        // This scrolls the page back to its top-left corner.
        mWebView.scrollTo(0, 0);

    }

    /**
     * js 返回调用到Android中，接收消息 实现数据共享
     */
    @SuppressLint("HandlerLeak")
    public void jsCallResult() {
        // The no-argument Handler binds to the Looper of the thread that calls jsCallResult. Every
        // message is passed to JniLib with the index 203.
        mHandler = new Handler() {
            public void handleMessage(Message message) {
            	
                JniLib.cV(this,message, 203);
            }
        };
    }

    /**
     * This reports a status for a package and URL by posting the same what=2 message that the
     * install receiver sends. It needs mHandler to exist already.
     */
    public void getDownStatus(String packName, String url, DownloadStatueEnum downloadStatueEnum) {
        DownloadApkInfo info = new DownloadApkInfo();
        info.setPackName(packName);
        info.setDownloadStatue(downloadStatueEnum);
        info.setUrl(url);
        Message m = new Message();
        m.what = 2;
        m.obj = info;
        mHandler.sendMessage(m);
    }

    // 子类重写
    protected void showText(String str) {

    }

    /**
     * 清除WebView缓存并注销接收器
     */
    @Override
    protected void onDestroy() {
        // Cache files are deleted before the receivers are unregistered and before the superclass
        // tears down the activity.
        clearWebViewCache();

        jsResultReceiver.unregisterReceiver();
        mDownloadReceiver.unregisterReceiver();
        mInstallReceiver.unregisterReceiver();
        mDisplayHelper.unregisterDownloadReceiver();
        super.onDestroy();
    }

    /**
     * 将 举个 枚举 转换成int
     * 
     * @param downloadStatueEnum 枚举
     * @return 一个数字
     */
    private int getEnumNum(DownloadStatueEnum downloadStatueEnum) {
        // The enum maps to numbers this way: DOWNLOAD 0, NON 1, INSTALL 2, FAILED 3, PAUSE 4 and
        // OPEN 5. Any other value, including null, gives 99, since == against null never throws.
        return downloadStatueEnum == DownloadStatueEnum.DOWNLOAD ? 0 : downloadStatueEnum == DownloadStatueEnum.NON
                ? 1
                : downloadStatueEnum == DownloadStatueEnum.INSTALL
                        ? 2
                        : downloadStatueEnum == DownloadStatueEnum.FAILED
                                ? 3
                                : downloadStatueEnum == DownloadStatueEnum.PAUSE
                                        ? 4
                                        : downloadStatueEnum == DownloadStatueEnum.OPEN
                                                ? 5
                                                : 99;
    }

    /**
     * 添加加载中的页面
     */
    @SuppressLint("InflateParams")
    private void addLoadView() {
        // The overlay is inflated once and reused. Removing it before adding it stops a view that
        // already has a parent from being added a second time, and any exception is only printed.
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            if (mLoadView == null) {
                mLoadView = inflater.inflate(R.layout.viewfactory_info_loading_view, null);
                // The colour #00000000 is fully transparent, so the page stays visible behind the
                // loading view.
                mLoadView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            llayWebViewKe.removeView(mLoadView);
            llayWebViewKe.addView(mLoadView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除加载中的页面
     */
    private void removeLoadView() {
        // Setting the field to null makes the next addLoadView inflate a fresh overlay.
        if (mLoadView != null) {
            llayWebViewKe.removeView(mLoadView);
            mLoadView = null;
        }
    }

    /**
     * 清除WebView缓存
     */
    public void clearWebViewCache() {

        // 清理Webview缓存数据库
        try {
            // This deletes the WebView databases and two cache directories. Any failure is
            // printed, and destruction carries on.
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
            // This is the same path that setWebSettings gave the WebView for its database and app
            // cache.
            File appCacheDir = new File(getFilesDir().getAbsolutePath() + APP_CACAHE_DIRNAME);
            File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
            // 删除webview 缓存目录
            if (webviewCacheDir.exists()) {
                Util.deleteFile(webviewCacheDir);
            }
            // 删除webview 缓存 缓存目录
            if (appCacheDir.exists()) {
                Util.deleteFile(appCacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView reports a custom view, Back only hides that view and consumes the key.
        // Otherwise exit runs, and the event still reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.inCustomView()) {
                mWebView.hideCustomView();
                return true;
            } else {
                exit();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // 保存web的状态
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history and state are written into the same bundle as the activity state.
        mWebView.saveState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any page still loading is stopped once the activity is no longer visible.
        mWebView.stopLoading();
    }
    
    
    
    public void isLogin() {
        // Calling isLogin simply closes this screen.
        this.finish();
    }

    public void exit() {
        try {
            // The value 1 routes through IntentUtil.handleBackEvent, and the value 2 takes an
            // empty branch.
            if (fromWhere == 1) {
                IntentUtil.handleBackEvent(this);
            } else if (fromWhere == 2) {
            }
            // A new Handler is created on each call, and message 1 is posted after 100 ms, where
            // JniLib handles it with the index 206.
            Handler handler = new Handler() {
                public void handleMessage(Message msg) {
                	JniLib.cV(this, msg, 206);
                }
            };
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendHandMsg(int type, String json) {
        // Only type 1 is forwarded, as a what=5 message carrying the JSON string. Any other type
        // is silently ignored.
        switch (type) {
            case 1:
                Message msg = Message.obtain();
                msg.what = 5;
                msg.obj = json;
                mHandler.sendMessage(msg);
                break;

        }
    }

    /**
     * Each download-state display callback is passed to JniLib with its own index from 208 to 218.
     * getDownloadInfo casts the object that JniLib.cL returns for index 207.
     */
    public class DownloadButtonDisplayHelper extends ADownloadDisplayHelper<ApkDownloadInfo> {
        public DownloadButtonDisplayHelper(IDownloadView<ApkDownloadInfo> movie) {
            super(movie);
        }

        @Override
        public ApkDownloadInfo getDownloadInfo() {
            return (ApkDownloadInfo) JniLib.cL(this, 207);
        }

        @Override
        public void setDownloadInfo(ApkDownloadInfo info) {
        	JniLib.cV(this, info,218);
        }

        @Override
        public void onDownloadConnectDisplay() {
        	 JniLib.cV(this,209);
        }

        @Override
        public void onDownloadingDisplay() {
        	 JniLib.cV(this,217);
        }

        @Override
        public void onDownloadedDisplay() {
        	 JniLib.cV(this,216);
        }

        @Override
        public void onDownloadPausingDisplay() {
        	JniLib.cV(this,214);
        }

        @Override
        public void onDownloadFailedDisplay() {
        	JniLib.cV(this,210);
        }

        @Override
        public void onDownloadNoneDisplay() {
        	JniLib.cV(this,212);
        }

        @Override
        public void onDownloadPausedDisplay() {
        	JniLib.cV(this,213);
        }

        @Override
        public void onDownloadCancelingDisplay() {
        	JniLib.cV(this,208);
        }

        @Override
        public void onDownloadWaitDisplay() {
        	JniLib.cV(this,215);
        }

        @Override
        public void onDownloadNewDisplay() {
        	JniLib.cV(this,211);
        }

    }

    public void cancel() {
        // Cancel and pause both act on mScInfo, the entry set by setDownloadInfo.
        BaseDownloadOperate.cancelDownloadTask(getContext(), mScInfo);
    }

    public boolean checkDownloadState(ApkDownloadInfo info) {
        // The result is false while nothing is tracked. Otherwise the identifications are compared
        // with equals, so info must be non-null.
        return mScInfo == null ? false : mScInfo.getIdentification().equals(info.getIdentification());
    }

    public Context getContext() {
        return this;
    }

    public ApkDownloadInfo getDownloadInfo() {
        return mScInfo;
    }

    public BaseDownloadStateFactory.State getState() {
        // This needs setDownloadInfo to have run first, because mScInfo is read without a null
        // check.
        return mScInfo.getState().getState();
    }

    public void pause() {
        BaseDownloadOperate.pauseDownloadTask(getContext(), mScInfo);
    }

    public void setDownloadInfo(ApkDownloadInfo info) {
        // The helper receives the info before display is called on it, so the helper renders the
        // same entry that this view tracks.
        this.mScInfo = info;
        mDisplayHelper.setDownloadInfo(info);
        mScInfo.display(mDisplayHelper);
    }
    
    /**
     * Unlike getDownStatus, this checks mHandler for null and quietly drops the message if the
     * handler has not been created.
     */
    private void sendHandlerMsg(int what,String type) {
        Message m = new Message();
        m.what = what;
        m.obj = type;
        if (mHandler != null) {
            mHandler.sendMessage(m);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // On each resume this calls the script service with the value 2 and records this class in
        // IntentUtil's static homeResutClass.
        IntentUtil.toScriptService(this, 2);
        IntentUtil.homeResutClass = getClass();
    }

    // 分享结果回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI so that share flows started from this screen get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onCreate(Bundle bundle) {
		// All creation work is passed to JniLib.cV with the bundle and the index 219.
		// super.onCreate is not called directly in this method.
		JniLib.cV(this, bundle, 219);
	}
	
}
