package com.zalrezo.gundam.manager.ydl;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.zalrezo.gundam.fengwo.bean.CloudHookChooseGameInfo;
import com.zalrezo.gundam.tools.db.dao.XBYOrderInfoDao;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Texts of the cloud hook button and helpers shared by the cloud hook pages.
 */
public class YDLHelper {

    public static String getCommitOrderString() {
        return "开始代练";
    }

    public static String getCommitOrderRetryString() {
        return "免费试玩";
    }

    public static String getCommitingOrderString() {
        return "提交中...";
    }

    public static String getLoginGameString() {
        return "登录游戏";
    }

    public static String getBeginWhereasString() {
        return "开始挂机";
    }

    public static String getBeginRetryString() {
        return "开始试玩";
    }

    public static String getEndWhereasString() {
        return "结束挂机";
    }

    public static String getEndRetryString() {
        return "结束试玩";
    }

    /** Sets the start time of the order, which the login timeout counts from. */
    public static void setYDLManagerTime(long orderId) {
        YDLManager.getInstance().currentOrderCreateTime = XBYOrderInfoDao.getInstance().getCreateTime(orderId);
    }

    /**
     * Opens the cloud hook home page to create an order for the chosen game; false when there
     * is no game.
     */
    public static boolean loadPupDataYGJCreateOrder(Context context, CloudHookChooseGameInfo gameInfo) {
        if (gameInfo == null) {
            return false;
        }
        toCloudHookHomePage(context, 5, gameInfo.ID, 0, null);
        return true;
    }

    /** Opens the cloud hook home page; from 5 to 8 create an order for the game (and script). */
    public static void toCloudHookHomePage(Context context, int from, long gameId, long scriptId, String onlyId) {
        Intent intent = new Intent().setClassName(context, "com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudHookHomePage");
        intent.putExtra("FROM", from);
        intent.putExtra("gameId", gameId);
        intent.putExtra("ScriptID", scriptId);
        intent.putExtra("OnlyID", onlyId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The frame of an input event for the cloud phone's remote screen (type 6 leaves the
     * screen).
     */
    public static String getTTYWebSocketRequestJson(String command, String data, int type, int action, int pointerCount,
                                                    float x, float y, float width, float height, long time,
                                                    String text, String pkg) {
        Map<String, Object> frame = new LinkedHashMap<String, Object>();
        frame.put("command", command);
        frame.put("data", data);
        frame.put("type", type);
        frame.put("action", action);
        frame.put("pointerCount", pointerCount);
        frame.put("x", x);
        frame.put("y", y);
        frame.put("width", width);
        frame.put("height", height);
        frame.put("time", time);
        frame.put("text", text);
        frame.put("pkg", pkg);
        return new Gson().toJson(frame);
    }
}
