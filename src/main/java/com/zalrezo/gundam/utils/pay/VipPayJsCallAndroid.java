/*
 * Exposes methods that JavaScript in a pay page can call: device checks, payment starts for
 * several channels, download requests and success callbacks. Most bodies pass their arguments and
 * a fixed number to JniLib.cV, cZ or cL. The bodies written out here build the device-check JSON,
 * describe a download, and choose where to go after a payment succeeds.
 */
package com.zalrezo.gundam.utils.pay;

import android.app.Activity;
import android.os.Build;
import android.webkit.JavascriptInterface;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.tools.downloads.back.VipWXDownloadCallBack;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.wxapi.HookDredgeVSServiceActivity;
import com.zalrezo.util.MD5Util;
import com.beltato.download.kernel.BaseDownloadInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPayJsCallAndroid {
    public static final String JS_CALL_ANDROID = "VipPayJsCallAndroid";
    /**
     * These flags, the dialog URL and showType are static, so every bridge instance shares them
     * and they last for the life of the process.
     */
    public static boolean isPaySuccess = false;
    public static boolean isShowCancelPayDialog = false;
    private Activity mActivity;
    public static String dialogUrl = "";
    public static int showType = 1;
    private IWXAPI api;//微信支付的接口

    private final long clickOneTime = 0L;
    private ZfbPay mZfbPay;

    public VipPayJsCallAndroid() {
    }

    /**
     * The no-argument constructor leaves mActivity null; paySGBSuccess calls finish on it, so
     * pages that use that method need this constructor.
     */
    public VipPayJsCallAndroid(Activity activity) {
        mActivity = activity;
    }

    /**
     * @return 微信是否安装、系统版本及是否模拟器的JSON
     */
    @JavascriptInterface
    public String checkMobile() {
        // The WeChat API object is created on the first call and reused after that.
        if (api == null)
            api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID");
        boolean isInstallWX = api.isWXAppInstalled();
        int sdkVersion = Build.VERSION.SDK_INT;
        // If building the JSON throws, the empty string is returned instead of partial JSON.
        String result = "";
        try {
            JSONObject object = new JSONObject();
            object.put("isInstallWX", isInstallWX);
            object.put("sdkVersion", sdkVersion);
            // Emulator detection uses the application instance, not mActivity.
            object.put("isEmulator", CocUtil.isEmulator(BaseApplication.getInstance()));

            result = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * @param url 下载地址
     */
    @JavascriptInterface
    public void down(String url) {
        // Like most bridge methods here, the body only forwards its arguments to JniLib with a
        // fixed number.
        JniLib.cV(this, url, 750);
    }

    /**
     * 是否已下载
     */
    private boolean isDownload(BaseDownloadInfo info) {
        return JniLib.cZ(this, info, 768);
    }

    /**
     * 构建一个ApkDownloadInfo对象
     */
    private ApkDownloadInfo createScriptDownloadInfo(String url, String md5) {
        // The URL is the task identification, and its MD5 gives both the app name and the file
        // name, so one URL always maps to the same apk file under Constants.APK_FILE.
        ApkDownloadInfo apkDownloadInfo = new ApkDownloadInfo();
        apkDownloadInfo.setIdentification(url);
        apkDownloadInfo.appName = MD5Util.MD5(url);
        apkDownloadInfo.setUrl(url);
        apkDownloadInfo.setSaveDir(Constants.APK_FILE);
        apkDownloadInfo.setSaveName(MD5Util.MD5(url) + ".apk");

        // Each download description gets its own VipWXDownloadCallBack instance.
        VipWXDownloadCallBack callBack = new VipWXDownloadCallBack();
        apkDownloadInfo.setCallBack(callBack);

        return apkDownloadInfo;
    }

    /**
     * 加入一个新的Download任务
     */
    private void addNewDownloadTask(BaseDownloadInfo info) {
        JniLib.cV(this, info, 766);
    }

    @JavascriptInterface
    public void setVipPayTitle(String title) {
        JniLib.cV(this, title, 762);
    }

    @JavascriptInterface
    public void bankChargeSuccess() {
        JniLib.cV(this, 748);
    }

    @JavascriptInterface
    public void closeCancelPayDialog() {
        JniLib.cV(this, 749);
    }

    /**
     * 设置是否需要判断弹出放弃支付充值的Dialog
     *
     * @param isShowCancelPayDialog 是否弹出
     * @param url                   url
     */
    @JavascriptInterface
    public void setCancelPayDialog(boolean isShowCancelPayDialog, String url) {
        JniLib.cV(this, isShowCancelPayDialog, url, 761);
    }

    @JavascriptInterface
    public void loadError(String status) {
        JniLib.cV(this, status, 757);
    }

    /**
     * 跳转到注册协议界面
     */
    @JavascriptInterface
    public void toRegisterAgree() {
        IntentUtil.toLoginRegisterAgreementWebActivity(mActivity);
    }

    @JavascriptInterface
    public boolean isNewZFBSdk() {
        return JniLib.cZ(this, 754);
    }

    @JavascriptInterface
    public boolean isSupportLcard() {
        return JniLib.cZ(this, 755);
    }

    /**
     * 获取签名值
     */
    @JavascriptInterface
    public String getAppSigner(String signMethod, int desType) {
        // The JniLib.cL result is cast to String, so any other return type would throw
        // ClassCastException.
        return (String) JniLib.cL(this, signMethod, desType, 751);
    }

    @JavascriptInterface
    public void hookPaySuccessCall() {
        JniLib.cV(this, 752);
    }

    /**
     * @return 是否安装app
     */
    @JavascriptInterface
    public boolean isInstallApp(String appName) {
        return JniLib.cZ(this, appName, 753);
    }

    private void handleLcardyPay(String data, String orderno, String sign) {
        JniLib.cV(this, data, orderno, sign, 767);
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void wxPay(String orderNo, String amount) {
        JniLib.cV(this, orderNo, amount, 765);
    }

    /**
     * 支付宝支付
     */
    @JavascriptInterface
    public void pay(String orderNo, String amount) {
        JniLib.cV(this, orderNo, amount, 759);
    }

    /**
     * 支付宝支付
     */
    @JavascriptInterface
    public void thirdZFBPay(String url, String orderNo, String amount) {
        JniLib.cV(this, url, orderNo, amount, 764);
    }

    /**
     * 微信支付
     */
    @JavascriptInterface
    public void thirdWXPay(String url, String orderNo, String amount) {
        JniLib.cV(this, url, orderNo, amount, 763);
    }

    @JavascriptInterface
    public void lcardyPayState(int state, String errorMsg) {
        JniLib.cV(this, state, errorMsg, 756);
    }

    @JavascriptInterface
    public void registerSuccess() {
        JniLib.cV(this, 760);
    }

    private void paySuccess() {
        JniLib.cV(this, 769);
    }

    /**
     * 充值成功
     */
    @JavascriptInterface
    public void paySGBSuccess() {
        CLog.d(VipPayJsCallAndroid.class.getSimpleName(), "0");
        paySuccess();
        // After paySuccess, exactly one exit is taken. From HookDredgeVSServiceActivity, the page
        // closes and CloudHookUpdate(2, "") is posted on EventBus. If
        // IntentUtil.mLoginSuccessIsToIndexView is false, the flag is set to true and the page
        // closes. Otherwise the main activity opens on IndexListView.
        if (mActivity instanceof HookDredgeVSServiceActivity) {
            CLog.d(VipPayJsCallAndroid.class.getSimpleName(), "1");
            mActivity.finish();
            EventBus.getDefault().post(new Event.CloudHookUpdate(2, ""));
        } else if (!IntentUtil.mLoginSuccessIsToIndexView) {
            CLog.d(VipPayJsCallAndroid.class.getSimpleName(), "2");
            // Setting the flag back to true means the next success reached in this state goes to
            // the main screen instead of just closing.
            IntentUtil.mLoginSuccessIsToIndexView = true;
            mActivity.finish();
        } else {
            CLog.d(VipPayJsCallAndroid.class.getSimpleName(), "3");
            IntentUtil.toGunDamMainActivity(mActivity, IndexListView.class.getName());
        }
    }

    @JavascriptInterface
    public void mallBuySuccess(String orderNo, String amount) {
        JniLib.cV(this, orderNo, amount, 758);
    }

}
