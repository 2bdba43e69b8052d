package com.zalrezo.gundam.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;

import com.beltato.core.basecontent.helper.AppManager;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.ABXDeviceInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.zalrezo.gundam.utils.http.HttpSender;

/**
 * Opens the app's screens with the extras each of them reads. Screens are named by class name,
 * so that this class does not depend on them; a screen that is not in the app is logged and not
 * opened.
 */
public class IntentUtil {
    private static final String PKG = "com.zalrezo.gundam.";
    /** The main screen's page to show. */
    public static final String MAIN_VIEW_CLASS_KEY = "main_view_class_key";
    /** The main screen's index page. */
    public static final String INDEX_LIST_VIEW = PKG + "view.index.IndexListView";
    /** The local broadcast that tells the app list an app was added (or, type 3, to leave delete mode). */
    public static final String ACTION_LOCAL_APP_ADD = "local_broadcast_app_add";

    /** A screen to open once the user has signed in; the main screen opens it when mLoginStatus is set. */
    public static Intent mLoginIntent;
    /** Set when a sign-in went through. */
    public static boolean mLoginStatus;
    /** Whether a sign-in screen, once signed in, hands back through handleBackEvent. */
    public static boolean mLoginSuccessIsToIndexView = true;
    /** The screen to come back to after the script service. */
    public static Class<?> homeResutClass;

    /** Back from a screen opened from outside: opens the main screen when it is the only screen open. */
    public static void handleBackEvent(Activity activity) {
        if (AppManager.getAppManager().getStackActivity() <= 1) {
            toGunDamMainActivity(activity, INDEX_LIST_VIEW);
        }
    }

