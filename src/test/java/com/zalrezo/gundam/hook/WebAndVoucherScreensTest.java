package com.zalrezo.gundam.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.activity.MyGameVoucherActivity;
import com.zalrezo.gundam.fengwo.ui.activity.OtherWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebAndVoucherScreensTest {

    @Test
    public void vouchersListTheUsersVouchersAndBackCloses() throws Exception {
        Backend.start();
        final MyGameVoucherActivity a = Robolectric.buildActivity(MyGameVoucherActivity.class).setup().get();
        assertTrue(Backend.await(() -> Views.hasText(a.findViewById(R.id.myGameVoucherListView),
                a.getString(R.string.hook_voucher_title, "Farm Days", "5"))));
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void otherWebViewLoadsTheGivenPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OtherWebViewActivity.toOtherWebViewActivity(from, "http://help.example/");
        Intent intent = shadowOf(from).getNextStartedActivity();
        OtherWebViewActivity a = Robolectric.buildActivity(OtherWebViewActivity.class, intent).setup().get();
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.ll_root)).getChildAt(0);
        assertEquals("http://help.example/", shadowOf(web).getLastLoadedUrl());
    }
}
