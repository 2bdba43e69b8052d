/*
 * Exposes native Android actions to pages in a WebView: each @JavascriptInterface method can be
 * called from page script and turns the call into an activity launch, a share, a download step, a
 * stored value, a signed HTTP request or an image upload. The host activity given to the
 * constructor is kept in mContext and cast to concrete activity types where a call needs one. Work
 * that must touch the UI is posted to mJsHandler as message codes 1 to 4, and the two inner
 * request classes also report back through those codes. Several public static flags are written
 * here by page calls and are shared by every instance, so other classes can read them after the
 * call returns.
 */
package com.zalrezo.gundam.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.Html5PageActivity;
import com.zalrezo.gundam.activity.SummerWebActivity;
import com.zalrezo.gundam.activity.SummerWebOfWelcomePageActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.fengwo.bean.AccountSetupExtraInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.ImageUpRepinseinfo;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.LoadLocalDialog;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.RedBagDialog;
import com.zalrezo.gundam.fengwo.ui.activity.HookDetailActivity;
import com.zalrezo.gundam.fengwo.ui.activity.HookSuggestFeedBackActivity;
import com.zalrezo.gundam.fengwo.ui.activity.OtherWebViewActivity;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.inf.IUpdateUserCallBack;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.event.UpdateHookEvent;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpSender;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.utils.pay.VipPayJsCallAndroid;
import com.zalrezo.gundam.view.DialogFatory;
import com.zalrezo.gundam.wxapi.WXPayEntryActivity;
import com.zalrezo.util.BitmapUtil;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.PackageUtil;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.beltato.core.utils.KeyValue;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Js与Android交互
 */
public class JsCallAndroid extends BaseJsCallAndroid {
    public static final String TAG = "TAG_JS_CALL_ANDROID";
    public static final String JS_CALL_ANDROID = "JsCallAndroid";
    /**
     * <VIP支付> 是否显示取消支付页面
     */
    public static boolean isShowCancelPayDialog = false;
    /**
     * <VIP支付> 从哪里支付
     */
    public static String way = "";
    /**
     * <VIP支付> 支付方式
     */
    public static int mtype = 1;


    /**
     * Chooses which activity field the constructor fills: 1 means SummerWebActivity, 2 means
     * SummerWebOfWelcomePageActivity, and any other value leaves both fields null.
     */
    private int mFlag;
    private Context mContext;
    /**
     * Set only when mFlag is 1; handler message code 1 dereferences it, so that code only works
     * for a bridge built with flag 1.
     */
    private SummerWebActivity mActivity1;
    private SummerWebOfWelcomePageActivity mActivity2;
    /**
     * Static, so the value written by JumpToPageTwo is shared across every bridge instance, and
     * the last page to set it wins.
     */
    public static boolean isSecondPage = false;
    /**
     * Written by isCanBack(boolean) from the page; it starts true, so back navigation is allowed
     * until a page says otherwise.
     */
    public static boolean isCanBack = true;
    /**
     * 是否在显示popupWindow
     */
    public static boolean show = false;
    /**
     * Replaced by each toUpImage call; handler code 2 reads its mCallBack, so code 2 must only be
     * sent after this field has been set.
     */
    public JsHttpUpImgAndroid jsHttpInAndroid;


    /**
     * Leaves mContext and both activity fields null, so only methods that check for a null context
     * can run here without throwing or logging an exception.
     */
    public JsCallAndroid() {
        super();
    }

    public JsCallAndroid(Activity context, int flag) {
        mContext = context;
        mFlag = flag;
        // These casts throw ClassCastException when the flag does not match the real activity
        // type, so callers must pass the flag that matches the activity they hand in.
        if (mFlag == 1) {
            mActivity1 = (SummerWebActivity) mContext;
        } else if (mFlag == 2) {
            mActivity2 = (SummerWebOfWelcomePageActivity) mContext;
        }
    }

    /**
     * 是否从蜂窝模拟器进入
     */
    @JavascriptInterface
    public int isComeFromFengWo() {

        // Always returns 1, whatever the host activity is.
        return 1;
    }


    /**
     * < VIP付费界面> 设置隐藏取消Dialog的一系列参数
     *
     * @param isShowCancelPayDialog
     * @param ways
     * @param type
     */
    @JavascriptInterface
    public void setCancelPayDialog(boolean isShowCancelPayDialog, String ways, int type) {
        // Kept in statics so the VIP pay flow can read them after this call returns; showType is
        // forced to 2 on every call, whatever the arguments are.
        JsCallAndroid.isShowCancelPayDialog = isShowCancelPayDialog;
        JsCallAndroid.way = ways;
        JsCallAndroid.mtype = type;
        VipPayJsCallAndroid.showType = 2;
    }

