/*
 * Runs the home screen for one hosted game order. The screen reads the order parameters from the
 * launching intent, then builds a CloudHookHomePagePresenter that performs every load and action.
 * The presenter calls back through the CloudHookHomePageView methods here to switch buttons, the
 * price/pay/account rows, the screenshot area and the load states. initView must bind the views
 * before initListener and initData use them. Every click is routed through onClick to the
 * presenter. loadCloudHomeData hands the order fields to presenter.initPresenter, and onNewIntent
 * triggers it again. onDestroy dismisses the static dialogs and unregisters the presenter.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.cloudhook.ui.YGJScriptSetDialog;
import com.zalrezo.gundam.cloudhook.widget.YGJ3NoUseOrderPopup;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.Notices;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.bean.respone.HookLogInfo;
import com.zalrezo.gundam.fengwo.bean.respone.YGJOrderDetailInfo;
import com.zalrezo.gundam.fengwo.presenter.cloud.CloudHookHomePagePresenter;
import com.zalrezo.gundam.fengwo.ui.fragment.CloudHomeLeftMenuFragment;
import com.zalrezo.gundam.fengwo.ui.inf.CloudHookHomePageView;
import com.zalrezo.gundam.fengwo.ui.view.dialog.visualization.CloudHomeNewUserGuideDialog;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;
import com.zalrezo.gundam.model.HookInfo;
import com.zalrezo.gundam.redenvelop.view.CloudHomeTipsView;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.util.ScreenUtil;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的托管-托管首页
 */

