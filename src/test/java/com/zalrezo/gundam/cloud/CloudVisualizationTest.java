/*
 * Tests YDLCloudVisualizationTTYActivity against the backend's cloud phone. deviceOf asks the ABX
 * hook check for the order's device, and open builds the screen from the intent IntentUtil creates
 * for it. After that, the test waits for receipts in the backend's cloud data, reads what the
 * phone received, or has the phone send frames. frame wraps command JSON, Base64-encoded, in a msg
 * envelope in the form the screen reads from its socket.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.beltato.core.utils.jsons.JsonUtil;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.request.YDLCommandXYBRequestInfo;
import com.zalrezo.gundam.fengwo.bean.respone.ABXDeviceInfo;
import com.zalrezo.gundam.fengwo.bean.respone.PopBoxInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderInfo;
import com.zalrezo.gundam.fengwo.model.CloudHomePageXBYModel;
import com.zalrezo.gundam.fengwo.ui.anbox.CloudVisualizationControlView;
import com.zalrezo.gundam.fengwo.ui.anbox.YDLCloudVisualizationTTYActivity;
import com.zalrezo.gundam.fengwo.ui.anbox.websocket.WebSocketHelper;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLLoadingView;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.HookCheckRequestInfo;
import com.zalrezo.gundam.utils.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.CloudPhone;

/**
 * The remote screen of a cloud phone: connecting to the stand-in phone reports the order started
 * to the backend, a key of the control view reaches the phone, and the phone's replies and a bad
 * stream close it with a receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudVisualizationTest {
    private BackendServer server;
    /**
     * received lists the frames the screen sent to the phone; send pushes a frame to the screen
     * and reports whether it was delivered.
     */
    private CloudPhone phone;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        phone = server.phone();
    }

    /** The cloud phone of the order, as the backend's hook check names it. */
    private static ABXDeviceInfo deviceOf(long orderId) throws Exception {
        HookCheckRequestInfo check = new HookCheckRequestInfo();
        check.UserId = 10001;
        check.OrderId = orderId;
        check.HookType = "ABX";
        // A one-element array lets the anonymous listener hand its result back; the test then
        // awaits it.
        final PopBoxInfo[] answer = new PopBoxInfo[1];
        new CloudHomePageXBYModel().requestABXHookCheck(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object model) {
                // On success the model is a ResultWrapper, and its data holds the device host and
                // stream URLs.
                answer[0] = ((ResultWrapper<PopBoxInfo>) model).getData();
            }

            @Override
            public void uiDataError(VolleyError error) {
            }
        }, check);
        assertTrue(Backend.await(() -> answer[0] != null));
        // Only the host and the two stream URLs are copied into the device passed to the screen.
        ABXDeviceInfo device = new ABXDeviceInfo();
        device.DeviceHost = answer[0].DeviceHost;
        device.PullStreamUrl = answer[0].PullStreamUrl;
        device.PushStreamUrl = answer[0].PushStreamUrl;
        return device;
    }

    private YDLCloudVisualizationTTYActivity open(long orderId, ABXDeviceInfo device) {
        YGJOrderInfo order = new YGJOrderInfo();
        order.OrderID = orderId;
        order.GameID = 102;
        // The order is given game 102 and status 6 before the intent is built.
        order.Status = 6;
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.toABXVisualizationActivity(home, device, order, null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(YDLCloudVisualizationTTYActivity.class, intent).setup().get();
    }

    /**
     * A null errorCode matches a receipt with any error code.
     */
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
        // The Base64 uses NO_WRAP so it has no line breaks, which would otherwise land inside the
        // JSON string; the result is {"type":"msg","msg":"<base64 of the command>"}.
        return "{\"type\":\"msg\",\"msg\":\"" + Base64.encodeToString(commandJson.getBytes(), Base64.NO_WRAP) + "\"}";
    }

    @Test
    public void connectingStartsTheOrderAndLinksTheScreenToThePhone() throws Exception {
        final YDLCloudVisualizationTTYActivity activity = open(4002, deviceOf(4002));
        // The test waits for the OpType 3 receipt, then expects OpType 1, both with code 20001, to
        // be there already.
        assertTrue(Backend.await(() -> hasReceipt("4002", "3", "20001")));
        assertTrue(hasReceipt("4002", "1", "20001"));
        // Connecting leaves status 4 on the second entry of the backend's orders array.
        assertEquals(4, server.data("cloud").getAsJsonArray("orders").get(1).getAsJsonObject().get("Status").getAsInt());

        android.view.View control = find(activity.getWindow().getDecorView(), CloudVisualizationControlView.class);
        // The float icon is clicked before the screenshot key.
        control.findViewById(R.id.iv_vcvcl_floaticon).performClick();
        control.findViewById(R.id.shotImg).performClick();
        YDLCommandXYBRequestInfo shot = new YDLCommandXYBRequestInfo();
        shot.command = "shot";
        // The expected frame comes from the same helper the screen uses, so it must match the
        // received frame exactly as a string.
        final String shotFrame = WebSocketHelper.getTTYWebSocketRequestMsgJson(JsonUtil.objectToString(shot));
        assertTrue(Backend.await(() -> phone.received().contains(shotFrame)));

        android.view.View loading = find(activity.getWindow().getDecorView(), YDLLoadingView.class);
        assertEquals(android.view.View.VISIBLE, loading.getVisibility());
        // A heart frame with state false must hide the loading view; send returning true means the
        // phone delivered it.
        assertTrue(phone.send(frame("{\"command\":\"heart\",\"state\":\"false\",\"pkg\":\"com.example.guardian\"}")));
        assertTrue(Backend.await(() -> loading.getVisibility() == android.view.View.GONE));
        // Finishing the screen closes its connection before the next test.
        activity.finish();
    }

    @Test
    public void aFailedLauncherClosesTheScreen() throws Exception {
        YDLCloudVisualizationTTYActivity activity = open(4002, deviceOf(4002));
        final String launcherFailed = frame("{\"command\":\"launcher\",\"launcher\":0}");
        // send is retried inside await until the screen's connection is open and the frame is
        // delivered.
        assertTrue(Backend.await(() -> phone.send(launcherFailed)));
        // A failed launcher gives an OpType 4 receipt with code 20000, closes the screen and shows
        // the error toast.
        assertTrue(Backend.await(() -> hasReceipt("4002", "4", "20000")));
        assertTrue(activity.isFinishing());
        assertEquals("游戏画面加载失败，请重试【err:1020】", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStreamWithoutPortClosesTheScreenWithAReceipt() throws Exception {
        ABXDeviceInfo device = new ABXDeviceInfo();
        // The host is the phone's own url, while the pull stream URL carries no port, which leads
        // to an OpType 2 receipt with code 2002.
        device.DeviceHost = phone.url();
        device.PullStreamUrl = "rtmp://stream.cloudphone.example/live/4999";
        final YDLCloudVisualizationTTYActivity activity = open(4999, device);
        assertTrue(Backend.await(() -> hasReceipt("4999", "2", "2002")));
        assertTrue(Backend.await(activity::isFinishing));
    }

    /**
     * Depth-first search returning the first view that is an instance of type, or null if there is
     * none.
     */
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