    public static void toGunDamMainActivity(Context context, String viewName) {
        Intent intent = screen(context, "activity.GunDamMainActivity");
        intent.putExtra(MAIN_VIEW_CLASS_KEY, viewName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    /** As toGunDamMainActivity, from the cloud hook pages. */
    public static void toGunDamMainActivityFromCloud(Context context, String viewName) {
        toGunDamMainActivity(context, viewName);
    }

    /** Back to the open screen of the class cls, closing those above it. */
    public static void toHomeResutActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public static void toLoginChangeActivity(Context context) {
        start(context, screen(context, "activity.login.LoginChangeActivity"));
    }

    /** Sign-in from the hook page: leaving the sign-in goes back to the hook page. */
    public static void hookToLoginChangeActivity(Context context) {
        SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 1);
        toLoginChangeActivity(context);
    }

    public static void toLoginPhoneActivity(Activity activity, int whereToHere) {
        start(activity, screen(activity, "activity.login.LoginPhoneActivity").putExtra("whereToHere", whereToHere));
    }

    public static void toLoginRegisterAgreementWebActivity(Activity activity) {
        start(activity, screen(activity, "vip.view.activity.LoginRegisterAgreementWebActivity"));
    }

    /** Fetches the signed-in user's details again (LoginManager.updateUserInfo). */
    public static void updateUserInfo() {
        LoginManager.getInstance().updateUserInfo();
    }

    public static void sendBroadcast(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }

    /** Tells the app list, in this process, that packageName was added (type 3: leave delete mode). */
    public static void toLocalBroadcastForAppAdd(int type, String packageName) {
        Intent intent = new Intent(ACTION_LOCAL_APP_ADD);
        intent.putExtra("type", type);
        intent.putExtra("packageName", packageName);
        LocalBroadcastManager.getInstance(BaseApplication.getInstance()).sendBroadcast(intent);
    }

    public static void toOutOfBrowser(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens url in the browser when it is not on the app's own hosts; true when it did. */
    public static boolean toOutOfBrowserIfNotApp(Context context, String url) {
        if (HttpSender.isAppUrl(url)) {
            return false;
        }
        toOutOfBrowser(context, url);
        return true;
    }

    /** Opens an ad's page in the app's web screen; fromWhere says who asked. */
    public static void toTemporary(Context context, AdResultInfoItem item, int fromWhere) {
        Intent intent = screen(context, "activity.Html5PageActivity");
        intent.putExtra(MyValues.getInstance().TOPIC_TO_HTML5_INTENT, item);
        intent.putExtra("fromWhere", fromWhere);
        start(context, intent);
    }

    public static void toSimpleWebViewActivity(Context context, String url, String title) {
        start(context, screen(context, "activity.SimpleWebViewActivity").putExtra("url", url).putExtra("title", title));
    }

    public static void toSearchActivity(Context context, String hotkey) {
        start(context, screen(context, "fengwo.ui.activity.SearchActivity").putExtra("hotkey", hotkey));
    }

    /** Search from another page (from), for games of a type (-1 for all). */
    public static void toSearchActivity(Context context, int from, int type) {
        start(context, screen(context, "fengwo.ui.activity.SearchActivity").putExtra("from", from).putExtra("type", type));
    }

    /** A game topic's page. */
    public static void toSearchForTopicResultActivity(Context context, long topicId, int fromWhere) {
        start(context, screen(context, "activity.TopicInfoActivity").putExtra("topic_id_key", topicId)
                .putExtra("FROM_WHERE", fromWhere));
    }

    public static void toCommentInfoActivity(Activity activity, TwitterInfo info, boolean toComment) {
        start(activity, screen(activity, "activity.CommentInfoActivity").putExtra("info", info)
                .putExtra("toComment", toComment));
    }

    public static void toSendTwitterActivity(Activity activity, TopicInfo info) {
        start(activity, screen(activity, "activity.SendTwitterActivity").putExtra("info", info));
    }

    public static void toSweepCodeActivity(Context context) {
        start(context, screen(context, "fengwo.ui.activity.SweepCodeActivity"));
    }

    public static void toAssistantLibActivity(Context context) {
        start(context, screen(context, "fengwo.ui.activity.AssistantLibActivity"));
    }

    /** The user's scripts, on tab index. */
    public static void toMyScriptActivity(Activity activity, int index) {
        start(activity, screen(activity, "fengwo.ui.activity.MyScriptActivity").putExtra("key_index", index));
    }

    public static void toFeedsActivity(Context context, String title) {
        start(context, screen(context, "activity.FeedbackActivity").putExtra("feedbackTitle", title));
    }

    public static void toHookDetailActivity(Context context, String url, String title) {
        start(context, screen(context, "fengwo.ui.activity.HookDetailActivity").putExtra("url", url).putExtra("title", title));
    }

    public static void toHookNextDetailActivity(Context context, String url, String title) {
        start(context, screen(context, "fengwo.ui.activity.HookNextDetailActivity").putExtra("url", url).putExtra("title", title));
    }

    public static void toHookNextDetailImgShowActivity(Context context, String url) {
        toHookNextDetailImgShowActivity(context, url, 0);
    }

    /** Shows the picture at url turned by angle degrees. */
    public static void toHookNextDetailImgShowActivity(Context context, String url, float angle) {
        start(context, screen(context, "fengwo.ui.activity.HookNextDetailImgShowActivity").putExtra("url", url)
                .putExtra("rotateRotationAngle", angle));
    }

    public static void toOneKeyHookActivity(Context context, String url) {
        start(context, screen(context, "fengwo.ui.activity.OneKeyHookActivity").putExtra("url", url));
    }

    /** The hook feedback page at url. */
    public static void toHookChooseGame(Context context, String url) {
        start(context, screen(context, "fengwo.ui.activity.HookSuggestFeedBackActivity").putExtra("hookFeedBackUrl", url));
    }

    /** A paid hook service's page; isSign says whether it needs the signed-in user. */
    public static void toHookDredgeVsServiceActivity(Context context, String title, String url, boolean isSign) {
        start(context, screen(context, "wxapi.HookDredgeVSServiceActivity").putExtra("title", title).putExtra("url", url)
                .putExtra("isSign", isSign));
    }

    public static void toPayActivity(Context context, String payUrl, String payTitle) {
        start(context, screen(context, "wxapi.WXPayEntryActivity").putExtra("payUrl", payUrl).putExtra("payTitle", payTitle));
    }

    /** The VIP pay page. */
    public static void toVipHomeResultPayActivity(Context context, String title) {
        toVipHomeResultPayActivity(context, title, 1);
    }

    /** The pay page of type 1 (VIP) or 2 (the account's coins). */
    public static void toVipHomeResultPayActivity(Context context, String title, int type) {
        String url = (type == 2 ? HttpConstants.API_VIP_SGB : HttpConstants.API_VIP_PAY) + "UserID="
                + LoginManager.getInstance().getUid() + "&Type=" + type;
        toPayActivity(context, url, title);
    }

    public static void toVipInstructionsActivity(Activity activity) {
        start(activity, screen(activity, "vip.view.activity.VipInstructionsActivity"));
    }

    public static void toVipPayRecordActivity(Activity activity) {
        start(activity, screen(activity, "vip.view.activity.VipPayRecordsActivity"));
    }

    public static void toFWSafeAuthenticationWebActivity(Activity activity) {
        start(activity, screen(activity, "fengwo.index.ui.activity.FWSafeAuthenticationWebActivity"));
    }

    /** The red bag page (type 2). */
    public static void toActivity(Context context, int type) {
        if (type == 2) {
            com.zalrezo.gundam.fengwo.pxkj.ui.dialog.RedBagDialog.showDialog(context);
        }
    }

    /** Choosing a game for the cloud hook; source names who asked. */
    public static void toCloudHookGameChooseActivity(Context context, String source) {
        start(context, screen(context, "fengwo.ui.activity.cloud.CloudHookChooseGameActivity").putExtra("ChooseGameSource", source));
    }

    public static void toYDLCloudHookAddGameActivity(Context context) {
        start(context, screen(context, "fengwo.ui.activity.cloud.YDLCloudHookAddGameActivity"));
    }

    /** The ways to hook the game, opened from the entry from. */
    public static void toYDLCloudWhereasMethodActivity(Context context, CloudHookChooseGameInfo game, int from) {
        start(context, screen(context, "fengwo.ui.activity.cloud.YDLCloudWhereasMethodActivity").putExtra("INTENT_KEY_GAME_ID", game)
                .putExtra("from", from));
    }

    /** The scripts of a game for a kind of hook. */
    public static void toScriptListFromHookTypeActivity(Context context, long gameId, String hookType) {
        start(context, screen(context, "fengwo.ui.activity.cloud.CloudHookScriptSetListActivity").putExtra("GameId", gameId)
                .putExtra("HookType", hookType));
    }

    /** The cloud hook page for a game, opened from from. */
    public static void toCloudHookWebViewActivity(Context context, long gameId, int from) {
        start(context, screen(context, "fengwo.ui.activity.cloud.CloudHookHomePage").putExtra("gameId", gameId)
                .putExtra("FROM", from));
    }

    /** The cloud hook page for an order, opened from from (the page reads the order id as "gameId"). */
    public static void toCloudHookWebViewActivity(Context context, Long orderId, String orderType, int from) {
        start(context, screen(context, "fengwo.ui.activity.cloud.CloudHookHomePage").putExtra("gameId", orderId.longValue())
                .putExtra("OrderType", orderType).putExtra("FROM", from));
    }

    /** Tells the script service what to do (type). */
    public static void toScriptService(Activity activity, int type) {
        activity.startService(scriptService(activity, type));
    }

    /** As toScriptService, for the game packageName. */
    public static void toScriptServiceForSkip(Activity activity, int type, String packageName) {
        activity.startService(scriptService(activity, type).putExtra("packageName", packageName));
    }

    /** As toScriptService, for the game packageName running as userId in the virtual host. */
    public static void toScriptServicePKGForPxkj(Context context, String packageName, int userId, int type) {
        context.startService(scriptService(context, type).putExtra("packageName", packageName).putExtra("userId", userId));
    }

    private static Intent scriptService(Context context, int type) {
        return new Intent().setClassName(context, "com.zalrezo.mobileanjian.ipc.IpcService").putExtra("type", type);
    }

    private static Intent screen(Context context, String name) {
        return new Intent().setClassName(context, PKG + name);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            CLog.e("IntentUtil", "no screen for " + intent);
        }
    }

    /** The remote screen of a virtual machine ("XBY") order (the video of its game), at its status. */
    public static void toYDLCloudVisualizationActivity(Context context, long gameId, long orderId, String packageName, int status,
                                                       String sessionId, String serviceName, String servicePackageName,
                                                       SZScriptInfo scriptInfo, YGJOrderInfo orderInfo) {
        start(context, xbyScreen(context, gameId, orderId, packageName, status, sessionId, serviceName, servicePackageName,
                scriptInfo, orderInfo));
    }

    /** The remote screen of a running virtual machine order, back to its video. */
    public static void toYDLCloudBackVideoActivity(Context context, long gameId, long orderId, String packageName, int status,
                                                   String sessionId, String serviceName, String servicePackageName,
                                                   SZScriptInfo scriptInfo, YGJOrderInfo orderInfo) {
        start(context, xbyScreen(context, gameId, orderId, packageName, status, sessionId, serviceName, servicePackageName,
                scriptInfo, orderInfo).putExtra("INTENT_KEY_BACK_VIDEO", true));
    }

    private static Intent xbyScreen(Context context, long gameId, long orderId, String packageName, int status,
                                    String sessionId, String serviceName, String servicePackageName,
                                    SZScriptInfo scriptInfo, YGJOrderInfo orderInfo) {
        return screen(context, "fengwo.ui.activity.cloud.YDLCloudVisualizationActivity").putExtra("INTENT_KEY_ORDER_ID", orderId)
                .putExtra("INTENT_KEY_GAME_ID", gameId).putExtra("INTENT_KEY_GAME_PACKAGE", packageName)
                .putExtra("INTENT_KEY_STATUE", status).putExtra("INTENT_KEY_SESSION_ID", sessionId)
                .putExtra("INTENT_KEY_SERVICE_NAME", serviceName).putExtra("INTENT_KEY_SERVICE_PACKAGE", servicePackageName)
                .putExtra("INTENT_KEY_SZSCRIPTIFNFO", (Parcelable) scriptInfo).putExtra("INTENT_KEY_YGJ_ORDER_INFO", orderInfo);
    }

    /** The remote screen of a cloud phone ("ABX") order on the device info. */
    public static void toABXVisualizationActivity(Context context, ABXDeviceInfo deviceInfo, YGJOrderInfo orderInfo, SZScriptInfo scriptInfo) {
        start(context, screen(context, "fengwo.ui.anbox.YDLCloudVisualizationTTYActivity")
                .putExtra("ITNENT_KEY_TTY_HOOKCHECK_INFO", deviceInfo).putExtra("INTENT_KEY_ORDER_ID", orderInfo.OrderID)
                .putExtra("INTENT_KEY_GAME_PACKAGE", orderInfo.UserGameInfo == null ? null : orderInfo.UserGameInfo.PackageName)
                .putExtra("INTENT_KEY_STATUE", orderInfo.Status).putExtra("INTENT_KEY_YGJ_ORDER_INFO", orderInfo)
                .putExtra("INTENT_KEY_SZSCRIPTIFNFO", (Parcelable) scriptInfo));
    }

    /** As toScriptService, to set the script service up for gameInfo run in the virtual host. */
    public static void toScriptServiceInitForPxkj(Context context, GameInfo gameInfo, int type) {
        context.startService(scriptService(context, type).putExtra("gameInfo", gameInfo));
    }
}
