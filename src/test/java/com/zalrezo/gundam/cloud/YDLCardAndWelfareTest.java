/*
 * Robolectric tests rename a billing card and claim the trial card against the in-process backend.
 * setUp starts the backend, builds an activity and registers user 10001 as logged in through
 * LoginManager before any test runs. rename builds a CardOrderInfo that carries only a card
 * number, binds it with a listener that records the saved name, types the new name and clicks
 * save. The tests then await the backend's answer and inspect the server's data, the latest toast
 * and the dialog's static field.
 */
package com.zalrezo.gundam.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ydl.dialog.YDLRemarkUploadDialog;
import com.zalrezo.gundam.fengwo.ydl.ui.view.YDLHookHeadNewWelfareView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Renaming a billing card of the cloud phone, and claiming the new user's trial card. */
@RunWith(RobolectricTestRunner.class)
public class YDLCardAndWelfareTest {
    private BackendServer server;
    private Activity activity;
    /**
     * Set only by the OnUpdateTextListener, so it stays null when a rename fails, as the
     * unknown-card test checks.
     */
    private String renamed;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = 10001;
        LoginManager.getInstance().registerSuccess(activity, user);
    }

    private YDLRemarkUploadDialog rename(String cardNum, String name) {
        CardOrderInfo card = new CardOrderInfo();
        card.CardNum = cardNum;
        YDLRemarkUploadDialog dialog = YDLRemarkUploadDialog.showDialog(activity);
        // The listener receives the saved name once the backend accepts it; the first test awaits
        // that.
        dialog.bingData(card, new YDLRemarkUploadDialog.OnUpdateTextListener() {
            @Override
            public void updateText(String msg) {
                renamed = msg;
            }
        });
        ((EditText) dialog.findViewById(R.id.dialog_ydl_amend_remark_edt)).setText(name);
        dialog.findViewById(R.id.dialog_ydl_amend_remark_txt_save).performClick();
        return dialog;
    }

    @Test
    public void aCardIsRenamedOnTheServer() throws Exception {
        rename("C-7001", "主力卡");
        assertTrue(Backend.await(() -> "主力卡".equals(renamed)));
        // The server stores the new name as CardName on its first card.
        assertEquals("主力卡", server.data("cloud").getAsJsonArray("cards").get(0).getAsJsonObject().get("CardName").getAsString());
        assertNull(YDLRemarkUploadDialog.sAmendRemarkDialog);
    }

    @Test
    public void anUnknownCardKeepsTheDialogAndItsName() throws Exception {
        YDLRemarkUploadDialog dialog = rename("C-0000", "x");
        // "C-0000" is not a card the backend knows, so it answers with the "卡不存在" toast instead of
        // calling the listener.
        assertTrue(Backend.await(() -> "卡不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(renamed);
        // The same instance is still the static dialog, left open for a retry; the manual dismiss
        // keeps it from reaching the next test.
        assertEquals(dialog, YDLRemarkUploadDialog.sAmendRemarkDialog);
        dialog.dismiss();
    }

    @Test
    public void theTrialCardIsClaimedOnce() throws Exception {
        final YDLHookHeadNewWelfareView welfare = new YDLHookHeadNewWelfareView(activity);
        // A click on the view sends the claim; on success the view hides itself (GONE) and toasts
        // "领取成功".
        welfare.performClick();
        assertTrue(Backend.await(() -> welfare.getVisibility() == View.GONE));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // A fresh view for the same logged-in user gets the already-claimed toast, so the backend
        // keeps the claim between requests.
        new YDLHookHeadNewWelfareView(activity).performClick();
        assertTrue(Backend.await(() -> "您已领取过体验卡".equals(ShadowToast.getTextOfLatestToast())));
    }
}
