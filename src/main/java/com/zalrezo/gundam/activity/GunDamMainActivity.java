/*
 * Runs the app's main screen: a left drawer menu, a frame that stacks five page views and shows
 * one at a time, and a bottom tab bar whose tabs appear according to shortcut data loaded by the
 * presenter. initView binds the tab fields, builds the matching views and tabs lists, and asks the
 * presenter for tab data, which comes back through setBottomTabsData. onStart registers receivers
 * and opens the page named by the "main_view_class_key" intent extra, or the index page if there
 * is none. Tab clicks write preference flags, lock the drawer, attach or remove the ad listener
 * and call changeShowViewAndTab, which also sets the static nowPage that onResume and the red-bag
 * event read. Back presses exit only on a second press within three seconds.
 */
package com.zalrezo.gundam.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.enums.AdTypeEnum;
import com.zalrezo.gundam.fengwo.appmarket.view.AppMarketView;
import com.zalrezo.gundam.fengwo.contract.GunDamActivityContract;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.model.UpdateMainVersionModel;
import com.zalrezo.gundam.fengwo.presenter.GunDamMainActivityPresenter;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.LoadingAppDialog;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.RedBagDialog;
import com.zalrezo.gundam.fengwo.rootview.FreeRootView;
import com.zalrezo.gundam.fengwo.ui.fragment.LeftMenuFragment;
import com.zalrezo.gundam.fengwo.ui.view.BottomTabItemView;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.HomeListener;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ShuJuMaiDianManager;
import com.zalrezo.gundam.manager.alarmtask.AlarmTaskManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.request.HomeRequestInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataConstant;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.event.UpdateHookEvent;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.tools.preparadata.bean.HomeShortcuts;
import com.zalrezo.gundam.tools.reyun.RYManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.HookUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.UpDateVersionUtil;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.version.VersionManager;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInBottom;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInRight;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.mobileanjian.ipc.IpcService;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.helper.AppManager;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.beltato.core.basecontent.receiver.BroadcastReceiver;
import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面 activity
 *
 */
public class GunDamMainActivity extends BaseLocalActionbarActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, GunDamActivityContract.IView {

    /**
     * Bundle key under which onSaveInstanceState stores whatPage, the index in views of the page
     * shown last.
     */
    private static final String INDEX_KEY = "index_key";

    private BaseApplication application;

    private DrawerLayout mDrawerLayout; // 菜单层定义

    /**
     * EventBus event; onEventMainThread(FreeRootDelEvent) copies its flag into isShowFreeRootDel,
     * and while that flag is true the next back press sends a broadcast instead of starting the
     * exit sequence.
     */
    public static class FreeRootDelEvent {
        private boolean showDelPoint;

        public FreeRootDelEvent(boolean delPoint) {
            this.showDelPoint = delPoint;
        }
    }

    /**
     * EventBus event; its flag is saved under PUSH_RED_POINT_HAS_SHOW and applied to the game
     * tab's red point, so initView can restore the point on the next launch.
     */
    public static class PushEvent {
        private boolean showRedPoint;

        public PushEvent(boolean push) {
            this.showRedPoint = push;
        }

        public boolean isShowRedPoint() {
            return showRedPoint;
        }

        public void setShowRedPoint(boolean showRedPoint) {
            this.showRedPoint = showRedPoint;
        }
    }

    /**
     * EventBus event whose flag sets the VIP tab's red point directly, without saving it to
     * preferences.
     */
    public static class PushMyRedEvent {
        private boolean showRedPoint;

        public PushMyRedEvent(boolean push) {
            this.showRedPoint = push;
        }

        public boolean isShowRedPoint() {
            return showRedPoint;
        }

        public void setShowRedPoint(boolean showRedPoint) {
            this.showRedPoint = showRedPoint;
        }
    }

