/*
 * Runs the loading dialog twice: once for a topic whose game package is added to the VirtualCore
 * host, and once for a package found nowhere. For the added game the dialog closes by itself after
 * two service Intents are started, one carrying a GameInfo and one a package name. Both Intents
 * are then delivered to a real IpcService, and its recorded commands are checked. For the missing
 * game the dialog closes and a toast asks for the game to be run again.
 */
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
import com.zalrezo.mobileanjian.ipc.IpcService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingAppDialogTest {

    @Test
    public void aGameInTheHostStartsWithItsScriptServiceAndTheDialogCloses() throws Exception {
        VirtualCore.get().addApp("com.example.wild");
        // Gson fills only TopicID and TopicName. Package2 is set afterwards, and the same topic
        // object is later pointed at a missing package.
        TopicInfo topic = new Gson().fromJson("{\"TopicID\":102,\"TopicName\":\"荒野求生\"}", TopicInfo.class);
        topic.Package2 = "com.example.wild";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingAppDialog.showDialog(activity, topic);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Backend.await(() -> !dialog.isShowing()));

        Application app = RuntimeEnvironment.getApplication();
        // Started services come out in start order, so the first one carries the GameInfo and the
        // second the package name.
        Intent init = shadowOf(app).getNextStartedService();
        GameInfo game = (GameInfo) init.getSerializableExtra("gameInfo");
        assertNotNull(game);
        // GameId follows the topic's TopicID of 102, and localGamePackage follows Package2.
        assertEquals(102, game.GameId);
        assertEquals("com.example.wild", game.localGamePackage);
        Intent pkg = shadowOf(app).getNextStartedService();
        assertEquals("com.example.wild", pkg.getStringExtra("packageName"));
        assertFalse(dialog.isShowing());

        // the script service is handed both commands: set up for the game (5), run its package (9)
        for (Intent command : new Intent[]{init, pkg}) {
            assertEquals(IpcService.class.getName(), command.getComponent().getClassName());
            // Each Intent goes to a freshly created IpcService through startCommand with flags 0
            // and start id 1.
            Robolectric.buildService(IpcService.class, command).create().startCommand(0, 1);
        }
        // COMMANDS is a static list that can hold commands from earlier runs, so only its last two
        // entries are read, in the order the Intents were delivered.
        List<IpcService.Command> commands = IpcService.COMMANDS;
        IpcService.Command run = commands.get(commands.size() - 1);
        assertEquals(9, run.type);
        assertEquals("com.example.wild", run.packageName);
        assertEquals(0, run.userId);
        IpcService.Command setUp = commands.get(commands.size() - 2);
        assertEquals(5, setUp.type);
        assertEquals(game.GameId, ((GameInfo) setUp.gameInfo).GameId);

        // a game neither in the host nor on the device: the dialog closes and asks to run it again
        topic.Package2 = "com.example.absent";
        // Reuses the topic with a package that was never added to the host or installed on the
        // device.
        LoadingAppDialog.showDialog(activity, topic);
        Dialog absent = ShadowDialog.getLatestDialog();
        assertTrue(Backend.await(() -> !absent.isShowing()));
        assertEquals("请重新运行游戏", ShadowToast.getTextOfLatestToast());
    }
}
