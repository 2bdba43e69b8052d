package com.zalrezo.gundam.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.fengwo.pxkj.bean.GameInfo;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.LoadingAppDialog;
import com.zalrezo.gundam.model.TopicInfo;
import com.lody.virtual.client.core.VirtualCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingAppDialogTest {

    @Test
    public void aGameInTheHostStartsWithItsScriptServiceAndTheDialogCloses() throws Exception {
        VirtualCore.get().addApp("com.example.wild");
        TopicInfo topic = new Gson().fromJson("{\"TopicID\":102,\"TopicName\":\"荒野求生\"}", TopicInfo.class);
        topic.Package2 = "com.example.wild";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingAppDialog.showDialog(activity, topic);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Backend.await(() -> !dialog.isShowing()));

        Application app = RuntimeEnvironment.getApplication();
        Intent init = shadowOf(app).getNextStartedService();
        GameInfo game = (GameInfo) init.getSerializableExtra("gameInfo");
        assertNotNull(game);
        assertEquals(102, game.GameId);
        assertEquals("com.example.wild", game.localGamePackage);
        Intent pkg = shadowOf(app).getNextStartedService();
        assertEquals("com.example.wild", pkg.getStringExtra("packageName"));
        assertFalse(dialog.isShowing());
    }
}
