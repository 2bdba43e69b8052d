package com.zalrezo.gundam.manager.ydl;

import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.tools.umeng.UMManager;

/**
 * The state of the cloud hook (cloud phone) that its screens share: the current order, its
 * timing, the game channel chosen, and how the hook is run (methodType; methodTypeTemp is the
 * choice not yet confirmed). The order events are counted through UMManager.
 */
public class YDLManager {
    private static YDLManager instance;

    public boolean isInit;
    /** How the hook runs: 1 cloud hook, 2 cloud phone, 4 other. */
    public int methodType;
    public int methodTypeTemp;
    /** Where the cloud hook was opened from. */
    public int from;
    public long OrderId;
    public long curOrderId;
    public int currState;
    /** When the current order was made and how long it has left, in milliseconds. */
    public long currentOrderCreateTime;
    public long currentOrderTimeOut;
    /** Minutes of trial of the current order. */
    public int timeTry;
    /** The game channel chosen for the next order. */
    public long GameChannelId;
    public String GameChannelGamePackName;

    public static synchronized YDLManager getInstance() {
        if (instance == null) {
            instance = new YDLManager();
        }
        return instance;
    }

    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }

    public void setMethodTypeTemp(int methodTypeTemp) {
        this.methodTypeTemp = methodTypeTemp;
    }

    /** Counts a share made from the page from. */
    public void setFromToShare(int from) {
        UMManager.getInstance().onEvent(BaseApplication.getInstance(), "YDL_SHARE_" + from);
    }

    /** A cloud hook order was made: it is the current one. */
    public void submitOrderEvent(long orderId, long timeOutDuration, int isTry, int agreeSGBPay, long gameId) {
        curOrderId = orderId;
        UMManager.getInstance().onEvent(BaseApplication.getInstance(), "YDL_ORDER_" + (isTry == 1 ? "TRY" : "PAY"));
    }

    /** A cloud phone order was made: it is the current one. */
    public void submitABXOrderEvent(long orderId, long timeOutDuration) {
        curOrderId = orderId;
        UMManager.getInstance().onEvent(BaseApplication.getInstance(), "YDL_ABX_ORDER");
    }

    /** The script of the current order changed state (scriptType). */
    public void updateOrderEvent(long orderId, int scriptType, String onlyId, long scriptId) {
        UMManager.getInstance().onEvent(BaseApplication.getInstance(), "YDL_SCRIPT_" + scriptType);
    }

    /** The order was paid with the account's coins. */
    public void updateOrderForSGB(long orderId) {
        curOrderId = orderId;
        UMManager.getInstance().onEvent(BaseApplication.getInstance(), "YDL_ORDER_SGB");
    }
}
