/*
 * Drives the game screens against the replacement server, which is started before each test: the
 * crack game list and its detail page, the download button in the detail and in ad rows, the hot
 * activities request, the message notices, scanning a code into the user's scripts, and starting a
 * script from My Scripts. It also binds topic rows and ad rows by hand and checks what each kind
 * shows. Screens are opened through HookScreensTest.open, action bar clicks are faked with
 * HookScreensTest.clicked, and asynchronous loads are polled with Backend.await. Sign-in state
 * lives in the LoginManager singleton, which lasts across tests, so the tests that depend on it
 * set it first with signIn or signOut.
 */
package com.zalrezo.gundam.hook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalrezo.gundam.Backend;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.download.DownloadStatueEnum;
import com.zalrezo.gundam.fengwo.adapter.CrackGamesAdRecyclerAdapter;
import com.zalrezo.gundam.fengwo.adapter.CrackGamesRecyclerAdapter;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.presenter.SweepCodePresenter;
import com.zalrezo.gundam.fengwo.ui.activity.CrackGamesActivity;
import com.zalrezo.gundam.fengwo.ui.activity.CrackGamesDetailActivity;
import com.zalrezo.gundam.fengwo.ui.activity.HotActActivity;
import com.zalrezo.gundam.fengwo.ui.activity.MessageActivity;
import com.zalrezo.gundam.fengwo.ui.activity.MyScriptActivity;
import com.zalrezo.gundam.fengwo.ui.activity.SweepCodeActivity;
import com.zalrezo.gundam.fengwo.ui.view.CrackGamesDownloadBtn;
import com.zalrezo.gundam.fengwo.ui.view.crackgame.CrackGameView;
import com.zalrezo.gundam.fengwo.ui.view.index.ScriptNewRunView;
import com.zalrezo.gundam.fengwo.ui.view.index.SweepCodeRecordView;
import com.zalrezo.gundam.fengwo.ui.view.leftmenu.MessageNotificationView;
import com.zalrezo.gundam.fengwo.viewholder.CrackGamesADHolder;
import com.zalrezo.gundam.fengwo.viewholder.CrackGamesHolder;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.manager.DownloadGameApkManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.mobileanjian.ipc.IpcService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import de.greenrobot.event.EventBus;

