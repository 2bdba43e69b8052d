/*
 * Tests DownloadGameApkManager and ScriptAdPresenter against the backend's DownLoadApk endpoint,
 * which is keyed by PackName. The first test follows a known package from NON through DOWNLOAD to
 * INSTALL, checking the progress, the size of the saved file and the SEND_DOWN_ACTION broadcast.
 * The second makes an unknown package fail, then checks that a resume paused right away stays
 * PAUSE. The third clicks a download ad twice and expects only one download to start.
 */
package com.zalrezo.gundam.framework;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.kernel.BaseDownloadInfo;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.fengwoscript.presenter.ScriptAdPresenter;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptAdView;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Games' apks are fetched from the backend, and their state moves as the download screens see it. */
@RunWith(RobolectricTestRunner.class)
public class GameApkDownloadTest {
    /**
     * Each test appends a package name; the backend serves a file for known packages and fails the
     * unknown one.
     */
    private static final String APK = "http://app.gamehub.example/api/DownLoadApk?PackName=";

    @Test
    public void downloadMovesToInstallAndIsBroadcast() throws Exception {
        Backend.start();
        // Collects the "statue" extra of each broadcast; the receiver is registered before the
        // download starts so that the INSTALL broadcast is not missed.
        final List<DownloadStatueEnum> heard = new ArrayList<DownloadStatueEnum>();
        BaseApplication.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add((DownloadStatueEnum) intent.getSerializableExtra("statue"));
            }
        }, new IntentFilter(DownloadGameApkManager.SEND_DOWN_ACTION));
        final DownloadGameApkManager manager = DownloadGameApkManager.getInstance();
        final String url = APK + "com.stars.fleet";
        assertEquals(DownloadStatueEnum.NON, manager.downloadStatue(url, "com.stars.fleet"));

        manager.downloadStart(url, "com.stars.fleet", "星际舰队");
        // The state turns DOWNLOAD at once on start, before any bytes arrive.
        assertEquals(DownloadStatueEnum.DOWNLOAD, manager.downloadStatue(url, "com.stars.fleet"));
        assertTrue(Backend.await(() -> manager.downloadStatue(url, "com.stars.fleet") == DownloadStatueEnum.INSTALL));
        // Both values of the progress pair are 40000, matching the 40000-byte file saved for the
        // package.
        assertArrayEquals(new long[]{40000, 40000}, manager.downloadProgress(url));
        assertEquals(40000, DownloadModel.apkFile("com.stars.fleet").length());
        assertTrue(Backend.await(() -> heard.contains(DownloadStatueEnum.INSTALL)));
    }

    @Test
    public void failedDownloadIsFailedThenPausedWhenResumed() throws Exception {
        Backend.start();
        final DownloadGameApkManager manager = DownloadGameApkManager.getInstance();
        final String url = APK + "com.unknown.game";
        manager.downloadStart(url, "com.unknown.game", "Unknown");
        // An unknown package ends as FAILED instead of INSTALL.
        assertTrue(Backend.await(() -> manager.downloadStatue(url, "com.unknown.game") == DownloadStatueEnum.FAILED));

        manager.downloadResume(url, "com.unknown.game", "Unknown");
        manager.downloadPause(url, "Unknown");
        assertEquals(DownloadStatueEnum.PAUSE, manager.downloadStatue(url, "com.unknown.game"));
        // The wait of 300 ms and the second check show that a late answer to the resumed request
        // does not move the state off PAUSE.
        Thread.sleep(300);
        assertEquals(DownloadStatueEnum.PAUSE, manager.downloadStatue(url, "com.unknown.game"));
    }

    @Test
    public void downloadAdStartsOnceWhileItsDownloadIsKnown() throws Exception {
        Backend.start();
        final List<BaseDownloadInfo> shown = new ArrayList<BaseDownloadInfo>();
        ScriptAdPresenter presenter = new ScriptAdPresenter(new IScriptAdView() {
            @Override
            public void closeAd() {
            }

            @Override
            public void showDown(BaseDownloadInfo info) {
                shown.add(info);
                DownloadModel.downFile(myContext(), info);
            }

            @Override
            public void showInside(String url) {
            }

            @Override
            public Context myContext() {
                return BaseApplication.getInstance();
            }
        });
        VipAdResultInfo.AdInfoEntity ad = new VipAdResultInfo.AdInfoEntity();
        ad.AdId = 7;
        // With JumpType 2 and a JumpUrl on the APK endpoint, the click reaches showDown.
        ad.JumpType = 2;
        ad.JumpUrl = APK + "com.tiny.puzzle";
        ad.PackageName = "com.tiny.puzzle";
        ad.DownName = "Tiny Puzzle";
        // No download record exists for the JumpUrl before the first click.
        assertNull(BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), ad.JumpUrl));

        presenter.onClick(ad);
        // The second click comes while the first download is known, and it does not call showDown
        // again.
        presenter.onClick(ad);
        assertEquals(1, shown.size());
        final File apk = new File(shown.get(0).getSaveDir(), shown.get(0).getSaveName());
        assertEquals(DownloadModel.apkFile("com.tiny.puzzle"), apk);
        assertNotNull(BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), ad.JumpUrl));
        // Awaits the full 1200 bytes of the small package's file.
        assertTrue(Backend.await(() -> apk.length() == 1200));
    }
}
