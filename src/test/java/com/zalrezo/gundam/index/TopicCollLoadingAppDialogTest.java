/*
 * Checks the loading dialog's download path for a game the host does not have. The topic is built
 * from JSON with Gson, and its package is set by hand. An ApkDownloadInfo made by DownloadModel
 * for the same package is passed to showDialog. The dialog is read back through
 * ShadowDialog.getLatestDialog, and the test waits until the button row appears.
 */
package com.zalrezo.gundam.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.ui.dialog.TopicCollLoadingAppDialog;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopicCollLoadingAppDialogTest {

    @Test
    public void aGameNotInTheHostIsDownloadedFirstAndAFailedDownloadOffersRetry() throws Exception {
        Backend.start();
        // Gson fills only TopicID and TopicName, so Package2 is set afterwards because it is not
        // in the JSON.
        TopicInfo topic = new Gson().fromJson("{\"TopicID\":901,\"TopicName\":\"未知游戏\"}", TopicInfo.class);
        topic.Package2 = "com.unknown.game";
        ApkDownloadInfo apk = DownloadModel.createDefaultApkDownloadInfo(
                "http://app.gamehub.example/api/DownLoadApk?PackName=com.unknown.game", "未知游戏",
                "com.unknown.game", "", "901");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicCollLoadingAppDialog.showDialog(activity, topic, false, apk);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // the backend has no apk for this game
        assertTrue(Backend.await(() -> dialog.findViewById(R.id.ll_btn).getVisibility() == View.VISIBLE));
        // Once the button row shows, the tips row is hidden and the dialog stays open, so the user
        // can retry from it.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_tips).getVisibility());
        assertTrue(dialog.isShowing());
    }
}