/** The game screens: their lists come from the replacement server through their visible parts. */
@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    /** Catches the event that the cracked game detail posts on leaving. */
    public static class Updates {
        /**
         * Holds the from value of the last UpdateData event; it stays null if none arrives while
         * registered.
         */
        public String from;

        /**
         * EventBus finds this method by its onEvent name and the event's parameter type, and calls
         * it on the posting thread, so from is set before onBackPressed returns.
         */
        public void onEvent(IndexListViewEvent.UpdateData event) {
            from = event.from;
        }
    }

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void crackedGamesListOpensTheDetailWhichUpdatesTheHomeOnBack() throws Exception {
        CrackGamesActivity list = Robolectric.buildActivity(CrackGamesActivity.class).setup().get();
        final CrackGameView view = new CrackGameView(list);
        // The game name only appears once the server's list has been fetched and rendered; child 1
        // is then the row whose click starts the detail activity.
        assertTrue(Backend.await(() -> Views.hasText(view, "湖畔物语")));
        view.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // open checks that the Intent resolves in the manifest before it builds the detail with
        // that Intent.
        CrackGamesDetailActivity detail = HookScreensTest.open(intent);
        Updates updates = new Updates();
        // Registered only around the back press and unregistered in finally, so the subscriber
        // doesn't stay on the default bus for other tests even if onBackPressed throws.
        EventBus.getDefault().register(updates);
        try {
            detail.onBackPressed();
        } finally {
            EventBus.getDefault().unregister(updates);
        }
        // TouTiao is the value the home list reloads its headlines on.
        assertEquals("TouTiao", updates.from);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aCrackedGamesDownloadTapFetchesItsApkAndTheNextTapInstallsIt() throws Exception {
        CrackGamesActivity list = Robolectric.buildActivity(CrackGamesActivity.class).setup().get();
        final CrackGameView view = new CrackGameView(list);
        assertTrue(Backend.await(() -> Views.hasText(view, "湖畔物语")));
        view.getChildAt(1).performClick();
        final CrackGamesDetailActivity detail = HookScreensTest.open(shadowOf(list).getNextStartedActivity());
        // its onCreate sets no layout; setting one runs its initView and initData, which hands the
        // game's download to the button
        LinearLayout root = new LinearLayout(detail);
        // views and ids pair by index, so views[5] is the download button that both clicks below
        // target.
        View[] views = {new TextView(detail), new ImageView(detail), new ImageView(detail), new RecyclerView(detail),
                new TextView(detail), new CrackGamesDownloadBtn(detail, null), new RecyclerView(detail), new View(detail)};
        int[] ids = {R.id.fw_crack_game_name, R.id.del_img, R.id.crack_game_img, R.id.crackGamesImgGallery,
                R.id.gameDescriptionText, R.id.crackGamesDownloadBtn, R.id.crackGamesTags, R.id.crackGameBackBtn};
        for (int i = 0; i < views.length; i++) {
            views[i].setId(ids[i]);
            root.addView(views[i]);
        }
        detail.setContentView(root);
        // The detail receives the game under crackGameInfo from the list; its DownUrl and
        // PackageName are the key the download manager tracks the state by.
        final CrackGameInfo game = detail.getIntent().getParcelableExtra("crackGameInfo");
        views[5].performClick();
        // The first click starts the fetch; the state turns to INSTALL only after the APK has been
        // saved.
        assertTrue(Backend.await(() -> DownloadGameApkManager.getInstance().downloadStatue(game.DownUrl, game.PackageName)
                == DownloadStatueEnum.INSTALL));
        // With the file in place, a second click launches the installer, and its Intent is read
        // from the application's record of started activities.
        views[5].performClick();
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The standard package archive MIME type, with data pointing at the file path
        // DownloadModel.apkFile gives for this package.
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(Uri.fromFile(DownloadModel.apkFile(game.PackageName)), installer.getData());
    }

    @Test
    public void anInstallAdRowDownloadsItsApp() throws Exception {
        // Tells the server to serve a 900-byte APK for this package, so the saved file's size can
        // be checked afterwards.
        JsonObject size = new JsonObject();
        size.addProperty("size", 900);
        Backend.start().data("framework").getAsJsonObject("apks").add("com.example.adgame", size);
        final String apk = "http://app.gamehub.example/api/DownLoadApk?PackName=com.example.adgame";
        SearchTopInfo install = new SearchTopInfo();
        install.AdName = "推荐游戏";
        // AZ makes the row a download row; ExecArgs carries the package name and the APK URL
        // joined by a comma.
        install.ExecCommand = "AZ";
        install.ExecArgs = "com.example.adgame," + apk;
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        CrackGamesAdRecyclerAdapter ads = new CrackGamesAdRecyclerAdapter(a, Arrays.asList(install));
        CrackGamesADHolder row = ads.onCreateViewHolder(new FrameLayout(a), 0);
        ads.onBindViewHolder(row, 0);
        // The download area of the row is clicked directly, as a user tap would.
        row.itemView.findViewById(R.id.rv_ydl_run).performClick();
        assertTrue(Backend.await(() -> DownloadGameApkManager.getInstance().downloadStatue(apk, "com.example.adgame")
                == DownloadStatueEnum.INSTALL));
        // A length of 900 shows that the whole body the server sent was written at the path
        // apkFile gives.
        assertEquals(900, DownloadModel.apkFile("com.example.adgame").length());
    }

    @Test
    public void hotActivitiesRequestReachesTheServer() throws Exception {
        HotActActivity a = Robolectric.buildActivity(HotActActivity.class).setup().get();
        final boolean[] answered = new boolean[1];
        // Only a success sets the flag; an error leaves it false, so the await below fails.
        a.loadData(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object obj) {
                answered[0] = true;
            }

            @Override
            public void uiDataError(VolleyError error) {
            }
        });
        assertTrue(Backend.await(() -> answered[0]));
    }

    @Test
    public void messagesShowTheNoticesAndMarkTheSelectedTab() throws Exception {
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final MessageNotificationView notices = new MessageNotificationView(a);
        a.load(notices);
        // The notice text appears only after the server's reply has been loaded into the view
        // passed to load.
        assertTrue(Backend.await(() -> Views.hasText(notices, "欢迎使用")));
        View tab = new TextView(a);
        // Any plain view works as a tab: selecting gives it a background, deselecting clears the
        // background to null.
        a.setSelected(tab, true);
        assertTrue(tab.getBackground() != null);
        a.setSelected(tab, false);
        assertNull(tab.getBackground());
    }

    @Test
    public void aScannedCodeClosesTheScannerAndShowsInTheUsersScripts() throws Exception {
        SweepCodeActivity scan = Robolectric.buildActivity(SweepCodeActivity.class).setup().get();
        SweepCodePresenter presenter = new SweepCodePresenter(scan);
        // Without this, a sign-in left by an earlier test would skip the login prompt that the
        // first code is expected to get.
        signOut();
        // The same valid code is tried twice: signed out it gets the login toast, and signed in it
        // closes the scanner.
        presenter.loadKey("FW2026");
        assertTrue(Backend.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));
        signIn(10001);
        presenter.loadKey("NO-SUCH-CODE");
        // An unknown code gets its own toast and must leave the scanner open.
        assertTrue(Backend.await(() -> "提取码无效".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(scan.isFinishing());
        presenter.loadKey("FW2026");
        assertTrue(Backend.await(scan::isFinishing));

        // The right action bar button leads to My Scripts on tab index 1, whose scan record view
        // is expected to list the script the code added.
        scan.onClick(HookScreensTest.clicked(scan, R.id.actionbar_header_right_btn1));
        MyScriptActivity mine = HookScreensTest.open(shadowOf(scan).getNextStartedActivity());
        // The default of 0 makes a missing extra fail this check.
        assertEquals(1, mine.getIntent().getIntExtra("key_index", 0));
        final SweepCodeRecordView records = new SweepCodeRecordView(mine);
        mine.load(records);
        assertTrue(Backend.await(() -> Views.hasText(records, "农场时光自动收菜")));
    }

    @Test
    public void aMyScriptsRowStartsItsScript() throws Exception {
        signIn(10001);
        MyScriptActivity mine = Robolectric.buildActivity(MyScriptActivity.class).setup().get();
        final ScriptNewRunView scripts = new ScriptNewRunView(mine);
        mine.load(scripts);
        // Waits for two children and then clicks child 1, the row that starts a script.
        assertTrue(Backend.await(() -> scripts.getChildCount() == 2));
        scripts.getChildAt(1).performClick();
        Intent started = shadowOf(mine).getNextStartedService();
        // A row click starts IpcService with type 1001 and stores the chosen script, ID 5001, in
        // CurrOpenAppManager's mScriptInfo field, which is read here by reflection.
        assertEquals(IpcService.class.getName(), started.getComponent().getClassName());
        assertEquals(1001, started.getIntExtra("type", 0));
        Field current = CurrOpenAppManager.class.getDeclaredField("mScriptInfo");
        current.setAccessible(true);
        assertEquals(5001, ((SZScriptInfo) current.get(CurrOpenAppManager.getInstance())).ScriptID);
    }

    /** The manager outlives earlier tests' sign-ins, this test's preferences don't. */
    private static void signOut() throws Exception {
        Field manager = LoginManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        // Setting the static field to null means the next getInstance call builds a new manager.
        manager.set(null, null);
    }

    /**
     * Records a successful login through registerSuccess with a null first argument and a user
     * that only has UserId set.
     */
    private static void signIn(long id) {
        LoginResultV1Info user = new LoginResultV1Info();
        user.UserId = id;
        LoginManager.getInstance().registerSuccess(null, user);
    }

    @Test
    public void topicRowsShowSkinsWithoutScriptsAndAdRowsRunOrInstall() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(a);
        // ScriptCount 0 with a SkinCount of 4 should hide the script-run label and show the skin
        // label with the count 4.
        TopicInfo topic = new Gson().fromJson("{\"TopicName\":\"农场时光\",\"ScriptCount\":0,\"MatchType\":1,"
                + "\"Tags\":[\"farm\",\"casual\"],\"BeautityInfo\":{\"SkinCount\":4}}", TopicInfo.class);
        CrackGamesRecyclerAdapter topics = new CrackGamesRecyclerAdapter(a, Arrays.asList(topic));
        CrackGamesHolder row = topics.onCreateViewHolder(parent, 0);
        topics.onBindViewHolder(row, 0);
        assertTrue(Views.hasText(row.itemView, "农场时光"));
        assertTrue(Views.hasText(row.itemView, "4"));
        assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_script_run).getVisibility());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_beautity).getVisibility());

        SearchTopInfo run = new SearchTopInfo();
        run.AdName = "龙之突袭助手";
        // A comma-separated SubTitle with a trailing comma; the dungeon entry is expected to
        // appear as text on the row.
        run.SubTitle = "daily,dungeon,";
        // ZT makes a row that runs a script; APK, below, makes a row that installs.
        run.ExecCommand = "ZT";
        SearchTopInfo install = new SearchTopInfo();
        install.AdName = "湖畔物语";
        install.ExecCommand = "APK";
        CrackGamesAdRecyclerAdapter ads = new CrackGamesAdRecyclerAdapter(a, Arrays.asList(run, install));
        CrackGamesADHolder first = ads.onCreateViewHolder(parent, 0);
        ads.onBindViewHolder(first, 0);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.tv_script_run).getVisibility());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.rv_ydl_run).getVisibility());
        assertTrue(Views.hasText(first.itemView, "dungeon"));
        // Binding the same holder again to the install row must reset both visibilities and drop
        // the old row's tags, the case a recycled row meets.
        ads.onBindViewHolder(first, 1);
        assertEquals(View.GONE, first.itemView.findViewById(R.id.tv_script_run).getVisibility());
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.rv_ydl_run).getVisibility());
        assertFalse(Views.hasText(first.itemView, "dungeon"));
    }
}
