/*
 * Boots the app under Robolectric with native graphics and checks the application class. It then
 * checks that the manifest names exactly one launcher activity, WelcomeActivity. It starts either
 * that activity or the class named by -Dscreen and runs it through setup. After waiting about two
 * seconds it gathers the visible texts depth-first and draws the decor view into a PNG.
 */
package com.zalrezo.gundam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android does: the application, then the launcher activity, or the screen
 * named by -Dscreen=CLASS. Prints the texts that show and writes a PNG of the window to
 * target/screens/. The backend replacement runs on a free port of this machine meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startsToTheLauncherScreen() throws Exception {
        Backend.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        assertNotNull(BaseApplication.getInstance());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // A second launcher activity, or none, fails here before any screen starts.
        assertEquals(1, launchers.size());
        String launcher = launchers.get(0).activityInfo.name;
        assertEquals("com.zalrezo.gundam.fengwo.ui.activity.WelcomeActivity", launcher);

        String screen = System.getProperty("screen", "");
        // Any non-empty screen property replaces the launcher. The name must be a fully qualified
        // Activity class.
        String name = screen.isEmpty() ? launcher : screen;
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // The cast is unchecked, so a class that is not an Activity fails only when Robolectric
        // tries to build it.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        // setup() takes the activity through create, start, resume and becoming visible before the
        // wait.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // The deadline is fixed here, so the condition passed to await only becomes true two
        // seconds after this line.
        final long until = System.currentTimeMillis() + 2000;
        Backend.await(() -> System.currentTimeMillis() > until);
        assertNotNull(activity.getWindow().getDecorView());
        show(activity);
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<String>();
        collectTexts(root, texts);
        System.out.println("Screen " + activity.getClass().getName() + " shows: " + texts);
        // A view that was never laid out has zero size, which createBitmap rejects. Clamping to 1
        // still produces a file.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The name comes from the simple class name, so running the same screen again overwrites
        // its PNG.
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden or gone view ends the walk for its whole subtree, so texts inside it are
        // skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, and the rest are kept in depth-first, child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