public class CloudHookHomePage extends BaseLocalActionbarActivity implements View.OnClickListener,
        CloudHomeLeftMenuFragment.OnListFragmentInteractionListener, CloudHookHomePageView {

    //所有数据加载View
    private LinearLayout mContentLL;
    //无可托管游戏状态View
    private YGJ3NoUseOrderPopup mNoUseContainer;
    //第一次请求，显示加载中
    private View onLoadingView;
    /**
     * Shown exactly when the tab row is hidden; showOrHideTabSettingView always sets it to the
     * opposite of the tab views.
     */
    private View tipsViewHolder;
    // tab选择View容器
    private LinearLayout mTabViewContain;
    /**
     * mHookFMNum and mHookSGBNum only ever receive the plain numbers passed to setSGBNum.
     */
    private TextView mTabSetting, mTabState, mHookFMNum, mHookSGBNum;
    /**
     * mHookPrice is given text by both setPrice overloads but is always hidden afterwards;
     * freeMoney is the label actually shown when the price is zero.
     */
    private TextView mHookPrice, freeMoney, mSmState;
    /**
     * mTabLinear is toggled with tabSettingHolder; mHookPriceLL and mHookPayLL are two of the
     * three rows switched by the price/pay/account view methods.
     */
    private LinearLayout mTabLinear, mHookPriceLL, mHookPayLL;

    /**
     * Third row of the price/pay/account trio; shown by pricePayView and pricePayAccountView,
     * hidden by the other two.
     */
    private RelativeLayout mHookAccountRL;
    /**
     * Enter-game button; setEnterGameBtnShow switches its enabled state, icon and text colour
     * together.
     */
    private TextView gameHandle;
    //充值续费，账号
    private TextView torecharge, mHookAccount;
    /**
     * Clickable container of the hook button; a click passes startHookBtn to presenter.hookDeal,
     * and setHookBtnClick/setHookBtnDisable toggle it.
     */
    LinearLayout startHookGame;
    /**
     * mShotBtn and headGetShotBtn always receive the same countdown text and enabled state.
     */
    private TextView startHookBtn, startHookHint,
            //截图
            mShotBtn, headLoginBtn, headGetShotBtn,
            tvStopYunGame;
    private LinearLayout headUnLoginLL, headNoShotLL;
    //截图的图像
    private RoundedImageView mShotImg;
    //截屏页面
    private View shotScreenHolder;
    /**
     * Visible only while a real order number is shown; otherwise INVISIBLE, so it keeps its layout
     * space.
     */
    private View remarkHolder;

    /**
     * Hidden while hookTitleClick is called with click true and shown otherwise.
     */
    ImageView backBtn;
    TextView manageGameTV, addGameTV;

    /**
     * Comes from the "OrderType" extra, or from HookInfo.orderType when FROM is 9; the value "ABX"
     * adds an "a" prefix to the displayed order number.
     */
    private String mOrderType;
    //托管详情
    private YGJOrderDetailInfo ygjOrderDetailInfo;
    private ImageView cardOrder;
    /**
     * Defaults to -1 when the extra is missing; 9 means the intent carries a HookInfo that must
     * belong to the logged-in user, and leaving the screen then returns to the main activity.
     */
    private int fromFlag;
    /**
     * Both default to -1 when absent; a FROM 9 intent overwrites gameId with the HookInfo order
     * id.
     */
    private long gameId, ScriptID;
    private String OnlyID;


    /**
     * 0 after setTabSetting and 1 after setTabState; changeTab is the only writer in this class.
     */
    public int curIndex = 0;

    /**
     * Created and registered in initDataBeforView; clicks, keys, onNewIntent and onDestroy all
     * dereference it without a null check.
     */
    private CloudHookHomePagePresenter mPresenter;

    private DrawerLayout mDrawerLayout;

    private View openLeftMenu, openMore;

    //游戏渠道
    private TextView mChanch;
    /**
     * Passed to the presenter as the anchor view for both the add-game and open-more actions.
     */
    private View viewAnchor;
    //FM是否勾选，订单编号
    private CheckBox mFmCheckBox;
    private TextView mTxtOrderNum;
    /**
     * loginTipLayout contains an image whose drawable is started as an AnimationDrawable by
     * showLoginTipLayout.
     */
    private RelativeLayout loginTipLayout, mContentRL;

    private TextView mTxtRemark;
    private ImageView mImgRemarkAmend;
    private CloudHomeTipsView tipsTextView;
    private View mGrayView;

    //遮罩view
    private RelativeLayout mHoldView;
    /**
     * Transparent full-size child of mHoldView, built in code and kept GONE until
     * setEnableView(true); its touch handling is delegated to JniLib.
     */
    private View mEnableView;

    /**
     * Built in initData; the onLoad* methods forward to it, so they need initData to have run
     * first.
     */
    private HttpHelper mHttpHelper;

    private View headView;
    private View childView;
    /**
     * Top stop button, separate from the bottom tvStopYunGame, which has its own enabled and icon
     * state.
     */
    private LinearLayout stopYunGame;

    private boolean isFirstLoad = true;

    /**
     * Places a new CloudHomeLeftMenuFragment in the drawer frame; replace swaps out any existing
     * fragment in that container instead of stacking another on top.
     */
    private void initSlidingMenu() {
        CloudHomeLeftMenuFragment mLeftMenu = new CloudHomeLeftMenuFragment();

        FragmentManager fm = this.getFragmentManager();

        FragmentTransaction mTransaction = fm.beginTransaction();
        mTransaction.replace(R.id.leftmenu_frameLayout, mLeftMenu);
        mTransaction.commit();

    }


    /**
     * Unlike closeSlidingMenu, this does not check mDrawerLayout for null, so initView must have
     * run.
     */
    public void openLeftMenu() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Closes the drawers only when the left one is open, so it is a no-op before initView or when
     * the drawer is already closed.
     */
    public void closeSlidingMenu() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        fromFlag = getIntent().getIntExtra("FROM", -1);
        ygjOrderDetailInfo = getIntent().getParcelableExtra("YGJOrderDetailInfo");
        gameId = getIntent().getLongExtra("gameId", -1);
        ScriptID = getIntent().getLongExtra("ScriptID", -1);
        mOrderType = getIntent().getStringExtra("OrderType");
        OnlyID = getIntent().getStringExtra("OnlyID");
        // FROM 9 intents are accepted only with a HookInfo whose userID equals the logged-in uid;
        // a missing info, an empty id or a different id sends the user to the main screen and
        // finishes this one.
        if (fromFlag == 9) {
            HookInfo tempInfo = getIntent().getParcelableExtra("HookInfo");

            if (tempInfo == null || TextUtils.isEmpty(tempInfo.userID) || !TextUtils.equals(tempInfo.userID, String.valueOf(LoginManager.getInstance().getUid()))) {
                //订单不属于当前登录用户，回到主页
                IntentUtil.toGunDamMainActivity(this, IndexListView.class.getName());
                finish();
            } else {
                // Long.parseLong throws NumberFormatException if orderId is not a decimal long.
                gameId = Long.parseLong(tempInfo.orderId);
                mOrderType = tempInfo.orderType;
            }
        }

        // The activity is passed both as the context and as the CloudHookHomePageView that the
        // presenter drives.
        mPresenter = new CloudHookHomePagePresenter(this, CloudHookHomePage.this);
        mPresenter.register();
    }

    @Override
    public int getCurIndex() {
        return curIndex;
    }

    @Override
    public void setHookTryTime(boolean isShow, String s) {
        startHookHint.setVisibility(isShow ? View.VISIBLE : View.GONE);
        startHookHint.setText(s);
    }

    @Override
    public void setHeadImg(String gameImage, int display) {
        setImageHolderSize(display);
        boolean isEmpty = TextUtils.isEmpty(gameImage);
        onLoadingView.setVisibility(View.INVISIBLE);
        if (!isEmpty) {
            GlideManager.glideAutoRotate(BaseApplication.getInstance(), mShotImg,
                    gameImage, 90, R.drawable.game_image_default,
                    new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return JniLib.cZ(this, e, model, target, isFirstResource, 452);
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return JniLib.cZ(this, resource, model, target, isFromMemoryCache, isFirstResource, 453);
                        }
                    });
        }
    }

    @Override
    public void setImageHolderSize(int display) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mShotImg.getLayoutParams();
        if (display == 0) {
            int dipWidth = ScreenUtil.dip2px(BaseApplication.getInstance(), 94f);
            int dipRadius = ScreenUtil.dip2px(BaseApplication.getInstance(), 15f);
            params.width = dipWidth;
            params.height = dipWidth;
            mShotImg.setCornerRadius(dipRadius);
        } else {
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            mShotImg.setCornerRadius(0f);
        }
        mShotImg.setLayoutParams(params);

    }

    @Override
    public ImageView getShotImageView() {
        return mShotImg;
    }

    @Override
    public void hookTitleClick(boolean click, String manageName) {
        manageGameTV.setText(click ? "游戏管理" : manageName);
        backBtn.setVisibility(click ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        openLeftMenu = findViewById(R.id.openLeftMenu);
        openMore = findViewById(R.id.openMore);

        onLoadingView = findViewById(R.id.onLoadingView);

        gameHandle = (TextView) findViewById(R.id.gameHandle);
        mChanch = (TextView) findViewById(R.id.fw_ygj_game_m_item_way);
        mSmState = (TextView) findViewById(R.id.order_status);
        mTxtRemark = (TextView) findViewById(R.id.item_hook_manager_txt_remark_content);
        mImgRemarkAmend = (ImageView) findViewById(R.id.item_hook_manager_img_remark_amend);
        remarkHolder = findViewById(R.id.remarkHolder);
        // Clicks on the remark area are delegated to JniLib instead of going through onClick.
        remarkHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib.cV(this, view, 454);
            }
        });

        headView = findViewById(R.id.common_head);
        mContentLL = (LinearLayout) findViewById(R.id.contentLL);
        mGrayView = findViewById(R.id.grayView);
        mContentRL = (RelativeLayout) findViewById(R.id.contentRL);
        mNoUseContainer = (YGJ3NoUseOrderPopup) findViewById(R.id.noUseContainer);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        cardOrder = (ImageView) findViewById(R.id.cardOrder);
        manageGameTV = (TextView) findViewById(R.id.manageGame);
        addGameTV = (TextView) findViewById(R.id.addGame);
        torecharge = (TextView) findViewById(R.id.torecharge);

        //开始托管按钮及提示
        startHookGame = (LinearLayout) findViewById(R.id.startHookLL);
        startHookBtn = (TextView) findViewById(R.id.startHookBtn);
        startHookHint = (TextView) findViewById(R.id.startHookHint);

        //脚本tab，日志tab
        mTabViewContain = (LinearLayout) findViewById(R.id.tabViewContain);
        mTabLinear = (LinearLayout) findViewById(R.id.fw_ygj_tab);
        mTabSetting = (TextView) findViewById(R.id.tabSetting);
        tipsViewHolder = findViewById(R.id.tipsViewHolder);
        viewAnchor = findViewById(R.id.viewAnchor);

        tipsTextView = (CloudHomeTipsView) findViewById(R.id.tipsTextView);
        tabSettingHolder = findViewById(R.id.tabSettingHolder);
        mTabState = (TextView) findViewById(R.id.tabState);

        mHookPriceLL = (LinearLayout) findViewById(R.id.hookPriceLL);
        mHookPrice = (TextView) findViewById(R.id.hookPrice);
        freeMoney = (TextView) findViewById(R.id.freeMoney);
        mHookPayLL = (LinearLayout) findViewById(R.id.hookPayLL);
        mHookFMNum = (TextView) findViewById(R.id.hookFMNum);
        mHookSGBNum = (TextView) findViewById(R.id.hookSGBNum);

        mHookPay = (TextView) findViewById(R.id.hookPay);
        mHookAccountRL = (RelativeLayout) findViewById(R.id.hookAccountRL);
        mHookAccount = (TextView) findViewById(R.id.hookAccount);
        mFmCheckBox = (CheckBox) findViewById(R.id.fmCheckBox);
        mTxtOrderNum = (TextView) findViewById(R.id.order_num);

        //未登录
        headUnLoginLL = (LinearLayout) findViewById(R.id.headUnLoginLL);
        headLoginBtn = (TextView) findViewById(R.id.headLoginBtn);
        //暂无截屏
        headNoShotLL = (LinearLayout) findViewById(R.id.headNoShotLL);
        headGetShotBtn = (TextView) findViewById(R.id.headGetShot);
        //截图区域
        shotScreenHolder = findViewById(R.id.shotScreenHolder);
        mShotBtn = (TextView) findViewById(R.id.shotBtn);
        mBackVideo = (TextView) findViewById(R.id.backVideo);
        mShotImg = (RoundedImageView) findViewById(R.id.shotImg);


        stopYunGame = (LinearLayout) findViewById(R.id.stopYunGame);
        tvStopYunGame = (TextView) findViewById(R.id.tv_stopYunGame);

        loginTipLayout = (RelativeLayout) this.findViewById(R.id.fw_ydl_login_tips_layout);

        //透明遮罩层，默认隐藏
        mHoldView = (RelativeLayout) findViewById(R.id.holdView);
        // The overlay is created in code rather than in the layout, so it exists exactly once per
        // initView.
        mEnableView = new View(this);
        mEnableView.setBackgroundColor(Color.TRANSPARENT);
        mEnableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return JniLib.cZ(this, view, motionEvent, 455);
            }
        });

        // These are LinearLayout params but the parent is a RelativeLayout; addView converts them
        // through generateLayoutParams, keeping the MATCH_PARENT width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mEnableView.setLayoutParams(params);
        // Starts hidden so touches reach the content until the presenter calls
        // setEnableView(true).
        mEnableView.setVisibility(View.GONE);
        mHoldView.addView(mEnableView);

    }

    @Override
    public void setEnableView(boolean show) {
        Log.d("setEnableView", "setEnableView: " + show);
        mEnableView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(this);
        openMore.setOnClickListener(this);
        gameHandle.setOnClickListener(this);
        openLeftMenu.setOnClickListener(this);
        headLoginBtn.setOnClickListener(this);
        headGetShotBtn.setOnClickListener(this);
        manageGameTV.setOnClickListener(this);
        addGameTV.setOnClickListener(this);
        torecharge.setOnClickListener(this);
        startHookGame.setOnClickListener(this);
        mTabSetting.setOnClickListener(this);
        mTabState.setOnClickListener(this);
        mShotBtn.setOnClickListener(this);
        mHookPay.setOnClickListener(this);
        mShotImg.setOnClickListener(this);
        mBackVideo.setOnClickListener(this);
        mHookAccount.setOnClickListener(this);
        tvStopYunGame.setOnClickListener(this);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                JniLib.cV(this, drawerView, slideOffset, 457);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                JniLib.cV(this, drawerView, 456);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        tipsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JniLib.cV(this, view, 458);
            }
        });

    }

    @Override
    public void showShotBtnEnabled(boolean b) {
        setShotBtnEnable(b);
    }

    @Override
    public void initData() {
        initTabViews();
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), mContentLL,
                null, null, null, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                JniLib.cV(this, view, 459);
            }
        }), new ILoadData() {
            @Override
            public void loadData(int i) {
                JniLib.cV(this, i, 460);
            }
        });
        mHttpHelper.firstdata();
        //滚动播报
        List<SearchTopInfo> commonTips = (List<SearchTopInfo>) SharepreferenceUtils
                .jsonToClass(BaseApplication.getInstance(),
                        "common_shared_file", "cloud_home_tips_list");
        if (tipsTextView != null && commonTips != null) {
            tipsTextView.setContent(commonTips);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        //页面复用时重新读取参数
        fromFlag = getIntent().getIntExtra("FROM", -1);
        ygjOrderDetailInfo = getIntent().getParcelableExtra("YGJOrderDetailInfo");
        gameId = getIntent().getLongExtra("gameId", -1);
        ScriptID = getIntent().getLongExtra("ScriptID", -1);
        mOrderType = getIntent().getStringExtra("OrderType");
        OnlyID = getIntent().getStringExtra("OnlyID");
        if (fromFlag == 9) {
            HookInfo tempInfo = getIntent().getParcelableExtra("HookInfo");

            if (tempInfo == null || TextUtils.isEmpty(tempInfo.userID) || !TextUtils.equals(tempInfo.userID, String.valueOf(LoginManager.getInstance().getUid()))) {
                //订单不属于当前登录用户，回到主页
                IntentUtil.toGunDamMainActivity(this, IndexListView.class.getName());
                finish();
                return;
            } else {
                gameId = Long.parseLong(tempInfo.orderId);
                mOrderType = tempInfo.orderType;
            }
        }
        loadCloudHomeData();
    }

    @Override
    public void loadCloudHomeData() {
        mPresenter.initPresenter(gameId, fromFlag, mOrderType, ScriptID, OnlyID);
    }


    //脚本部分（设置，日志）
    private ArrayList<View> mTabViews;


    private View tabSettingHolder;

    private TextView mHookPay, mBackVideo;

    /**
     * Only FROM 9 launches navigate back to the main screen; callers call finish() themselves.
     */
    private void closeActivity() {
        if (fromFlag == 9) {
            IntentUtil.toGunDamMainActivityFromCloud(this, IndexListView.class.getName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPresenter.isLeftMenuOrBottomScriptOpen()) {
                return true;
            } else {
                if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawers();
                    return true;
                } else {
                    closeActivity();
                    finish();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                closeActivity();
                finish();
                break;
            case R.id.torecharge:
                // Uses the recharge URL saved under "constants_recharge_url", falling back to the
                // built-in default when none is stored.
                String url = SharepreferenceUtils.getSharedPreferencesToString("constants_recharge_url", "http://act.pay.example/MonthlyPayment?");
                IntentUtil.toPayActivity(view.getContext(), url, "充值续费");
                break;
            case R.id.backVideo:
                mPresenter.backVideo();
                break;
            case R.id.startHookLL:
                mPresenter.hookDeal(startHookBtn);
                break;
            case R.id.addGame:
                mPresenter.toCloudHookGameChooseActivity(viewAnchor);
                break;
            case R.id.shotImg:
                mPresenter.showSourceImage();
                break;
            case R.id.shotBtn:
                mPresenter.getShot(view);
                break;
            case R.id.tv_stopYunGame:
                mPresenter.stopYunGame();
                break;
            case R.id.gameHandle:
                mPresenter.enterGameBtnEvent(view);
                break;
            case R.id.tabState:
                mPresenter.setTabState(true);
                break;
            case R.id.tabSetting:
                mPresenter.setTabSetting();
                break;
            case R.id.openLeftMenu:
                openLeftMenu();
                break;
            case R.id.openMore:
                openMore();
                break;
            case R.id.headLoginBtn:
                mPresenter.loginGame();
                break;
            case R.id.headGetShot:
                mPresenter.hideShotHintView(view);
                break;
            case R.id.hookPay:
                mPresenter.sgbPay(view);
                break;
            case R.id.hookAccount:
                mPresenter.hookAccount(view);
            default:
                break;
        }
    }


    /**
     * Performs the same presenter call as the addGame button.
     */
    private void openMore() {
        mPresenter.toCloudHookGameChooseActivity(viewAnchor);
    }

    @Override
    public void setHookBtnText(String s) {
        startHookBtn.setText(s);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        YGJScriptSetDialog.dismissDialog();
        CloudHomeNewUserGuideDialog.dismissDialog();
        mPresenter.removeCountDownHandler();
        mPresenter.unregister();
    }

    @Override
    public void setTabSetting() {
        mTabSetting.setSelected(true);
        mTabState.setSelected(false);
        changeTab(0);
    }

    @Override
    public void addViewOnSettingView() {

    }

    @Override
    public void removeViewOnSettingView() {

    }

    @Override
    public void setTabState() {
        mTabState.setSelected(true);
        mTabSetting.setSelected(false);
        changeTab(1);
        mPresenter.hideScriptSetDialog();
    }

    @Override
    public void changeTab(int index) {
        curIndex = index;
    }

    @Override
    public void hideScriptDialog() {
    }

    @Override
    public void showScriptDialog() {
    }

    @Override
    public boolean isShowScriptDialog() {
        return YGJScriptSetDialog.dialogIsShowing();
    }

    @Override
    public void initTabViews() {
    }

    @Override
    public void refreshSettingView() {

    }

    @Override
    public void setScriptInfo(SZScriptInfo info, String ui, long OrderID, boolean isTry) {

    }

    @Override
    public void setHookLogs(List<HookLogInfo> data) {

    }

    @Override
    public void initPricePayAccountView() {
        mHookPriceLL.setVisibility(View.GONE);
        mHookPayLL.setVisibility(View.GONE);
        mHookAccountRL.setVisibility(View.GONE);
    }

    @Override
    public void priceView() {
        mHookPayLL.setVisibility(View.GONE);
        mHookPriceLL.setVisibility(View.VISIBLE);
        mHookAccountRL.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mHookPriceLL.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    }

    @Override
    public void pricePayView() {
        mHookPayLL.setVisibility(View.VISIBLE);
        mHookPriceLL.setVisibility(View.VISIBLE);
        mHookAccountRL.setVisibility(View.VISIBLE);
        mHookAccount.setVisibility(View.GONE);
        mFmCheckBox.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mHookPriceLL.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        mHookPriceLL.setLayoutParams(params);
    }

    @Override
    public void pricePayAccountView() {
        mHookPayLL.setVisibility(View.VISIBLE);
        mHookPriceLL.setVisibility(View.VISIBLE);
        mHookAccountRL.setVisibility(View.VISIBLE);
        if (YDLManager.getInstance().methodTypeTemp == 2) {
            mHookAccount.setVisibility(View.GONE);
        } else {
            mHookAccount.setVisibility(View.VISIBLE);
        }
        mFmCheckBox.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mHookPriceLL.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
        mHookPriceLL.setLayoutParams(params);
    }

    @Override
    public void setPrice(String price) {
        mHookPrice.setText(price);
        if (price != null) {
            boolean ismiss = price.startsWith("0蜂蜜");
            mHookPrice.setVisibility(View.GONE);
            freeMoney.setVisibility(ismiss ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPrice(int price) {
        mHookPrice.setText(getString(R.string.ygj_price, price));
        mHookPrice.setVisibility(View.GONE);
        freeMoney.setVisibility(price == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSGBNum(int num, int FMNum) {
        mHookSGBNum.setText(String.valueOf(num));
        mHookFMNum.setText(String.valueOf(FMNum));
    }

    @Override
    public void setAccountAndChannel(String account, String chanle) {
        String mNewAccount = "";
        try {
            mNewAccount = URLDecoder.decode(account, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHookAccount.setText(getString(R.string.ygj_account_channel, mNewAccount, chanle));
    }

    @Override
    public void setCountDown(String text) {
        if (mShotBtn != null) {
            mShotBtn.setText(text);
        }
        if (headGetShotBtn != null) {
            headGetShotBtn.setText(text);
        }
    }

    @Override
    public void showLoginGameView(boolean isShow) {

    }

    @Override
    public void showNoShotView(boolean isShow) {

    }

    @Override
    public void setShotBtnEnable(boolean b) {
        if (b && mPresenter.inTimeCountDown()) {
            //倒计时中，不启用截图按钮
        } else {
            if (mShotBtn != null) {
                mShotBtn.setEnabled(b);
            }
            if (headGetShotBtn != null) {
                headGetShotBtn.setEnabled(b);
            }
        }
    }

    @Override
    public void isShowHeadLoginBtn(int visibility) {
        headLoginBtn.setVisibility(visibility);
    }

    @Override
    public void setTabStateText(String text) {
        if (mTabState != null) {
        }

    }

    @Override
    public void setHookBtnDisable() {
        startHookGame.setEnabled(false);
        startHookGame.setClickable(false);
        startHookGame.setFocusable(false);
        startHookGame.setBackgroundResource(R.drawable.fw_ygj_btn_noclick);
    }

    @Override
    public void setHookBtnClick() {
        startHookGame.setEnabled(true);
        startHookGame.setClickable(true);
        startHookGame.setFocusable(true);
        startHookGame.setBackgroundResource(R.drawable.fw_ygj_btn_gj);
    }

    @Override
    public void showLoginTipLayout() {
        loginTipLayout.setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) loginTipLayout.findViewById(R.id.fw_ydl_login_tips_img);
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) imageView.getDrawable();
        mAnimationDrawable.start();
    }

    @Override
    public void hideLoginTipLayout() {
        View view = loginTipLayout.findViewById(R.id.fw_ydl_login_tips_img);
        view.clearAnimation();
        loginTipLayout.setVisibility(View.GONE);
    }

    @Override
    public int getAgreeSGBPay() {
        return mFmCheckBox.isChecked() ? 1 : 0;
    }

    @Override
    public void setAgreeCheck(boolean isAgreeSGBPay) {
        if (mFmCheckBox != null) {
        }
    }

    @Override
    public void showOrHideAgreeCheck(int visibility) {

    }

    @Override
    public void showOrHideTabSettingView(int visibility) {
        mTabLinear.setVisibility(visibility);
        tabSettingHolder.setVisibility(visibility);
        int val = visibility == View.VISIBLE ? View.GONE : View.VISIBLE;
        tipsViewHolder.setVisibility(val);
    }

    @Override
    public void showBackVideoBtn(boolean show) {
        mBackVideo.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setShowGrayView(boolean show) {
        mGrayView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTopStopBtnShow(boolean show, boolean enable) {
        stopYunGame.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            stopYunGame.setEnabled(enable);
            int resId = enable ? R.drawable.fw_ygj_game_end_bg_ef5050_26 : R.drawable.fw_ygj_game_end_bg_6b6b6b_26;
            stopYunGame.setBackgroundResource(resId);
        }
    }

    @Override
    public void setOrderNum(String orderNum, String mOrderType) {
        if (!TextUtils.isEmpty(orderNum) && !orderNum.equals("0")) {
            mTxtOrderNum.setText("编号:" + ("ABX".equals(mOrderType) ? "a" : "") + orderNum);
            mTxtOrderNum.setVisibility(View.VISIBLE);
            remarkHolder.setVisibility(View.VISIBLE);
        } else {
            mTxtOrderNum.setVisibility(View.GONE);
            remarkHolder.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setRemarkContent(String remark) {
        mTxtRemark.setText(remark);
    }

    @Override
    public TextView getOrderStatusTextView() {
        return mSmState;
    }

    @Override
    public void setGameChannel(String channel) {
        mChanch.setVisibility(TextUtils.isEmpty(channel) ? View.GONE : View.VISIBLE);
        mChanch.setText(channel);
    }

    @Override
    public void setBottomStopOrderShow(boolean show) {
        tvStopYunGame.setEnabled(show);
        tvStopYunGame.setCompoundDrawablesWithIntrinsicBounds(0, show ? R.drawable.fw_new_my_cloud_phone_handle_btn_end : R.drawable.fw_new_my_cloud_phone_handle_btn_end_disable, 0, 0);
        tvStopYunGame.setTextColor(Color.parseColor(show ? "#ffffff" : "#666666"));
    }

    @Override
    public void setEnterGameBtnShow(boolean show) {
        gameHandle.setEnabled(show);
        gameHandle.setCompoundDrawablesWithIntrinsicBounds(0, show ? R.drawable.fw_new_my_cloud_phone_handle_btn_enter_game : R.drawable.fw_new_my_cloud_phone_handle_btn_enter_game_disable, 0, 0);
        gameHandle.setTextColor(Color.parseColor(show ? "#ffffff" : "#666666"));
    }

    @Override
    public void setCardOrder(boolean show) {
        cardOrder.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showShotScreenBtn(boolean show) {
        shotScreenHolder.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public View getTitleView() {
        return headView;
    }

    @Override
    public void setNoticeMsgNum(Notices notices) {

    }

    @Override
    public void isShowNoUseView(boolean isShow) {
        mNoUseContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mContentRL.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 461);
    }

    @Override
    public void onResume() {
        super.onResume();
        CLog.i(YDLManager.class.getSimpleName(), "CloudHookHomePage ---- onResume");
    }

    @Override
    public void onListFragmentInteraction(CloudHookManageGameInfo item) {
        if (item != null) {
            mPresenter.updateOrderByLeftMenu(item);
        }
        closeSlidingMenu();
    }
}
