/*
 * Tests how CloudHookHomePage picks its order when created. Each activity is driven only through
 * create(), so the checks see what onCreate did, and the controller is destroyed afterwards. A
 * pushed HookInfo for a user other than the signed-in one makes the page finish and start the main
 * activity. An intent from JsCallAndroid leads the page to hold the order it names, read from a
 * private field by reflection.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.fengwo.ui.activity.cloud.CloudHookHomePage;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.HookInfo;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * The cloud hook home page: a pushed order opens it only for the user it belongs to; a web page
 * opens it on its order.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudHookHomePageTest {

    @Test
    public void anOrderOfAnotherUserGoesBackToTheMainScreen() throws Exception {
        Backend.start();
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = 10001;
        // A null context is passed here; only the user id 10001 matters for the check.
        LoginManager.getInstance().registerSuccess(null, user);
        HookInfo pushed = new HookInfo();
        pushed.userID = "10002";
        pushed.orderId = "4003";
        pushed.orderType = "XTH";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CloudHookHomePage.class)
                .putExtra("FROM", 9).putExtra("HookInfo", pushed);
        ActivityController<CloudHookHomePage> controller = Robolectric.buildActivity(CloudHookHomePage.class, intent).create();
        CloudHookHomePage page = controller.get();

        // The pushed userID 10002 differs from the signed-in 10001, so the page finishes right
        // away and starts the main activity.
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("com.zalrezo.gundam.activity.GunDamMainActivity", next.getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void anOrderFromAWebPageIsTheOneThePageLoads() throws Exception {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        // toYDLOrderPage starts the page from the web host with order 4002 and type ABX; the test
        // takes the intent it started.
        new JsCallAndroid(web, 0).toYDLOrderPage(1, "4002", "ABX");
        Intent intent = shadowOf(web).getNextStartedActivity();
        ActivityController<CloudHookHomePage> controller = Robolectric.buildActivity(CloudHookHomePage.class, intent).create();
        // the order the page hands its presenter when it loads (loadCloudHomeData)
        Field order = CloudHookHomePage.class.getDeclaredField("gameId");
        order.setAccessible(true);
        // Field.get returns a boxed value, so the expected value must be the Long 4002L; an int
        // 4002 would box to an Integer and not be equal.
        assertEquals(4002L, order.get(controller.get()));
        controller.destroy();
    }
}
