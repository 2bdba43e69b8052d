/*
 * Posts a game entry through SendGameActicity against the test backend. open passes a
 * WriterCanSendGameListRestltItemInfo built from JSON as the SEND_GAME_MARK extra. Gallery is a
 * content provider registered under MediaStore's authority, and it answers every query with one
 * row whose DATA is the PNG the test wrote. The main test picks that picture twice, removes one,
 * sends the text, waits for the screen to finish, and reads the post back from the server's stored
 * data. The other tests cover the checks before sending and the back button.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.SendGameActicity;
import com.zalrezo.gundam.model.WriterCanSendGameListRestltItemInfo;
import com.zalrezo.gundam.utils.MyValues;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

/** Posting about a game: text and chosen pictures, the checks before sending, and the send. */
@RunWith(RobolectricTestRunner.class)
public class SendGameActicityTest {

    /** The gallery: one picture, the file that the test puts at PATH. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before the provider is registered, and static because Robolectric
         * creates the provider instance itself.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only the DATA column is offered, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // The same single row comes back for any URI, selection or sort order.
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * The gallery is only read, so the remaining operations return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static ActivityController<SendGameActicity> open(String gameName) {
        // AuthorShareGameID 3 comes back in the sent post, and GameSize 35 appears in the size
        // label checked below.
        WriterCanSendGameListRestltItemInfo game = new Gson().fromJson(
                "{\"AuthorShareGameID\":3,\"GameName\":\"" + gameName + "\",\"GameSize\":\"35\"}",
                WriterCanSendGameListRestltItemInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendGameActicity.class)
                .putExtra(MyValues.getInstance().SEND_GAME_MARK, game);
        // setup takes the screen to resumed, and the controller is returned so the test can pause
        // and resume it.
        return Robolectric.buildActivity(SendGameActicity.class, intent).setup();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void postsTextAndAPictureToTheBackend() throws Exception {
        // The server handle is kept to read its stored posts before and after the send.
        BackendServer server = Backend.start();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40 by 30 PNG in the app's cache dir gives the gallery a real, decodable file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = png.getPath();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        ActivityController<SendGameActicity> controller = open("星辰高达");
        SendGameActicity activity = controller.get();
        GridView grid = (GridView) activity.findViewById(R.id.gridView1);
        // the only tile is the add tile: it opens the gallery
        for (int picked = 1; picked <= 2; picked++) {
            // The add tile stays last: with picked at 1 it sits at position 0, and after one
            // picture it sits at position 1.
            grid.performItemClick(null, picked - 1, 0);
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // receiveResult hands back the pick as the gallery would, with a media URI that
            // Gallery resolves to the PNG's path.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://media/external/images/media/1")));
            // The tile count is read after pause and resume, where the grid takes the new picture;
            // the picked pictures plus the add tile give picked + 1.
            controller.pause().resume();
            assertEquals(picked + 1, grid.getAdapter().getCount());
        }
        // a picture tile opens its preview, whose first button removes it from the post
        grid.performItemClick(grid, 0, 0);
        // The preview is a PopupWindow, found through the application's shadow rather than through
        // the activity.
        PopupWindow preview = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) preview.getContentView()).getChildAt(1).performClick();
        // Three tiles drop to two: the one remaining picture and the add tile.
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.twritter_content)).setText("New season script");
        // Counted before sending, so the check below needs exactly one new post.
        int before = server.data("main").getAsJsonArray("gameTwitters").size();
        tap(activity, R.id.actionbar_header_right_lr);
        // the send waits, a second at a time, until the picture is encoded
        long end = System.currentTimeMillis() + 10000;
        // The loop ends when the screen finishes or ten seconds pass; each round idles the main
        // looper for 500 ms and sleeps 20 ms so background work can post back.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.send_success), ShadowToast.getTextOfLatestToast());
        JsonArray posts = server.data("main").getAsJsonArray("gameTwitters");
        assertEquals(before + 1, posts.size());
        // The newest post is the last element of the array.
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("New season script", post.get("TwitterContent").getAsString());
        assertEquals(3, post.get("AuthorShareGameID").getAsLong());
        assertEquals(1, post.get("IsTop").getAsInt());
        // One of the two picked pictures was removed, so one image is sent.
        assertEquals(1, post.getAsJsonArray("ImgList").size());
    }

    @Test
    public void showsTheGameAndRefusesAPostWithoutTextOrPicture() {
        SendGameActicity activity = open("ABCDEFGHIJ").get();
        // a name over 9 characters shows its first 8 and "..."
        assertEquals("ABCDEFGH...", ((TextView) activity.findViewById(R.id.tv_send_game_name)).getText().toString());
        // The size 35 from the JSON is shown with M appended.
        assertEquals("35M", ((TextView) activity.findViewById(R.id.tv_send_game_size)).getText().toString());

        tap(activity, R.id.actionbar_header_right_lr);
        // Empty text is refused first, before any picture check.
        assertEquals(activity.getString(R.string.txt_not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.twritter_content)).setText("   ");
        tap(activity, R.id.actionbar_header_right_lr);
        // Whitespace-only text counts as empty too.
        assertEquals(activity.getString(R.string.txt_not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.twritter_content)).setText("text");
        tap(activity, R.id.actionbar_header_right_lr);
        // Text without a picture is refused with the picture message, and the screen stays open.
        assertEquals(activity.getString(R.string.must_add_one_picture), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backAsksBeforeDiscardingWrittenText() {
        SendGameActicity blank = open("星辰高达").get();
        // With nothing written, back closes the screen at once.
        tap(blank, R.id.ab_back_rv);
        assertTrue(blank.isFinishing());

        SendGameActicity written = open("星辰高达").get();
        ((EditText) written.findViewById(R.id.twritter_content)).setText("draft");
        tap(written, R.id.ab_back_rv);
        // With text written, back keeps the screen open and shows an alert dialog instead.
        assertFalse(written.isFinishing());
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
