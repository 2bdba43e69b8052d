/*
 * Runs one remote-device streaming screen: it reads the order, package, script and device details
 * from the launching Intent, checks the pull-stream URL, and then starts the streaming SDK. SDK
 * callbacks are forwarded to a main-thread Handler. Commands to the device (heart, search, start,
 * stop, down, quit) are JSON wrapped by WebSocketHelper and sent through the
 * OkHttpWebSocketManager singleton; replies come back through operaAppResult and are dispatched by
 * their command field in anboxBackMsg. Order receipts and log records go through the model, and
 * receipt replies choose the close code given to the view. Overlays are added to the root layout
 * the SDK hands over, and EventBus handlers show, hide or remove them; start must run before any
 * receipt because it creates the model.
 */
package com.zalrezo.gundam.fengwo.ui.anbox;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.cloudhook.YDLPathUtils;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.fengwo.bean.request.YDLCommandXYBRequestInfo;
import com.zalrezo.gundam.fengwo.bean.request.YDLOrderReceiptRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.ABXDeviceInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YDLCommandXYBResponeInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.model.YDLCloudVisualizationModelTTY;
import com.zalrezo.gundam.fengwo.model.inf.IYDLCloudVisualizationModel;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.MWSdk;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.MWSdkInvock;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.MWYResultType;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.MWYSdkBean;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.OkHttpWebSocketManager;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.WebSocketHelper;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.WebSocketProxy;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.WebSocketResult;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudVisualizationTimerView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudBackVideoTouchView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlScriptView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationFeedbackView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationScriptSetView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLLoadingImageView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLLoadingView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.YDLScriptRunLoadingDialog;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.script.model.manager.ScriptManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLCommandManager;
import com.zalrezo.gundam.manager.ydl.YDLHelper;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.LogRecordUtils;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.beltato.core.utils.jsons.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Anbox 投屏操控
 */
public class YDLCloudVisualizationTTYActivityPresenter2 {
    /**
     * The view this presenter reads the Intent, Activity and Context from, and asks to show toasts
     * or close with a numeric code.
     */
    private IYDLCloudVisualizationTTYActivity iView;

    /**
     * Sent to the SDK as the apk of the launch request.
     */
    public String packageName;
    /**
     * Set in start from the Intent, -1 when absent, and copied into every receipt and log request
     * and into YDLManager.
     */
    public long OrderID;

    //主要的控制布局
    private CloudVisualizationControlView controlView1;
    //脚本控制
    private YDLCloudVisualizationControlScriptView controlScriptView;
    //脚本设置
    private YDLCloudVisualizationScriptSetView scriptSetView;
    //反馈
    private YDLCloudVisualizationFeedbackView feedbackView;

    //root view
    private RelativeLayout rootLayout;
    /**
     * Read from the Intent with a default of 1; isRunning reports true only when it is 4.
     */
    public int statue;
    /**
     * Created in start; until then any receipt, log or recordScriptId call has no model to go
     * through.
     */
    private IYDLCloudVisualizationModel iModel;
    /**
     * Device details from the Intent holding the pull and push stream URLs and DeviceHost; start
     * stops with a receipt when it is null.
     */
    private ABXDeviceInfo mHookLogInfos;
    /**
     * Order from the Intent; Status 4 suppresses the start toast and the billing receipt and
     * changes the loading view, and its OrderID is sent with heart and quit commands.
     */
    private YGJOrderInfo ydjOrderInfo;
    private TextView loadingTextView;
    private YDLLoadingImageView ydlLoadingImageView;
    private YDLLoadingView loadingView;
    /**
     * Script currently known to the screen; replaced by a running-state reply or a details event,
     * and its ScriptSetting is overwritten with saved config file content.
     */
    private SZScriptInfo mSZScriptInfo;
    private int sWidth, sHeight;
    private boolean isPushVedio;
    private int repeatCount = 0;
    private int ioFailRepeatCount = 0;
    private int OpType;
    /**
     * Maps error-code names to the numeric codes sent in receipts; a non-empty name missing from
     * it is sent as 20000 and an empty name as 20001.
     */
    private Map<String, Integer> ttyErrorCodeMap = new HashMap<>();
    /**
     * Set by the stop event; when it is 1 the stop reply switches the screen to the script control
     * view.
     */
    private int viewType;
    private int websHeartCount = 0;
    private int websHeartOldCount = 0;
    private boolean isSendLiveTime = false;

