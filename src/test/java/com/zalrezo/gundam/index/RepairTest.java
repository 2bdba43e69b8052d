/*
 * Tests app repair on the VirtualCore host by three routes. The first is the repair screen's
 * presenter listing the host's apps, together with the button state of one reused row holder. The
 * second is PXKJRepairLoadingDialog run directly for a game that repairs and for packages that are
 * empty, not added, or missing from the device. The third is a long press on a home game row,
 * confirmed in its alert. Outcomes are read from toasts, callbacks and the user count in
 * getInstalledUsers: after the dialog route a repaired game is installed for two users, after the
 * long press for one.
 */
package com.zalrezo.gundam.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.CrackGamesRecyclerAdapter;
import com.zalrezo.gundam.fengwo.index.contract.PXKJRepairAppActivityContract;
import com.zalrezo.gundam.fengwo.index.presenter.PXKJRepairAppActivityPresenter;
import com.zalrezo.gundam.fengwo.index.ui.adapter.holder.PXKJInstallAppHolder;
import com.zalrezo.gundam.fengwo.index.ui.view.HomeHeaderCrackGamesView;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.PXKJRepairLoadingDialog;
import com.zalrezo.gundam.fengwo.viewholder.CrackGamesHolder;
import com.lody.virtual.client.core.VirtualCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * PXKJRepairAppActivity's onCreate is hidden, so its screen sets no layout; its presenter lists
 * the host's apps through the view contract the screen implements, and each row's repair button
 * opens PXKJRepairLoadingDialog, as the confirmation of a long press on a home game row does for
 * the installed game that the row's topic was matched with.
 */
@RunWith(RobolectricTestRunner.class)
public class RepairTest {

    /**
     * Reads a string resource from the application, used to compare toasts and button labels.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void listsTheHostsAppsAndRepairsOneByAddingItAnew() throws Exception {
        // addApp followed by installPackageAsUser(1) gives the app a user-0 and a user-1 copy,
        // which the presenter must list as two entries.
        VirtualCore.get().addApp("com.example.kingvalley");
        VirtualCore.get().installPackageAsUser(1, "com.example.kingvalley");
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<AppData> shown = new ArrayList<>();
        PXKJRepairAppActivityContract.IPXKJRepairAppActivityView view = new PXKJRepairAppActivityContract.IPXKJRepairAppActivityView() {
            public Context getCurrentContext() { return activity; }
            public void updateView(List<AppData> datas) { shown.addAll(datas); }
            public void setPresenter(PXKJRepairAppActivityContract.IPXKJRepairAppActivityPresenter p) { }
            public void showLoading() { }
            public void hideLoading() { }
            public void showErr() { }
            public void showEmpty() { }
            public void showSuccess() { }
            public void showComplete() { }
        };
        PXKJRepairAppActivityPresenter presenter = new PXKJRepairAppActivityPresenter(view);
        presenter.start();
        presenter.loadData();
        // Waits only for the first delivery. Entries are counted by package afterwards, since
        // other packages may share the list.
        assertTrue(Backend.await(() -> !shown.isEmpty()));
        // one entry per user the app is installed for (other tests' apps may be in the host too)
        int mine = 0;
        for (AppData data : shown) {
            mine += "com.example.kingvalley".equals(data.getPackageName()) ? 1 : 0;
        }
        assertEquals(2, mine);
        // a row's button follows its own app, whichever row its view showed before
        PXKJInstallAppHolder holder = new PXKJInstallAppHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        // One holder is rebound to different entries, as a recycled row would be, and its repair
        // button is looked up once.
        TextView button = (TextView) holder.itemView.findViewById(R.id.tv_repair);
        // Entry 0 is marked as under repair. After the holder is bound to entry 1 and then to
        // entry 0, the button must be disabled. Binding back to entry 1 must show the repair label
        // again. The flag is cleared afterwards so it does not carry over.
        shown.get(0).setRepair(true);
        holder.swapData(shown.get(1), 1);
        holder.swapData(shown.get(0), 0);
        assertFalse(button.isEnabled());
        holder.swapData(shown.get(1), 1);
        assertEquals(text(R.string.fw_pxkj_repair), button.getText().toString());
        shown.get(0).setRepair(false);

        // a game of TencentSupport.TENCENT_APP1 is added to the host anew from the device's copy
        final String game = "com.tencent.mobileqq";
        // The game is added to the host and installed for user 1, so it has two host users before
        // the repair.
        VirtualCore.get().addApp(game);
        VirtualCore.get().installPackageAsUser(1, game);
        // The device copy is registered as well, because the dialog adds the game anew from it.
        installOnDevice(game);
        // A one-element array lets the anonymous callback set a flag that the await lambda can
        // read while the variable stays final.
        final boolean[] repaired = {false};
        PXKJRepairLoadingDialog.showDialog(activity, game, new PXKJRepairLoadingDialog.PXKJRepairCallback() {
            public void repairSuccess() { repaired[0] = true; }
            public void repairFail() { }
        });
        // Success is seen both through the callback and through the success toast that follows it.
        assertTrue(Backend.await(() -> repaired[0]));
        assertEquals(text(R.string.fw_new_index_game_repair_success), ShadowToast.getTextOfLatestToast());
        // the user-0 copy was deleted and added again
        assertEquals(2, VirtualCore.get().getInstalledAppInfo(game, 0).getInstalledUsers().length);
    }

    /**
     * Registers a package with the Robolectric package manager, with a publicSourceDir under
     * /data/app, so the device appears to have the game installed. No APK file is written.
     */
    private static void installOnDevice(String game) {
        PackageInfo onDevice = new PackageInfo();
        onDevice.packageName = game;
        onDevice.applicationInfo = new ApplicationInfo();
        onDevice.applicationInfo.packageName = game;
        onDevice.applicationInfo.publicSourceDir = "/data/app/" + game + ".apk";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(onDevice);
    }