    /**
     * 退出用户广播
     */
    BroadcastReceiver exitUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JniLib.cV(this, context, intent, 92);
        }
    };

    /**
     * Time of the back press that started the current exit attempt; 0 means eixt has not been
     * reached yet.
     */
    private long clickBackTime = 0L;

    /**
     * Time of the home-tab tap that doubleClick compares against; 0 means no tap has been recorded
     * yet.
     */
    private long clickOneTime = 0l;
    /**
     * Two home-tab taps at most 700 ms apart scroll the index page, and two back presses at most
     * 3000 ms apart exit the app.
     */
    private static final long DOUBLE_TIME_INTERVAL = 700L;
    private static final long EXIT_APP_TIME_INTERVAL = 3000L;

    private RelativeLayout mRlayBottom;

    private FrameLayout mainFraly;
    private BottomTabItemView tabGame, tabHome, tabAppMarket, tabVip;
    private List<View> tabs;
    private List<View> views;

    private int[] modelID = new int[]{1001, 1003, 1002, 1004};
    private ActivityHttpHelper mActivityHttpHelper;
    private UpdateMainVersionModel model;
    private HomeShortcuts roothomeShortcuts = null;

    /**
     * Records which control opened the free-root page: 1 for root_layout and 2 for the bottom
     * tab_app_freeroot tab.
     */
    private int RootViewType = 1;

    /**
     * Both collection requests run on a new thread so the network work stays off the UI thread;
     * the try only guards starting the thread, so an exception inside run is not caught here.
     */
    public void initDataBackground() {
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //采集数据在首页初始化的时候各获取一次
                    CollectDataManager.getInstance().requestPhoneInstallApp(GunDamMainActivity.this);
                    ShuJuMaiDianManager.getInstance().initHttpRequest(GunDamMainActivity.this);
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @Description 初始化左侧菜单，替换掉 leftmenu_frameLayout layout
     */
    private void initSlidingMenu() {
        LeftMenuFragment leftmenuFragment = new LeftMenuFragment();
        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment replaces whatever is in leftmenu_frameLayout; commit schedules the
        // transaction instead of running it at once.
        transaction.replace(R.id.leftmenu_frameLayout, leftmenuFragment);
        transaction.commit();
    }

    /**
     * @Description 关闭左侧菜单
     */
    public void closeSlidingMenu() {
        // The null check lets this be called before initView has bound the drawer, and closing
        // happens only when the left drawer is open.
        if ((mDrawerLayout != null) && (mDrawerLayout.isDrawerOpen(Gravity.LEFT))) {
            mDrawerLayout.closeDrawers();
        }
    }

    private DrawerLayout.DrawerListener mListener;

    /**
     * The listener is stored only when the drawer exists, so that onDestroy can remove it. Only
     * the most recent listener is kept, so an earlier one added through this method is never
     * removed.
     */
    public void setSlidingMenuOpenListener(DrawerLayout.DrawerListener listener) {
        if (mDrawerLayout != null) {
            this.mListener = listener;
            mDrawerLayout.addDrawerListener(listener);
        }
    }

    /**
     * Builds the query from the logged-in uid, the user name and the given model id, appends it to
     * the base URL and sends a GET through mActivityHttpHelper. The reply goes to the listener
     * created in initData. If initData has not run, the helper is null, and the resulting
     * exception is caught and only printed.
     */
    private void HomeRequest(int modelID) {

        HomeRequestInfo info = new HomeRequestInfo();
        info.setUserID(LoginManager.getInstance().getUid());
        info.setUserName(LoginManager.getInstance().getUserName());
        info.setModelID(modelID);

        try {
            String prames = info.toPrames();

            String baseUrl = "http://app.mainhost.example/api/CloseSys?";
            String url = baseUrl + prames;

            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initActionBar() {
    }

    /**
     * Must run after the tab fields are bound in initView. Index i of views pairs with index i of
     * tabs (0 home, 1 app market, 2 VIP, 3 cloud hook, 4 free root), and changeShowViewAndTab and
     * doubleClick(0) depend on that order.
     */
    private void initViewAndTab() {
        CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- initViewAndTab - 1");
        views = new ArrayList<View>();
        tabs = new ArrayList<View>();

        // Five page views are created, but only four tab fields exist, so the fifth tab is looked
        // up by id here. The two lists must stay the same length because changeShowViewAndTab
        // indexes tabs with the index of views.
        views.add(new IndexListView(this));
        views.add(new AppMarketView(this));
        views.add(new VipView(this));
        views.add(new YDLhookView(this));
        views.add(new FreeRootView(this));

        tabs.add(tabHome);
        tabs.add(tabAppMarket);
        tabs.add(tabVip);
        tabs.add(tabGame);
        tabs.add(findViewById(R.id.tab_app_freeroot));

        // All five pages live in the same frame; pages are switched by visibility and
        // bringChildToFront, not by adding and removing views.
        mainFraly.addView(views.get(0));
        mainFraly.addView(views.get(1));
        mainFraly.addView(views.get(2));
        mainFraly.addView(views.get(3));
        mainFraly.addView(views.get(4));

        // Every page starts hidden, so the first changeShowViewAndTab call treats its target as
        // not yet visible and runs that page's setup branch.
        for (View view : views) {
            view.setVisibility(View.GONE);
        }

        CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- initViewAndTab - 2");

    }

    @Override
    public void initListener() {
        // Registers this activity as the click listener for the four tabs bound in initView, so
        // that tab taps reach onClick.
        tabHome.setOnClickListener(this);
        tabVip.setOnClickListener(this);
        tabAppMarket.setOnClickListener(this);
        tabGame.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // The IAnalysisJson parser turns the raw response string into an object, and that object
        // is passed to uiDataSuccess. Request errors are only printed.
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object obj) {
                JniLib.cV(this, obj, 99);
            }

            @Override
            public void uiDataError(VolleyError error) {
                error.printStackTrace();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String result) {
                return JniLib.cL(this, result, 100);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so later getIntent calls in onStart,
        // setBottomTabsData and the tab handlers read the new page extra.
        setIntent(intent);
        String pageClassName = getIntent().getStringExtra("main_view_class_key");
        if (pageClassName != null) {
            changeShowViewAndTab(pageClassName);
        }
        // The index list update event is posted on every new intent, whether or not a page extra
        // was present.
        EventBus.getDefault().post(new IndexListViewEvent.UpdateData("TouTiao"));
    }

    @Override
    public void initView() {
        // The tab fields must be bound before initViewAndTab, because that method copies them into
        // the tabs list.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mainFraly = (FrameLayout) findViewById(R.id.main_ly);
        mRlayBottom = (RelativeLayout) findViewById(R.id.foot_rly);
        tabVip = (BottomTabItemView) findViewById(R.id.tab_vip);
        tabAppMarket = (BottomTabItemView) findViewById(R.id.tab_app_market);
        tabGame = (BottomTabItemView) findViewById(R.id.tab_game);
        tabHome = (BottomTabItemView) findViewById(R.id.tab_home);
        initViewAndTab();
        // Restores the game tab's red point from the value saved by onEventMainThread(PushEvent).
        boolean pushRedPointHasShow = SharepreferenceUtils.getSharedPreferencesToBoolean(PUSH_RED_POINT_HAS_SHOW, false);
        setShowPushRedPoint(pushRedPointHasShow);

        // The presenter loads the tab data and hands it back through setBottomTabsData.
        mGundamMainActivityPresenter = new GunDamMainActivityPresenter(this);
        mGundamMainActivityPresenter.loadBottomTabsData();
    }

    private List<HomeShortcuts> homeShortcutsList;

    /**
     * 设置底部Tab 背景图等相关Data.
     *
     * @param bottomTabInfos
     */
    public void setBottomDataByPreData(List<HomeShortcuts> bottomTabInfos) {
        CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- setBottomDataByPreData - 1");

        // The bar is hidden while the tabs are updated and shown again at the end, so after this
        // call it is visible whatever showBottomBar holds.
        mRlayBottom.setVisibility(View.GONE);
        if (bottomTabInfos != null) {
            for (HomeShortcuts homeShortcuts : bottomTabInfos) {
                // TargetType 6 fills the home tab, 7 the VIP tab and 9 the market tab; any other
                // type is ignored. Tabs are only made visible here and never hidden, so a null
                // list leaves every tab as it was.
                if ((homeShortcuts.TargetType) == 6) {//首页
                    tabHome.setHomeShortcuts(homeShortcuts);
                    tabHome.setVisibility(View.VISIBLE);
                    Log.d("BottomDataByPreData", "6首页");
                } else if ((homeShortcuts.TargetType) == 7) {//VIP专享
                    tabVip.setHomeShortcuts(homeShortcuts);
                    tabVip.setVisibility(View.VISIBLE);
                    Log.d("BottomDataByPreData", "7Vip专享");
                } else if ((homeShortcuts.TargetType) == 9) {//福利游戏
                    tabAppMarket.setHomeShortcuts(homeShortcuts);
                    tabAppMarket.setVisibility(View.VISIBLE);
                    Log.d("BottomDataByPreData", "9福利游戏");
                }
            }
        }
        CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- setBottomDataByPreData - 2");

        mRlayBottom.setVisibility(View.VISIBLE);

    }

    @Override
    public void onBackPressed() {
        // The checks run in order: free-root delete mode first (clear it and broadcast), then the
        // two-press exit while the bottom bar is shown, and otherwise a return to this activity on
        // the index page.
        if (isShowFreeRootDel) {
            isShowFreeRootDel = false;
            IntentUtil.toLocalBroadcastForAppAdd(3, null);
        } else if (showBottomBar) {
            eixt();//再次点击退出
        } else {
            com.zalrezo.gundam.utils.IntentUtil.toGunDamMainActivity(GunDamMainActivity.this, IndexListView.class.getName());
        }
    }

    /**
     * Example: a press at t=0 stores 0… more precisely the current time and shows a toast. A press
     * 2000 ms later is within 3000 ms and exits. A press 5000 ms later instead restarts the window
     * and shows the toast again.
     */
    private void eixt() {
        //退出应用程序
        if (clickBackTime == 0) {//说明没点过,第一次点击
            clickBackTime = System.currentTimeMillis();
            ToastUtil.showToast(BaseApplication.getInstance(), getResources().getString(R.string.common_message_exit_app));
        } else {
            //再次点击，那么记录当前的再次点击时间,然后与上次点击时间进行比较
            long nowTime = System.currentTimeMillis();
            if ((nowTime - clickBackTime) > EXIT_APP_TIME_INTERVAL) {//3s以外也不算点击两次
                clickBackTime = nowTime;
                ToastUtil.showToast(BaseApplication.getInstance(), getResources().getString(R.string.common_message_exit_app));
            } else {
                try {
                    // The download is paused before the process is killed; a failure here is
                    // printed and does not stop the exit.
                    stopGJBDownLoad();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BaseApplication.getInstance().currentIsTempRoot = true;
                ShuJuMaiDianManager.getInstance().ShuJuMaiDian_RJQD(this, 0);
                SharepreferenceUtils.setSharedPreferencesToString("uploadStatus", "end");
                BaseApplication.getInstance().onKillProcess();
                finish();
            }
        }
    }

    private void stopGJBDownLoad() {
        if (LoginManager.getInstance().isLogin()) {
            // The download task is keyed by the user id as a string; it is paused only when the
            // user is logged in and a task exists.
            BaseDownloadInfo info = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), "" + LoginManager.getInstance().getUid());
            if (info != null)
                BaseDownloadOperate.pauseDownloadTask(BaseApplication.getInstance(), info);
        }
    }

    /**
     * Example: taps at 1000 and 1500 ms differ by 500, which is at most 700, so the page scrolls.
     * clickOneTime is not reset after a scroll, so a tap at 1600 also scrolls, while a tap at 1800
     * (800 after 1000) restarts the window. The view at whatPage must implement
     * SmoothToIndexCallBack; this is only called with 0, the IndexListView.
     */
    private void doubleClick(int whatPage) {
        if (clickOneTime == 0) {
            clickOneTime = System.currentTimeMillis();
        } else {
            long nowTime = System.currentTimeMillis();
            if (nowTime - clickOneTime > DOUBLE_TIME_INTERVAL) {
                clickOneTime = nowTime;
            } else {
                ((SmoothToIndexCallBack) views.get(whatPage)).smoothScrollToIndex();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A logged-out user tapping collect_tx is sent to login and onClick stops; a logged-in tap
        // falls through to the switch default.
        if (id == R.id.collect_tx) {
            if (!LoginManager.getInstance().isLogin()) {
                //登录
                com.zalrezo.gundam.utils.IntentUtil.toLoginChangeActivity(this);
                return;
            }
        }
        switch (id) {
            case R.id.tab_home:// 主页
                // The double-tap check runs before the page switch, so a second quick tap on an
                // already shown home page scrolls it to the top.
                SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().GET_App_below, 1);
                SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 0);
                closeTouch();
                setIndexAdListener();
                doubleClick(0);
                changeShowViewAndTab(IndexListView.class.getName());
                // The chosen page's class name is written into the intent so that onStart restores
                // the same page when the activity returns.
                getIntent().putExtra("main_view_class_key", IndexListView.class.getName());
                UMManager.getInstance().onEvent(this, "SY000");
                break;
            case R.id.tab_game: //游戏
                removeIndexAdListener();
                closeTouch();
                SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 1);
                changeShowViewAndTab(YDLhookView.class.getName());
                getIntent().putExtra("main_view_class_key", YDLhookView.class.getName());
                UMManager.getInstance().onEvent(this, "YGJ000");
                break;
            case R.id.root_layout://手机Root
                // root_layout and tab_app_freeroot both open FreeRootView; they differ only in
                // RootViewType and the call to setImgState.
                RootViewType = 1;
                removeIndexAdListener();
                closeTouch();
                SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 2);
                changeShowViewAndTab(FreeRootView.class.getName());
                getIntent().putExtra("main_view_class_key", FreeRootView.class.getName());
                UMManager.getInstance().onEvent(this, "FR000");
                break;
            case R.id.tab_app_freeroot://底部直接跳转到免费Root
                RootViewType = 2;
                removeIndexAdListener();
                closeTouch();
                SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 2);
                setImgState(true);
                changeShowViewAndTab(FreeRootView.class.getName());
                getIntent().putExtra("main_view_class_key", FreeRootView.class.getName());
                UMManager.getInstance().onEvent(this, "FR000");
                break;
            case R.id.tab_app_market://福利游戏
                SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().GET_App_below, 3);
                SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 0);
                // A new guid is created before the market page opens and its data request runs.
                CollectDataConstant.createGuid();
                removeIndexAdListener();
                closeTouch();
                changeShowViewAndTab(AppMarketView.class.getName());
                getIntent().putExtra("main_view_class_key", AppMarketView.class.getName());
                UMManager.getInstance().onEvent(this, "BT000");
                break;
            case R.id.tab_vip: // VIP
                removeIndexAdListener();
                closeTouch();
                // nowPage is set to 3 before posting, so the ShowRedDialog handler, which requires
                // nowPage 3, shows the dialog. FIST_REDSHOW makes this happen only on the first
                // VIP tap ever.
                nowPage = 3;
                redFist = SharepreferenceUtils.getSharedPreferencesToBoolean("FIST_REDSHOW", false);
                if (!redFist) {
                    EventBus.getDefault().post(new IndexListViewEvent.ShowRedDialog());
                    SharepreferenceUtils.setSharePreferencesToBoolean("REDBAG_CALL", true);
                    SharepreferenceUtils.setSharePreferencesToBoolean("FIST_REDSHOW", true);
                }
                SharepreferenceUtils.setSharePreferencesToInt(MyValues.getInstance().Get_YDL, 0);
                SkipToMainAcitivityTab4View();
                getIntent().putExtra("main_view_class_key", VipView.class.getName());
                UMManager.getInstance().onEvent(this, "VIP000");
                break;

            default:
                break;
        }
    }

    private void setImgState(boolean isChange) {
    }


    /**
     * Index in views of the page last matched by changeShowViewAndTab; it is saved in
     * onSaveInstanceState.
     */
    private int whatPage;

    private void showAd(int whatPage) {
        // No ad is scheduled when HookUtil.showHookPopToast() is true, when either discount or
        // free seconds remain, or when the default version check succeeds.
        if (!HookUtil.showHookPopToast()) {
            if (LoginManager.getInstance().getDisCountSecond() > 0 || LoginManager.getInstance().getFreeSecond() > 0) {
                return;
            }
            if (UpDateVersionUtil.haveFengWoDefaultVersion(this)) {
            } else {
                nowPage = whatPage;
                hideAdHomePop();
                // Any pending message on the previous handler is cleared before that handler is
                // replaced, so only the newest request shows an ad, 1500 ms later.
                if (outTomeShowAdHandler != null) {
                    outTomeShowAdHandler.removeMessages(1);
                }
                outTomeShowAdHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        JniLib.cV(this, msg, 98);
                    }
                };
                if (outTomeShowAdHandler.hasMessages(1)) {
                    outTomeShowAdHandler.removeMessages(1);
                }
                outTomeShowAdHandler.sendEmptyMessageDelayed(1, 1500);
            }
        }
    }

    /**
     * 切换页面显示和底部Tab选中状态
     *
     * @param className
     */
    public void changeShowViewAndTab(String className) {
        CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- changeShowViewAndTab - 1");

        // Every tab is deselected and every page other than the match is hidden. A class name that
        // matches no page leaves all pages hidden and no tab selected.
        for (int i = 0; i < views.size(); i++) {
            tabs.get(i).setSelected(false);
            View view = views.get(i);
            if (view.getClass().getName().equals(className)) {
                whatPage = i;
                tabs.get(i).setSelected(true);
                // A page that is already visible is left alone, except YDLhookView, which is
                // brought to the front and made visible on every call.
                if ((view.getVisibility() != View.VISIBLE) || className.equals(YDLhookView.class.getName())) {
                    mainFraly.bringChildToFront(view);
                    // Only the index, market and VIP branches set nowPage (1, 2 and 3); the hook
                    // and free-root pages leave it as it was.
                    if (IndexListView.class.getName().equals(className)) {
                        view.setVisibility(View.VISIBLE);
                        setBottomBarShow(true);
                        // showAd(1) runs before nowPage is set to 1, but showAd sets nowPage
                        // itself when it schedules an ad.
                        showAd(1);
                        closeTouch();
                        CollectDataManager.getInstance().onEvent(this, "-1",
                                "-1", "1007");
                        UMManager.getInstance().onEvent(this, "首页");
                        nowPage = 1;
                        ((IndexListView) view).setTitle();

                    } else if (AppMarketView.class.getName().equals(className)) {
                        view.setVisibility(View.VISIBLE);
                        hideAdHomePop();
                        setBottomBarShow(true);
                        closeTouch();
                        UMManager.getInstance().onEvent(this, "福利游戏");
                        nowPage = 2;
                        ((AppMarketView) view)
                                .requestData();
                    } else if (VipView.class.getName().equals(className)) {
                        view.setVisibility(View.VISIBLE);
                        hideAdHomePop();
                        setBottomBarShow(true);
                        closeTouch();
                        UMManager.getInstance().onEvent(this, "VIP专享");
                        nowPage = 3;
                        ((VipView) view).requestData();

                    } else {
                        view.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
        CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- changeShowViewAndTab - 2");

    }

    /**
     * Hides both the right and the bottom ad popups through ADManager.
     */
    private void hideAdHomePop() {
        ADManager.getInstance().hiddenADPWinRight();
        ADManager.getInstance().hiddenADPWinBottom();
    }

    /**
     * Changed only through setBottomBarShow; onBackPressed starts the exit sequence only while
     * this is true.
     */
    private boolean showBottomBar = true;

    private void setBottomBarShow(boolean isShow) {
        showBottomBar = isShow;
        mRlayBottom.setVisibility(showBottomBar ? View.VISIBLE : View.GONE);
    }

    /**
     * Handler for the delayed ad that showAd created most recently; showAd replaces it on each
     * call.
     */
    private Handler outTomeShowAdHandler;

    @Override
    protected void onStart() {
        CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- onStart - 1");

        // 取消定时任务
        AlarmTaskManager.getInstance().cancelAlarmManagerTask(this);
        installReceiver.registerReceiver(this, new IntentFilter(MyValues.getInstance().INSTALL_APP_RESULT));
        mHomeKeyEventReceiver.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        exitUserReceiver.registerReceiver(this, new IntentFilter(MyValues.getInstance().INDEX_EXIT_USER_RECEIVER));
        // The page comes from the intent extra; a market request falls back to the index page
        // while the market tab is hidden, for example before the tab data has arrived.
        String pageClassName = getIntent().getStringExtra("main_view_class_key");

        if (tabAppMarket.getVisibility() == View.GONE && AppMarketView.class.getName().equals(pageClassName)) {//福利游戏按钮隐藏时默认首页
            pageClassName = IndexListView.class.getName();
        }
        if (pageClassName != null) {
            changeShowViewAndTab(pageClassName);
        } else {
            changeShowViewAndTab(IndexListView.class.getName());
        }
        com.zalrezo.gundam.utils.IntentUtil.updateUserInfo();
        CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- onStart - 2");

        // super.onStart runs last, after the page has been chosen.
        super.onStart();
    }


    @Override
    public void onPause() {
        super.onPause();
        MobClickManager.onPause(this);

    }

    @Override
    protected void onStop() {

        // The alarm task is armed again and the receivers registered in onStart are unregistered
        // while the activity is not visible.
        AlarmTaskManager.getInstance().setAlarmManagerTask(this);

        mHomeKeyEventReceiver.unregisterReceiver();
        if (installReceiver != null) {
            installReceiver.unregisterReceiver();
        }

        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the index of the page that was shown last under INDEX_KEY.
        outState.putInt(INDEX_KEY, whatPage);
    }

    /**
     * Stopped in onDestroy when it is non-null.
     */
    private HomeListener homeListener;

    /**
     * Registered in onStart for ACTION_CLOSE_SYSTEM_DIALOGS, which the system broadcasts when
     * system dialogs close, for example on a home press.
     */
    BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JniLib.cV(this, context, intent, 93);
        }
    };

    /**
     * Registered in onStart for the INSTALL_APP_RESULT action and unregistered in onStop and
     * onDestroy.
     */
    private BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JniLib.cV(this, context, intent, 94);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- onResume - 1");

        // Any loading dialog is dismissed on every resume.
        LoadingAppDialog.dismissDialog();
        try {
            if (LoginManager.getInstance().getDisCountSecond() <= 0 && LoginManager.getInstance().getFreeSecond() <= 0) {
                // Popup and floating ads are shown only on the index page (nowPage 1) and only
                // when no discount or free seconds remain. Each ADManager init call sets the ad
                // type before the matching show call.
                if (nowPage == 1) {
                    ADManager.getInstance().init(nowPage, AdTypeEnum.getIntValue(getString(R.string.popup)));
                    //底部弹窗
                    ADManager.getInstance().showADPWinBottom(mainFraly, this);

                    //显示浮窗广告
                    ADManager.getInstance().init(nowPage, AdTypeEnum.getIntValue(getString(R.string.floating_layer)));
                    ADManager.getInstance().showADPWinRight(mainFraly, this);
                }
            }

            MobClickManager.onResume(this);
            // A pending login intent is started only once: both static fields are cleared on
            // either branch.
            if (com.zalrezo.gundam.utils.IntentUtil.mLoginIntent != null && com.zalrezo.gundam.utils.IntentUtil.mLoginStatus) {
                startActivity(com.zalrezo.gundam.utils.IntentUtil.mLoginIntent);
                com.zalrezo.gundam.utils.IntentUtil.mLoginStatus = false;
                com.zalrezo.gundam.utils.IntentUtil.mLoginIntent = null;
            } else {
                com.zalrezo.gundam.utils.IntentUtil.mLoginIntent = null;
                com.zalrezo.gundam.utils.IntentUtil.mLoginStatus = false;
            }

            // isNewVersion2 becomes true after the first window focus change, so a resume before
            // that change hides the pop window instead of posting the delayed message.
            if (isNewVersion2 && UpDateVersionUtil.haveFengWoDefaultVersion(this)) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        JniLib.cV(this, msg, 87);
                    }
                }.sendEmptyMessageDelayed(1, 800);
            } else {
                ADManager.getInstance().hideChildToFatherPopWin();
            }

            CLog.i(CLog.class.getSimpleName(), "GunDamMainActivity -- onResume - 2");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static fields are shared by every instance. nowPage is 1 for the index page, 2 for the
     * market page and 3 for the VIP page; 0 means none has been set yet.
     */
    public static boolean isNewVersion = false;
    public static boolean isNewVersion2 = false;
    public static boolean isCheckHome = false;
    public static int nowPage = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Set on any focus change, whether focus is gained or lost, and never reset in this class.
        isNewVersion2 = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 101);
    }

    /**
     * UMeng事件跳转接收器
     */
    BroadcastReceiver uMengEventReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            JniLib.cV(this, context, intent, 91);
        }
    };

    private void setIndexAdListener() {
        // A listener is installed only when none is set, so repeated home taps keep the first one.
        // It is skipped when HookUtil.showHookPopToast() is true.
        if (!HookUtil.showHookPopToast()) {
            try {
                if (ADManager.getInstance().getAdRefreshSuccess() == null) {
                    ADManager.getInstance().setAdRefreshSuccess(new ADManager.AdRefreshSuccess() {

                        @Override
                        public void showNewAd() {
                            JniLib.cV(this, 89);
                        }

                        @Override
                        public void showBotAd(IndexADpopwinInBottom indexADpopwin, int page) {
                            JniLib.cV(this, indexADpopwin, page, 88);
                        }

                        @Override
                        public void showRigAd(IndexADpopwinInRight indexADpopwin, int page) {
                            JniLib.cV(this, indexADpopwin, page, 90);
                        }

                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void removeIndexAdListener() {
        // Clears the ad listener both through the setter and through removeAdRefreshSuccess.
        ADManager.getInstance().setAdRefreshSuccess(null);
        ADManager.getInstance().removeAdRefreshSuccess();
    }

    /**
     * Cached FIST_REDSHOW value read on each VIP tap.
     */
    private boolean redFist;

    /**
     * Set by FreeRootDelEvent and cleared by the next back press.
     */
    private boolean isShowFreeRootDel;

    /**
     * Schedules an ad with page 3 and then opens the VIP page; other code can call it to jump to
     * the VIP page.
     */
    public void SkipToMainAcitivityTab4View() {
        removeIndexAdListener();
        showAd(3);
        changeShowViewAndTab(VipView.class.getName());
    }


    @Override
    protected void onDestroy() {
        // Stops the IPC service and exits the RY SDK first, then removes listeners and receivers
        // and unregisters from EventBus, before AppExit and super.onDestroy.
        stopService(new Intent(GunDamMainActivity.this, IpcService.class));

        RYManager.exitSDK();

        if ((mDrawerLayout != null) && (mListener != null)) {
            mDrawerLayout.removeDrawerListener(mListener);
        }
        if (homeListener != null) {
            homeListener.stopWatch();
        }

        exitUserReceiver.unregisterReceiver();
        if (installReceiver != null) {
            installReceiver.unregisterReceiver();
        }

        EventBus.getDefault().unregister(this);

        VersionManager.getInstance(this).onDestory();

        YDLManager.getInstance().isInit = false;
        // uMengEventReceiver goes through the platform's unregisterReceiver, unlike the other
        // receivers, which use their own unregisterReceiver method.
        unregisterReceiver(uMengEventReceiver);

        AppManager.getAppManager().AppExit(this);
        super.onDestroy();
    }

    /**
     * @Description 打开左侧菜单
     */
    public void openLeftMenu() {
        // Assumes initView has bound mDrawerLayout; calling it earlier throws a
        // NullPointerException.
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    public void closeTouch() {
        // Locks the drawer closed so a swipe cannot open it; every tab switch calls this, and
        // openTouch undoes it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void openTouch() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    private static final String PUSH_RED_POINT_HAS_SHOW = "pushRedPointHasShow";

    public void setShowPushRedPoint(boolean isNonShow) {
        // The red point changes only for a logged-in user once tabGame is bound; otherwise the
        // call does nothing.
        if (LoginManager.getInstance().isLogin() && tabGame != null) {
            tabGame.setRedPoint(isNonShow);
        }

    }

    public void onEventMainThread(IndexListViewEvent.ShowRedDialog showRedDialog) {
        // The red-bag dialog appears only while the VIP page (nowPage 3) is current.
        if (nowPage == 3) {
            RedBagDialog.showDialog(GunDamMainActivity.this);
        }
    }

    public void onEventMainThread(PushEvent push) {
        boolean isNonShow = push.isShowRedPoint();
        // The flag is saved before it is applied, so initView can restore it on the next launch.
        SharepreferenceUtils.setSharePreferencesToBoolean(PUSH_RED_POINT_HAS_SHOW, isNonShow);
        setShowPushRedPoint(isNonShow);
    }

    public void onEventMainThread(PushMyRedEvent push) {
        boolean isNonShow = push.isShowRedPoint();
        tabVip.setRedPoint(isNonShow);
    }

    public void onEventMainThread(UpdateHookEvent.UpdateHookInfoEvent push) {
        // Always switches to the hook page, because changeShowViewAndTab re-shows YDLhookView even
        // when it is already visible.
        changeShowViewAndTab(YDLhookView.class.getName());
    }

    public void onEventMainThread(FreeRootDelEvent event) {
        isShowFreeRootDel = event.showDelPoint;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with RESULT_OK launches the topic app; every other result is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 2) {
            PXKJScriptBtnRunManager.getInstance().launchTopicApp();
        }
    }

    /**
     * Created in initView; loadBottomTabsData later calls back into setBottomTabsData.
     */
    private GunDamMainActivityPresenter mGundamMainActivityPresenter;


    @Override
    public void setBottomTabsData(List<HomeShortcuts> homeShortcuts) {
        // The list is kept, the tabs are updated, and then, if the intent asks for the market page
        // and its tab is now visible, the switch happens only when isVip() returns 1.
        this.homeShortcutsList = homeShortcuts;
        setBottomDataByPreData(homeShortcuts);

        String pageClassName = getIntent().getStringExtra("main_view_class_key");
        if (tabAppMarket.getVisibility() == View.VISIBLE && AppMarketView.class.getName().equals(pageClassName)) {
            if (LoginManager.getInstance().isVip() == 1) {
                changeShowViewAndTab(AppMarketView.class.getName());
            }
        }
    }

    @Override
    public Context getCurrentContext() {
        // Gives the presenter this activity as its context.
        return this;
    }

    public void reloadBottomDataDatas() {
        // Uses the preloaded tab data when it is cached; when it is null, the presenter is asked
        // again and the result arrives through setBottomTabsData.
        List<HomeShortcuts> mList = PreparaLoadManager.getInstance().getBottomTabInfos();
        if (mList != null) {
            setBottomDataByPreData(mList);
        } else {
            //没有缓存数据的时候，重新请求
            mGundamMainActivityPresenter.loadBottomTabsData();
        }
    }
}
