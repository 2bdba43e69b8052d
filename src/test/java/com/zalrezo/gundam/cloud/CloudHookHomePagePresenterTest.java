/*
 * Tests CloudHookHomePagePresenter against a page that is a dynamic proxy of
 * CloudHookHomePageView, which records every call as the method name plus its arguments. setUp
 * starts the backend, signs in user 10001, sets the method type and registers the presenter; each
 * test unregisters it at the end. A test calls initPresenter or another presenter action, then
 * awaits a recorded call or reads the order's state in the backend's cloud data. The order and
 * status helpers read that data while holding the server's lock, and tests that add orders take
 * the same lock.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.YDLCloudVisualizationActivity;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization.YDLCloudVisualizationControlView1;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudHookManageDelDialog;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookHomePagePresenter;
import com.zalrezo.gundam.fengwo.ui.inf.CloudHookHomePageView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/**
 * The cloud hook home page's presenter on a page that records what it is told: loading an
 * order, starting it on a cloud phone (on a chosen channel), deleting it, and the rules of the
 * account change.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudHookHomePagePresenterTest {
    /**
     * The backend returned by Backend.start; its cloud data is read and edited directly by the
     * helpers and tests.
     */
    private BackendServer server;
    private Activity activity;
    /**
     * Each entry is a method name followed by Arrays.toString of its arguments, e.g.
     * setOrderNum[4004, XBY], or just the name for a call with no arguments.
     */
    private final List<String> calls = new ArrayList<String>();
    /**
     * Returned for every page method whose return type is TextView, so whatever status the
     * presenter writes ends up here.
     */
    private TextView statusView;
    private CloudHookHomePagePresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = 10001;
        user.UserName = "star";
        LoginManager.getInstance().registerSuccess(activity, user);
        statusView = new TextView(activity);
        CloudHookHomePageView page = (CloudHookHomePageView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CloudHookHomePageView.class}, (proxy, method, args) -> {
                    // For setOrderNum(4004, "XBY"), args prints as [4004, XBY], giving the
                    // recorded string setOrderNum[4004, XBY].
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    Class<?> type = method.getReturnType();
                    if (type == TextView.class) {
                        return statusView;
                    }
                    // int and boolean methods get 0 and false, because a null returned for a
                    // primitive return type would fail when the proxy unboxes it; every other type
                    // gets null.
                    return type == int.class ? 0 : type == boolean.class ? false : null;
                });
        // Set before the presenter is built; anOnHookOrderEndsFromItsButton overrides it with 1.
        YDLManager.getInstance().setMethodTypeTemp(2);
        presenter = new CloudHookHomePagePresenter(page, activity);
        presenter.register();
    }

    private boolean called(String call) {
        return calls.contains(call);
    }

    private JsonObject order(long orderId) {
        // Holds the server's lock while walking the orders array, the same lock taken by the tests
        // that add orders.
        synchronized (server) {
            for (JsonElement e : server.data("cloud").getAsJsonArray("orders")) {
                if (e.getAsJsonObject().get("OrderID").getAsLong() == orderId) {
                    return e.getAsJsonObject();
                }
            }
        }
        // Null when no order has that id, as after a deletion.
        return null;
    }

    private int status(int orderId) {
        JsonObject order = order(orderId);
        // -100 marks a missing order and differs from the statuses the tests expect, such as 0 or
        // 6.
        return order == null ? -100 : order.get("Status").getAsInt();
    }

    private void signIn(long userId) {
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = userId;
        LoginManager.getInstance().registerSuccess(activity, user);
    }

    /** Presses "开始代练" and goes through the traffic warning and the billing card choice. */
    private void pressStart() {
        TextView button = new TextView(activity);
        button.setText("开始代练");
        // The label on the button passed in decides the action, so it must read as the start
        // label.
        presenter.hookDeal(button);
        // Up to two dialogs (the traffic warning, then the billing card) are each confirmed; a
        // pass that finds no showing dialog does nothing.
        for (int i = 0; i < 2; i++) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                // Idling the main looper runs work posted by the click, so the second dialog
                // exists before the next pass looks for it.
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private Intent remoteScreen() throws Exception {
        // peek leaves the intent in the queue so that getNextStartedActivity below can take it.
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent remote = shadowOf(activity).getNextStartedActivity();
        assertEquals(YDLCloudVisualizationActivity.class.getName(), remote.getComponent().getClassName());
        return remote;
    }

    @Test
    public void startingAnOrderLogsIntoTheGameOnTheXBYRemoteScreenAndTheOrderKeepsRunning() throws Exception {
        // Order 4004 of type XBY; the -1 and null here differ from the 9001 and script-9001 used
        // in the channel test.
        presenter.initPresenter(4004, 1, "XBY", -1, null);
        assertTrue(Backend.await(() -> called("setOrderNum[4004, XBY]")));
        assertTrue(called("setGameChannel[官方服]"));
        assertTrue(called("setHookBtnText[开始代练]"));
        assertEquals("未开始", statusView.getText().toString());

        pressStart();
        Intent remote = remoteScreen();
        assertEquals(4004, remote.getLongExtra("INTENT_KEY_ORDER_ID", 0));
        // The remote screen is built from the started intent; the first child of its root content
        // view must be the control view.
        YDLCloudVisualizationActivity screen = Robolectric.buildActivity(YDLCloudVisualizationActivity.class, remote).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof YDLCloudVisualizationControlView1);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_vcvcl_floaticon).getVisibility());
        // Clearing the recorded calls means the await below can only be satisfied by the reload
        // that updateHookState triggers.
        calls.clear();
        presenter.updateHookState();
        assertTrue(Backend.await(() -> called("setOrderNum[4004, XBY]")));
        // After the start, the backend holds status 6 for order 4004.
        assertEquals(6, status(4004));
        presenter.unregister();
    }

    @Test
    public void anOrderOnAChosenChannelIsCreatedOnceWithItsChannel() throws Exception {
        signIn(10181);
        // The channel id and package are set on the singleton before initPresenter, and reset at
        // the end so other tests see the defaults.
        YDLManager.getInstance().GameChannelId = 12;
        YDLManager.getInstance().GameChannelGamePackName = "com.example.starsea.channel";
        presenter.initPresenter(101, 5, "XBY", 9001, "script-9001");
        assertTrue(Backend.await(() -> called("setGameChannel[渠道服]")));

        pressStart();
        Intent remote = remoteScreen();
        assertEquals("com.example.starsea.channel", remote.getStringExtra("INTENT_KEY_GAME_PACKAGE"));
        JsonArray mine = new JsonArray();
        synchronized (server) {
            for (JsonElement e : server.data("cloud").getAsJsonArray("orders")) {
                if (e.getAsJsonObject().get("UserID").getAsLong() == 10181) {
                    mine.add(e);
                }
            }
        }
        // Exactly one order for user 10181 shows the start created the order once and not again.
        assertEquals(1, mine.size());
        assertEquals("渠道服", mine.get(0).getAsJsonObject().getAsJsonObject("UserGameInfo").get("ChannelName").getAsString());
        presenter.unregister();
        YDLManager.getInstance().GameChannelId = 0;
        YDLManager.getInstance().GameChannelGamePackName = null;
    }

    @Test
    public void aDeletedOrderGivesWayToTheNextOne() throws Exception {
        signIn(10182);
        synchronized (server) {
            for (long id : new long[]{4181, 4182}) {
                // order() takes the same lock again, which Java monitors allow; deepCopy keeps
                // order 4001 itself unchanged.
                JsonObject copy = order(4001).deepCopy();
                copy.addProperty("OrderID", id);
                copy.addProperty("UserID", 10182);
                server.data("cloud").getAsJsonArray("orders").add(copy);
            }
        }
        presenter.initPresenter(4181, 1, "XBY", -1, null);
        assertTrue(Backend.await(() -> called("setOrderNum[4181, XBY]")));

        // Confirming the delete dialog for 4181 makes the presenter load the user's next order,
        // 4182.
        CloudHookManageDelDialog.showDialog(activity, 0, "4181", "101", "星海战纪", 2, 2)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Backend.await(() -> called("setOrderNum[4182, XBY]")));
        assertNull(order(4181));
        presenter.unregister();
    }

    @Test
    public void theAccountCannotChangeWhileTheOrderRuns() throws Exception {
        presenter.initPresenter(4005, 1, "XBY", -1, null);
        assertTrue(Backend.await(() -> called("setOrderNum[4005, XBY]")));
        // Order 4005 is already running, so hookAccount is refused with a toast and the account is
        // left as it is.
        assertEquals("代练中", statusView.getText().toString());
        presenter.hookAccount(null);
        assertEquals("请先取消挂机", ShadowToast.getTextOfLatestToast());
        presenter.unregister();
    }

    @Test
    public void anOnHookOrderEndsFromItsButton() throws Exception {
        signIn(10002);
        // Method type 1 is set for the XTH order of user 10002 before initPresenter reads it.
        YDLManager.getInstance().setMethodTypeTemp(1);
        presenter.initPresenter(4003, 1, "XTH", -1, null);
        assertTrue(Backend.await(() -> called("setOrderNum[4003, XTH]")));
        TextView button = new TextView(activity);
        button.setText("结束挂机");
        presenter.hookDeal(button);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Status 0 in the backend shows the order ended.
        assertTrue(Backend.await(() -> status(4003) == 0));
        presenter.unregister();
    }

    @Test
    public void anOrderOfAnotherUserLoadsNothing() throws Exception {
        // Order 4003 belongs to user 10002 while 10001 is signed in, so the load completes with no
        // order number set.
        presenter.initPresenter(4003, 1, "XTH", -1, null);
        assertTrue(Backend.await(() -> called("onLoadSuccess")));
        assertEquals(0, calls.stream().filter(c -> c.startsWith("setOrderNum")).count());
        presenter.unregister();
    }
}
