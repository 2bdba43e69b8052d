/*
 * Drives the cloud hook home page: it turns server order details into view state, sends
 * create-order, hook-check and on-hook requests, and runs a screenshot cooldown. Details flow from
 * loadDetailDataByOrderId through mYGJOrderDetailListener into setYGJOrderDetailInfo, setOrderInfo
 * and setHookBtnAndShotByStatus. Those pick button text and visibility from
 * YDLManager.methodTypeTemp (modes 1, 2 and 4) and the order status. Taps reach oneTimeClick, and
 * its requests answer through shared listeners that read curOpType and often end by reloading the
 * detail. One Handler carries countdown ticks, tap debounce, a delayed button re-enable and the
 * screenshot timeout. Calls to register and unregister must be paired around the page's life.
 */
package com.zalrezo.gundam.fengwo.presenter.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.cloudhook.OrderStatusParse;
import com.zalrezo.gundam.cloudhook.YDLPathUtils;
import com.zalrezo.gundam.cloudhook.ui.YGJScriptSetDialog;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.ABXDeviceInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.bean.respone.PopBox;
import com.zalrezo.gundam.fengwo.bean.respone.PopBoxInfo;
import com.zalrezo.gundam.fengwo.bean.respone.UserGameInfoBean;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOnHookResultInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.model.CloudHomePageModel;
import com.zalrezo.gundam.fengwo.model.CloudHomePageXBYModel;
import com.zalrezo.gundam.fengwo.model.CloudHookCreateOrderModel;
import com.zalrezo.gundam.fengwo.presenter.RemoteControl;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudHookHomePage;
import com.zalrezo.gundam.fengwo.ui.inf.CloudHookHomePageView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookAddGameView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudPhoneCardOrderDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudPhoneInfoDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.FlowWarningDialog;
import com.zalrezo.gundam.fengwo.ui.view.dialog.OrderStoppingDialog;
import com.zalrezo.gundam.fengwo.ui.view.popupwindow.YDLCloudHomeTopPop;
import com.zalrezo.gundam.fengwo.ui.widget.CloudHookAddGamePopupView;
import com.zalrezo.gundam.fengwo.ydl.ui.dialog.YDLEndWhereasTipsDialog;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.HookInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.HookCheckRequestInfo;
import com.zalrezo.gundam.model.request.YDLCreateOrderRequestInfo;
import com.zalrezo.gundam.model.request.YDLOnHookRequestInfo;
import com.zalrezo.gundam.model.request.YGJOnHookRequestInfo;
import com.zalrezo.gundam.model.request.YGJOrderDetailRequestInfo;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.view.dialog.CloudHomeBottomPop;
import com.zalrezo.gundam.view.dialog.CloudHomeNewUserGuidePopView;
import com.zalrezo.gundam.view.dialog.CloudHomeScriptSettingPopView;
import com.zalrezo.gundam.view.dialog.CloudHomeStatePopView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.MD5Util;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CloudHookHomePagePresenter {

    private final CloudHookHomePageView iView;

    private final Context context;

    private final CloudHomePageModel cloudHomePageModel;

    private CloudHomePageXBYModel xbyModel;

    private RemoteControl mRemoteControl;

    /**
     * Holds -100 until setOrderInfo copies the server status. No equality test in this class
     * checks for -100, so before any detail arrives every running-state check reads as not
     * running.
     */
    private int status = -100;
    private SZScriptInfo szScriptInfo;
    private long orderID;
    private YGJOrderInfo orderInfo;

    private String gameConfigPath;
    private UserGameInfoBean mUserGameInfo;
    private String gameName;
    private long gameID;

    private String scriptSettingInfo;

    /**
     * Set only by CloudVisualizationScriptConfigSetEvent. While it is true, the next
     * setYGJOrderDetailInfo keeps the event's szScriptInfo and the current scriptSettingInfo
     * instead of the server's, and then clears the flag, so it covers exactly one detail load.
     */
    private boolean isLoadScriptInfo;

    /**
     * Starts true, and updateHookState sets it to false. No code in this class sets it back, so
     * after the first silent refresh, later detail loads skip the loading spinner, the script
     * dialog dismissal and the delayed script message.
     */
    private boolean showReLoadScriptInfo = true;

    /**
     * Set to the current orderID when a HomePageEnableView event reports onLoadSuccess.
     * CloudHookScriptReloadEvent compares it with orderID to choose between posting the script
     * dialog and rebuilding the setting view.
     */
    private long lastSuccessOrderId = -1;

    private YDLCloudHomeTopPop mTopPopManagerGame;

    private String imgurl;

    private int mFromFlag;

    private String mOrderType;

    /**
     * When true, setOrderInfo lets the view show its no-use view for status -2. It is cleared
     * while an order is running or being ended, and set again on begin, commit and order switch.
     */
    private boolean isShowNoUseView = true;

    /**
     * Remembers the IsPersistence flag of the last XBY create request, so that
     * mXBYOrderCreateListener knows whether to run the hook check for the new order right away.
     */
    private boolean IsPersistence = false;

    private CloudHookCreateOrderModel mCreateOrderModel;

    /**
     * Set to true in requestHookCheck. When a detail later arrives with status 6 in mode 2,
     * setHookBtnAndShotByStatus calls loginGameEvent once and clears it. Failure callbacks and
     * order switches clear it too.
     */
    private boolean isCommitClick = false;// 提交订单后，订单可登录时自动进入一次游戏
    // 代练中点击结束代练，或者超时的标志
    private boolean isEndWhereasOrTimeOutClick = false;

    /**
     * Built by requestXBYHookCheck and kept, so that requestHookCheck can resend the same request
     * when the user confirms the cloud phone dialog.
     */
    private HookCheckRequestInfo requestInfo;

    /**
     * Script settings received from the visualization page. They are sent as ScriptSettingInfo
     * only with begin requests (OpType 2003) in modes 2 and 4.
     */
    private String ydlScriptConfigInfo = "";

    private CloudHomeScriptSettingPopView mCloudHomeScriptSettingPopView;

    /**
     * Copied from the order detail. When it is true, addDefaultItem leaves out the second,
     * unlimited-package entry.
     */
    private boolean hideMonthCardPay;

    /**
     * Each call dismisses any earlier setting pop and builds a new one, so only one instance is on
     * screen at a time and it always reflects the passed script and settings.
     */
    private void setScriptInfo(SZScriptInfo szScriptInfo, String scriptSettingInfo, long orderID, boolean IsDown) {
        if (mCloudHomeScriptSettingPopView != null) {
            mCloudHomeScriptSettingPopView.dismiss();
            mCloudHomeScriptSettingPopView = null;
        }
        mCloudHomeScriptSettingPopView = new CloudHomeScriptSettingPopView(context);
        mCloudHomeScriptSettingPopView.setScriptInfo(szScriptInfo, scriptSettingInfo, orderID, false);
        mCloudHomeScriptSettingPopView.show(context);
    }

    /**
     * The three models and RemoteControl are created once per presenter and reused for every
     * request. RemoteControl answers the order-type and status questions (running, active,
     * stopped) for the generic branches.
     */
    public CloudHookHomePagePresenter(CloudHookHomePageView iView, Context context) {
        this.iView = iView;
        this.context = context;
        cloudHomePageModel = new CloudHomePageModel();
        mCreateOrderModel = new CloudHookCreateOrderModel();
        xbyModel = new CloudHomePageXBYModel();
        mRemoteControl = new RemoteControl(context);
    }

    private long scriptID;

    private String OnlyID;

    /**
     * 截屏
     */

    private void startCountDownTime() {
        // Manual shots always re-arm the cooldown. For XBY orders the image is fetched straight
        // from a screencap URL built from orderID, SessionId and the current time in milliseconds,
        // so each request URL differs. Other order types ask the server for a shot with OpType
        // 2001, and the countdown starts only when that request succeeds.
        shouldCountDown = true;
        if ("XBY".equals(mOrderType)) {
            if (orderInfo != null && !TextUtils.isEmpty(orderInfo.SessionId)) {
                iView.setShotBtnEnable(false);
                sendCountDownTimeMsg();
                String url = "https://api.qicloud.com/0/screencap?app_key=YOUR_APP_KEY&client_id=" + orderID + "&session_id=" + orderInfo.SessionId + "&original=1&time=" + System
                        .currentTimeMillis();
                CLog.i("XBY_SHOT_IMG", url + "");
                imgurl = url;
                iView.setHeadImg(url, 1);
            } else {
                setDefaultShotImg();
                ToastUtil.showToast(BaseApplication.getInstance(), "SessionId为空,截图获取失败");
            }
        } else {
            loadDataYGJOnHook(2001);
        }
    }

    /**
     * 发送倒计时消息
     */
    private void sendCountDownTimeMsg() {
        // With shouldCountDown set, this restarts the cooldown at MAX_TIME (60) and posts the
        // first tick one second later, removing any pending tick first so that two countdowns
        // never run at once. Automatic shots clear shouldCountDown, so they only re-enable the
        // button and only if no countdown is left.
        if (shouldCountDown) {
            mTimeHandler.removeMessages(HANDLER_ID);
            mTime = MAX_TIME;
            iView.setShotBtnEnable(false);
            iView.setCountDown(mTime + "s");
            mTimeHandler.sendEmptyMessageDelayed(HANDLER_ID, DELAYED_TIME);
        } else if (mTime <= 0) {
            iView.setShotBtnEnable(true);
        }
    }

    /**
     * 如果倒计时结束之前，界面刷新、替换掉了。倒计时继续读秒
     */
    private void continueCountDown() {
        // Resumes a countdown saved by removeCountDownHandler, and only when none is running
        // (mTime is 0). The stored value is an end time in epoch seconds. For example, a stored
        // 1000060 at now 1000020 gives 40, so ticking resumes at 40 s. A past or missing end time
        // leaves the button as it is.
        if (mTime == 0) {
            long mDataTime = SharepreferenceUtils.getSharedPreferencesToLong(getTimeCountKey(), 0);
            long l = mDataTime - System.currentTimeMillis() / 1000;
            if (l > 0) {
                mTime = (int) l;
                iView.setCountDown(mTime + "s");
                iView.setShotBtnEnable(false);
                mTimeHandler.sendEmptyMessageDelayed(HANDLER_ID, DELAYED_TIME);
            }
        }
    }

    /**
     * 移除倒计时消息，截图状态下保存剩余时间
     */
    public void removeCountDownHandler() {
        // Stops the ticks and resets the label. In the running states (mode 4 or 2 with status 4,
        // mode 1 with status 2) it saves the end time as now plus the seconds left; for example,
        // 35 s left at 1000 s stores 1035. It zeroes mTime so that continueCountDown's guard
        // passes later.
        mTimeHandler.removeMessages(HANDLER_ID);
        iView.setCountDown(context.getString(R.string.fw_ygj_game_img_btn_text));
        if ((YDLManager.getInstance().methodTypeTemp == 4 && status == 4) || (YDLManager.getInstance().methodTypeTemp == 2
                && status == 4) || (YDLManager.getInstance().methodTypeTemp == 1 && status == 2)) {
            SharepreferenceUtils.setSharedPreferencesToLong(getTimeCountKey(), System.currentTimeMillis() / 1000 + mTime);
        }
        mTime = 0;
    }

    /**
     * The key holds order type and ID, so each order keeps its own saved countdown. For example,
     * an XBY order 12345 uses Time_Remain_XBY_12345.
     */
    private String getTimeCountKey() {
        return String.format("Time_Remain_%s_%d", mOrderType, orderID);
    }

    // 截图倒计时时间
    private int mTime;

    public static final int HANDLER_ID = 1;
    private static final int HANDLER_LOAD_SCRIPT = 2;
    private static final int HANDLER_SUBMIT_BTN = 3;
    private static final int HANDLER_START_YDL_TYPE = 4;
    public static final int DELAYED_TIME = 1000;

    /**
     * Cooldown length in seconds. inTimeCountDown treats only values strictly between 0 and this
     * as counting down.
     */
    public static final int MAX_TIME = 60;

    /**
     * What this message stands for is the screenshot timeout. onShotTimeoutEvent schedules it 30 s
     * ahead and cancels it again. If it fires, it marks the shot as timed out in preferences and
     * shows a toast.
     */
    private static final int TIMEOUT_SHOT_MSG = 256;
    /**
     * Window for the tap debounce in hookDeal. Added to three seconds of DELAYED_TIME it also
     * gives the 5000 ms delay before the hook button is re-enabled after an end or timeout.
     */
    private static final long DOUBLE_TIME_INTERVAL = 2000;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter, so
     * ticks and view updates run there. One instance handles all message kinds, and removeMessages
     * on one kind leaves the others pending.
     */
    private Handler mTimeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (HANDLER_ID == msg.what) {
                // Each tick takes one second off. While time is left it reposts itself one second
                // later; at zero it re-enables the shot button and puts back the default label.
                mTime -= 1;
                if (mTime > 0) {
                    iView.setCountDown(mTime + "秒");
                    mTimeHandler.sendEmptyMessageDelayed(HANDLER_ID, DELAYED_TIME);
                    iView.setShotBtnEnable(false);
                } else {
                    iView.setShotBtnEnable(true);
                    iView.setCountDown(context.getString(R.string.fw_ygj_game_img_btn_text));
                }
            } else if (msg.what == HANDLER_LOAD_SCRIPT) {
                // 脚本加载消息不做处理
            } else if (msg.what == HANDLER_SUBMIT_BTN) {
                this.removeMessages(HANDLER_SUBMIT_BTN);
            } else if (msg.what == HANDLER_START_YDL_TYPE) {
                // Fires 5000 ms after a stopped mode-2 order was shown following an end, timeout
                // or push. It makes the hook button clickable again and clears the flag that
                // caused the wait.
                iView.setHookBtnClick();
                isEndWhereasOrTimeOutClick = false;
                this.removeMessages(HANDLER_START_YDL_TYPE);
            } else if (msg.what == TIMEOUT_SHOT_MSG) {
                SharepreferenceUtils.setSharePreferencesToBoolean("shot_is_time_out", true);
                ToastUtil.showToast(BaseApplication.getInstance(), "获取截图失败");
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Must run before any event or broadcast is expected. The receiver listens for the push action
     * and the remote screenshot timeout action, and the EventBus subscription delivers the
     * onEventMainThread handlers below.
     */
    public void register() {
        EventBus.getDefault().register(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("broadcast_action_push_action");
        intentFilter.addAction("broadcast_action_remote_timeout_action");
        context.registerReceiver(mPushHandlerReceiver, intentFilter);
    }

    /**
     * Unregisters the receiver and the EventBus subscription, resets the shared mode to 1, and
     * removes pending timeout and re-enable messages so they cannot reach a view that has gone.
     */
    public void unregister() {
        if (mPushHandlerReceiver != null) {
            context.unregisterReceiver(mPushHandlerReceiver);
        }
        YDLManager.getInstance().setMethodTypeTemp(1);
        isEndWhereasOrTimeOutClick = false;

        mTimeHandler.removeMessages(TIMEOUT_SHOT_MSG);
        mTimeHandler.removeMessages(HANDLER_START_YDL_TYPE);

        EventBus.getDefault().unregister(this);
    }

    // 创建订单
    private IUIDataListener mXTHOrderCreateListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object data) {
            // Answer to an XTH create request. On code 1 it deletes the per-script config file of
            // the returned script so that the new order starts from a fresh UI config, applies the
            // detail and asks the home page to refresh. On code 0 it only shows the server
            // message.
            iView.onLoadSuccess();
            ResultWrapper<YGJOrderDetailInfo> result = (ResultWrapper<YGJOrderDetailInfo>) data;
            if (result != null) {
                if (result.getCode() == 1) {
                    YGJOrderDetailInfo orderDetailInfo = result.getData();
                    if (orderDetailInfo != null && orderDetailInfo.ScriptInfo != null) {
                        String configPath = YDLPathUtils.getConfigPath(orderDetailInfo.ScriptInfo.OnlyID);
                        FileUtils.delFile(configPath);
                    }
                    setYGJOrderDetailInfo(orderDetailInfo, true);
                    EventBus.getDefault().post(new VipEvent.HomeRefreshData());
                    iView.isShowHeadLoginBtn(View.VISIBLE);
                } else if (result.getCode() == 0) {
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                    }

                }
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            iView.onLoadFailed();
            error.printStackTrace();
        }
    };

    private YGJOrderDetailInfo ygjOrderDetailInfo;
    private List<CardOrderInfo> cardlist;

    /**
     * Expects a non-null detail; when OrderInfo is present, its OrderType decides whether a script
     * load is queued.
     */
    private void setYGJOrderDetailInfo(YGJOrderDetailInfo orderDetailInfo, boolean IsDown) {
        ygjOrderDetailInfo = orderDetailInfo;
        orderInfo = orderDetailInfo.OrderInfo;
        // The server's script is taken only when no script was picked on the visualization page.
        // Otherwise that choice would be overwritten by the reload that follows it.
        if (!isLoadScriptInfo) {
            szScriptInfo = orderDetailInfo.ScriptInfo;
        }
        Notices notices = orderDetailInfo.notices;
        cardlist = orderDetailInfo.cardlist;
        hideMonthCardPay = orderDetailInfo.hideMonthCardPay;
        iView.setNoticeMsgNum(notices);

        IntentUtil.updateUserInfo();
        if (orderInfo != null) {
            if (!isLoadScriptInfo) {
                scriptSettingInfo = orderInfo.ScriptSettingInfo;
            }
            // setOrderInfo must run after orderInfo is assigned, because setOrderStatus and the
            // button logic read the orderInfo field directly.
            setOrderInfo(orderInfo);
        }

        // Clears the one-shot flag, so the next detail load takes the server's script again.
        isLoadScriptInfo = false;
        if (showReLoadScriptInfo) {
            YGJScriptSetDialog.dismissDialog();
        }
        // Runs only on the first load (showReLoadScriptInfo still true), when RemoteControl says
        // the order type does not load scripts itself and a script is known. It queues a
        // HANDLER_LOAD_SCRIPT message carrying the script, 500 ms later.
        if (orderInfo != null && !mRemoteControl.isLoadScript(orderInfo.OrderType) && showReLoadScriptInfo && szScriptInfo != null) {
            Message message = mTimeHandler.obtainMessage(HANDLER_LOAD_SCRIPT, szScriptInfo);
            mTimeHandler.sendMessageDelayed(message, 500L);
        }
    }

    /**
     * Copies the order fields into the presenter first (ID, type, status, game), because the calls
     * that follow read those fields rather than the argument. It ends by publishing the status to
     * the static CurStatus and to YDLManager.currState.
     */
    private void setOrderInfo(YGJOrderInfo orderInfo) {
        this.mUserGameInfo = orderInfo.UserGameInfo;
        this.gameConfigPath = orderInfo.GameConfigPath;
        orderID = orderInfo.OrderID;
        setOrderRemark(orderInfo.OrderRemark);
        mOrderType = orderInfo.OrderType;
        // showScriptSettingBtn returning true hides the setting tab; a false return shows it.
        if (mRemoteControl.showScriptSettingBtn(mOrderType)) {
            iView.showOrHideTabSettingView(View.GONE);
        } else {
            iView.showOrHideTabSettingView(View.VISIBLE);
        }

        gameID = orderInfo.GameID;
        gameName = orderInfo.GameName;

        // The try minutes are copied into YDLManager.timeTry for code elsewhere that reads the
        // manager.
        YDLManager.getInstance().timeTry = orderInfo.TryMinute;
        status = orderInfo.Status;

        // 订单已停止时，关闭停止中的弹框
        if (mRemoteControl.isOrderStop(mOrderType, status)) {
            OrderStoppingDialog.dismissDialog();
        }

        // 对订单状态text赋值
        setOrderStatus(status);
        // 设置游戏渠道
        iView.setGameChannel(orderInfo.UserGameInfo == null ? "" : orderInfo.UserGameInfo.ChannelName);

        // 如果弹出了顶部游戏管理的弹框，游戏名不动，其他参数进行更新
        if (mTopPopManagerGame == null || !mTopPopManagerGame.isShowing()) {
            // While the top game-management pop is showing, its expanded title stays in place;
            // only the other fields update.
            setTitleName(false);
        }

        if (isShowNoUseView) {
            iView.isShowNoUseView(status == -2);
        }

        // 默认的点击按钮方式 和 按钮显示
        setHookBtnAndShotByStatus();

        CurStatus = status;
        YDLManager.getInstance().currState = CurStatus;

        int i = orderInfo.CardOrder;
        // The card-order badge shows for CardOrder 1 or PayType 4.
        iView.setCardOrder(i == 1 || orderInfo.PayType == 4);
    }

    private void setOrderRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            iView.setRemarkContent("");
        } else {
            iView.setRemarkContent(remark);
        }
    }

    private boolean shouldCountDown = true;

    private void setOrderStatus(int status) {
        // The status parameter is not read. The text comes from orderInfo.OrderType and
        // orderInfo.Status, so orderInfo must already be set.
        String stateTxt = OrderStatusParse.getStateTxtToCloudHome(orderInfo.OrderType, orderInfo.Status, iView.getOrderStatusTextView());
        iView.getOrderStatusTextView().setText(stateTxt);
    }

    private void setHookBtnAndShotByStatus() {
        // Cancels any pending delayed re-enable before the button state is rebuilt, so an earlier
        // stop cannot re-enable a button this status disables again.
        mTimeHandler.removeMessages(HANDLER_START_YDL_TYPE);
        iView.setHookBtnClick();
        iView.hideLoginTipLayout();
        iView.setOrderNum(orderID + "", mOrderType);

        // Mode 2: status 4 is running (shot button, back-video button and end text), 0, 5, -2 and
        // -1 are stopped with commit text, 1 and 6 show login-game text, 2 begins automatically
        // and 3 shows end text.
        if (YDLManager.getInstance().methodTypeTemp == 2) {
            iView.setEnterGameBtnShow(true);

            // Statuses -1, -2, 0, 4 and 5 count as stopped here, and that sets the second argument
            // of the top stop button to false.
            boolean isOrderStop = status == -1 || status == -2 || status == 0 || status == 4 || status == 5;
            iView.setTopStopBtnShow(true, !isOrderStop);
            // The trial time shows only when TryMinute is positive and the status is not 1, 5 or
            // 6.
            iView.setHookTryTime(orderInfo.TryMinute > 0 && orderInfo.Status != 1 && orderInfo.Status != 6 && orderInfo.Status != 5, orderInfo
                    .TryTimeMsg);
            iView.setBottomStopOrderShow(status != 0 && status != 5);

            if (status == 4) {
                iView.showShotScreenBtn(true);
                isShowNoUseView = false;
                continueCountDown();
                iView.setHookBtnText(orderInfo.TryMinute > 0 ? YDLHelper.getEndRetryString() : YDLHelper.getEndWhereasString());
                iView.addViewOnSettingView();
                iView.showLoginGameView(false);
                iView.showShotBtnEnabled(true);
                iView.showBackVideoBtn(true);
            } else {
                iView.showShotScreenBtn(false);
                removeCountDownHandler();

                if (status == 0 || status == 5 || status == -2 || status == -1) {
                    iView.hideLoginTipLayout();
                    iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ? YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                    if (isEndWhereasOrTimeOutClick && YDLManager.getInstance().methodTypeTemp == 2) {
                        // After an end, timeout or push, the button stays disabled for 2000 + 1000
                        // * 3 = 5000 ms before HANDLER_START_YDL_TYPE makes it clickable again.
                        mTimeHandler.sendEmptyMessageDelayed(HANDLER_START_YDL_TYPE, DOUBLE_TIME_INTERVAL + DELAYED_TIME * 3);
                        iView.setHookBtnDisable();
                    }
                } else if (status == 1 || status == 6) {
                    iView.setHookBtnText(YDLHelper.getLoginGameString());
                    iView.showLoginTipLayout();
                    if (status == 6 && isCommitClick) { // 提交订单后只自动进入一次游戏
                        loginGameEvent();
                        isCommitClick = false;
                    }
                } else if (status == 2) {
                    iView.hideLoginTipLayout();
                    // Every refresh that lands on status 2 in mode 2 calls beginWhereasEvent at
                    // once, so the begin request goes out without a tap. The card dialog is
                    // skipped because beginWhereasEvent offers it only when status is not 2.
                    iView.setHookBtnText(orderInfo.TryMinute > 0 ? YDLHelper.getBeginRetryString() : YDLHelper.getBeginWhereasString());
                    beginWhereasEvent();
                } else if (status == 3) {
                    iView.hideLoginTipLayout();
                    iView.setHookBtnText(orderInfo.TryMinute > 0 ? YDLHelper.getEndRetryString() : YDLHelper.getEndWhereasString());
                }
                iView.showLoginGameView(true);
                iView.showShotBtnEnabled(false);
                setDefaultShotImg();
                iView.showBackVideoBtn(false);
            }
            iView.setTabState();
            iView.isShowHeadLoginBtn(View.GONE);
            iView.setTabStateText("代练进度");

            // The statuses between accepted and started (1, 6, 2) hand the order ID to
            // YDLHelper.setYDLManagerTime.
            if (status == 1 || status == 6 || status == 2) {
                YDLHelper.setYDLManagerTime(orderID);
            }

            iView.setPrice(orderInfo.PriceStr);
        } else if (YDLManager.getInstance().methodTypeTemp == 4) {
            if (status == 4) {
                continueCountDown();
            } else {
                removeCountDownHandler();
            }
            setDefaultShotImg();
            iView.setEnterGameBtnShow(true);
            iView.setBottomStopOrderShow(mRemoteControl.isOrderActive(orderInfo.OrderType, status));
            if (mRemoteControl.isRunning(orderInfo.OrderType, status)) {
                iView.showShotScreenBtn(true);
                iView.setShotBtnEnable(true);
            } else {
                iView.showShotScreenBtn(false);
                iView.setShotBtnEnable(true);
            }

            iView.setPrice(orderInfo.PriceStr);
        } else {
            // Mode 1 and any other value: status 2 is running. Statuses 0, 3, -2 and -1 offer
            // begin, and every other status offers end.
            iView.setEnterGameBtnShow(status == 0 || status == 3);
            iView.setTopStopBtnShow(false, false);
            iView.showBackVideoBtn(false);
            iView.hideLoginTipLayout();
            iView.setHookTryTime(orderInfo.TryMinute > 0, orderInfo.TryTimeMsg);
            if (status == 0 || status == 3 || status == -2 || status == -1) {
                iView.setHookBtnText(YDLHelper.getBeginWhereasString());
            } else {
                iView.setHookBtnText(YDLHelper.getEndWhereasString());
            }
            iView.setTabState();
            iView.setBottomStopOrderShow(status != 0 && status != 3);

            if (status == 2) {
                iView.showShotScreenBtn(true);
                isShowNoUseView = false;
                continueCountDown();
                iView.addViewOnSettingView();
                iView.showLoginGameView(false);
                iView.showShotBtnEnabled(true);
            } else {
                iView.showShotScreenBtn(false);
                removeCountDownHandler();
                if (status == 1) {
                    iView.addViewOnSettingView();
                } else {
                    iView.removeViewOnSettingView();
                }
                iView.showShotBtnEnabled(false);
                setDefaultShotImg();
            }
            iView.isShowHeadLoginBtn(View.VISIBLE);
            iView.setTabStateText("挂机进度");

            iView.setPrice(orderInfo.Price);
        }

        // Logged-out users get only the price view. In mode 1 the account view needs a LoginName
        // on the game account; in other modes statuses 2 to 6 hide the login-game view.
        if (LoginManager.getInstance().isLogin()) {
            if (YDLManager.getInstance().methodTypeTemp == 1) {
                if (mUserGameInfo == null || mUserGameInfo.LoginName == null) {
                    iView.showLoginGameView(true);
                    iView.pricePayView();
                } else {
                    iView.showLoginGameView(false);
                    iView.showNoShotView(true);
                    iView.pricePayAccountView();
                    iView.setAccountAndChannel(mUserGameInfo.LoginName, mUserGameInfo.ChannelName + mUserGameInfo.LoginTypeName);
                }
                iView.setSGBNum(LoginManager.getInstance().getSGCoin(), LoginManager.getInstance().getHoney());
            } else {
                if (orderInfo.Status == 2 || orderInfo.Status == 3 || orderInfo.Status == 4 || orderInfo.Status == 5
                        || orderInfo.Status == 6) {
                    iView.showLoginGameView(false);
                    iView.showNoShotView(true);
                } else {
                    iView.showLoginGameView(true);
                }
                iView.pricePayAccountView();
            }

            // The server's screenshot is kept in imgurl for showSourceImage and is shown in the
            // header only in a running state: mode 1 with status 2, mode 2 with status 4, or
            // whatever RemoteControl.isRunning accepts for the mode.
            if (!TextUtils.isEmpty(orderInfo.ScreenImg)
                    && (status == 2 || status == 4)) {
                imgurl = orderInfo.ScreenImg;
                if (YDLManager.getInstance().methodTypeTemp == 1 && status == 2) {
                    iView.setHeadImg(orderInfo.ScreenImg, 1);
                } else if (YDLManager.getInstance().methodTypeTemp == 2 && status == 4) {
                    iView.setHeadImg(orderInfo.ScreenImg, 1);
                } else if (mRemoteControl.isRunning(YDLManager.getInstance().methodTypeTemp, status)) {
                    iView.setHeadImg(orderInfo.ScreenImg, 1);
                }
            }

        } else {
            iView.priceView();
        }

    }

    /**
     * Does nothing until an order detail has been applied, because the game icon comes from
     * orderInfo.
     */
    private void setDefaultShotImg() {
        if (orderInfo != null) {
            iView.setHeadImg(orderInfo.GameIcon, 0);
        }
    }

    // 设置标题栏游戏名
    private void setTitleName(boolean isExpand) {
        iView.hookTitleClick(isExpand, gameName);
    }

    /**
     * 弹出筛选游戏框,点击后 掉用刷新接口
     */
    public void toCloudHookGameChooseActivity(View viewAnchor) {
        hideScriptSetDialog();
        // Picking a game first saves the countdown of the current order and, if it is running,
        // resumes it from that saved value at once, since removeCountDownHandler zeroed mTime.
        // Source 11 is stored in YDLManager and in preferences before the create request goes
        // through YDLHelper.
        CloudHookAddGamePopupView.show(context, new CloudHookAddGameView.CloudHookAddItemClickInf() {
            @Override
            public void itemClickCall(CloudHookChooseGameInfo gameInfo) {
                // 切换到别的订单时，为了保证回来之后能够继续读秒，需要把时间停止。否则会读完秒才开始读
                removeCountDownHandler();
                if ((YDLManager.getInstance().methodTypeTemp == 4 && status == 4) ||
                        (YDLManager.getInstance().methodTypeTemp == 2 && status == 4) ||
                        (YDLManager.getInstance().methodTypeTemp == 1 && status == 2)) {
                    continueCountDown();
                }

                YDLManager.getInstance().from = 11;
                YDLManager.getInstance().setFromToShare(YDLManager.getInstance().from);
                if (!YDLHelper.loadPupDataYGJCreateOrder(context, gameInfo)) {

                }

                // 关闭界面
                CloudHookAddGamePopupView.closePop();
            }
        }, iView.getCurIndex(), viewAnchor);
    }

    /**
     * gameID and scriptID are kept so that a later login event can recreate the order for the same
     * game. The answer arrives in mXTHOrderCreateListener.
     */
    private void loadDataYGJCreateOrder(long gameId, long scriptID, String onlyID) {
        this.gameID = gameId;
        this.scriptID = scriptID;
        iView.onLoadStart();
        mCreateOrderModel.sendYGJCreateOrderRequest(mXTHOrderCreateListener, gameId, scriptID, onlyID);
    }

    private String mCardNum = "";

    // 挂机事件
    public void hookDeal(TextView textView) {
        // Debounce: a processed tap posts HANDLER_SUBMIT_BTN 2000 ms ahead, and taps are ignored
        // while it is pending. For example, a tap at 0 s runs, one at 1.5 s is dropped and one at
        // 2.1 s runs.
        if (!mTimeHandler.hasMessages(HANDLER_SUBMIT_BTN)) {
            final String str = textView.getText().toString();
            oneTimeClick(str);
            mTimeHandler.sendEmptyMessageDelayed(HANDLER_SUBMIT_BTN, DOUBLE_TIME_INTERVAL);
        }
    }

    /**
     * 代练项，处理开始，暂停代练等请求
     */

    private void oneTimeClick(final String str) {
        // Order of checks matters: login, then a missing game account, then the branches by mode.
        // The last branch is reached in mode 1 when the button shows the end text, and for modes
        // other than 1, 2 and 4; it compares the button text.
        if (!LoginManager.getInstance().isLogin()) {
            jumpToRegisterAndLoginActivity(1);
        } else if (mUserGameInfo == null) {
            if (YDLManager.getInstance().methodTypeTemp == 2) {
                // In mode 2 with no game account yet, a persistent XBY order is created, and its
                // callback goes straight on to the hook check.
                loadDataXYBCreateOrder(gameID, true, YDLManager.getInstance().GameChannelId, scriptID, OnlyID, YDLManager.getInstance().GameChannelGamePackName);
            } else {
                showCloudHomeBottomPop();
            }
        } else if (YDLManager.getInstance().methodTypeTemp == 4) {
            if (status != 1 && status != 2 && status != 3 && status != 6) {
                commitOrderEvent();
            } else {
                commitOrderEvent();
            }
        } else if (YDLManager.getInstance().methodTypeTemp == 2 && status == 4) { // 返回视频
            backVideo();
        } else if (YDLManager.getInstance().methodTypeTemp == 2 && status != 1 && status != 2 && status != 3 && status != 6) {
            // 开始
            commitOrderEvent();
        } else if (YDLManager.getInstance().methodTypeTemp == 2) { // 登陆游戏
            loginGameEvent();
        } else if (YDLManager.getInstance().methodTypeTemp == 1 && !str.equals(YDLHelper.getEndWhereasString())) { // 开始挂机
            beginWhereasEvent();
        } else if (str.equals(YDLHelper.getEndWhereasString())) {
            YDLEndWhereasTipsDialog.showDialog(context, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    YDLEndWhereasTipsDialog.dismissDialog();
                    endWhereasEvent();
                }
            });
        }
    }

    // 结束挂机
    private void endWhereasEvent() {
        // The stopping dialog stays open until setOrderInfo sees a stopped status for this order
        // type and dismisses it.
        OrderStoppingDialog.showDialog(context);
        isShowNoUseView = false;
        loadDataYGJOnHook(2002);
    }

    // 自动结束挂机
    private void autoEndWhereasEvent() {
        // Same end request (OpType 2002) as endWhereasEvent, but without the stopping dialog.
        // CancleOrderEvent uses it.
        isShowNoUseView = false;
        loadDataYGJOnHook(2002);
    }

    // 开始挂机
    private void beginWhereasEvent() {

        // A non-card order that is not yet running first asks which card or billing entry to use.
        // The choice goes into mCardNum, which the begin request sends as CardNum.
        if (orderInfo.CardOrder == 0 && status != 2) {
            addDefaultItem();
            CloudPhoneCardOrderDialog.showDialog(context, cardlist, new CloudPhoneCardOrderDialog.OnCloudPhoneListener() {
                @Override
                public void onStartGame(CardOrderInfo item) {
                    mCardNum = item.CardNum;
                    beginWhereasEventNext();
                }
            });
        } else {
            beginWhereasEventNext();
        }
    }

    private void beginWhereasEventNext() {
        isShowNoUseView = true;
        loadDataYGJOnHook(2003);
    }

    // 点击登录游戏按钮，跳入云端可视化页面
    private void loginGameEvent() {
        // Milliseconds left before the order times out: the duration in ms, minus the time since
        // currentOrderCreateTime. For example, 600 s with creation 120000 ms ago leaves 480000.
        // Needs orderInfo and mUserGameInfo to be set.
        YDLManager.getInstance().currentOrderTimeOut = orderInfo.TimeOutDuration * 1000 - System.currentTimeMillis() + YDLManager.getInstance().currentOrderCreateTime;
        if (szScriptInfo != null) {
            szScriptInfo.ScriptSetting = scriptSettingInfo;
        }
        IntentUtil.toYDLCloudVisualizationActivity(context, gameID, orderID, mUserGameInfo.PackageName, orderInfo.Status, orderInfo.SessionId, orderInfo.ServiceName, orderInfo.ServicePackageName,
                szScriptInfo, orderInfo);
    }

    // 提交订单
    private void commitOrderEvent() {
        //非Wi-Fi下代练需要提示消耗流量
        if (NetworkUtils.isWifiEnable(context)) {
            comit();
        } else {
            // Off Wi-Fi the user must confirm data use first. Cancelling sends nothing and leaves
            // the button as it was.
            FlowWarningDialog.showDialog(context, new FlowWarningDialog.FlowWarningCallback() {
                @Override
                public void confirmEvent() {
                    comit();
                }

                @Override
                public void cancleEvent() {
                }
            });
        }
    }

    public void comit() {
        // Same card choice as beginWhereasEvent, but offered whenever the order is a non-card
        // order and status is not 4.
        if (orderInfo.CardOrder == 0 && status != 4) {
            addDefaultItem();
            CloudPhoneCardOrderDialog.showDialog(context, cardlist, new CloudPhoneCardOrderDialog.OnCloudPhoneListener() {
                @Override
                public void onStartGame(CardOrderInfo item) {
                    mCardNum = item.CardNum;
                    commitNext();
                }
            });
        } else {
            commitNext();
        }
    }

    private void commitNext() {
        iView.setHookBtnText(YDLHelper.getCommitingOrderString());
        isShowNoUseView = true;
        // An existing order goes straight to the hook check. Without one, a persistent XBY order
        // is created first, and mXBYOrderCreateListener runs the check with the new ID.
        if (orderID > 0) {
            requestXBYHookCheck(orderID);
        } else {
            loadDataXYBCreateOrder(gameID, true, YDLManager.getInstance().GameChannelId, scriptID, OnlyID, YDLManager.getInstance().GameChannelGamePackName);
        }
    }

    /**
     * 弹出登陆游戏界面
     */
    private void showCloudHomeBottomPop() {
        // The bottom pop needs a detail with a script. Without one, the user is told the service
        // is no longer offered.
        if (ygjOrderDetailInfo != null && ygjOrderDetailInfo.ScriptInfo != null) {
            hideScriptSetDialog();
            CloudHomeBottomPop.show(context, orderID, gameID, ygjOrderDetailInfo, iView.getCurIndex());
        } else {
            ToastUtil.showToast(BaseApplication.getInstance(), "该代练服务已下架，请重新添加游戏选择其他服务");
        }
    }

    public void loadDataYGJOnHook(int OpType) {
        // OpType 2001 asks for a screenshot, 2002 ends and 2003 begins. The value is kept in
        // curOpType because mYGJOnHookListener is shared by all three and reads it to decide what
        // to do with the answer.
        curOpType = OpType;
        String GameConfigInfo = "";
        String uiConfig = "";
        if (OpType == 2003) {
            if (!TextUtils.isEmpty(gameConfigPath)) {
                GameConfigInfo = cloudHomePageModel.loadGameConfigInfoByPath(gameConfigPath, orderID, context);
            }
            if (szScriptInfo != null) {
                String configPath = YDLPathUtils.getConfigPath(szScriptInfo.OnlyID);
                String configPathByOrderID = YDLPathUtils.getConfigPathByOrderID(szScriptInfo.OnlyID, orderID);
                // The per-order config file wins over the per-script one. ShowAccountInfo moves
                // the script file to the per-order path once an order exists.
                if (FileUtils.isFileExits(configPathByOrderID)) {
                    configPath = configPathByOrderID;
                }
                String contentJson = FileUtils.readFileContent(configPath);
                // An empty file or the literal text null is sent as an empty JSON object, so the
                // server always gets valid JSON when a script exists.
                if (!TextUtils.isEmpty(contentJson) && !contentJson.equals("null")) {
                    uiConfig = contentJson;
                } else {
                    uiConfig = "{}";
                }
            }
        }
        if (OpType == 2001) {
            iView.setShotBtnEnable(false);
        }

        // Only mode 1 sends the game and UI config. Modes 2 and 4 send the user ID, the hook type
        // and, on begin, ydlScriptConfigInfo; any other mode sends nothing.
        if (YDLManager.getInstance().methodTypeTemp == 1) {
            YGJOnHookRequestInfo requestInfo = new YGJOnHookRequestInfo();
            requestInfo.OpType = OpType;
            requestInfo.OrderID = orderID;
            requestInfo.GameID = gameID;
            requestInfo.GameConfigInfo = GameConfigInfo;
            requestInfo.szScriptInfo = szScriptInfo;
            requestInfo.uiConfig = uiConfig;
            requestInfo.CardNum = mCardNum;
            if (null == szScriptInfo) {
                requestInfo.ScriptId = 0;
                requestInfo.OnlyID = "";
            } else {
                requestInfo.ScriptId = szScriptInfo.ScriptID;
                requestInfo.OnlyID = szScriptInfo.OnlyID;
            }
            requestInfo.AgreeSGBPay = iView.getAgreeSGBPay();
            this.ygjOnHookRequestInfo = requestInfo;
            // Clearing the other request matters: the retry in mYGJOnHookListener tests
            // ydlOnHookRequestInfo first, so this routes a mode-1 retry back through xthYGJOnHook.
            this.ydlOnHookRequestInfo = null;

            xthYGJOnHook(true);
        } else if (YDLManager.getInstance().methodTypeTemp == 2) {
            YDLOnHookRequestInfo requestInfo = new YDLOnHookRequestInfo();
            requestInfo.OpType = OpType;
            requestInfo.OrderID = orderID;
            requestInfo.GameID = gameID;
            requestInfo.AgreeSGBPay = iView.getAgreeSGBPay();
            requestInfo.UserId = LoginManager.getInstance().getUid();
            if (null == szScriptInfo) {
                requestInfo.ScriptId = 0;
            } else {
                requestInfo.ScriptId = szScriptInfo.ScriptID;
            }
            requestInfo.HookType = "XBY";
            requestInfo.isTry = orderInfo.TryMinute > 0 ? 1 : 0;
            if (OpType == 2003) {
                requestInfo.ScriptSettingInfo = ydlScriptConfigInfo;
            }
            this.ydlOnHookRequestInfo = requestInfo;

            xbyModel.requestOnHook(mYGJOnHookListener, requestInfo);
        } else if (YDLManager.getInstance().methodTypeTemp == 4) {
            YDLOnHookRequestInfo requestInfo = new YDLOnHookRequestInfo();
            requestInfo.OpType = OpType;
            requestInfo.OrderID = orderID;
            requestInfo.GameID = gameID;
            requestInfo.AgreeSGBPay = iView.getAgreeSGBPay();
            requestInfo.UserId = LoginManager.getInstance().getUid();
            if (null == szScriptInfo) {
                requestInfo.ScriptId = 0;
            } else {
                requestInfo.ScriptId = szScriptInfo.ScriptID;
            }
            requestInfo.HookType = "ABX";
            requestInfo.isTry = orderInfo.TryMinute > 0 ? 1 : 0;
            if (OpType == 2003) {
                requestInfo.ScriptSettingInfo = ydlScriptConfigInfo;
            }
            this.ydlOnHookRequestInfo = requestInfo;
            xbyModel.requestOnHook(mYGJOnHookListener, requestInfo);
        }
    }

    private YGJOnHookRequestInfo ygjOnHookRequestInfo;

    private YDLOnHookRequestInfo ydlOnHookRequestInfo;

    private void xthYGJOnHook(boolean isPersistence) {
        // Requires ygjOnHookRequestInfo to be built by loadDataYGJOnHook first. The dialog retry
        // resends that request with IsPersistence true.
        ygjOnHookRequestInfo.IsPersistence = isPersistence;
        cloudHomePageModel.loadDataYGJOnHook(mYGJOnHookListener, ygjOnHookRequestInfo);
    }

    public void onEventMainThread(CloudHookEvent.SelectOrderEvent event) {
        // Only a different order triggers a reload. Its countdown is saved first and the mode is
        // guessed from the type (XTH gives 1, anything else 2) until the detail answer sets it
        // from parseOrderType. The top pop closes in every case.
        CloudHookManageGameInfo gameInfo = event.gameInfo;
        if (gameInfo != null) {
            isCommitClick = false;
            isEndWhereasOrTimeOutClick = false;
            // OrderID must parse as a long, or Long.valueOf throws NumberFormatException.
            long gameOrder = Long.valueOf(gameInfo.OrderID);
            if (gameOrder != orderID) {
                isShowNoUseView = true;
                removeCountDownHandler();
                YDLManager.getInstance().setMethodTypeTemp(gameInfo.OrderType.equals("XTH") ? 1 : 2);
                iView.setTabState();
                setDefaultShotImg();
                mFromFlag = -1;
                loadDetailDataByOrderId(Long.valueOf(gameInfo.OrderID), gameInfo.OrderType);
            }
        }
        closeTopGameManagerPop();
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptConfigSetEvent event) {
        // Raises the one-shot flag so the next detail load keeps this script and these settings
        // instead of the server's.
        isLoadScriptInfo = true;
        ydlScriptConfigInfo = event.getScriptConfigInfo();
        szScriptInfo = event.getSzScriptInfo();
    }

    public void manageGame(View view) {
        if (!LoginManager.getInstance().isLogin()) {
            jumpToRegisterAndLoginActivity(1);
        } else {
            hideScriptSetDialog();
            // The current order ID is stored in YDLManager before the pop is built, so the pop can
            // read it. Dismissing the pop collapses the title and removes the gray overlay.
            YDLManager.getInstance().curOrderId = orderID;
            mTopPopManagerGame = new YDLCloudHomeTopPop(context, iView.getCurIndex());
            mTopPopManagerGame.showAsDropDown(view);
            mTopPopManagerGame.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setTitleName(false);
                    iView.setShowGrayView(false);
                }
            });
            mTopPopManagerGame.showAsDropDown(view);
            setTitleName(true);
            iView.setShowGrayView(true);
        }
    }

    public void setTabSetting() {
        iView.setTabSetting();
        // Rebuilds the script pop from the presenter's current script and settings each time the
        // tab is chosen.
        setScriptInfo(szScriptInfo, scriptSettingInfo, orderID, false);
    }

    public void setTabState(boolean sendRequest) {
        // Without an order (orderID 0) the state pop opens without a refresh.
        if (orderID != 0) {
            updateHookState();
        }
        CloudHomeStatePopView.show(context, orderID, mOrderType, mUserGameInfo);
    }

    public void initPresenter(long gameId, int fromFlag, String mOrderType, long scriptID, String OnlyID) {
        // Resets the one-shot flags on each resume. Flags 1–4 and 9 treat the gameId argument as
        // an order ID to load, flags 5–8 and 10 create a new order for that game, and any other
        // flag loads order -1.
        CLog.i(YDLManager.class.getSimpleName(), "initPresenter ---- onResume");
        CloudPhoneInfoDialog.dismissDialog();
        isCommitClick = false;
        isEndWhereasOrTimeOutClick = false;
        mFromFlag = fromFlag;
        // With no network only the failure view is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            iView.onLoadFailed();
        } else {
            iView.onLoadStart();
            iView.setTabState();
            iView.initPricePayAccountView();
            setDefaultShotImg();
            showOrHideAgreeCheck();
            if (!LoginManager.getInstance().isLogin()) {
                iView.showLoginGameView(true);
            }
            // An empty type falls back on the mode: 1 gives XTH and anything else XBY. XBY hides
            // the setting tab.
            String orderType = mOrderType;
            if (TextUtils.isEmpty(mOrderType)) {
                if (YDLManager.getInstance().methodTypeTemp == 1) {
                    orderType = "XTH";
                } else {
                    orderType = "XBY";
                }
            }
            if (orderType.equals("XBY")) {
                iView.showOrHideTabSettingView(View.GONE);
            } else {
                iView.showOrHideTabSettingView(View.VISIBLE);
            }
            switch (fromFlag) {
                case 1:
                case 2:
                case 3:
                case 4:
                    loadDetailDataByOrderId(gameId, mOrderType);
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 10:
                    gameID = gameId;
                    this.scriptID = scriptID;
                    this.OnlyID = OnlyID;
                    // Mode 2 creates a non-persistent XBY order, so no hook check follows. The
                    // break inside the if keeps the XTH create from also running.
                    if (YDLManager.getInstance().methodTypeTemp == 2) {
                        loadDataXYBCreateOrder(gameId, false, YDLManager.getInstance().GameChannelId, scriptID, OnlyID, YDLManager.getInstance().GameChannelGamePackName);
                        break;
                    }
                    loadDataYGJCreateOrder(gameId, scriptID, OnlyID);
                    break;
                case 9:
                    // Flag 9 needs a logged-in user. Otherwise the hosting CloudHookHomePage
                    // closes, so the context must be that activity.
                    if (LoginManager.getInstance().isLogin()) {
                        loadDetailDataByOrderId(gameId, mOrderType);
                        break;
                    }
                    ((CloudHookHomePage) context).finish();
                    break;
                default:
                    loadDetailDataByOrderId(-1, "");
                    break;
            }
        }
    }

    // 虚拟机代练创建订单
    private void loadDataXYBCreateOrder(long GameID, boolean IsPersistence, long gameChannelId, long scriptID, String onlyID, String gamechanelpackname) {
        Log.i(CloudHookHomePagePresenter.class.getSimpleName(), "loadDataXYBCreateOrder");
        // The answer arrives in mXBYOrderCreateListener. LastReadTime is the stored
        // notices.LastTime value, or a fixed default when none is stored.
        YDLCreateOrderRequestInfo requestInfo = new YDLCreateOrderRequestInfo();
        requestInfo.GameChannelId = gameChannelId;
        requestInfo.GameID = GameID;
        requestInfo.IsPersistence = IsPersistence;
        // Stored so the create callback knows whether to go on with the hook check.
        this.IsPersistence = IsPersistence;
        requestInfo.UserID = LoginManager.getInstance().getUid();
        requestInfo.OrderType = "XBY";
        requestInfo.ScriptID = scriptID;
        requestInfo.OnlyID = onlyID;
        requestInfo.GameChannelPackageName = gamechanelpackname;
        requestInfo.LastReadTime = SharepreferenceUtils.getSharedPreferencesToString("notices.LastTime", "2016-11-01 00:00:00");
        xbyModel.requestCreateOrder(mXBYOrderCreateListener, requestInfo);
    }

    private int curOpType = 0;

    // 挂机接口返回回调
    private IUIDataListener mYGJOnHookListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<YGJOnHookResultInfo> result = (ResultWrapper<YGJOnHookResultInfo>) object;
            if (result != null) {
                if (result.getCode() == 1) {
                    CloudPhoneInfoDialog.dismissDialog();
                    YGJOnHookResultInfo data = result.getData();
                    // IsPop 1 means the server wants confirmation first. Start in the dialog
                    // resends the same stored request, the mode 2/4 one if present and otherwise
                    // the mode-1 one, and the answer comes back to this listener.
                    if (data != null && data.IsPop == 1) {
                        showCloudPhone(context, data.PopBox, new CloudPhoneInfoDialog.OnCloudPhoneListener() {

                            @Override
                            public void onClose(View v) {

                            }

                            @Override
                            public void onStartGame(View v) {
                                if (ydlOnHookRequestInfo != null) {
                                    xbyModel.requestOnHook(mYGJOnHookListener, ydlOnHookRequestInfo);
                                } else {
                                    xthYGJOnHook(true);
                                }
                            }
                        });

                    } else {
                        // End and begin successes reload the order silently. Only begin shows the
                        // server message.
                        if (curOpType == 2002 || curOpType == 2003) {
                            updateHookState();
                            iView.setTabState();

                            if (curOpType == 2003 && !TextUtils.isEmpty(result.getMsg())) {
                                ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                            }
                        }

                        if (curOpType == 2002) {
                            // A successful end clears both the running and the saved countdown. In
                            // mode 2 it also arms the 5000 ms re-enable delay that the next status
                            // refresh applies.
                            mTime = 0;
                            SharepreferenceUtils.setSharedPreferencesToLong(getTimeCountKey(), 0);
                            // 代练中主动触发的挂接口界面刷新
                            if (YDLManager.getInstance().methodTypeTemp == 2) {
                                isEndWhereasOrTimeOutClick = true;
                            }
                            iView.setEnterGameBtnShow(true);
                        } else if (curOpType == 2003) {
                            // A successful begin deletes the local XBY record for this order on a
                            // pool thread, keeping database work off the calling thread.
                            ThreadPoolManager.execute(new Runnable() {
                                @Override
                                public void run() {
                                    XBYOrderInfoDao.getInstance().deleteById(orderID);
                                }
                            });
                            iView.setHookBtnText(YDLHelper.getEndWhereasString());
                            iView.setEnterGameBtnShow(false);
                        } else if (curOpType == 2001) {
                            // A screenshot that succeeds starts the cooldown, unless it was
                            // automatic (shouldCountDown false).
                            sendCountDownTimeMsg();
                        }

                    }
                } else if (result.getCode() == 0) {
                    // On a refused screenshot the shot button is enabled again, so the user can
                    // retry at once.
                    if (curOpType == 2001) {
                        iView.setShotBtnEnable(true);
                    }
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        ToastUtil.showToast(context, result.getMsg());
                    }
                } else if (result.getCode() == -1) {
                    // Code -1 reloads the order only after a begin, so the page shows the status
                    // the server kept.
                    if (curOpType == 2003) {
                        updateHookState();
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            ToastUtil.showToast(context, result.getMsg());
                        }
                    }
                }

            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            // A network error during a screenshot also re-enables the button. Errors on end or
            // begin change no view state.
            if (curOpType == 2001) {
                iView.setShotBtnEnable(true);
            }
            error.printStackTrace();
        }
    };

    // 订单详情的返回回调
    private IUIDataListener mYGJOrderDetailListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object data) {
            iView.onLoadSuccess();
            ResultWrapper<YGJOrderDetailInfo> result = (ResultWrapper<YGJOrderDetailInfo>) data;

            if (result != null) {
                if (result.getCode() == 1) {
                    YGJOrderDetailInfo orderDetailInfo = result.getData();
                    // The mode is set from the server's order type before the detail is applied,
                    // because setHookBtnAndShotByStatus reads methodTypeTemp. The persistent mode
                    // is set to match. A null data object on code 1 would throw here.
                    if (orderDetailInfo.OrderInfo != null) {
                        YDLManager.getInstance().setMethodTypeTemp(mRemoteControl.parseOrderType(orderDetailInfo.OrderInfo.OrderType));
                        YDLManager.getInstance().setMethodType(YDLManager.getInstance().methodTypeTemp);
                    }
                    setYGJOrderDetailInfo(orderDetailInfo, true);
                }
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            iView.onLoadFailed();
            error.printStackTrace();
        }
    };

    // 虚拟机代练的创建订单请求
    private IUIDataListener mXBYOrderCreateListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object data) {
            iView.onLoadSuccess();
            ResultWrapper<YGJOrderDetailInfo> result = (ResultWrapper<YGJOrderDetailInfo>) data;
            if (result != null) {
                if (result.getCode() == 1) {
                    YGJOrderDetailInfo orderDetailInfo = result.getData();
                    // Applies the new order. A persistent create marks that a cloud hook order
                    // exists and checks the new order at once; a plain create only hides the
                    // header login button.
                    setYGJOrderDetailInfo(orderDetailInfo, false);
                    if (IsPersistence) {
                        SharepreferenceUtils.setSharePreferencesToBoolean("cloudHookAlreadyHas", true);
                        requestXBYHookCheck(result.getData().OrderInfo.OrderID);
                    } else {
                        iView.isShowHeadLoginBtn(View.GONE);
                    }
                } else if (result.getCode() == 0) {
                    // A refused create puts back the commit text, because commitNext had switched
                    // it to the committing text.
                    if (orderInfo != null) {
                        iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                                YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                    }
                    if (!TextUtils.isEmpty(result.getMsg())) {
                        ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());
                    }
                }
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            if (orderInfo != null) {
                iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                        YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
            }
            error.printStackTrace();
        }
    };

    private PopBoxInfo mHookLogInfos = null;

    private IUIDataListener mABXHookCheckListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object data) {
            ResultWrapper<PopBoxInfo> resultWrapper = (ResultWrapper<PopBoxInfo>) data;
            // Device data in the answer means the device is ready: after an optional clear of the
            // stale local record, the ABX visualization page opens with its host and stream URLs.
            if (resultWrapper.getCode() == 1) {
                mHookLogInfos = resultWrapper.getData();
                if (mHookLogInfos != null) {
                    if (resultWrapper.getData().IsClear) {
                        // 清除原来未上传的虚拟机的代练信息
                        XBYOrderInfoDao.getInstance().deleteById(orderID);
                        YDLManager.getInstance().submitABXOrderEvent(orderID, orderInfo.TimeOutDuration);
                    }
                    ABXDeviceInfo info = new ABXDeviceInfo();
                    info.DeviceHost = mHookLogInfos.DeviceHost;
                    info.PullStreamUrl = mHookLogInfos.PullStreamUrl;
                    info.PushStreamUrl = mHookLogInfos.PushStreamUrl;
                    info.ServerType = mHookLogInfos.ServerType;
                    IntentUtil.toABXVisualizationActivity(context, info, orderInfo, szScriptInfo);
                } else {
                    // No device data: the order is marked as status 6 locally and its creation
                    // time is recorded for loginGameEvent's timeout sum. The silent reload then
                    // brings the server's status.
                    iView.setHookBtnText(YDLHelper.getLoginGameString());
                    orderInfo.Status = 6;

                    YDLManager.getInstance().currentOrderCreateTime = System.currentTimeMillis();
                    status = orderInfo.Status;
                    CurStatus = status;
                    mHookLogInfos = resultWrapper.getData();
                    updateHookState();
                    if (orderInfo.Status == 1 || orderInfo.Status == 6) {
                        EventBus.getDefault().post(new VipEvent.HomeRefreshData());
                        YDLManager.getInstance().submitABXOrderEvent(orderID, orderInfo.TimeOutDuration); // 开始进入游戏
                    }
                }

            } else if (resultWrapper.getCode() == 2) {
                // Code 2 resets the button and reloads the order, so the page shows the server's
                // current state.
                isCommitClick = false;
                iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                        YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                loadDetailDataByOrderId(orderID, "");
            } else {
                isCommitClick = false;
                if (orderInfo != null) {
                    iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                            YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                } else {
                    iView.setHookBtnText(YDLHelper.getCommitOrderString());
                }
                if (!TextUtils.isEmpty(resultWrapper.getMsg())) {
                    ToastUtil.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                }
            }

        }

        @Override
        public void uiDataError(VolleyError error) {
            // A network error leaves the order as it was and only restores the commit text.
            // orderInfo must not be null here.
            isCommitClick = false;
            iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                    YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
            error.printStackTrace();
        }
    };

    private IUIDataListener mXBYHookCheckListener = new IUIDataListener() {

        @Override
        public void uiDataSuccess(Object data) {
            ResultWrapper<PopBoxInfo> resultWrapper = (ResultWrapper<PopBoxInfo>) data;
            if (resultWrapper.getCode() == 1) {
                CloudPhoneInfoDialog.dismissDialog();
                PopBoxInfo popBoxInfo = resultWrapper.getData();
                // On IsPop 1 the dialog decides: closing restores the commit text, and starting
                // resends the stored hook check request.
                if (popBoxInfo != null && popBoxInfo.IsPop == 1) {
                    showCloudPhone(context, popBoxInfo.PopBox, new CloudPhoneInfoDialog.OnCloudPhoneListener() {

                        @Override
                        public void onClose(View v) {
                            iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                                    YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                        }

                        @Override
                        public void onStartGame(View v) {
                            requestHookCheck(true);
                        }
                    });

                } else {
                    mHookLogInfos = popBoxInfo;
                    if (mHookLogInfos != null) {
                        // IsClear means stale local data for this order exists. It is deleted and
                        // the order is submitted again to YDLManager before the visualization page
                        // opens.
                        if (mHookLogInfos.IsClear) {
                            // 清除原来未上传的虚拟机的代练信息
                            XBYOrderInfoDao.getInstance().deleteById(orderID);
                            YDLManager.getInstance().submitABXOrderEvent(orderID, orderInfo.TimeOutDuration);
                        }
                        ABXDeviceInfo info = new ABXDeviceInfo();
                        info.DeviceHost = mHookLogInfos.DeviceHost;
                        info.PullStreamUrl = mHookLogInfos.PullStreamUrl;
                        info.PushStreamUrl = mHookLogInfos.PushStreamUrl;
                        info.ServerType = mHookLogInfos.ServerType;
                        IntentUtil.toABXVisualizationActivity(context, info, orderInfo, szScriptInfo);
                    } else {
                        iView.setHookBtnText(YDLHelper.getLoginGameString());
                        // As in the ABX listener, the order is marked as status 6 locally. Here
                        // the submit goes through submitOrderEvent with the trial flag, the pay
                        // agreement and gameID.
                        orderInfo.Status = 6;
                        YDLManager.getInstance().currentOrderCreateTime = System.currentTimeMillis();
                        status = orderInfo.Status;
                        CurStatus = status;
                        updateHookState();
                        if (orderInfo.Status == 0 || orderInfo.Status == 1 || orderInfo.Status == 6) {
                            EventBus.getDefault().post(new VipEvent.HomeRefreshData());
                            YDLManager.getInstance().submitOrderEvent(orderID, orderInfo.TimeOutDuration, orderInfo.TryMinute > 0 ? 1
                                    : 0, iView.getAgreeSGBPay(), gameID);
                        }
                    }
                }

            } else if (resultWrapper.getCode() == 2) {
                // Code 2 shows the message, resets the button and reloads the order from the
                // server.
                String msg = resultWrapper.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showToast(BaseApplication.getInstance(), msg);
                }
                isCommitClick = false;
                iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                        YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                loadDetailDataByOrderId(orderID, "");
            } else {
                isCommitClick = false;
                if (orderInfo != null) {
                    iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                            YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
                } else {
                    iView.setHookBtnText(YDLHelper.getCommitOrderString());
                }
                if (!TextUtils.isEmpty(resultWrapper.getMsg())) {
                    ToastUtil.showToast(BaseApplication.getInstance(), resultWrapper.getMsg());
                }
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            isCommitClick = false;
            iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                    YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
            error.printStackTrace();
        }
    };

    private IUIDataListener mXBYCancleOrderListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object data) {
            // Success on cancel posts UpdateHookLogEvent, which reloads this order silently
            // through updateHookState.
            ResultWrapper resultWrapper = (ResultWrapper) data;
            if (resultWrapper != null && resultWrapper.getCode() == 1) {
                EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogEvent());
            }
        }

        @Override
        public void uiDataError(VolleyError error) {

        }
    };

    /**
     * 读取脚本界面配置，发起挂机检测请求
     */
    private void requestXBYHookCheck(long OrderId) {
        // The UI config path here is the script config directory plus the MD5 of OnlyID with a
        // .uicfg suffix. This is a different path from the one loadDataYGJOnHook reads.
        String uiConfig = "";
        if (szScriptInfo != null) {
            String configPath = MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5(szScriptInfo.OnlyID) + ".uicfg";
            String contentJson = FileUtils.readFileContent(configPath);
            if (!TextUtils.isEmpty(contentJson) && !contentJson.equals("null")) {
                uiConfig = contentJson;
            }
        }
        // An empty config restores the commit text, but the check is still sent with empty
        // settings.
        if (uiConfig.length() <= 0) {
            iView.setHookBtnText(LoginManager.getInstance().isLoginV70() && orderInfo.TryMinute > 0 ?
                    YDLHelper.getCommitOrderRetryString() : YDLHelper.getCommitOrderString());
        }
        HookCheckRequestInfo info = new HookCheckRequestInfo();
        info.UserId = LoginManager.getInstance().getUid();
        info.UserName = LoginManager.getInstance().getUserName();
        info.OrderId = OrderId;
        info.ScriptSettingInfo = uiConfig;
        // The pay agreement is fixed at 1 here, unlike the on-hook requests, which read it from
        // the view.
        info.AgreeSGBPay = 1;
        if (szScriptInfo != null) {
            info.ScriptID = szScriptInfo.ScriptID;
            info.OnlyID = szScriptInfo.OnlyID;
        }
        requestInfo = info;
        requestInfo.CardNum = mCardNum;

        requestHookCheck(true);
    }

    private void requestHookCheck(boolean isPersistence) {
        // Sets isCommitClick so that the status-6 refresh enters the game once. The package name
        // of the server's game account overrides the client's. mOrderType must not be null.
        isCommitClick = true;
        requestInfo.IsPersistence = isPersistence;
        if (orderInfo != null && orderInfo.UserGameInfo != null) { // 以服务器端的游戏为主
            requestInfo.GameChannelPackageName = orderInfo.UserGameInfo.PackageName;
        }
        if (mOrderType.equals("ABX")) {
            requestInfo.HookType = "ABX";
            xbyModel.requestABXHookCheck(mABXHookCheckListener, requestInfo);
        } else {
            requestInfo.HookType = "XBY";
            xbyModel.requestHookCheck(mXBYHookCheckListener, requestInfo);
        }
    }

    private void addDefaultItem() {
        // Puts a checked 时长计费 entry first unless the first entry is already checked, so repeated
        // calls add nothing. An empty list with month cards allowed also gets a 无限时套餐 placeholder.
        // For example, an empty list gives 2 entries and [A unchecked] gives [default, A].
        if (cardlist == null) {
            cardlist = new ArrayList<>();
        }
        if (cardlist.isEmpty() || !cardlist.get(0).check) {
            boolean isEmpty = cardlist.isEmpty();
            final CardOrderInfo order = new CardOrderInfo();
            order.BindOrderId = 0;
            order.CardName = "时长计费";
            order.check = true;
            order.CardNum = "";
            cardlist.add(0, order);
            if (isEmpty && !hideMonthCardPay) {
                final CardOrderInfo order2 = new CardOrderInfo();
                order2.BindOrderId = 1;
                order2.CardName = "无限时套餐";
                order2.CardNum = "";
                order2.Empty = true;
                cardlist.add(1, order2);
            }
        }
    }

    /**
     * 根据这个界面的订单号和类型，加载详情页信息
     */
    private void loadDetailDataByOrderId(long ordeId, String orderType) {
        // Without an order type, mode 1 asks for XTH and other modes for XBY. Setting-tab
        // visibility is decided from that type before the answer arrives.
        CLog.i(YDLManager.class.getSimpleName(), "showReLoadScriptInfo ---- " + showReLoadScriptInfo);
        if (showReLoadScriptInfo) {
            iView.onLoadStart();
        }
        YGJOrderDetailRequestInfo info = new YGJOrderDetailRequestInfo();
        info.UserId = LoginManager.getInstance().getUid();
        info.OrderID = ordeId;
        if (TextUtils.isEmpty(orderType)) {
            if (ordeId > 0) {
                info.OrderType = YDLManager.getInstance().methodTypeTemp == 1 ? "XTH" : "XBY";
            } else {
                info.OrderType = YDLManager.getInstance().methodTypeTemp == 1 ? "XTH" : "XBY";
            }
        } else {
            info.OrderType = orderType;
        }

        if (mRemoteControl.showScriptSettingBtn(info.OrderType)) {
            iView.showOrHideTabSettingView(View.GONE);
        } else {
            iView.showOrHideTabSettingView(View.VISIBLE);
        }
        info.LastReadTime = SharepreferenceUtils.getSharedPreferencesToString("notices.LastTime", "2016-11-01 00:00:00");
        xbyModel.requestOrderDetail(mYGJOrderDetailListener, info);

    }

    public void loginGame() {
        // Flag 0 makes the login event open the bottom pop once the user has logged in.
        if (!LoginManager.getInstance().isLogin()) {
            jumpToRegisterAndLoginActivity(0);
        } else {
            showCloudHomeBottomPop();
        }
    }

    public void getShot(View view) {
        startCountDownTime();
    }

    /**
     * Only the value 0 triggers the bottom pop in the login handler. The 1 passed by the other
     * login redirects behaves like -1.
     */
    private int showAutoPopLoginGame = -1;// -1不弹 0登录后弹出登录游戏弹框

    private void jumpToRegisterAndLoginActivity(int showAutoPopLoginGame) {
        this.showAutoPopLoginGame = showAutoPopLoginGame;
        hideScriptSetDialog();
        IntentUtil.hookToLoginChangeActivity(context);
    }

    public void hideShotHintView(View view) {
        iView.showNoShotView(false);
        startCountDownTime();
    }

    public void sgbPay(View view) {
        IntentUtil.mLoginSuccessIsToIndexView = false;
        IntentUtil.toVipHomeResultPayActivity(context, context.getString(R.string.account_pay_title), 2);
    }

    private boolean isXBYOrder() {
        return YDLManager.getInstance().methodTypeTemp == 2;
    }

    public void hookAccount(View view) { // 需要先暂停或者停止代练才能修改账号
        // The account can change only while the order is not in status 1, 2 or 4.
        if (status == 1 || status == 2 || status == 4) {
            ToastUtil.showToast(BaseApplication.getInstance(), "请先取消挂机");
        } else {
            showCloudHomeBottomPop();
        }
    }

    public void updateHookState() {
        // Turns reloads silent for the rest of the presenter's life; see showReLoadScriptInfo.
        showReLoadScriptInfo = false;
        loadDetailDataByOrderId(orderID, mOrderType);
    }

    private BroadcastReceiver mPushHandlerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A push is handed straight to the PushEvent handler rather than posted to EventBus.
            // The remote timeout action posts onShotTimeoutEvent(false), which cancels the pending
            // screenshot timeout.
            if (null != intent) {
                if ("broadcast_action_push_action".equals(intent.getAction())) {
                    HookInfo hookInfo = intent.getParcelableExtra("broadcast_action_push_action_msg");
                    if (null != hookInfo) {
                        onEventMainThread(new CloudHookEvent.PushEvent(hookInfo));
                    }
                } else if ("broadcast_action_remote_timeout_action".equals(intent.getAction())) {
                    EventBus.getDefault().post(new CloudHookEvent.onShotTimeoutEvent(false));
                }
            }
        }
    };

    /**
     * 查看大图
     */
    public void showSourceImage() {
        // Opens the large image only for http URLs and only in the running states. 90.0F is passed
        // to the viewer as is.
        if (!TextUtils.isEmpty(imgurl) && imgurl.startsWith("http")) {
            if (((YDLManager.getInstance().methodTypeTemp == 1 && status == 2) || (YDLManager.getInstance().methodTypeTemp == 2 && status == 4) ||
                    (YDLManager.getInstance().methodTypeTemp == 4 && status == 4))) {
                IntentUtil.toHookNextDetailImgShowActivity(context, imgurl, 90.0F);
            }
        }
    }

    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        // Type 1 is handled as a login: pay view and coins refresh, and the bottom pop opens if
        // loginGame asked for it. A login the user performed, not an automatic one, also recreates
        // the order chosen before login.
        if (event.mType == 1) {
            iView.pricePayView();
            showOrHideAgreeCheck();
            iView.setSGBNum(LoginManager.getInstance().getSGCoin(), LoginManager.getInstance().getHoney());
            if (showAutoPopLoginGame == 0) {
                showCloudHomeBottomPop();
            }
            if (!event.isAutoLogin) {
                if (YDLManager.getInstance().methodTypeTemp == 1) {
                    loadDataYGJCreateOrder(gameID, scriptID, OnlyID);
                } else {
                    loadDataXYBCreateOrder(gameID, false, YDLManager.getInstance().GameChannelId, scriptID, OnlyID, YDLManager.getInstance().GameChannelGamePackName);
                }
            }
        }
    }

    public void onEventMainThread(VipEvent.VipViewRefreshEvent event) {
        // Refreshes the coin numbers; the pay view with account shows when a game account is
        // known.
        if (event.info != null) {
            iView.setSGBNum(event.info.getSGCoin(), event.info.getHoney());
            if (mUserGameInfo != null) {
                iView.pricePayAccountView();
            } else {
                iView.pricePayView();
            }
        }
    }

    public void onEventMainThread(CloudHookEvent.ShowAccountInfo event) {
        if (event.userGameInfoBean != null) {
            this.mUserGameInfo = event.userGameInfoBean;
            if (ygjOrderDetailInfo != null && ygjOrderDetailInfo.OrderInfo != null) {
                ygjOrderDetailInfo.OrderInfo.UserGameInfo = event.userGameInfoBean;
            }
            iView.setGameChannel(mUserGameInfo.ChannelName);
        }
        // Once an order exists, it adopts the event's order ID and moves a non-empty per-script
        // config to the per-order path by copying and deleting. After that, begin requests find it
        // under this order.
        if (event.ygjOrderInfo != null && szScriptInfo != null) {
            this.gameConfigPath = event.ygjOrderInfo.GameConfigPath;
            orderID = event.ygjOrderInfo.OrderID;
            iView.setOrderNum(orderID + "", mOrderType);
            String configPath = YDLPathUtils.getConfigPath(szScriptInfo.OnlyID);
            String readFileContent = FileUtils.readFileContent(configPath);
            if (!TextUtils.isEmpty(readFileContent)) {
                String configPathByOrderID = YDLPathUtils.getConfigPathByOrderID(szScriptInfo.OnlyID, orderID);
                FileUtils.copyFile(configPath, configPathByOrderID);
                FileUtils.delFile(configPath);
            }
        }
    }

    public void onEventMainThread(CloudHookEvent.PushEvent event) {
        final HookInfo hookInfo = event.hookInfo;
        if (null != hookInfo) {
            // A non-numeric ID leaves pushOrderId at 0, which matches only while no order is
            // loaded (orderID 0).
            String orderId = hookInfo.orderId;
            long pushOrderId = 0;
            try {
                pushOrderId = Long.valueOf(orderId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // A push for this order adopts its type, arms the delayed re-enable and reloads
            // silently.
            if (orderID == pushOrderId) {
                mFromFlag = 9;
                isShowNoUseView = false;
                mOrderType = hookInfo.orderType;

                isEndWhereasOrTimeOutClick = true;
                updateHookState();
            }
        }
    }

    public void onEventMainThread(CloudHookEvent.LoadOrderByDelEvent event) {
        boolean isEmpty = event.isEmpty;

        // An empty list means no orders remain: the stored flag is cleared, the home screen opens
        // and this page closes.
        if (isEmpty) {
            SharepreferenceUtils.setSharePreferencesToBoolean("cloudHookAlreadyHas", false);
            IntentUtil.toHomeResutActivity(context, GunDamMainActivity.class);
            ((CloudHookHomePage) context).finish();
        } else {
            int gameId = event.gameID;
            // Only a deletion for the current game loads the replacement order given in the event.
            if (gameId == gameID) {
                CloudHookManageGameInfo info = (CloudHookManageGameInfo) event.item;
                if (info != null) {
                    loadDetailDataByOrderId(Long.valueOf(info.OrderID), info.OrderType);
                    closeTopGameManagerPop();
                }
            }
        }
    }

    private void closeTopGameManagerPop() {
        if (null != mTopPopManagerGame) {
            mTopPopManagerGame.dismiss();
        }
    }

    public void onEventMainThread(CloudHookEvent.HomePageEnableView event) {
        // Only an onLoadSuccess result records the order; the view's enabled state follows
        // event.show in both cases.
        if (event.success.equals("onLoadSuccess")) {
            lastSuccessOrderId = orderID;
        }

        iView.setEnableView(event.show);
    }

    /**
     * 返回脚本界面之后刷新
     */
    public void onEventMainThread(CloudHookEvent.CloudHookScriptReloadEvent event) {
        // 界面第一次加载，此时有脚本，直接弹出来
        if (lastSuccessOrderId == orderID && lastSuccessOrderId != 0) {
            EventBus.getDefault().post(new CloudHookEvent.CloudHookScriptDialogShow(true, iView.getCurIndex()));
        } else { // 从脚本返回，需要刷新自定义view
            if (szScriptInfo != null) {
                iView.refreshSettingView();
                setScriptInfo(szScriptInfo, scriptSettingInfo, orderID, false);
            }
        }
    }

    public void onEventMainThread(CloudHookEvent.CloudHookHomeActivityFinish event) {
        hideScriptSetDialog();
    }

    public void hideScriptSetDialog() {
        if (mCloudHomeScriptSettingPopView != null) {
            mCloudHomeScriptSettingPopView.dismiss();
        }
    }

    public void onEventMainThread(CloudHookEvent.CloudVisualizationControlViewEvent event) {
        if (event.type == 2) {
            iView.showShotBtnEnabled(false);
            iView.showNoShotView(true);
        }
    }

    public void onEventMainThread(CloudHookEvent.BackgroundEvent event) {
        CLog.i("CLog", "BackgroundEvent: " + YDLManager.getInstance().methodType + " " + status);
        // Checks YDLManager.methodType rather than methodTypeTemp. The toast shows unless the
        // order is in its running state.
        if ((YDLManager.getInstance().methodType != 4 || status != 4) &&
                (YDLManager.getInstance().methodType != 2 || status != 4) &&
                (YDLManager.getInstance().methodType != 1 || status != 2)) {
            ToastUtil.showToast(BaseApplication.getInstance(), "游戏已隐藏至后台，请重新启动");
        }
    }

    public void onEventMainThread(CloudHookEvent.CancleOrderEvent event) {
        final YDLOrderReceiptRequestInfo requestInfo = new YDLOrderReceiptRequestInfo();
        requestInfo.UserID = LoginManager.getInstance().getUid();
        requestInfo.UserName = LoginManager.getInstance().getUserName();
        requestInfo.OrderId = orderID;
        requestInfo.OpType = 4;
        CLog.i("CLog", "1.2.8: CANCLE_ORDER -> endWhereasEvent");
        // Runs the end request without the stopping dialog.
        autoEndWhereasEvent();
    }

    public void onEventMainThread(CloudHookEvent.UpdateHookLogEvent event) {
        updateHookState();
    }

    public void onEventMainThread(CloudHookEvent.UpdateHookLogForOrderId event) {
        // Events for other orders are ignored. A match arms the delayed re-enable and reloads
        // silently.
        if (orderID == event.orderId) {
            isEndWhereasOrTimeOutClick = true;
            updateHookState();
        }
    }

    /**
     * Description:点击代币支付时，代练中不可修改
     */
    public boolean fmCheckBoxDeal() {
        // Returns true when the change is blocked. Mode 1 blocks statuses 1 and 2; other modes
        // block 1, 2, 3, 4 and 6, and otherwise ask YDLManager to update the order for payment.
        if (YDLManager.getInstance().methodTypeTemp == 1) {
            if (status == 1 || status == 2) {
                ToastUtil.showToast(BaseApplication.getInstance(), "代练中无法修改，请先结束代练");
                return true;
            }
        } else {
            if (status == 1 || status == 2 || status == 3 || status == 4 || status == 6) {
                ToastUtil.showToast(BaseApplication.getInstance(), "代练中无法修改，请先结束代练");
                return true;
            }
            YDLManager.getInstance().updateOrderForSGB(orderID);
        }
        return false;
    }


    private void showOrHideAgreeCheck() {

    }

    public boolean inTimeCountDown() {
        // False at exactly MAX_TIME, so right after a countdown starts (60) this reports false
        // until the first tick makes it 59.
        return mTime > 0 && mTime < MAX_TIME;
    }

    public void backVideo() {
        if (szScriptInfo != null) {
            szScriptInfo.ScriptSetting = scriptSettingInfo;
        }
        if (TextUtils.isEmpty(orderInfo.SessionId)) {
        }

        // Requires orderInfo and mUserGameInfo. The current settings are copied into the script
        // first, so the video page gets them.
        IntentUtil.toYDLCloudBackVideoActivity(context, gameID, orderID, mUserGameInfo.PackageName, orderInfo.Status, orderInfo.SessionId, orderInfo.ServiceName, orderInfo.ServicePackageName,
                szScriptInfo, orderInfo);
    }


    /**
     * Static, so every presenter instance shares it; it mirrors the last status applied by
     * setOrderInfo and by the hook-check callbacks.
     */
    public static int CurStatus;


    public void showCloudPhone(Context context, PopBox popBox, CloudPhoneInfoDialog.OnCloudPhoneListener listener) {
        // With a null PopBox no dialog opens, so neither listener method runs and the request is
        // not resent.
        if (popBox != null) {
            CloudPhoneInfoDialog.showDialog(context, popBox, listener);
        }
    }

    /**
     * 结束代练
     */
    public void stopYunGame() {
        // After confirmation the top stop button is shown disabled before the end request goes
        // out.
        YDLEndWhereasTipsDialog.showDialog(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YDLEndWhereasTipsDialog.dismissDialog();
                iView.setTopStopBtnShow(true, false);
                endWhereasEvent();
            }
        });
    }

    /**
     * [左侧列表重新加载数据]
     */
    public void updateOrderByLeftMenu(CloudHookManageGameInfo info) {
        // Same switch as SelectOrderEvent, but it leaves isShowNoUseView and the top pop as they
        // are.
        if (info != null) {
            isCommitClick = false;
            isEndWhereasOrTimeOutClick = false;
            long _id = Long.valueOf(info.OrderID);
            if (_id != orderID) {
                // 切换到别的订单时，为了保证回来之后能够继续读秒，需要把时间停止。否则会读完秒才开始读
                removeCountDownHandler();

                // 按订单类型切换方式
                YDLManager.getInstance().setMethodTypeTemp(info.OrderType.equals("XTH") ? 1 : 2);
                iView.setTabState();
                setDefaultShotImg();
                mFromFlag = -1;
                loadDetailDataByOrderId(Long.valueOf(info.OrderID), info.OrderType);
            }

        }

    }

    /**
     * Returns "0" before any order is loaded.
     */
    public String getOrderID() {
        return orderID + "";
    }

    public String getOrderType() {
        return mOrderType;
    }

    /**
     * 修订了备注后显示的界面
     **/
    public void onEventMainThread(Event.YDLAmendRemarkEvent event) {
        // Only the current order's remark is updated.
        if (event.orderId == orderID) {
            String remarkContent = event.RemarkContent;
            iView.setRemarkContent(remarkContent);
        }
    }

    public void enterGameBtnEvent(View v) {
        // The first tap shows guide 2 and is used up by it; later taps go to hookDeal. v must be a
        // TextView.
        if (!showNewUserGuide(2)) {
            hookDeal((TextView) v);
        }
    }

    public void onEventMainThread(CloudHookEvent.onAutoShotScreen event) {
        // The broadcast comes back to mPushHandlerReceiver, which cancels any pending shot timeout
        // before the automatic shot is requested.
        IntentUtil.sendBroadcast(BaseApplication.getInstance(), "broadcast_action_remote_timeout_action");
        onResumeAutoShotScreen();
    }

    public void onEventMainThread(CloudHookEvent.onShotTimeoutEvent event) {
        boolean isAdd = event.isAdd;
        Log.i("Anbox", "onShotTimeoutEvent isAdd: " + isAdd);
        // isAdd true clears the timed-out flag and restarts the 30000 ms timeout. False only
        // cancels it.
        if (isAdd) {
            SharepreferenceUtils.setSharePreferencesToBoolean("shot_is_time_out", false);
            mTimeHandler.removeMessages(TIMEOUT_SHOT_MSG);
            mTimeHandler.sendEmptyMessageDelayed(TIMEOUT_SHOT_MSG, 30000L);
        } else {
            mTimeHandler.removeMessages(TIMEOUT_SHOT_MSG);
        }
    }

    public void onResumeAutoShotScreen() {
        // Needs a loaded game and order in status 4. Clearing shouldCountDown stops the success
        // path from starting the cooldown; manual shots set it again.
        if (gameID != 0 && orderID != 0 && status == 4) {
            shouldCountDown = false;
            loadDataYGJOnHook(2001);
        }
    }


    // 显示新手引导
    public boolean showNewUserGuide(int type) {
        // Shows each guide type once: the key starts true and is set to false on first display.
        // The return value tells callers whether the guide was shown.
        String key = "cloud_home_show_new_user_guide_" + type;
        boolean showGuilde = SharepreferenceUtils.getSharedPreferencesToBoolean(key, true);
        if (showGuilde) {
            SharepreferenceUtils.setSharePreferencesToBoolean(key, false);
            CloudHomeNewUserGuidePopView.showDialog(context, type);
        }

        return showGuilde;
    }

    public boolean isLeftMenuOrBottomScriptOpen() {
        boolean isLeftMenuOrBottomScriptOpen;
        // Reports whether the script pop was showing and dismisses it in the same call, so a
        // second call returns false.
        if (mCloudHomeScriptSettingPopView != null) {
            isLeftMenuOrBottomScriptOpen = mCloudHomeScriptSettingPopView.isShowing();
            mCloudHomeScriptSettingPopView.dismiss();
        } else {
            isLeftMenuOrBottomScriptOpen = false;
        }

        return isLeftMenuOrBottomScriptOpen;
    }
}