    /**
     * Bound to the main looper so SDK callbacks, which may come from other threads, touch views
     * only on the UI thread.
     */
    private Handler mHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // These defaults apply when a message carries no Bundle; with a Bundle lacking the
            // keys, getInt yields 0 and getString yields null.
            String typeMsg = "", msgs = "";
            int type = 0;
            Bundle bundle = null;
            if (msg != null) {
                bundle = msg.getData();
            }
            if (bundle != null) {
                type = bundle.getInt("HANDLER_KEY_TYPE");
                typeMsg = bundle.getString("HANDLER_KEY_TYPEMSG");
                msgs = bundle.getString("HANDLER_KEY_MSG");
            }
            if (msg != null) {
                switch (msg.what) {
                    // Fires 20 s after each sendHeart, which schedules it again, so heartbeats
                    // continue until removeAnboxHeart drops the pending message.
                    case ANBOX_HEART:
                        //定时心跳
                        sendHeart();
                        break;
                    case ANBOX_INIT_SUCCESS:
                        // Reset so that the first heart reply reporting a running script runs
                        // checkScriptStatusResult again for this connection.
                        hasCheckScriptState = false;
                        // Orders in Status 4 get no toast here, matching startAppResult, which
                        // also sends them no billing receipt.
                        if (ydjOrderInfo != null && ydjOrderInfo.Status != 4) {
                            ToastUtil.showToast(BaseApplication.getInstance(), "设备连接成功，开始计时（前二十分钟不进行扣费）");
                        }
                        //投屏成功
                        startGame();
                        break;

                    case OPERA_APP:
                        // Type 32 carries a device message, type 277 triggers a search and a
                        // heartbeat, and any other type is a failure whose SDK type becomes the
                        // receipt OpType and whose typeMsg is looked up as an error-code name,
                        // e.g. STATUS_CONNERR gives 2004.
                        if (type == APP_MSG_TYPE) {
                            //app call backs
                            anboxBackMsg(type, typeMsg, msgs);
                        } else if (type == APP_HEART_TYPE) {
                            //anbox 心跳
                            checkScriptStatus();
                            // Calling sendHeart here also clears and restarts the 20 s timer, so
                            // the next scheduled heartbeat is pushed back.
                            sendHeart();
                        } else {
                            hideLoadingView(View.GONE);
                            //投屏失败
                            requestOrderReceipt(type, typeMsg, msgs);
                        }

                        break;
                    // Posted by the loading callback after rootLayout is set; views are added in
                    // this order, so the full-screen touch view sits lowest and the loading view
                    // is drawn on top.
                    case DOUBLE_REFRESH_ANBOX: {

                        // The Handler itself is passed, so messages the touch view sends are
                        // handled by this handleMessage.
                        addBackVideoTouchView(rootLayout.getContext(), rootLayout, this);
                        addControlView(rootLayout.getContext(), rootLayout);


                        addLoadingView(rootLayout.getContext(), rootLayout);
                    }
                    break;
                // Only closes when the Activity is not already finishing, so a late message does
                // not close it twice.
                case 4372:

                    if (!iView.getCurrentActivity().isFinishing()) {
                        ToastUtil.showToast(BaseApplication.getInstance(), "您已长时间未操作，为您退出画面");
                        iView.closeActivity(11);
                    }
                    break;
                default:

                    break;

                }
            }

        }
    };

    /**
     * Reads the Intent extras and fills the error-code table so that receipts sent from start
     * onward can resolve their codes.
     */
    public YDLCloudVisualizationTTYActivityPresenter2(IYDLCloudVisualizationTTYActivity iView) {
        //打开界面,准备连接动作
        CLog.recordWebsPath("打开界面", "准备连接动作", "");
        this.iView = iView;
        packageName = iView.getCurrentIntent().getStringExtra("INTENT_KEY_GAME_PACKAGE");
        statue = iView.getCurrentIntent().getIntExtra("INTENT_KEY_STATUE", 1);
        ydjOrderInfo = iView.getCurrentIntent().getParcelableExtra("INTENT_KEY_YGJ_ORDER_INFO");
        mSZScriptInfo = iView.getCurrentIntent().getParcelableExtra("INTENT_KEY_SZSCRIPTIFNFO");

        ttyErrorCodeMap.put("STATUS_STOP", 2001);
        ttyErrorCodeMap.put("ERROR_NOURL_CODE", 2002);
        ttyErrorCodeMap.put("STATUS_APPFAIL", 2003);
        ttyErrorCodeMap.put("STATUS_CONNERR", 2004);
        ttyErrorCodeMap.put("STATUS_REBOOT", 2005);
        ttyErrorCodeMap.put("STATUS_TIME_OUT", 2006);
        ttyErrorCodeMap.put("TYPE_StopPublish", 2007);

        ttyErrorCodeMap.put("PUBLISH_FAIL_SCRIPT_NORUN", 2008);
        ttyErrorCodeMap.put("PUBLISH_FAIL_SCRIPT_RUN", 2009);
        ttyErrorCodeMap.put("PUBLISH_FAIL_NOGAME", 2010);
        ttyErrorCodeMap.put("LIVE_RECONTECT_FAIL", 2011);
        ttyErrorCodeMap.put("LIVE_INTTERUPT_FAIL", 2012);

        ttyErrorCodeMap.put("WEBSOCKET_CONNECT_FAIL", 2013);
        ttyErrorCodeMap.put("WEBSOCKET_HEARTCHECK_FAIL", 2014);

    }

    /**
     * Guards heart replies: cleared on init success, and set by a search reply or by the first
     * heart reply whose state is true.
     */
    private boolean hasCheckScriptState = false;

    /**
     * Sends a command-only "from" request with no time value over the shared socket.
     */
    private void sendFlagFromFengWo() {
        YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "from";
        String commandJson = JsonUtil.objectToString(requestInfo);
        OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(commandJson));
    }

    /**
     * Sends an OpType 3 receipt; a reply with code 1 keeps the screen open, another code closes
     * with 3 and a network error closes with 5.
     */
    private void startGame() {
        //订单开始
        requestOrderReceipt(3, "", "");

    }

    /**
     * The timer is cancelled before hiding; the view stays attached and referenced, so later
     * top-package replies call this again harmlessly.
     */
    public void removeLoadingView() {
        if (loadingView != null) {
            loadingView.cancelTime();
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * True once a real app package has been seen on top; a search reply clears it, and only while
     * it is true does a background reply close the screen with 12.
     */
    boolean isStartBackgroundCheck = false;

    /**
     * Volatile script state, starting as stopped; every status reply rewrites it, and the script
     * set view picks its start or stop button from it.
     */
    private volatile int scriptType = CODE_RETURE_GCSCRIPT_STOP;

    /**
     * The outer JSON holds a Base64 msg that decodes, using the default charset, to the command
     * JSON; the top package is handled for every reply before dispatch on the command.
     */
    private void anboxBackMsg(int type, String typeMsg, String result) {
        WebSocketResult webSocketResult = (WebSocketResult) JsonUtil.parsData(result, WebSocketResult.class);
        if (webSocketResult != null) {
            String json = new String(Base64.decode(webSocketResult.msg, Base64.NO_WRAP));
            CLog.i("ANBOX_MSG", "-->recv: " + json);
            LogRecordUtils.writeABXLog("-->recv: " + json);
            YDLCommandXYBResponeInfo responeInfo = (YDLCommandXYBResponeInfo) JsonUtil.parsData(json, YDLCommandXYBResponeInfo.class);
            if (responeInfo != null) {
                handTopPkg(responeInfo.pkg);
                String command;
                // A missing command becomes an empty string, so no branch matches and only the
                // top-package check runs.
                if (responeInfo.command == null) {
                    command = "";
                } else {
                    command = responeInfo.command;
                }
                // A search reply clears the background flag before applying the state and marks
                // the state as checked so heart replies stop re-applying it.
                if (command.equals("search")) {
                    isStartBackgroundCheck = false;
                    checkScriptStatusResult(responeInfo);
                    hasCheckScriptState = true;
                } else if (command.equals("start")) {
                    checkScriptStatusStart(responeInfo);
                } else if (command.equals("hook")) {
                    checkScriptStatusHook(responeInfo);
                } else if (command.equals("stop")) {
                    checkScriptStatusStop(responeInfo);
                } else if (command.equals("back")) {
                    checkScriptStatusBack(responeInfo);
                } else if (command.equals("heart")) {
                    CLog.i("ANBOX_MSG", "heart back: " + responeInfo.time);
                    // Boolean.valueOf is true only for "true" ignoring case; "1" or null give
                    // false.
                    Boolean scriptState = Boolean.valueOf(responeInfo.state);
                    if (scriptState && !hasCheckScriptState) {
                        hasCheckScriptState = true;
                        checkScriptStatusResult(responeInfo);
                    }

                } else if (command.equals("quit")) {
                    CLog.i("ANBOX_MSG", "quit msg success!");
                } else if (command.equals("shot")) {
                    String shotImgUrl = responeInfo.data;
                    CLog.i("ANBOX_MSG", "shotImgUrl: " + shotImgUrl);
                    if (!TextUtils.isEmpty(shotImgUrl)) {
                        // The file name is the text after the last slash, e.g. ".../img/a.png"
                        // gives "a.png"; with no slash, lastIndexOf gives -1 and the whole URL is
                        // used.
                        DownloadModel.downFile(BaseApplication.getInstance(), DownloadModel.createFileDownload(shotImgUrl, Constants.FENGWO_FILE + "picture", shotImgUrl.substring(shotImgUrl.lastIndexOf("/") + 1)));
                    }

                } else if (command.equals("background")) {
                    CLog.i("ANBOX_MSG", "isStartBackgroundCheck: " + isStartBackgroundCheck);
                    // Background replies before any foreground package was seen are ignored.
                    if (isStartBackgroundCheck) {
                        EventBus.getDefault().post(new CloudHookEvent.BackgroundEvent());
                        iView.closeActivity(12);
                    }

                } else if (command.equals("log")) {
                    CLog.i("ANBOX_MSG", "" + responeInfo.data);

                } else if (command.equals("getstream")) {
                    CLog.i("ANBOX_MSG", "" + responeInfo.data);
                    if (!TextUtils.isEmpty(responeInfo.data)) {
                        // data must be an integer string here, since Integer.valueOf throws for
                        // other text; the screen closes only when both data and launcher are 1.
                        int isClose = Integer.valueOf(responeInfo.data);
                        int launcher = responeInfo.launcher;
                        if (isClose == 1 && launcher == 1) {

                            showToast("游戏画面加载失败，请重试【err:1021】");
                            iView.closeActivity(9);
                        }
                    }

                } else if (command.equals("launcher")) {
                    int state = responeInfo.launcher;

                    // launcher 0 sends an OpType 4 receipt whose code name "1020" is not in the
                    // table, so it goes out as 20000, then closes with 9.
                    if (state == 0) {

                        showToast("游戏画面加载失败，请重试【err:1020】");
                        requestOrderReceipt(4, "1020", "游戏画面加载失败，请重试【err:1020】");
                        iView.closeActivity(9);
                    }

                }


            }
        }

    }

    private void showToast(String msg) {
        iView.showToast(msg);
    }

    /**
     * Any non-empty package other than the app manager, once the loading view and root exist,
     * starts the background check and hides the loading view; the manager package alone leaves
     * loading in place.
     */
    private void handTopPkg(String topPkg) {
        CLog.i("ANBOX_MSG", "" + topPkg + " " + (loadingView != null) + " " + (rootLayout != null) + " " + (loadingView == null ? "loadingView = null" : ("parent=null " + (loadingView.getParent() != null))));
        if (!TextUtils.isEmpty(topPkg) && !TextUtils.equals("org.anbox.appmgr", topPkg) && loadingView != null && rootLayout != null) {
            //cancel timer
            isStartBackgroundCheck = true;
            removeLoadingView();
        }
    }

    private void hideLoadingView(int gone) {
    }

    //------------------------------------------- anbox handler              ------------------------------
    private static final int ANBOX_HEART = 33;
    private static final int DOUBLE_REFRESH_ANBOX = 0X110;
    private static final int ANBOX_INIT_SUCCESS = 0X111;
    private static final int OPERA_APP = 0X112;

    //operaAppResult 回调的类型
    private static final int APP_MSG_TYPE = 32;
    private static final int APP_HEART_TYPE = 277;

    //脚本运行中 / 脚本未运行
    private static final int CODE_RETURE_GCSCRIPT_START = 273;
    private static final int CODE_RETURE_GCSCRIPT_STOP = 274;

    /**
     * Reads the OpType field, which the per-request wrapper restores first. Code 1: OpType 2
     * deletes the local order record and closes with 2, and 1 or 3 stay open. Other codes close
     * OpType 3 with 3 and OpType 2 with 4. Other OpTypes, such as 4 or 5, only post the update
     * event.
     */
    private IUIDataListener orderReceiptListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper wrapper = (ResultWrapper) object;
            if (wrapper.getCode() == 1) {
                EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogEvent());
                if (OpType == 3
                        || OpType == 1
                        ) {
                } else if (OpType == 2) {
                    XBYOrderInfoDao.getInstance().deleteById(OrderID);
                    iView.closeActivity(2);
                }
            } else {
                EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogEvent());
                if (OpType == 3) {
                    iView.closeActivity(3);
                } else if (OpType == 2) {
                    iView.closeActivity(4);
                }


            }
        }

        @Override
        public void uiDataError(VolleyError error) {
            EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogEvent());
            if (OpType == 3) {
                iView.closeActivity(5);
            } else if (OpType == 2) {
                iView.closeActivity(6);
            }
        }
    };

    /**
     * Log requests ignore both success and failure, so logging never changes the screen.
     */
    private IUIDataListener orderLogSendListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {

        }

        @Override
        public void uiDataError(VolleyError error) {

        }
    };

    /**
     * Order of steps: read device info and order id, publish the id to YDLManager, create the
     * model, check the URL, initialise the SDK, log the attempt, check the port, then launch.
     */
    public void start() {
        //--------------------------- anbox控制----------------------------
        mHookLogInfos = (ABXDeviceInfo) iView.getCurrentIntent().getParcelableExtra("ITNENT_KEY_TTY_HOOKCHECK_INFO");
        OrderID = iView.getCurrentIntent().getLongExtra("INTENT_KEY_ORDER_ID", -1);

        YDLManager.getInstance().OrderId = OrderID;
        iModel = new YDLCloudVisualizationModelTTY();

        // The pull URL must contain a dot; otherwise an OpType 2 receipt with code 2002 is sent,
        // and its success deletes the order and closes with 2.
        if (mHookLogInfos == null || mHookLogInfos.PullStreamUrl == null || !mHookLogInfos.PullStreamUrl.contains(".")) {
            requestOrderReceipt(2, "ERROR_NOURL_CODE", "没有获取到流地址");
            return;
        }
        sWidth = ScreenUtil.getCurrentScreenWidth1(iView.getCurrentActivity());
        sHeight = ScreenUtil.getCurrentScreenHeight1(iView.getCurrentActivity());

        MWSdk.getInstance().init(iView.getCurrentActivity());
        MWYSdkBean request = new MWYSdkBean();
        request.apk = packageName;
        request.pullurl = mHookLogInfos.PullStreamUrl;
        request.pushurl = mHookLogInfos.PushStreamUrl;
        request.websocketUrl = mHookLogInfos.DeviceHost;
        request.type = 1;

        // Logged before the port check, so the attempt is recorded even if the URL is then
        // rejected; the name is not in the table, so the code is 20000.
        requestOrderLogListener(6, "WEBSOCKET_LAUNCHER", "连接设备[ws]" + mHookLogInfos.DeviceHost + " " + mHookLogInfos.PullStreamUrl);


        String streamWsUrl = null;
        try {
            streamWsUrl = request.pullurl;
            URI uri = new URI(streamWsUrl);
            if (uri.getPort() == -1 || uri.getPort() == 0) {
                //播放流地址有误
                requestOrderReceipt(2, "ERROR_NOURL_CODE", "流地址错误");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            requestOrderReceipt(2, "ERROR_NOURL_CODE", "流地址错误");
            return;
        }


        // Every callback only logs or posts to the Handler, so the SDK thread never touches views
        // or presenter state directly except for rootLayout.
        MWSdk.getInstance().lunchLive(iView.getCurrentActivity(), new MWSdkInvock() {
            @Override
            public void requestQualitySelectResult(int type) {
                CLog.logAnbox("ANBOX", "requestQualitySelectResult: type= " + type);
            }

            @Override
            public void operaAppResult(int type, String typeMsg, String msg) {
                CLog.logAnbox("ANBOX", "operaAppResult: " + type + " " + typeMsg + " " + msg);
                // obtainMessage already targets mHander; the three values travel in the Bundle
                // keys that handleMessage reads back.
                Message message = mHander.obtainMessage();
                message.what = OPERA_APP;

                Bundle bundle = new Bundle();
                bundle.putInt("HANDLER_KEY_TYPE", type);
                bundle.putString("HANDLER_KEY_TYPEMSG", typeMsg);
                bundle.putString("HANDLER_KEY_MSG", msg);

                message.setData(bundle);

                message.sendToTarget();
            }

            @Override
            public void startAppResult(MWYResultType type) {

                CLog.logAnbox("ANBOX", "startAppResult: " + type.getType() + " " + type.getTypeMsg() + " " + type.getMsg());

                // Init success starts the order (OpType 3) through the Handler and here also sends
                // OpType 1 for orders not in Status 4, so two receipts can be in flight at once;
                // for Status 4 or no order only a log is sent.
                if (type == MWYResultType.MWY_INIT_SUCCESS) {
                    //投屏成功
                    mHander.sendEmptyMessage(ANBOX_INIT_SUCCESS);

                    //开始计费
                    if (ydjOrderInfo != null && ydjOrderInfo.Status != 4) {
                        //连接游戏开始
                        unifiedExport(1, "", "getView");
                    } else {
                        //日志
                        requestOrderLogListener(6, "", "getView");

                    }
                } else if (type == MWYResultType.LIVE_INTTERUPT_FAIL) {
                    // An interrupted stream sends OpType 2 with an empty code, giving 20001; its
                    // success deletes the order and closes with 2.
                    unifiedExport(2, "", "getView");
                }

            }

            @Override
            public void loading(RelativeLayout root) {

                // rootLayout is stored before the message is posted, so the DOUBLE_REFRESH handler
                // always has a layout to add views to.
                rootLayout = root;
                mHander.sendEmptyMessage(DOUBLE_REFRESH_ANBOX);
            }
        }, request);
    }

    /**
     * 统一出口
     */
    private void unifiedExport(int OpType, String ErrorCode, String ErrorMsg) {
        requestOrderReceipt(OpType, ErrorCode, ErrorMsg);
    }

    /**
     * Type 1 logs a back press and closes with 8; any other type logs a login (OpType 3), posts
     * two events and closes with 9.
     */
    public void onEventMainThread(final CloudHookEvent.CloudVisualizationControlViewEvent event) {
        if (event.type == 1) {
            obBackPressEvent();
            iView.closeActivity(8);
        } else {
            obCommLoginEvent();
            EventBus.getDefault().post(new CloudHookEvent.UpdateHookLogEvent());
            EventBus.getDefault().post(new CloudHookEvent.TTYStartWhereasEvent());
            iView.closeActivity(9);
        }
    }

    /**
     * Closes with 10 and sends an OpType 5 receipt, for which the receipt listener takes no close
     * action.
     */
    public void onEventMainThread(CloudHookEvent.TimerFinishEvent event) {
        iView.closeActivity(10);
        requestOrderReceipt(5, "", "");
    }

    /**
     * The quit command and the type-6 request are sent before the socket proxy, socket manager and
     * SDK are closed, then the Activity is finished.
     */
    public void destory() {
        quitBackVideo();
        OkHttpWebSocketManager.getInstance().sendMsg(YDLHelper.getTTYWebSocketRequestJson("", "", 6, 0, 1, 0.0f, 0.0f, 0.0f, 0.0f, 0L, null, null));

        CLog.recordWebsPath(YDLManager.getInstance().OrderId + "销毁动作", "destory", "");
        WebSocketProxy.getInstance().close();
        OkHttpWebSocketManager.getInstance().close();
        MWSdk.getInstance().destory();
        iView.finishActivity();
    }

    /**
     * 用户点击返回事件
     */
    public void obBackPressEvent() {
        //日志
        requestOrderLogListener(6, "WEBSOCKET_BACKPRESS", "用户点击返回[ws]" + mHookLogInfos.DeviceHost);
    }

    /**
     * 用户点击登录事件
     */
    public void obCommLoginEvent() {
        //日志
        requestOrderLogListener(3, "WEBSOCKET_HOMEPRESS", "用户点击完成登录[ws]" + mHookLogInfos.DeviceHost);
    }


    /**
     * 订单状态回执
     */
    public void requestOrderReceipt(int OpTYpe, String ErrorCode, String ErrorMsg) {
        YDLOrderReceiptRequestInfo requestInfo = new YDLOrderReceiptRequestInfo();
        requestInfo.UserID = LoginManager.getInstance().getUid();
        requestInfo.UserName = LoginManager.getInstance().getUserName();
        requestInfo.OrderId = OrderID;
        requestInfo.OpType = OpTYpe;
        requestInfo.ErrorMsg = ErrorMsg;
        // The field keeps the latest OpType. Each reply sets it back to its own request's OpType
        // before orderReceiptListener reads it, so a reply is handled by the type it was sent with.
        this.OpType = OpTYpe;

        if (!TextUtils.isEmpty(ErrorCode)) {
            if (ttyErrorCodeMap.containsKey(ErrorCode)) {
                //支持的错误回执
                requestInfo.ErrorCode = ttyErrorCodeMap.get(ErrorCode);
                //展示连接设备地址
                requestInfo.ErrorMsg = ErrorMsg + ",连接的设备为：" + (mHookLogInfos == null ? "" : mHookLogInfos.DeviceHost);
            } else {
                //不支持的错误回执
                requestInfo.ErrorCode = 20000;
            }

        } else {
            requestInfo.ErrorCode = 20001;
        }

        // The wrapper from receiptListenerFor carries this call's OpType into the reply.
        iModel.requestOrderReceipt(receiptListenerFor(OpTYpe), requestInfo);
    }

    /**
     * Captures opType so a reply always runs the shared listener with the type its own request was
     * sent with.
     */
    private IUIDataListener receiptListenerFor(final int opType) {
        return new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                OpType = opType;
                orderReceiptListener.uiDataSuccess(object);
            }

            @Override
            public void uiDataError(VolleyError error) {
                OpType = opType;
                orderReceiptListener.uiDataError(error);
            }
        };
    }


    /**
     * 日志发送
     */
    public void requestOrderLogListener(int OpTYpe, String ErrorCode, String ErrorMsg) {
        YDLOrderReceiptRequestInfo requestInfo = new YDLOrderReceiptRequestInfo();
        requestInfo.UserID = LoginManager.getInstance().getUid();
        requestInfo.UserName = LoginManager.getInstance().getUserName();
        requestInfo.OrderId = OrderID;
        requestInfo.OpType = OpTYpe;
        requestInfo.ErrorMsg = ErrorMsg;
        if (!TextUtils.isEmpty(ErrorCode)) {
            if (ttyErrorCodeMap.containsKey(ErrorCode)) {
                //支持的错误回执
                requestInfo.ErrorCode = ttyErrorCodeMap.get(ErrorCode);
                //展示连接设备地址
                requestInfo.ErrorMsg = ErrorMsg + ",连接的设备为：" + mHookLogInfos.DeviceHost;
            } else {
                //不支持的错误回执
                requestInfo.ErrorCode = 20000;
            }
        } else {
            requestInfo.ErrorCode = 20001;
        }
        iModel.requestOrderReceipt(orderLogSendListener, requestInfo);
    }

    /**
     * The second constructor argument is true for Status 4 orders; the view is kept so handTopPkg
     * and removeLoadingView can reach it.
     */
    public YDLLoadingView addLoadingView(Context context, RelativeLayout viewGroup) {
        //loading中 显示图片
        YDLLoadingView loadingIv = new YDLLoadingView(context, ydjOrderInfo != null && ydjOrderInfo.Status == 4);
        this.loadingView = loadingIv;
        loadingView.setVisibility(View.VISIBLE);
        viewGroup.addView(loadingIv);
        return loadingIv;
    }

    /**
     * 设置页面的eventbus
     */
    public void registerEvent() {
        EventBus.getDefault().register(this);

    }

    /**
     * 取消eventbus
     */
    public void unRegisterEvent() {

        EventBus.getDefault().unregister(this);
    }


    /**
     * Source 1 also logs a 60 s load timeout; every source shows the 1008 toast and closes with
     * 14.
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationActivityCloseEvent event) {
        CLog.e("TIMEOUT_60s", "TIMEOUT_60s == " + event.from);
        if (event.from == 1) {
            requestOrderLogListener(6, "", "游戏画面加载60s超时");
        }
        showToast("游戏画面加载失败，请重试【err:1008】");
        iView.closeActivity(14);
    }

    /**
     * Adds a centred 12 sp white loading label to the given layout.
     */
    public TextView addLoadingTextView(Context context, RelativeLayout viewGroup) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.text_loading));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setLayoutParams(lp);
        viewGroup.addView(textView);
        return textView;
    }

    /**
     * 添加计时器视图
     */
    public CloudVisualizationTimerView addTimerView(Context context, RelativeLayout viewGroup, long secondsMillon) {
        CloudVisualizationTimerView timerTv = new CloudVisualizationTimerView(context);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.width = ScreenUtil.dip2px(context, 160);
        lp.height = ScreenUtil.dip2px(context, 34);

        timerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        timerTv.setBackgroundResource(R.drawable.zs_float_top_bg);
        timerTv.setGravity(Gravity.CENTER);
        timerTv.setTextColor(context.getResources().getColor(R.color.ydl_timer_color));
        lp.topMargin = (int) context.getResources().getDimension(R.dimen.fw_xby_time_mt);
        lp.rightMargin = (int) context.getResources().getDimension(R.dimen.fw_xby_time_mr);
        timerTv.setLayoutParams(lp);
        timerTv.setTime(secondsMillon);
        viewGroup.addView(timerTv);
        return timerTv;
    }

    /**
     * 添加控制视图
     */
    public CloudVisualizationControlView addControlView(Context context, RelativeLayout viewGroup) {
        CloudVisualizationControlView controlView = new CloudVisualizationControlView(context);

        controlView.setCompleteClickable(true);
        viewGroup.addView(controlView);
        controlView1 = controlView;
        return controlView;
    }

    /**
     * 添加脚本控制视图
     */
    public YDLCloudVisualizationControlScriptView addControlScriptView(Context context, RelativeLayout viewGroup) {
        YDLCloudVisualizationControlScriptView controlScriptView = new YDLCloudVisualizationControlScriptView(context, 2, ydjOrderInfo.GameID, ydjOrderInfo.OrderID, true, ydjOrderInfo);
        this.controlScriptView = controlScriptView;
        viewGroup.addView(controlScriptView);
        controlScriptView.setVisibility(View.GONE);
        controlScriptView.loadData();
        return controlScriptView;
    }

    /**
     * 显示脚本控制视图
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationShowScriptEvent event) {

        controlView1.setVisibility(View.GONE);
        controlView1.hideControlRunView();
        if (controlScriptView != null) {
            controlScriptView.setVisibility(View.VISIBLE);
        } else {
            addControlScriptView(iView.getCurrentContext(), rootLayout);
            if (controlScriptView != null) {
                controlScriptView.setVisibility(View.VISIBLE);
            }
        }

        if (controlScriptView != null) {
            controlScriptView.updateState(scriptType, mSZScriptInfo);
        }
    }

    /**
     * 脚本设置
     */
    public void addScriptSetView(Context context, RelativeLayout viewGroup) {
        YDLCloudVisualizationScriptSetView scriptSetView = new YDLCloudVisualizationScriptSetView(context);
        this.scriptSetView = scriptSetView;
        if (scriptType == CODE_RETURE_GCSCRIPT_START) {
            scriptSetView.showStopScript();
        } else {
            scriptSetView.showStartScript();
        }
        viewGroup.addView(scriptSetView);

        scriptSetView.setScriptInfo(mSZScriptInfo, mSZScriptInfo.ScriptSetting, ydjOrderInfo.OrderID);
    }

    /**
     * check script status
     */

    public void checkScriptStatus() {
        YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "search";
        requestInfo.time = System.currentTimeMillis();
        String commandJson = JsonUtil.objectToString(requestInfo);
        OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(commandJson));
    }

    /**
     * 配置界面下载修改参数发送详情
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationDetailsEvent event) {
        if (controlScriptView != null) {
            mSZScriptInfo = event.getSzScriptInfo();
            controlScriptView.setSzScriptInfo(mSZScriptInfo);

            if (mSZScriptInfo != null) {
                String configPath = YDLPathUtils.getConfigPath(mSZScriptInfo.OnlyID);
                String configPathByOrderID = YDLPathUtils.getConfigPathByOrderID(mSZScriptInfo.OnlyID, ydjOrderInfo.OrderID);
                if (FileUtils.isFileExits(configPathByOrderID)) {
                    configPath = configPathByOrderID;
                }
                CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- " + configPath);
                String contentJson = FileUtils.readFileContent(configPath);
                if (!TextUtils.isEmpty(contentJson) && !contentJson.equals("null")) {
                    mSZScriptInfo.ScriptSetting = contentJson;
                }
            }

            YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
            requestInfo.command = "down";
            requestInfo.script = mSZScriptInfo;
            requestInfo.time = System.currentTimeMillis();
            String commandJson = JsonUtil.objectToString(requestInfo);
            OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(commandJson));

            if (mSZScriptInfo != null) {
                addScriptSetView(iView.getCurrentContext(), rootLayout);
            }
        }
    }

    /**
     * 运行脚本请求
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationStartRunScriptEvent event) {
        final YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "start";
        requestInfo.time = System.currentTimeMillis();

        YDLScriptRunLoadingDialog.showDialog(iView.getCurrentContext(), CODE_RETURE_GCSCRIPT_START, requestInfo.time);

        try {
            ScriptManager.getInstance().saveUIConfig();
            String configPath = YDLPathUtils.getConfigPath(mSZScriptInfo.OnlyID);
            CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- " + configPath);
            String contentJson = FileUtils.readFileContent(configPath);
            if (!TextUtils.isEmpty(contentJson) && !contentJson.equals("null")) {
                mSZScriptInfo.ScriptSetting = contentJson;
            }
        } catch (Exception e) {
            CLog.i(YDLManager.class.getSimpleName(), "onEventMainThread -- setUiConfig --- Exception:" + e.getMessage());
            e.printStackTrace();
        }

        requestInfo.script = mSZScriptInfo;
        YDLCommandManager.getInstance().putKey(requestInfo.time);
        String commandJson = JsonUtil.objectToString(requestInfo);
        OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(commandJson));
    }

    /**
     * 停止脚本
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptStopEvent event) {
        final YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "stop";
        requestInfo.time = System.currentTimeMillis();
        String commandJson = JsonUtil.objectToString(requestInfo);

        viewType = event.getViewType();
        YDLScriptRunLoadingDialog.showDialog(iView.getCurrentContext(), event.getViewType(), requestInfo.time);

        YDLCommandManager.getInstance().putKey(requestInfo.time);
        OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(commandJson));
    }


    /**
     * 发送心跳
     */
    public void sendHeart() {
        YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "heart";
        requestInfo.data = ydjOrderInfo.OrderID + "";
        requestInfo.time = System.currentTimeMillis();
        String commandJson = JsonUtil.objectToString(requestInfo);

        OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(commandJson));

        //每 20s 发送 心跳
        mHander.removeMessages(ANBOX_HEART);
        mHander.sendEmptyMessageDelayed(ANBOX_HEART, 20000);

    }

    /**
     * 退出视频
     */
    public void quitBackVideo() {
        YDLCommandXYBRequestInfo requestInfo = new YDLCommandXYBRequestInfo();
        requestInfo.command = "quit";
        requestInfo.data = ydjOrderInfo.OrderID + "";
        requestInfo.time = System.currentTimeMillis();
        String commandJson = JsonUtil.objectToString(requestInfo);

        OkHttpWebSocketManager.getInstance().sendMsg(WebSocketHelper.getTTYWebSocketRequestMsgJson(commandJson));

    }

    /**
     * 取消心跳
     */
    public void removeAnboxHeart() {
        if (mHander != null) {
            mHander.removeMessages(ANBOX_HEART);
        }
    }

    /**
     * 关闭脚本控制视图
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptCloseEvent event) {
        if (controlScriptView != null) {
            controlScriptView.setVisibility(View.GONE);
        }
        if (controlView1 != null) {
            controlView1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加反馈控制视图
     */
    public void addFeedbackView(Context context, RelativeLayout viewGroup) {
        YDLCloudVisualizationFeedbackView feedbackView = new YDLCloudVisualizationFeedbackView(context);
        this.feedbackView = feedbackView;
        viewGroup.addView(feedbackView);
    }

    /**
     * 脚本运行失败反馈
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationFeedbackEvent event) {
        if (controlScriptView != null) {
            controlScriptView.setVisibility(View.GONE);
        }
        addFeedbackView(iView.getCurrentContext(), rootLayout);
    }

    /**
     * 脚本运行失败反馈关闭
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationFeedbackCloseEvent event) {
        rootLayout.removeView(feedbackView);
        feedbackView = null;
        if (controlScriptView != null) {
            controlScriptView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 脚本设置关闭
     */
    public void onEventMainThread(CloudHookEvent.CloudVisualizationScriptSetBackEvent event) {
        if (scriptSetView != null) {
            rootLayout.removeView(scriptSetView);
            scriptSetView = null;
        }
    }


    /**
     * 检查脚本状态
     */
    public void checkScriptStatusResult(YDLCommandXYBResponeInfo responeInfo) {
        scriptType = getCheckScriptStatusResult(responeInfo);
        switch (scriptType) {
            case CODE_RETURE_GCSCRIPT_START:
                if (controlScriptView != null) {
                    controlScriptView.setVisibility(View.GONE);
                }

                if (controlView1 != null) {
                    controlView1.showControlRunView();
                }
                mSZScriptInfo = (SZScriptInfo) JsonUtil.parsData(responeInfo.data, SZScriptInfo.class);

                if (controlScriptView != null) {
                    controlScriptView.setSzScriptInfo(mSZScriptInfo);
                }
                break;
        }
    }

    /**
     * 检查脚本状态，开始执行
     */
    public void checkScriptStatusStart(YDLCommandXYBResponeInfo responeInfo) {

        requestOrderLogListener(6, "20002", "用户开启脚本");

        YDLScriptRunLoadingDialog.dismissDialog();
        scriptType = CODE_RETURE_GCSCRIPT_START;

        if (mSZScriptInfo != null) {
            YDLManager.getInstance().updateOrderEvent(ydjOrderInfo.OrderID, scriptType, mSZScriptInfo.OnlyID, mSZScriptInfo.ScriptID);

        }
        if (scriptSetView != null) {
            rootLayout.removeView(scriptSetView);
            scriptSetView = null;
        }

        if (controlView1 != null) {
            controlView1.setVisibility(View.VISIBLE);
            controlView1.showControlRunView();
        }
        if (controlScriptView != null) {
            controlScriptView.setVisibility(View.GONE);
            controlScriptView.updateState(scriptType, mSZScriptInfo);
        }

        recordScriptId();
    }

    /**
     * 保存脚本页面id
     */
    private void recordScriptId() {
        if (iModel != null) {
            iModel.recordScriptId(new IUIDataListener() {
                @Override
                public void uiDataSuccess(Object object) {
                    try {
                        ResultWrapper<Object> resultWrapper = (ResultWrapper<Object>) object;
                        if (resultWrapper != null && resultWrapper.getCode() == 1) { // 成功
                        } else {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void uiDataError(VolleyError error) {
                    error.printStackTrace();
                }
            }, mSZScriptInfo, ydjOrderInfo.OrderID);
        }
    }


    /**
     * 检查脚本状态，停止执行
     */
    public void checkScriptStatusStop(YDLCommandXYBResponeInfo responeInfo) {
        long key = responeInfo.time;
        YDLScriptRunLoadingDialog.dismissDialog();

        scriptType = getCheckScriptStatusResult(responeInfo);
        if (scriptSetView != null) {
            //                展示 脚本 设置
            scriptSetView.showStartScript();
        }
        if (controlView1 != null) {
//            展示 脚本 开启设置
            controlView1.hideControlRunView();
        }

        if (controlScriptView != null) {
            controlScriptView.switchLayout(2);
        } else {
            addControlScriptView(iView.getCurrentContext(), rootLayout);
            controlScriptView.switchLayout(2);
        }
        if (viewType == 1 || key == 0) {
            if (controlView1 != null) {
                controlView1.setVisibility(View.GONE);
            }

            if (controlScriptView != null) {
                controlScriptView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 检查脚本状态 脚本配置
     */
    public void checkScriptStatusHook(YDLCommandXYBResponeInfo responeInfo) {
        CLog.i(YDLManager.class.getSimpleName(), "checkScriptStatusHook:[" + responeInfo.toString() + "]");
        scriptType = getCheckScriptStatusResult(responeInfo);
        if (controlScriptView != null) {
            controlScriptView.setSzScriptInfo(mSZScriptInfo);
        }
        String scriptConfigInfo = "";
        if (responeInfo.data != null) {
            try {
                scriptConfigInfo = URLDecoder.decode(responeInfo.data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationScriptConfigSetEvent(scriptConfigInfo, mSZScriptInfo));

        switch (scriptType) {
            case CODE_RETURE_GCSCRIPT_START:
                if (scriptSetView != null) {
                    scriptSetView.showStopScript();
                }

                if (controlScriptView != null) {
                    controlScriptView.updateState(scriptType, mSZScriptInfo);
                }
                break;
            case CODE_RETURE_GCSCRIPT_STOP:
                if (scriptSetView != null) {
//                展示 脚本 设置
                    scriptSetView.showStartScript();
                }
                if (controlView1 != null) {
//            展示 脚本 开启设置
                    controlView1.hideControlRunView();
                }

                if (controlScriptView != null) {
                    controlScriptView.switchLayout(2);
                }

                break;
        }

    }

    /**
     * 脚本检查返回
     */
    public void checkScriptStatusBack(YDLCommandXYBResponeInfo responeInfo) {
        scriptType = getCheckScriptStatusResult(responeInfo);

        if (controlScriptView != null) {
            controlScriptView.setVisibility(View.VISIBLE);
        } else {
            addControlScriptView(iView.getCurrentContext(), rootLayout);
            if (controlScriptView != null) {
                controlScriptView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取检查脚本状态返回
     */
    public int getCheckScriptStatusResult(YDLCommandXYBResponeInfo responeInfo) {
        CLog.i(YDLManager.class.getSimpleName(), "getCheckScriptStatusResult:[" + responeInfo.toString() + "]");
        Boolean scriptState = Boolean.valueOf(responeInfo.state);
        if (scriptState) {
            scriptType = CODE_RETURE_GCSCRIPT_START;
        } else {
            scriptType = CODE_RETURE_GCSCRIPT_STOP;
        }

        if (mSZScriptInfo != null) {
            YDLManager.getInstance().updateOrderEvent(ydjOrderInfo.OrderID, scriptType, mSZScriptInfo.OnlyID, mSZScriptInfo.ScriptID);

        }

        return scriptType;
    }

    /**
     * Full-screen view added first, so the later control and loading views sit above it.
     */
    public YDLCloudBackVideoTouchView addBackVideoTouchView(Context context, RelativeLayout viewGroup, Handler mScreeShot) {
        YDLCloudBackVideoTouchView backVideoTouchView = new YDLCloudBackVideoTouchView(context, mScreeShot);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        backVideoTouchView.setLayoutParams(params);
        viewGroup.addView(backVideoTouchView);
        return backVideoTouchView;
    }

    /**
     * anbox 处理
     */
    public void onEventMainThread(CloudHookEvent.AnboxHandleEvent event) {
        if (event.eventType == 1) {
            if (!iView.getCurrentActivity().isFinishing()) {
                //重试
                showToast("游戏画面加载失败，请重试【err:" + event.msg + "】");
                iView.closeActivity(12);
            }
        }
    }

    /**
     * True only when the Intent gave status 4.
     */
    public boolean isRunning() {
        return statue == 4;
    }
}