    /**
     * web端调用Native的登录页面
     */
    @JavascriptInterface
    public void isLogin() {
        try {
            // Opens the login screen only when no user is logged in; for a logged-in user the call
            // has no visible effect.
            if (!LoginManager.getInstance().isLoginV70()) {
                IntentUtil.toLoginChangeActivity(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否是模拟器
     */
    @JavascriptInterface
    public boolean isEmulator1() {
        // Uses the application instance rather than mContext, so it also works on a bridge built
        // without a context.
        return CocUtil.isEmulator1(BaseApplication.getInstance());
    }

    /**
     * 获取用户信息的方法
     */
    @JavascriptInterface
    public String getUserInfo() {
        // Stays empty when no one is logged in or when serialising throws, so the page gets "" for
        // "no user".
        String json = "";
        try {
            if (LoginManager.getInstance().isLoginV70()) {
                json = LoginManager.getInstance().infoToJson();
            }
            CLog.sysout("获取个人信息=" + json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取设备信息的方法
     */
    public String getOtherInfo() {
        // Has no @JavascriptInterface annotation, so page script cannot call it; getPhoneOnlyKey
        // uses it internally. It returns the Wi-Fi MAC string, or "Fail" when the address is null
        // or any lookup step throws, for example with a null mContext.
        String other = "";
        try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo.getMacAddress() != null) {
                other = wifiInfo.getMacAddress();
            } else {
                other = "Fail";
            }
        } catch (Exception e) {
            other = "Fail";
            e.printStackTrace();
        }
        return other;
    }


    public String[] getCpuInfo() {
        String str1 = "/proc/cpuinfo";
        String[] cpuInfo = new String[0];
        String str2 = "";
        try {
            cpuInfo = new String[]{"", ""}; //1-cpu型号  //2-cpu频率
            FileReader fr = new FileReader(str1);
            BufferedReader localBufferedReader = new BufferedReader(fr, 8192);
            str2 = localBufferedReader.readLine();
            String[] arrayOfString = str2.split("\\s+");
            // Starting at index 2 skips the label and the colon that come before the value.
            for (int i = 2; i < arrayOfString.length; i++) {
                cpuInfo[0] = cpuInfo[0] + arrayOfString[i] + " ";
            }
            str2 = localBufferedReader.readLine();
            arrayOfString = str2.split("\\s+");
            cpuInfo[1] += arrayOfString[2];
            localBufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuInfo;
    }

    /**
     * 提供给Js调用的
     *
     * @return
     */
    @JavascriptInterface
    public String getPhoneOnlyKey() {
        // This default text is what gets hashed if building the key throws.
        String onlykey = "onlykey=";
        try {
            String Mac = "mac=" + getOtherInfo();
            String cpu = "cpu=";
            String[] cpuArr = getCpuInfo();
            if (cpuArr != null) {
                for (int i = 0; i < cpuArr.length; i++) {
                    cpu = cpu + cpuArr[i];
                }
            }
            // Both CPU slots are joined with no separator. For example, MAC "Fail" and CPU slots
            // "" and "" give "mac=Fail--cpu=", whose MD5 is returned, so a device gives the same
            // key for as long as its MAC and first CPU lines stay the same.
            onlykey = Mac + "--" + cpu;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("SHADOW_ZENG", "---------------onlykey=" + onlykey);
        return MD5Util.MD5(onlykey);
    }

    //插件下载---开始

    /**
     * 下载
     *
     * @param packName
     * @param url
     */
    @JavascriptInterface
    public void download(String packName, String url) {
        try {
            // Both download and installApk go through checkDownloadButton, so either call moves
            // the download on by one step based on its current state, rather than doing a fixed
            // action.
            checkDownloadButton(packName, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载完成点击安装
     *
     * @param packName
     * @param url
     */
    @JavascriptInterface
    public void installApk(String packName, String url) {
        try {
            CLog.sysout("安装=" + packName + "--url=" + url);
            checkDownloadButton(packName, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开
     *
     * @param packName
     */
    @JavascriptInterface
    public void openApk(String packName) {
        // A launch for an unknown package is only logged, and the page gets no signal.
        try {
            PackageUtil.getOpenApp(mContext, packName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询当前下载状态
     *
     * @param packName
     * @param url
     * @return
     */
    @JavascriptInterface
    public DownloadStatueEnum downloadStatue(String packName, String url) {
        // The status comes from the shared DownloadGameApkManager. The activity notification below
        // only works when the host is a SummerWebActivity; otherwise the cast fails, is caught,
        // and the status is still returned.
        DownloadStatueEnum downloadStatueEnum = DownloadGameApkManager.getInstance().downloadStatue(url, packName);
        try {
            SummerWebActivity activity = (SummerWebActivity) mContext;
            activity.getDownStatus(packName, url, downloadStatueEnum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return downloadStatueEnum;
    }

    /**
     * 查询下载进度
     *
     * @param packName
     * @return
     */
    @JavascriptInterface
    public float downloadProgress(String packName) {
        // Always returns 0; this bridge does not track progress.
        float downPre = 0;
        return downPre;
    }
    //插件下载---结束


    /**
     * 分享到微信好友
     *
     * @param title
     * @param content
     * @param url
     * @param pageType
     */
    @JavascriptInterface
    public void shareWeiXin(String title, String content, String url, String pageType) {
        try {
            // Each share first asks the UMeng share API whether the target client is installed,
            // and shows a toast instead of sharing when it is not. The cast to Activity means a
            // non-activity context fails here, and the failure is only logged.
            boolean install = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN);
            if (!install) {
                ToastUtil.showToast(BaseApplication.getInstance(), "你还没有安装微信");
            } else {
                UMManager.getInstance().webShow((Activity) mContext, SHARE_MEDIA.WEIXIN, title, content, url, pageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shreWeiXinCircel(String title, String content, String url, String pageType) {
        try {
            boolean install = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE);
            if (!install) {
                ToastUtil.showToast(BaseApplication.getInstance(), "你还没有安装微信");
            } else {
                UMManager.getInstance().webShow((Activity) mContext, SHARE_MEDIA.WEIXIN_CIRCLE, title, content, url, pageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareQQ(String title, String content, String url, String pageType) {
        try {
            boolean install = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ);
            if (!install) {
                ToastUtil.showToast(BaseApplication.getInstance(), "你还没有安装QQ");
            } else {
                UMManager.getInstance().webShow((Activity) mContext, SHARE_MEDIA.QQ, title, content, url, pageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void shareQQZone(String title, String content, String url, String pageType) {
        try {
            // The install check uses SHARE_MEDIA.QQ while the share itself goes to
            // SHARE_MEDIA.QZONE, so this share depends on the QQ target being installed.
            boolean install = UMShareAPI.get(mContext).isInstall((Activity) mContext, SHARE_MEDIA.QQ);
            if (!install) {
                ToastUtil.showToast(BaseApplication.getInstance(), "你还没有安装QQ");
            } else {
                UMManager.getInstance().webShow((Activity) mContext, SHARE_MEDIA.QZONE, title, content, url, pageType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载状态判断
     *
     * @param packName
     * @param url
     */
    public void checkDownloadButton(String packName, String url) {
        // Works as a toggle driven by the stored state: NON starts the download, DOWNLOAD pauses
        // it, PAUSE and FAILED both resume it, INSTALL runs the completion step, and OPEN launches
        // the package. Any other state value does nothing.
        DownloadStatueEnum downloadStatueEnum = DownloadGameApkManager.getInstance().downloadStatue(url, packName);
        CLog.sysout("开始下载--packName=" + packName + "--状态=" + downloadStatueEnum + "--url=" + url);
        if (downloadStatueEnum == DownloadStatueEnum.NON) {
            DownloadGameApkManager.getInstance().downloadStart(url, packName, "");
        } else if (downloadStatueEnum == DownloadStatueEnum.DOWNLOAD) {
            DownloadGameApkManager.getInstance().downloadPause(url, "");
        } else if (downloadStatueEnum == DownloadStatueEnum.PAUSE) {
            DownloadGameApkManager.getInstance().downloadResume(url, packName, "");
        } else if (downloadStatueEnum == DownloadStatueEnum.FAILED) {
            DownloadGameApkManager.getInstance().downloadResume(url, packName, "");
        } else if (downloadStatueEnum == DownloadStatueEnum.INSTALL) {
            DownloadGameApkManager.getInstance().downloadComplete(url, packName, "");
        } else if (downloadStatueEnum == DownloadStatueEnum.OPEN) {
            DownloadGameApkManager.getInstance().openApk(packName, "");
        }
    }

    /**
     * 启动浏览器
     *
     * @param url
     * @param name
     * @param openType
     */
    @JavascriptInterface
    public void actOpenUrlPage(String url, String name, int openType) {
        try {
            // openType 1 sends the URL to an outside browser, 2 opens it inside the app, and any
            // other value is ignored.
            if (openType == 1) {
                IntentUtil.toOutOfBrowser(mContext, url);
            } else if (openType == 2) {
                AdResultInfoItem item = new AdResultInfoItem();
                item.setAdUrl(url);
                item.setAdName(name);
                // Inside a WXPayEntryActivity whose hideHelp is set, the in-app page opens with
                // type 33 instead of 2.
                boolean isYDLPay = mContext instanceof WXPayEntryActivity && ((WXPayEntryActivity) mContext).hideHelp;
                IntentUtil.toTemporary(mContext, item, isYDLPay ? 33 : 2);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @JavascriptInterface
    public void actOpenOtherUrlPage(String url) {
        OtherWebViewActivity.toOtherWebViewActivity(mContext, url);
    }

    /**
     * 拼接用户参数并签名后发起请求
     * (only to the app's own hosts, as the user and the sign are theirs)
     *
     * @param urlHead
     * @param urlBody
     */
    @JavascriptInterface
    public void requestService(String urlHead, String urlBody) {
        // Hosts that HttpSender.isAppUrl rejects are dropped without notice, so the user's id,
        // name and signature are only sent to hosts it accepts.
        if (!HttpSender.isAppUrl(urlHead)) {
            return;
        }
        try {
            CLog.d("SHADOW_ZENG", "urlHead=" + urlHead + "--urlBody=" + urlBody);
            // R is sent in the query and also chooses the entry of KeyValue.keys that is appended
            // before hashing; an index outside keys throws, and the catch below then drops the
            // request.
            int R = getRandomInt();
            // The separator is added only for a non-blank body, so a blank body becomes just the
            // user parameters.
            if (urlBody != null && urlBody.trim().length() > 0) {
                urlBody += "&";
            }
            urlBody += "UserID=" + LoginManager.getInstance().getUid() + "&UserName=" + LoginManager.getInstance().getUserName() + "&R=" + R;
            // Example: body "a=1" becomes "a=1&UserID=5&UserName=x&R=3". The sorted pairs are R=3,
            // UserID=5, UserName=x, a=1, because uppercase sorts before lowercase. Their values
            // join to "35x1", and the MD5 of "35x1" plus keys[3] is appended as Sign.
            String Sign = MD5Util.MD5(reOrderBy(urlBody) + KeyValue.keys[R]);
            urlBody += "&Sign=" + Sign;
            // A new helper is made for each call, but the isCanCall flag it checks belongs to this
            // bridge, so a call made while an earlier request is still pending is dropped.
            JsHttpInAndroid jsHttpInAndroid = new JsHttpInAndroid();
            jsHttpInAndroid.init();
            jsHttpInAndroid.initLoad(urlHead + "?" + urlBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the query into name=value pairs, sorts them by whole-pair string order, then joins
     * only the values; the names affect the result only through the order they impose.
     */
    private String reOrderBy(String urlBody) {
        List<String> dataList = getListArray(urlBody);
        if (dataList.size() > 0) {
            Comparator comp = new SortComparator();
            Collections.sort(dataList, comp);
        }
        String privateKEY = getPriKey(dataList);
        return privateKEY;
    }


    /**
     * Uses case-sensitive lexicographic order from String.compareTo, so "Z=..." sorts before
     * "a=...". Because the types are raw, a non-String element would throw ClassCastException.
     */
    public class SortComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            String a = (String) lhs;
            String b = (String) rhs;
            return a.compareTo(b);
        }
    }

    private List<String> getListArray(String urlBody) {
        List<String> list = new ArrayList<String>();
        try {
            // split drops trailing empty strings, but an empty body still yields one empty
            // element, which getPriKey then skips.
            String[] segments = urlBody.split("&");
            for (String s : segments) {
                list.add(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;

    }

    /**
     * 按顺序拼接各参数的值
     *
     * @param list
     */
    private String getPriKey(List<String> list) {
        String key = "";
        try {
            for (String s : list) {
                String[] parts = s.split("=");
                // Only pairs that split into exactly two parts count. "a=" splits to ["a"] and
                // "a=b=c" splits to three parts, so neither adds anything to the signed string.
                if (parts.length == 2) {
                    key += parts[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public void getKey() {
    }


    ////////////////////////////////////////////////////////////////////////////////
    // region <后台挂机>

    /**
     * Hook订单列表：返回
     *
     * @param url
     */
    @JavascriptInterface
    @Deprecated
    public void toHookListActivity(String url) {
        try {
            // Posts the URL with a true flag to UpdateHookInfoEvent subscribers, then finishes the
            // host when it is an Activity.
            EventBus.getDefault().post(new UpdateHookEvent.UpdateHookInfoEvent(url, true));
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 云挂机-详情
     *
     * @param url
     */
    @JavascriptInterface
    public void toHookListDetailActivity(String url, String title) {
        try {
            IntentUtil.toHookDetailActivity(mContext, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook订单列表：配置核心
     */
    @JavascriptInterface
    public void toHookListNextDetailActivity(String url, String title) {
        try {
            IntentUtil.toHookNextDetailActivity(mContext, url, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook订单列表：查看截图
     */
    @JavascriptInterface
    public void toHookListNextDetailImgShow(String url) {
        try {
            IntentUtil.toHookNextDetailImgShowActivity(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键Hook：传递一键Hook配置web的url
     */
    @JavascriptInterface
    public void toOneKeyHookActivity(String url, String title) {
        try {
            IntentUtil.toOneKeyHookActivity(mContext, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 一键Hook：设置当前是否在第二页
     */
    @JavascriptInterface
    public void JumpToPageTwo(boolean IsPageTwo) {
        // Static, so it holds the last page-two state reported by any bridge.
        isSecondPage = IsPageTwo;
    }

    /**
     * 挂机反馈：提交成功后关闭页面
     */
    @JavascriptInterface
    public void hookFeedBackSuccess() {
        try {
            // Only a HookSuggestFeedBackActivity host is closed; on any other host the call does
            // nothing.
            if (mContext instanceof HookSuggestFeedBackActivity) {
                ((Activity) mContext).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook 一键（主页面） 是否可以返回
     */
    @JavascriptInterface
    public void isCanBack(boolean isCanBack) {
        // Static, so every instance shares the latest value and it can be read after this call
        // returns.
        JsCallAndroid.isCanBack = isCanBack;
        Log.e("isCanBack", "" + isCanBack);
    }

    /**
     * Hook 一键（配置完成页面），返回到主页面
     */
    @JavascriptInterface
    public void JumpToHomePage() {
        if (mContext != null) {
            // Passes YDLhookView's class name to the main activity, then finishes the host so it
            // leaves the back stack.
            IntentUtil.toGunDamMainActivity(mContext, YDLhookView.class.getName());
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }

    /**
     * Hook 一键（配置完成页面），跳转到购买代练服务
     */
    @JavascriptInterface
    public void toBuyPowerLevelingService(String url) {
        if (mContext != null) {
            // This call and mallToBuy differ only in their fixed title and the boolean, which is
            // true here and false there.
            IntentUtil.toHookDredgeVsServiceActivity(mContext, "开通代练服务", url, true);
        }
    }

    /***
     * Hook 一键（配置完成页面），跳转到商城
     */
    @JavascriptInterface
    public void mallToBuy(String url) {
        if (mContext != null) {
            IntentUtil.toHookDredgeVsServiceActivity(mContext, "蜂窝商城", url, false);
        }
    }

    /***
     * 跳转到选择游戏页面
     */
    @JavascriptInterface
    public void toHookFeedback(String url) {
        if (mContext != null) {
            IntentUtil.toHookChooseGame(mContext, url);
        }
    }

    /**
     * Hook 一键（首页面），关闭页面
     */
    @JavascriptInterface
    public void closeActivity() {
        if (mContext != null) {
            if (mContext instanceof HookDetailActivity) {
                // Only a HookDetailActivity host goes to the main activity first; every Activity
                // host is then finished.
                IntentUtil.toGunDamMainActivity(mContext, YDLhookView.class.getName());
            }
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
        }
    }


    /**
     * 将配置信息存进本地
     */
    @JavascriptInterface
    public void saveJson(String key, String value) {
        // Page-supplied keys and values go straight into the app's shared preferences; getJson
        // reads from the same store.
        SharepreferenceUtils.setSharedPreferencesToString(key, value);
    }

    /**
     * 将配置信息从本地取出
     */
    @JavascriptInterface
    public String getJson(String key) {
        // A missing key comes back as "".
        return SharepreferenceUtils.getSharedPreferencesToString(key, "");
    }

    /**
     * Hook订单列表：去登录
     *
     * @param fromType
     * @param url
     */
    @JavascriptInterface
    public void toHookLogin(int fromType, String url) {
        try {
            if (!LoginManager.getInstance().isLoginV70()) {
                IntentUtil.hookToLoginChangeActivity(mContext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 改变当前页面标题
     */
    @JavascriptInterface
    public void setActivityTitle(String title) {
        // Posts CloudHookUpdate with code 1 to any subscriber, and also sets the title directly
        // when the host is an Html5PageActivity.
        EventBus.getDefault().post(new Event.CloudHookUpdate(1, title));
        if (mContext != null && mContext instanceof Html5PageActivity) {
            ((Html5PageActivity) mContext).setActivityTitle(title);
        }
    }

    /**
     * 本地请求--构建账号信息录入参数
     */
    @JavascriptInterface
    public void toAccountSetupActivity(String scriptId, String gameId, String onlyId, String orderId) {
        AccountSetupExtraInfo info = new AccountSetupExtraInfo();
        info.IsUpdateScript = 0;
        info.ScriptSettingInfo = "";
        info.ScriptID = Long.parseLong(scriptId);
        info.GameID = Long.parseLong(gameId);
        info.OrderID = Long.parseLong(orderId);
        info.OnlyID = onlyId;
        info.FromType = 2;
    }

    /**
     * 本地请求--脚本配置页面，暂无实现
     */
    @JavascriptInterface
    public void toCloudHookScriptSetActivity(String scriptId, String gameId, String onlyId, String orderId) {
    }

    /**
     * 选择core游戏
     */
    @JavascriptInterface
    public void toCloudHookChooseGameActivity() {
        IntentUtil.toCloudHookGameChooseActivity(mContext, "YGJ_EVENT_CHOOSE_GAME_WEB");
    }


    /**
     * 复制帐号
     */
    @JavascriptInterface
    public void saveStringToClipboard(String str) {
        CLog.i(JsCallAndroid.class.getSimpleName(), "saveStringToClipboard:" + str);
        // Uses the text-only android.text.ClipboardManager; the toast appears on every call.
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(str);
        ToastUtil.showToast(BaseApplication.getInstance(), "复制成功");
    }

    /**
     * 黏贴帐号
     */
    @JavascriptInterface
    public String getStringFromClipboard() {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = clipboard.getText();
        // An empty clipboard returns "" rather than null.
        return text == null ? "" : text.toString();
    }

    /**
     * 云挂机所有友盟统计
     */
    @JavascriptInterface
    public void cloudCenterUMCount(String btnName) {
        String umengEventId = "";
        // The first matching label wins, in this order. A label that matches none still sends the
        // broadcast with an empty event id, and a null label throws NullPointerException.
        if (btnName.contains("充值")) {
            umengEventId = "YGJ_EVENT_CLOUD_CENTER_PAY";
        } else if (btnName.contains("修改帐号信息")) {
            umengEventId = "YGJ_EVENT_CLOUD_CENTER_MODIFY";
        } else if (btnName.contains("辅助设置")) {
            umengEventId = "YGJ_EVENT_CLOUD_CENTER_SETTING";
        } else if (btnName.contains("开始挂机")) {
            umengEventId = "YGJ_EVENT_CLOUD_CENTER_START";
        }
        Intent intent = new Intent();
        intent.setAction("cloudHookUMengOnEvent");
        intent.putExtra("event_id", umengEventId);
        mContext.sendBroadcast(intent);
    }

    /**
     * 更改popupwindow的状态
     */
    @JavascriptInterface
    public void isShow(boolean show) {
        JsCallAndroid.show = show;
    }

    /**
     * 去开通会员
     */
    @JavascriptInterface
    public void toOpenVipActivity() {
        if (mContext != null) {
            // The page title comes from the vip_pay_open_title string resource.
            IntentUtil.toVipHomeResultPayActivity(mContext, mContext.getResources().getString(R.string.vip_pay_open_title));
        }
    }

    /**
     * 显示或者隐藏标题栏
     */
    @JavascriptInterface
    public void setTitleBarShow(boolean show) {
        // Ignored unless the host is an Html5PageActivity.
        if (mContext != null && mContext instanceof Html5PageActivity) {
            ((Html5PageActivity) mContext).setTitleBarShow(show);
        }
    }

    /**
     * 跳到抢红包界面
     */
    @JavascriptInterface
    public void toRedPacketActivity() {
        if (mContext != null) {
            IntentUtil.toActivity(mContext, 2);
        }
    }

    /**
     * 打开微信
     */
    @JavascriptInterface
    public void toOpenWeChatApp() {
        // Checks for the package through the application instance, but launches it with the host
        // context.
        boolean installed = PackageUtil.isPackageInstalled(BaseApplication.getInstance(), "com.tencent.mm");
        if (installed) {
            PackageUtil.lanuchApk(mContext, "com.tencent.mm");
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), "微信未安装，请先安装");
        }
    }


    /****
     * 跳转到支付页面
     */
    @JavascriptInterface
    public void toPayActivity(String payUrl, String payTitle) {
        if (mContext != null) {
            // Inside a WXPayEntryActivity, the URL is posted as a WebGetUrlEvent so the open page
            // can pick it up; elsewhere a new pay activity is started.
            if (mContext instanceof WXPayEntryActivity) {
                EventBus.getDefault().post(new WXPayEntryActivity.WebGetUrlEvent(payUrl, payTitle));
            } else {
                IntentUtil.toPayActivity(mContext, payUrl, payTitle);
            }
        }
    }

    /***
     *  跳转到其他页面
     */
    @JavascriptInterface
    public void toJumpSomePage(String command,String args, String title){
        // Wraps the arguments in an AdBaseInfo so AdOnClick can dispatch them; From records the
        // web page as the source.
        AdBaseInfo item = new AdBaseInfo();
        item.Command = command;
        item.Title = title;
        item.CommandArgs = args;
        item.From = "web页面调用";
        // Only the command "CZXF" inside a WXPayEntryActivity skips AdOnClick, and its args are
        // used as the URL; every other case goes to AdOnClick with mode 3.
        if ("CZXF".equals(command) && mContext != null && mContext instanceof WXPayEntryActivity) {
            EventBus.getDefault().post(new WXPayEntryActivity.WebGetUrlEvent(args, title));
        } else {
            new AdOnClick().adonClick(mContext, item, 3);
        }

    }

    /***
     *  云挂机，根据订单类型，跳转相应页面
     */
    @JavascriptInterface
    public void toYDLOrderPage(int type,String OrderID,String OrderType){
        // Long.valueOf throws NumberFormatException for a non-numeric OrderID; types other than 1
        // and 2 do nothing.
        if(type == 1){//跳转脚本列表页面
            IntentUtil.toCloudHookWebViewActivity(mContext, Long.valueOf(OrderID), OrderType, 1);
        }else if(type == 2){//购买云挂机
            IntentUtil.toYDLCloudHookAddGameActivity(mContext);
        }

    }

     ////////////////////////////////////////////////////////////////////////////////
    // region <coc>

    /**
     *弹出红包
     */
    @JavascriptInterface
    public void CallRedbag() {
        RedBagDialog.showDialog(mContext);
    }

    @JavascriptInterface
    public void toUpImage(){
        /**
         *  在主线程弹出选择图片的窗口
         */
        jsHttpInAndroid = new JsHttpUpImgAndroid();
        // init must run before the picker callback uploads, because initLoad sends through the
        // jsHttpHelper that init creates.
        jsHttpInAndroid.init();
        // @JavascriptInterface calls arrive on a WebView background thread, so the picker is shown
        // by posting code 2 to mJsHandler rather than directly.
        Message msg = Message.obtain();
        msg.what = 2;
        mJsHandler.sendMessage(msg);
    }


    /**
     * Built with the no-argument Handler constructor while the bridge is being constructed, so it
     * runs messages on the looper of the thread that creates this bridge. Code 1 forwards a
     * response to mActivity1, 2 opens the picture picker, and 3 and 4 show and hide the loading
     * dialog.
     */
    private Handler mJsHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    // Needs mFlag 1, since only then is mActivity1 set.
                    mActivity1.sendHandMsg(1, json);
                    break;
                case 2:
                    // Reads jsHttpInAndroid when the message is handled, so a second toUpImage
                    // before this runs makes the picker use the newer helper's callback.
                    DialogFatory.getInstance().getUserPicChangePop(mContext, jsHttpInAndroid.mCallBack);
                    break;
                case 3: //显示loading
                    LoadLocalDialog.showDialog(mContext);
                    break;
                case 4: //关闭loading
                    LoadLocalDialog.dismissDialog();
                    break;
            }
        }
    };


    /**
     * 上传图片
     */
    class JsHttpUpImgAndroid {
        /**
         * Created by init(); initLoad uses it, so init must be called first.
         */
        private ActivityHttpHelper jsHttpHelper;
        //选择图片后压缩并上传
        public IUpdateUserCallBack mCallBack = new IUpdateUserCallBack() {
            // The picker calls back with either a resource id or a file path. Both are scaled
            // down, fall back to the default drawable when decoding gives null, and are then
            // uploaded.
            @Override
            public void updateUSer(int resId) {
                // Resources are fitted to a 140 by 140 dp box, converted to pixels for the current
                // screen.
                Bitmap bm = Util.optionsBitmap(mContext, resId,
                        ScreenUtil.dip2px(mContext, 140F), ScreenUtil.dip2px(mContext, 140F));
                if (bm == null) {
                    bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fw_new_game_default);
                }
                initLoad(bm);

            }

            @Override
            public void updateUSer(String picPath) {
                // 调用压缩本地图片的方法
                try {
                    // Local files get a taller 140 by 180 dp box.
                    Bitmap bm = Util.optionsBitmap(mContext, picPath,
                            ScreenUtil.dip2px(mContext, 140F), ScreenUtil.dip2px(mContext, 180F));

                    if (bm == null) {
                        bm = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fw_new_game_default);
                    }
                    initLoad(bm);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void updateName(String name) {

            }
        };


        public void init() {
            // Both success and error post code 4 first, so the loading dialog shown by initLoad
            // closes whatever the outcome.
            jsHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    Message msg = Message.obtain();
                    msg.what = 4;
                    mJsHandler.sendMessage(msg);
                    // This cast matches the type that getData below builds.
                    ResultWrapper<ImageUpRepinseinfo> resultWrapper = (ResultWrapper<ImageUpRepinseinfo>) object;
                    if (resultWrapper != null) {
                        // Code 1 means success: the uploaded URL and the message go to an
                        // Html5PageActivity host. Other codes show the server message as a toast,
                        // and a null wrapper only closes the loading dialog.
                        if (resultWrapper.getCode() == 1) {
                            if (mContext != null && mContext instanceof Html5PageActivity) {
                                ((Html5PageActivity) mContext).callback(resultWrapper.getData().url, resultWrapper.getMsg());
                            }
                        } else {
                            ToastUtil.showToast(mContext, resultWrapper.getMsg());
                        }
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    Message msg = Message.obtain();
                    msg.what = 4;
                    mJsHandler.sendMessage(msg);
                    ToastUtil.showToast(mContext, "上传失败");
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    // Parses the body into ResultWrapper<ImageUpRepinseinfo> with a Gson
                    // TypeToken, so the generic type is kept.
                    return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<ImageUpRepinseinfo>>() {
                    });
                }
            });
        }


        public void initLoad(Bitmap bm) {
            try {
                Message msg = Message.obtain();
                // Code 3 shows the loading dialog before the POST; code 4 in the listener closes
                // it.
                msg.what = 3;
                mJsHandler.sendMessage(msg);
                Map<String, String> params = new HashMap<String, String>();
                // With a null bitmap the POST still goes out, with an empty parameter map.
                if (bm != null) {
                    String img = BitmapUtil.convertIconToString(bm);
                    params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
                    params.put("ImgContent", img);
                }
                // The common request fields from BaseRequestInfo go in the query string, while the
                // user id and image go in the POST body.
                String url = "http://act.upload-service.example/api/UpLoadImg?" + new BaseRequestInfo().toPrames();
                jsHttpHelper.sendPostRequest(mContext, url, params, MyValues.getInstance().TIME_OUT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //endregion

    /**
     * 发起请求
     */
    class JsHttpInAndroid {
        private ActivityHttpHelper jsHttpHelper;

        public void init() {
            // Both success and error set isCanCall back to true, so the next requestService can
            // send.
            jsHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    isCanCall = true;
                }

                @Override
                public void uiDataError(VolleyError error) {
                    isCanCall = true;
                }
            }, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    // The raw response body is forwarded through handler code 1 to mActivity1 and
                    // returned unchanged as the parsed data.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = json;
                    mJsHandler.sendMessage(msg);
                    isCanCall = true;
                    return json;
                }
            });
        }

        public void initLoad(String url) {
            // Only one request runs at a time: while isCanCall is false, the URL is discarded
            // rather than queued.
            if (isCanCall) {
                jsHttpHelper.sendGetRequest(mContext, url, MyValues.getInstance().TIME_OUT);
                // Cleared right after sending; the listener or the parser sets it back to true.
                isCanCall = false;
            }
        }
    }

    // 是否允许发起新的请求，请求返回前不再重复发起
    private boolean isCanCall = true;
}
