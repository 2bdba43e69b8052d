package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.fengwo.bean.respone.ABXDeviceInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.ui.anbox.YDLCloudVisualizationTTYActivity;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.OkHttpWebSocketManager;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLLoadingView;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/**
 * The remote screen of a cloud phone: connecting reports the order started to the backend, and
 * the phone's replies and a bad stream close it with a receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVisualizationTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    private YDLCloudVisualizationTTYActivity open(long orderId, String pullUrl) {
        YGJOrderInfo order = new YGJOrderInfo();
        order.OrderID = orderId;
        order.GameID = 102;
        order.Status = 6;
        ABXDeviceInfo device = new ABXDeviceInfo();
        device.DeviceHost = "ws://device.cloudphone.example:9000/ws";
        device.PullStreamUrl = pullUrl;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.toABXVisualizationActivity(home, device, order, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(YDLCloudVisualizationTTYActivity.class, intent).setup().get();
    }

    private boolean hasReceipt(String orderId, String opType, String errorCode) {
        JsonArray receipts = server.data("cloud").getAsJsonArray("receipts");
        synchronized (server) {
            for (JsonElement e : receipts) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("OrderId").getAsString().equals(orderId) && r.get("OpType").getAsString().equals(opType)
                        && (errorCode == null || r.get("ErrorCode").getAsString().equals(errorCode))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String frame(String commandJson) {
        return "{\"type\":\"msg\",\"msg\":\"" + Base64.encodeToString(commandJson.getBytes(), Base64.NO_WRAP) + "\"}";
    }

    @Test
    public void connectingStartsTheOrderAndShowsTheLoadingView() throws Exception {
        final YDLCloudVisualizationTTYActivity activity = open(4002, "rtmp://stream.cloudphone.example:1935/live/4002");
        assertTrue(Backend.await(() -> hasReceipt("4002", "3", "20001")));
        assertTrue(hasReceipt("4002", "1", "20001"));
        assertEquals(4, server.data("cloud").getAsJsonArray("orders").get(1).getAsJsonObject().get("Status").getAsInt());

        android.view.View loading = find(activity.getWindow().getDecorView(), YDLLoadingView.class);
        assertEquals(android.view.View.VISIBLE, loading.getVisibility());
        OkHttpWebSocketManager.getInstance().onMessage(frame("{\"command\":\"heart\",\"state\":\"false\",\"pkg\":\"com.example.guardian\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.View.GONE, loading.getVisibility());
        activity.finish();
    }

    @Test
    public void aFailedLauncherClosesTheScreen() throws Exception {
        YDLCloudVisualizationTTYActivity activity = open(4002, "rtmp://stream.cloudphone.example:1935/live/4002");
        OkHttpWebSocketManager.getInstance().onMessage(frame("{\"command\":\"launcher\",\"launcher\":0}"));
        assertTrue(Backend.await(() -> hasReceipt("4002", "4", "20000")));
        assertTrue(activity.isFinishing());
        assertEquals("游戏画面加载失败，请重试【err:1020】", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStreamWithoutPortClosesTheScreenWithAReceipt() throws Exception {
        final YDLCloudVisualizationTTYActivity activity = open(4999, "rtmp://stream.cloudphone.example/live/4999");
        assertTrue(Backend.await(() -> hasReceipt("4999", "2", "2002")));
        assertTrue(Backend.await(activity::isFinishing));
    }

    private static android.view.View find(android.view.View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