    @Test
    public void aGameWithoutPackageOrMissingFromTheHostOrTheDeviceIsNotRepaired() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty package is answered with the no-need toast straight away, so no await is used
        // and the null callback is left unused.
        PXKJRepairLoadingDialog.showDialog(activity, "", null);
        assertEquals("无需修复", ShadowToast.getTextOfLatestToast());

        // A package never added to the host must end with the not-added toast, awaited here, and
        // must still not be installed afterwards.
        PXKJRepairLoadingDialog.showDialog(activity, "com.example.notadded", null);
        String tip = text(R.string.fw_pxkj_app_no_add);
        assertTrue(Backend.await(() -> tip.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(VirtualCore.get().isAppInstalled("com.example.notadded"));

        // a game that is added anew needs the device's copy
        VirtualCore.get().addApp("com.tencent.mm");
        // The package is added to the host but never installed on the device, so the repair must
        // fail through the callback.
        final boolean[] failed = {false};
        PXKJRepairLoadingDialog.showDialog(activity, "com.tencent.mm", new PXKJRepairLoadingDialog.PXKJRepairCallback() {
            public void repairSuccess() { }
            public void repairFail() { failed[0] = true; }
        });
        assertTrue(Backend.await(() -> failed[0]));
        // The failure shows the uninstall tip, and the loading dialog must be closed.
        assertEquals(text(R.string.fw_pxkj_app_uninstall_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLongPressedHomeRowRepairsItsInstalledGame() throws Exception {
        // the home rows are the loaded topics, matched with the games installed here
        Backend.start();
        // The same package as the first test is used again. It is added to the host, installed for
        // user 1 and registered on the device, so the home row matched to it can be repaired.
        final String game = "com.example.kingvalley";
        VirtualCore.get().addApp(game);
        VirtualCore.get().installPackageAsUser(1, game);
        installOnDevice(game);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The crack-games view is built but never attached to a window. Its recycler still
        // receives the two loaded topics, which are awaited before the rows are used.
        RecyclerView topics = (RecyclerView) new HomeHeaderCrackGamesView(activity).findViewById(R.id.vcl_recyclerview);
        assertTrue(Backend.await(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() == 2));
        CrackGamesRecyclerAdapter rows = (CrackGamesRecyclerAdapter) topics.getAdapter();
        // Row 0's holder is created with view type 0 and bound by hand, since a detached list lays
        // out no rows of its own.
        CrackGamesHolder row = rows.onCreateViewHolder(new FrameLayout(activity), 0);
        rows.onBindViewHolder(row, 0);
        // performLongClick must report the press as handled. The AlertDialog it opens is confirmed
        // with its positive button, which starts the repair.
        assertTrue(row.itemView.performLongClick());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String success = text(R.string.fw_new_index_game_repair_success);
        // This route takes no callback, so success is read only from the toast text.
        assertTrue(Backend.await(() -> success.equals(ShadowToast.getTextOfLatestToast())));
        // the user-0 copy is gone from the host
        assertEquals(1, VirtualCore.get().getInstalledAppInfo(game, 0).getInstalledUsers().length);
    }
}
