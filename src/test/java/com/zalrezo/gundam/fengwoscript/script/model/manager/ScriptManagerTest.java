/*
 * Tests the ScriptManager and ShootGameManager singletons on the file system and in their loop
 * threads. The first two tests write files under the MyValues paths, then check how setScriptPath
 * seeds the ui config of each order and how unpacking clears the folder named by MD5. The loop
 * tests start a thread and poll, for at most five seconds, until the expected state or message
 * appears. They then stop the loop through keepFindLoop, join the thread and assert on fields and
 * handler messages. Because the managers are shared, each loop test removes the messages it
 * checked.
 */
package com.zalrezo.gundam.fengwoscript.script.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.util.MD5Util;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The script manager reading an unpacked script, and the colour and screen search loops. */
@RunWith(RobolectricTestRunner.class)
public class ScriptManagerTest {

    @Test
    public void perScriptSettingsAreSeededFromTheTemplateOnce() throws Exception {
        File root = new File(MyValues.SCRIPT_FILE_PATH, "game1");
        FileUtils.writeStringToFile(new File(root, "main.lc"), "lc", "UTF-8");
        FileUtils.writeStringToFile(new File(root, "a.uicfg"), "first", "UTF-8");
        // The copy for each order is named by the MD5 of the order id ("order-7") under
        // SCRIPT_UICONFIG_PATH.
        File copy = new File(MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5("order-7") + ".uicfg");

        // The path is passed with a trailing separator, and the copy then holds the template's
        // text "first".
        ScriptManager.getInstance().setScriptPath(root.getPath() + File.separator, "order-7");
        assertEquals("first", FileUtils.readFileToString(copy, "UTF-8"));

        // a later unpack with a changed template keeps what the user saved
        FileUtils.writeStringToFile(new File(root, "a.uicfg"), "second", "UTF-8");
        ScriptManager.getInstance().setScriptPath(root.getPath() + File.separator, "order-7");
        assertEquals("first", FileUtils.readFileToString(copy, "UTF-8"));
    }

    @Test
    public void unpackingClearsTheOldFolderAndChecksByScriptPath() throws Exception {
        SZScriptInfo info = new SZScriptInfo();
        info.ScriptPath = "http://app.gamehub.example/s/9.zip";
        // The folder is named by the MD5 of ScriptPath; uiFileExist turns true once that folder
        // holds a file.
        File folder = new File(MyValues.SCRIPT_FILE_PATH + MD5Util.MD5(info.ScriptPath));
        assertFalse(ScriptManager.getInstance().uiFileExist(info));
        FileUtils.writeStringToFile(new File(folder, "old.lc"), "old", "UTF-8");
        assertTrue(ScriptManager.getInstance().uiFileExist(info));

        // The zip path is the folder path plus ".zip", and the callable answers with the folder
        // path.
        String zip = folder.getPath() + ".zip";
        String result = new ScriptUnzipCallable(ScriptManager.getInstance(), zip, "").call();
        assertEquals(folder.getPath(), result);
        // the unzip itself is hidden; the old files are gone either way
        assertFalse(new File(folder, "old.lc").exists());
    }

    @Test
    public void colourLoopResetsThePointOnceWhenNothingIsFound() throws Exception {
        // A screen of 1920 by 1080 is stored before the thread starts.
        SharepreferenceUtils.setSharePreferencesToInt("pxkj_screen_width_key", 1920);
        SharepreferenceUtils.setSharePreferencesToInt("pxkj_screen_height_key", 1080);
        ScriptManager manager = ScriptManager.getInstance();
        // Starting from 5,5 makes the reset to -1 visible.
        manager.pointX = 5;
        manager.pointY = 5;
        ColorFindThread thread = new ColorFindThread(manager, "color");
        thread.start();
        long end = System.currentTimeMillis() + 5000;
        // Polls every 5 ms, for up to five seconds, until the point is reset.
        while (manager.pointX != -1 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // Clearing keepFindLoop ends the thread's loop; join waits at most five seconds.
        manager.keepFindLoop = false;
        thread.join(5000);
        assertEquals(-1, manager.pointX);
        assertEquals(-1, manager.pointY);
        assertTrue(manager.mHandler.hasMessages(4));
        // Message 4 is removed so that it cannot reach later tests through the shared handler.
        manager.mHandler.removeMessages(4);
    }

    @Test
    public void screenLoopReportsNoStartAndNoModeScreen() throws Exception {
        ShootGameManager game = ShootGameManager.getInstance();
        // Both switches start true; the loop is expected to clear both.
        game.isSwitch = true;
        game.isSwitch2 = true;
        FindLoopThread thread = new FindLoopThread(game, "find");
        thread.start();
        long end = System.currentTimeMillis() + 5000;
        while (!game.handler.hasMessages(3) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        game.keepFindLoop = false;
        // The interrupt wakes the thread if it is sleeping or waiting, so join returns promptly.
        thread.interrupt();
        thread.join(5000);
        assertTrue(game.handler.hasMessages(5));
        assertTrue(game.handler.hasMessages(3));
        // Messages 5 and 3 are posted and 4 is not.
        assertFalse(game.handler.hasMessages(4));
        assertFalse(game.isSwitch);
        assertFalse(game.isSwitch2);
        // Clears every message and callback left on the shared handler.
        game.handler.removeCallbacksAndMessages(null);
    }
}
