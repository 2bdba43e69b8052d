package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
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
 * order, starting it on a cloud phone, and the rules of the account change.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudHookHomePagePresenterTest {
    private BackendServer server;
    private Activity activity;
    private final List<String> calls = new ArrayList<String>();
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
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    Class<?> type = method.getReturnType();
                    if (type == TextView.class) {
                        return statusView;
                    }
                    return type == int.class ? 0 : type == boolean.class ? false : null;
                });
        YDLManager.getInstance().setMethodTypeTemp(2);
        presenter = new CloudHookHomePagePresenter(page, activity);
        presenter.register();
    }

    private boolean called(String call) {
        return calls.contains(call);
    }

    private int status(int orderId) {
        for (com.google.gson.JsonElement e : server.data("cloud").getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("OrderID").getAsInt() == orderId) {
                return e.getAsJsonObject().get("Status").getAsInt();
            }
        }
        return -100;
    }

    @Test
    public void startingAnOrderWaitsForTheGameLoginOnTheRemoteScreen() throws Exception {
        presenter.initPresenter(4004, 1, "XBY", -1, null);
        assertTrue(Backend.await(() -> called("setOrderNum[4004, XBY]")));
        assertTrue(called("setGameChannel[官方服]"));
        assertTrue(called("setHookBtnText[开始代练]"));
        assertEquals("未开始", statusView.getText().toString());

        TextView button = new TextView(activity);
        button.setText("开始代练");
        presenter.hookDeal(button);
        AlertDialog flowWarning = ShadowAlertDialog.getLatestAlertDialog();
        if (flowWarning != null && flowWarning.isShowing()) {
            flowWarning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue(Backend.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent remote = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zalrezo.gundam.fengwo.ui.anbox.YDLCloudVisualizationTTYActivity", remote.getComponent().getClassName());
        assertEquals(4004, remote.getLongExtra("INTENT_KEY_ORDER_ID", 0));
        assertEquals(6, status(4004));
        presenter.unregister();
    }

    @Test
    public void theAccountCannotChangeWhileTheOrderRuns() throws Exception {
        presenter.initPresenter(4005, 1, "XBY", -1, null);
        assertTrue(Backend.await(() -> called("setOrderNum[4005, XBY]")));
        assertEquals("代练中", statusView.getText().toString());
        presenter.hookAccount(null);
        assertEquals("请先取消挂机", ShadowToast.getTextOfLatestToast());
        presenter.unregister();
    }

    @Test
    public void anOrderOfAnotherUserLoadsNothing() throws Exception {
        presenter.initPresenter(4003, 1, "XTH", -1, null);
        assertTrue(Backend.await(() -> called("onLoadSuccess")));
        assertEquals(0, calls.stream().filter(c -> c.startsWith("setOrderNum")).count());
        presenter.unregister();
    }
}
