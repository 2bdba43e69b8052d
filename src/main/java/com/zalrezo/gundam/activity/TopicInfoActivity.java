/*
 * Shows one topic's posts in a pull-to-refresh list, with a topic header and optional extra header
 * views above the rows. loadData builds a GET URL from mRequestInfo and sends it through
 * mActivityHttpHelper. getData parses the reply into a ResultWrapper of TopicResultInfo.
 * uiDataSuccess then calls setInfo, which rebuilds the headers and either replaces the row list
 * (page 1) or appends to it. It then picks the footer from the page counts. mInfos and mPageInfo
 * are shared by the list callbacks, the attention broadcast receiver and the footer logic.
 * initData must run after initView because it touches mBackTv, and before loadData because it
 * creates mRequestInfo. onNewIntent repeats initData and a page-1 load for the new extras.
 */
package com.zalrezo.gundam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.TopicInfoAdapter;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.enums.AdTypeEnum;
import com.zalrezo.gundam.enums.TwitterHeadEnum;
import com.zalrezo.gundam.fengwo.bean.LevelingGameInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.view.TopicLevelingView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookEntryView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookHeadBeautifyView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookHeadNewsView;
import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookHeadYDJView;
import com.zalrezo.gundam.inf.SmoothToIndexCallBack;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.loadstate.HomeListener;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.SingleFilterManager;
import com.zalrezo.gundam.model.AdResultInfo;
import com.zalrezo.gundam.model.AdResultInfoItem;
import com.zalrezo.gundam.model.BeautityInfo;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TopicNewsFlash;
import com.zalrezo.gundam.model.TopicResultInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.SearchRequestInfo;
import com.zalrezo.gundam.model.request.StatisticsuInfo;
import com.zalrezo.gundam.redenvelop.manager.RedHttpManager;
import com.zalrezo.gundam.redenvelop.model.RedRequestResultInfoItem;
import com.zalrezo.gundam.redenvelop.view.RedTheDoorView;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.mobclick.MobClickManager;
import com.zalrezo.gundam.tools.umeng.manager.UMmanagerThridLogin;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.TopicHeadView;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInBottom;
import com.zalrezo.gundam.view.dialog.IndexADpopwinInRight;
import com.zalrezo.gundam.view.loadview.footview.FootTopicView;
import com.zalrezo.gundam.view.loadview.footview.FootView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReDefaultSwipeRefreshLayout;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.receiver.BroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 话题列表
 * </p>
 */
public class TopicInfoActivity extends BaseLoadStateActivity implements View.OnClickListener, SmoothToIndexCallBack {

    /**
     * Pull-to-refresh wrapper around the list; it holds every header and footer view and is also
     * returned as the content view.
     */
    private ReDefaultSwipeRefreshLayout mRefreshLy;
    private TopicInfoAdapter mAdapter;
    /**
     * Rows backing the adapter: pinned top posts first, then at most one ad row, then the posts of
     * each loaded page in order; replaced by a new list on every page-1 load.
     */
    private List<TwitterInfo> mInfos;
    private TopicInfo mInfo;
    /**
     * Paging state from the last successful reply; used for the next page index, the data count
     * and the last-page flag.
     */
    private PageInfo mPageInfo;
    /**
     * Query parameters for the list request; recreated in each initData call and given the current
     * page in loadData.
     */
    private SearchRequestInfo mRequestInfo;

    // 标题
    private ImageView mBackTv;
    private TextView mNameTv;
    private ImageView mSendTwutterTv;
    private FootTopicView mTopicFootView;

    /**
     * Value of the FROM_WHERE extra; 1 makes exit call IntentUtil.handleBackEvent before
     * finishing.
     */
    private int mFromWhere;

    /**
     * Last non-zero FROM_WHERE, used when a later intent leaves the extra out or sets it to 0.
     */
    private int mFromWhereCache;

    private long topicID;

    /**
     * Last non-zero topic ID. Example: the first intent carries topic_id_key 42, so topicID and
     * the cache become 42; a new intent without the extra reads 0 and falls back to 42.
     */
    private long topicIDCache;

    private RelativeLayout mainFraly;

    private RedTheDoorView mRedView;

    private TopicHeadView mHeadView;

    private TopicLevelingView levelingView;

    private boolean isCheckHome = false;

    private boolean isLevelingViewShow = false;

    private CloudHookEntryView cloudHookEntryView;

    /**
     * Reset in initHeadView alongside the other header flags.
     */
    private boolean isCloudHookHeadYDJView = false;

    /**
     * When true the back arrow is hidden, onBackPressed does nothing and onKeyDown skips exit; set
     * from SingleFilterManager for the topic in the intent.
     */
    private boolean isNeedShieldBack = false;

    // 玩游戏赚点卷
    private CloudHookHeadYDJView mCloudHookHeadYDJView;

    // 活动页
    private CloudHookHeadNewsView mCloudHookHeadNewsView;

    // 游戏库
    private CloudHookHeadBeautifyView mCloudHookHeadBeatifyView;

    private boolean isCloudHookHeadNewsView = false;

    private boolean isCloudHookHeadBeatifyView = false;

    /**
     * Popup-type ad from the last page-1 reply; reused by onResume to show the bottom popup again.
     */
    private AdResultInfoItem mAdItem;

    /**
     * Topic ID of the last loaded reply; passed to the bottom ad popup and compared with a clicked
     * row's id in the item click listener.
     */
    private long twId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call stays above it.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getActionBar().hide();
        BaseApplication.getInstance().initParams();
        // When not logged in, the launching intent is kept in IntentUtil.mLoginIntent; exit clears
        // it again once the user is logged in.
        if (!LoginManager.getInstance().isLoginV70())
            IntentUtil.mLoginIntent = getIntent();
        setContentView(R.layout.topic_info_activity);

        if (savedInstanceState != null) {
            BaseApplication.getInstance().initParams();
        }
        // Registered here and unregistered in onDestroy, so attention broadcasts reach the list
        // only while this activity exists.
        onRegisterReceiver();
        firstdata();

        homeListener = new HomeListener(getApplicationContext());
        homeListener.setOnHomePressedListener(new HomeListener.OnHomePressedListener() {

            @Override
            public void onHomePressed() {

            }

            @Override
            public void onHomeLongPressed() {

            }
        });

        // Registers the second ad-refresh callback slot; onDestroy removes it with
        // removeAdRefreshSuccess2.
        ADManager.getInstance().setAdRefreshSuccess2(new ADManager.AdRefreshSuccess() {
            @Override
            public void showNewAd() {

            }

            @Override
            public void showRigAd(IndexADpopwinInRight indexADpopwinInRight, int currentCardType) {
            }

            @Override
            public void showBotAd(IndexADpopwinInBottom indexADpopwinInBottom, int currentCardType) {
            }
        });
    }

    private HomeListener homeListener;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are stopped before the helper reference is dropped two lines below.
        this.mActivityHttpHelper.stopRequest();
        onUnregisterReceiver();
        ADManager.getInstance().removeAdRefreshSuccess2();
        mActivityHttpHelper = null;
        if (homeListener != null) {
            homeListener.stopWatch();
        }
        homeListener = null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void loadData(int currentPage) {
        try {
            // Created here so that onUpLoad has a PageInfo to ask for the next index even before
            // any reply has arrived.
            if (mPageInfo == null)
                mPageInfo = new PageInfo();
            mRequestInfo.setCurrentPage(currentPage);
            // The query is the request parameters followed by fixed statistics parameters, both
            // produced by their toPrames methods.
            String url = "http://api.topic.example/api/DTwitterListV7?" + mRequestInfo.toPrames() + new StatisticsuInfo(1, 1002, 100202).toPrames();
            CLog.sysout("话题详情URL=" + url);
            // The reply comes back through getData, then uiDataSuccess or uiDataError.
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getContentView() {
        return mRefreshLy;
    }

    @Override
    public void initData() {
        mRequestInfo = new SearchRequestInfo();
        // A missing or zero extra falls back to the cached value from the previous intent, so a
        // reused activity keeps its origin.
        this.mFromWhere = getIntent().getIntExtra("FROM_WHERE", 0) == 0 ? mFromWhereCache : getIntent().getIntExtra("FROM_WHERE", 0);
        this.topicID = getIntent().getLongExtra("topic_id_key", 0) == 0 ? topicIDCache : getIntent().getLongExtra("topic_id_key", 0);
        if (this.mFromWhere != 0) {
            this.mFromWhereCache = this.mFromWhere;
        }
        if (this.topicID != 0) {
            this.topicIDCache = this.topicID;
        }
        mRequestInfo.setTopicID(this.topicID);
        // The default of -1 tells an absent extra apart from a real ID, so the back-shield check
        // runs only when the intent names a topic.
        long tempTid = getIntent().getLongExtra("topic_id_key", -1);
        if (-1 != tempTid) {
            this.isNeedShieldBack = SingleFilterManager.getInstance().appNeedSingleFilter(tempTid);
        }
        // Depends on initView having already assigned mBackTv.
        mBackTv.setVisibility(isNeedShieldBack ? View.GONE : View.VISIBLE);
        CollectDataManager.getInstance().onEvent(this, "TopicId", topicID + "", "1008");
    }

    @Override
    public void initListener() {
        mRefreshLy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose id equals the loaded topic ID hides the bottom ad popup and marks
                // the stored popup ad as hidden before the click is handled.
                if (TopicInfoActivity.this.twId != 0 && id == TopicInfoActivity.this.twId) {
                    ADManager.getInstance().hiddenADPWinBottomTopic();
                    mAdItem.setIsHidd(1);
                }
                // 去除头部的坐标
                position = position - mRefreshLy.getmListView().getHeaderViewsCount();
                // Positions past the end of mInfos, such as the footer, are ignored.
                if (position >= mInfos.size()) {
                    return;
                }
                TwitterInfo info = mInfos.get(position);
                // Pinned top posts are marked TOPIC_HEAD in setInfo and do not respond to taps.
                if (info.getHeadType() == TwitterHeadEnum.TOPIC_HEAD) {
                    return;
                }
                if (!info.getIsNoFound()) {
                    // A row missing either ad URL is treated as a normal post and opens its
                    // comment page; ad rows only record a 1005 event with their position.
                    if (info.getAdImgUrl() == null || info.getAdAddUrl() == null) {
                        IntentUtil.toCommentInfoActivity(TopicInfoActivity.this, info, false);
                    } else {
                        // The event label adds the ad object only when getIfBrower is not 1.
                        if (info.getIfBrower() == 1) {
                            CollectDataManager.getInstance().onEvent(TopicInfoActivity.this, info.getSTID() + "|" + info.getSTitle(), "" + position, "1005");
                        } else {
                            CollectDataManager.getInstance().onEvent(TopicInfoActivity.this, info.getSTID() + "|" + info.getSTitle() + "|" + info.getAdObject(), "" + position, "1005");
                        }
                    }
                } else {
                    ToastUtil.showMidToast(TopicInfoActivity.this, "帖子不存在");
                }
            }
        });

        mRefreshLy.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                // Scrolling to the bottom asks for the page after the last loaded one; a pull-down
                // swipe reloads page 1.
                loadData(mPageInfo.getNextPageIndex());
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(1);
            }
        });

        mBackTv.setOnClickListener(this);
        mNameTv.setOnClickListener(this);
        mSendTwutterTv.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mainFraly = (RelativeLayout) findViewById(R.id.rl_root);
        mRefreshLy = (ReDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        // init is called before any header, footer, adapter or listener is attached to the layout.
        mRefreshLy.init();
        mBackTv = (ImageView) findViewById(R.id.topic_back_tv);
        mNameTv = (TextView) findViewById(R.id.topic_name_tv);
        mSendTwutterTv = (ImageView) findViewById(R.id.topic_send_twitter_tv);
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void invalidateViews() {
    }

    /**
     * 头部
     *
     * @param info
     */
    private void initHeadView(TopicInfo info, LevelingGameInfo levelingGameInfo, TopicNewsFlash topicNewsFlash, BeautityInfo beatityInfo) {

        // The topic header is always rebuilt. An existing one is removed first, so the list never
        // holds two of them.
        if (mHeadView == null) {
            mHeadView = new TopicHeadView(TopicInfoActivity.this);
            mHeadView.setInfo(info);
            mHeadView.setOnClickListener(null);
            mRefreshLy.addHeaderView(mHeadView);
        } else {
            mRefreshLy.removeHeadView(mHeadView);
            mHeadView = null;
            mHeadView = new TopicHeadView(TopicInfoActivity.this);
            mHeadView.setInfo(info);
            mHeadView.setOnClickListener(null);
            mRefreshLy.addHeaderView(mHeadView);
        }

        // 移除玩游戏赚点卷
        isCloudHookHeadYDJView = false;
        // Every optional header is removed and its flag cleared, so each reply rebuilds the
        // optional headers only from its own data. Because of these resets, the add checks below
        // always pass here.
        mRefreshLy.removeHeadView(levelingView);
        levelingView = null;
        isLevelingViewShow = false;
        mRefreshLy.removeHeadView(mRedView);
        mRedView = null;
        mRefreshLy.removeHeadView(mCloudHookHeadNewsView);
        mCloudHookHeadNewsView = null;
        isCloudHookHeadNewsView = false;

        mRefreshLy.removeHeadView(mCloudHookHeadBeatifyView);
        mCloudHookHeadBeatifyView = null;
        isCloudHookHeadBeatifyView = false;

        // The news header is added only when the reply has a news flash with a non-empty image
        // URL.
        if (topicNewsFlash != null && !TextUtils.isEmpty(topicNewsFlash.ImgUrl)) {
            if (!isCloudHookHeadNewsView) {
                mCloudHookHeadNewsView = new CloudHookHeadNewsView(TopicInfoActivity.this, topicNewsFlash);
                mRefreshLy.addHeaderView(mCloudHookHeadNewsView);
                isCloudHookHeadNewsView = true;
            }
        }

        if(beatityInfo != null){
            if(!isCloudHookHeadBeatifyView){
                // The beautify header also gets the topic ID from the topic info, so info must not
                // be null when beatityInfo is present.
                mCloudHookHeadBeatifyView = new CloudHookHeadBeautifyView(TopicInfoActivity.this,beatityInfo,info.getTopicID());
                mRefreshLy.addHeaderView(mCloudHookHeadBeatifyView);
                isCloudHookHeadBeatifyView = true;
            }
        }

        // The order of addHeaderView calls sets the display order: topic header, news, beautify,
        // leveling, then the door header from addDoorHead.
        if (levelingGameInfo != null) {
            if (levelingView == null) {
                levelingView = new TopicLevelingView(TopicInfoActivity.this, levelingGameInfo);
                levelingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                mRefreshLy.addHeaderView(levelingView);
            } else {
                levelingView.setData(levelingGameInfo);
            }
            isLevelingViewShow = true;
        }

        addDoorHead(info);

        mNameTv.setText(info.getTopicName());
        // Issued right after addDoorHead is scheduled; the door lookup runs 2000 ms later on this
        // thread's Handler.
        RedHttpManager.getInstance().requestHttp();
    }

    /**
     * 兑换活动
     *
     * @param info
     */
    private void addDoorHead(final TopicInfo info) {
        try {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 获取到指定活动数据-为空则下架
                    List<RedRequestResultInfoItem> redData = RedHttpManager.getInstance().getWXTools(1, info.getTopicID());
                    if (redData != null && redData.size() > 0) {
                        if (mRedView == null) {
                            mRedView = new RedTheDoorView(TopicInfoActivity.this, redData.get(0));
                            mRefreshLy.addHeaderView(mRedView);
                        }
                    } else {
                        if (mRedView != null)
                            mRefreshLy.removeView(mRedView);
                    }
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下级视图
     *
     * @param info
     */
    private void setInfo(TopicResultInfo info) {
        // Called only with a reply whose code is 1; its pages info decides whether the list is
        // replaced or extended.
        this.mInfo = info.getTopicInfo();
        LevelingGameInfo levelingGameInfo = info.getAutoPlayGame();
        // The header views are rebuilt on every successful reply, including later pages.
        initHeadView(this.mInfo, levelingGameInfo, info.getTopicNewsFlash(),info.getTopicInfo().BeautityInfo);
        this.twId = info.getTopicInfo().getTopicID();
        PageInfo info2 = info.getPages();
        // On the first load or a page-1 reply the list is rebuilt: pinned posts, then an optional
        // ad row. The page's posts are appended below for every page.
        if (mInfos == null || info2.getCurrentPage() == 1) {
            boolean isAddAd = false;
            TwitterInfo adInfo = null;
            mInfos = new ArrayList<TwitterInfo>();
            List<TwitterInfo> temp = info.getTopTwitter();
            if (temp != null && !temp.isEmpty()) {
                for (TwitterInfo i : temp) {
                    i.setHeadType(TwitterHeadEnum.TOPIC_HEAD);
                }
                mInfos.addAll(temp);
            }
            AdResultInfo adResultInfo = new AdResultInfo();
            adResultInfo.setRdata(info.getAdInfo());
            // Any bottom popup from an earlier load is hidden before the new ad data is checked.
            ADManager.getInstance().hiddenADPWinBottomTopic();
            if (adResultInfo.getRdata() != null && adResultInfo.getRdata().size() > 0) {
                isAddAd = true;
                for (AdResultInfoItem item : adResultInfo.getRdata()) {
                    // Each list-type ad for the topic page overwrites adInfo, so when several
                    // match, the last one becomes the ad row.
                    if (item.getAdPage() == AdTypeEnum.getIntValue(getString(R.string.topic_page))
                            && item.getAdType() == AdTypeEnum.getIntValue(getString(R.string.list))
                            ) {
                        adInfo = new TwitterInfo();
                        adInfo.setIfReTrans(2);
                        adInfo.setAdAddUrl(item.getAdUrl());
                        adInfo.setAdImgUrl(item.getAdImg());
                        adInfo.setAdName(item.getAdName());
                        adInfo.setAdObject(item.getAdObject());
                        adInfo.setSTID(item.getSTID());
                        adInfo.setSTitle(item.getAdName());
                        adInfo.setUrl(item.getAdUrl());
                        adInfo.setIfBrower(item.getIfBrower());
                    }


                    // A popup-type ad for the topic page is stored in mAdItem and shown at once as
                    // a bottom popup anchored on the refresh layout.
                    if (item.getAdPage() == AdTypeEnum.getIntValue(getString(R.string.topic_page))
                            && item.getAdType() == AdTypeEnum.getIntValue(getString(R.string.popup))
                            ) {
                        mAdItem = item;
                        ADManager.getInstance().hiddenADPWinBottomTopic();
                        ADManager.getInstance().init(AdTypeEnum.getIntValue(getString(R.string.topic_page)), AdTypeEnum.getIntValue(getString(R.string.popup)));
                        ADManager.getInstance().showADPWinBottomTopic(mRefreshLy, this, item, twId);
                    }
                }
            }
            // The ad row needs both its URL and its image, and is added only when the reply has
            // posts or pinned posts. Example: 2 pinned, 1 list ad and 10 posts give pinned rows at
            // indexes 0–1, the ad at 2 and posts at 3–12.
            if (isAddAd && adInfo != null && adInfo.getAdAddUrl() != null && adInfo.getAdImgUrl() != null) {
                if ((info.getRdata() != null && info.getRdata().size() > 0) || (info.getTopTwitter() != null && info.getTopTwitter().size() > 0)) {
                    mInfos.add(adInfo);
                }
            }
        }
        mInfos.addAll(info.getRdata());
        // Saved after the merge so that onUpLoad and the footer logic in uiDataSuccess read this
        // reply's paging.
        mPageInfo = info2;
        if (mAdapter == null) {
            mAdapter = new TopicInfoAdapter(this, mInfos);
            mRefreshLy.setAdapter(mAdapter);
        } else {
            // The current mInfos is passed again because page-1 loads replace the list object the
            // adapter was built with.
            mAdapter.notifyDataSetChanged(mInfos);
        }
    }

    private BroadcastReceiver mAttentionBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            CLog.sysout("TopicInfoActivity广播接收" + intent.getAction());
            // Broadcasts that arrive before the first successful load are ignored.
            if (mInfos == null || mAdapter == null) {
                return;
            }

            if (intent.getAction().equals("send_attention_action")) {
                long uid = intent.getLongExtra("uid", -1);
                int isAtt = intent.getIntExtra("isAtt", 0);
                int index = intent.getIntExtra("index", -1);
                boolean isFlush = intent.getBooleanExtra("isFlush", false);
                // With isFlush set, every row by that user gets the new attention state and the
                // whole list is redrawn.
                if (isFlush) {
                    for (int i = 0; i < mInfos.size(); i++) {
                        TwitterInfo info = mInfos.get(i);
                        if (info.getUserID().longValue() == uid) {
                            info.setIsAtt(isAtt);
                        }
                    }
                    mAdapter.notifyDataSetChanged(mInfos);
                } else {
                    // Otherwise only the row at index is updated, and only if it belongs to the
                    // same user; an out-of-range index is ignored and only that item view is
                    // refreshed.
                    if (index < 0 || index >= mInfos.size()) {
                        return;
                    }
                    TwitterInfo info = mInfos.get(index);
                    if (info.getUserID().longValue() == uid) {
                        info.setIsAtt(isAtt);
                        mAdapter.updataItemView(index, mInfos);
                    }
                }
            }
        }
    };

    private void onRegisterReceiver() {
        mAttentionBroadcast.registerReceiver(this, new IntentFilter("send_attention_action"));
    }

    private void onUnregisterReceiver() {
        mAttentionBroadcast.unregisterReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When isCheckHome is true and a popup ad was stored, the bottom popup is set up and shown
        // again on resume.
        if (this.isCheckHome) {
            if (mAdItem != null) {
                ADManager.getInstance().init(AdTypeEnum.getIntValue(getString(R.string.topic_page)), AdTypeEnum.getIntValue(getString(R.string.popup)));
                ADManager.getInstance().showADPWinBottomTopic(mRefreshLy, this, mAdItem, twId);
            }
        }
        MobClickManager.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobClickManager.onPause(this);
    }

    @Override
    public void smoothScrollToIndex() {
        mRefreshLy.smoothScrollToIndex(0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, exit runs first unless back is shielded, and the event still goes on
        // to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isNeedShieldBack)
                exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // With back shielded, the press is swallowed and the activity stays open.
        if (!isNeedShieldBack)
            super.onBackPressed();
    }

    public void exit() {
        // Clears the login intent kept in onCreate only once the user is logged in.
        if (LoginManager.getInstance().isLoginV70()) {
            IntentUtil.mLoginIntent = null;
        }
        if (mFromWhere == 1) {
            IntentUtil.handleBackEvent(TopicInfoActivity.this);
        } else if (mFromWhere == 2) {

        }
        finish();
    }

    @Override
    public void uiDataError(VolleyError error) {
        // With no header and no rows yet, the whole screen switches to the failed state. Otherwise
        // the loaded content stays, the footer shows the failure and the refresh spinner stops.
        if (mHeadView == null && (mInfos == null || mInfos.isEmpty())) {
            onLoadFailed();
        } else {
            mRefreshLy.onLoadFailed();
            mRefreshLy.setRefreshing(false);
            error.printStackTrace();
        }
    }

    @Override
    public void uiDataSuccess(Object data) {

        ResultWrapper<TopicResultInfo> mResultWapper = (ResultWrapper<TopicResultInfo>) data;
        boolean isEmpty = false;
        try {
            // Code 1 means success; any other code shows the server message, and an exception
            // thrown while applying the data is treated like an empty reply.
            if (mResultWapper.getCode() == 1) {
                setInfo(mResultWapper.getData());
                onLoadSuccess();
            } else {
                isEmpty = true;
                ToastUtil.showMidToast(TopicInfoActivity.this, mResultWapper.getMsg());
            }
        } catch (Exception e) {
            isEmpty = true;
            e.printStackTrace();
        } finally {
            // The full-screen empty state is used only when nothing has been shown yet. Otherwise
            // the footer gets the empty or success state, and the steps below pick the footer
            // view.
            if (mHeadView == null && (mInfos == null || mInfos.isEmpty())) {
                onLoadEmpty();
            } else {
                if (isEmpty)
                    mRefreshLy.onLoadEmpty();
                else
                    mRefreshLy.onLoadSuccess();
                TopicResultInfo resultData = mResultWapper.getData();
                // Pinned posts count separately from the page data count, so a topic with only
                // pinned posts is not shown as empty.
                int topCount = (resultData == null || resultData.getTopTwitter() == null) ? 0 : resultData.getTopTwitter().size();
                // No posts and no pinned posts: the first time, the default footer is replaced by
                // a FootTopicView whose click reloads page 1; after that the existing one is
                // switched with ShowView(2).
                if (mPageInfo.getDataCount() == 0 && topCount == 0) {
                    if (mTopicFootView == null) {
                        RefreshListView l = (RefreshListView) mRefreshLy.getmListView();
                        l.removeFooterView();
                        mTopicFootView = new FootTopicView(this);
                        mTopicFootView.setIFootTopicCallBack(new FootTopicView.IFootTopicCallBack() {
                            @Override
                            public void emptyOnClickCallBack() {
                                loadData(1);
                            }
                        });
                        // Sized to fill the screen below the topic header. Example: a 1920 px
                        // screen and a 600 px header give a 1320 px footer.
                        int height = ScreenUtil.getCurrentScreenHeight(this) - mHeadView.getLayoutParams().height;
                        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ScreenUtil.getCurrentScreenWidth(this), height);
                        mTopicFootView.setLayoutParams(lp);
                        // The footer is not added when the reply carries BeautityInfo, since that
                        // header already fills the page.
                        if (resultData == null || resultData.getTopicInfo().BeautityInfo == null || topCount > 0)
                            l.addFooterView(mTopicFootView);
                    } else {
                        mTopicFootView.ShowView(2);
                    }
                } else if (mPageInfo.getDataCount() == 0 && topCount > 0) {
                    RefreshListView l = (RefreshListView) mRefreshLy.getmListView();
                    l.removeFooterView();

                } else {
                    // Posts present: any topic footer is dropped and a standard FootView is
                    // attached for paging.
                    RefreshListView l = (RefreshListView) mRefreshLy.getmListView();
                    if (mTopicFootView != null) {
                        l.removeFooterView(mTopicFootView);
                        mTopicFootView = null;
                    }
                    l.addBaseFootView(new FootView(this));
                }
                // On the last page the layout is told loading is complete, so it stops asking for
                // more.
                if (mPageInfo.getIsLastPage() == 1) {
                    mRefreshLy.onLoadComplete();
                }
            }
        }
    }

    @Override
    public Object getData(String json) {
        // The anonymous TypeToken subclass keeps the generic type ResultWrapper<TopicResultInfo>
        // for parsing at runtime.
        return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<TopicResultInfo>>() {
        });
    }

    @Override
    public View getEmptyView() {
        // Returns null until the base class has a content view to wrap.
        return (mContentView != null) ? LoadstatueViewFactory.getEmptyViewReleased(this, mContentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches reload page 1; when the header exists, the topic footer is also
                // swapped back for a standard FootView first.
                if (mHeadView == null) {
                    loadData(1);
                } else {
                    loadData(1);
                    RefreshListView l = (RefreshListView) mRefreshLy.getmListView();
                    if (mTopicFootView != null) {
                        l.removeFooterView(mTopicFootView);
                        mTopicFootView = null;
                    }
                    l.addBaseFootView(new FootView(TopicInfoActivity.this));
                }
            }
        }) : null;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by their IDs: back exits, the title scrolls to the top, and send opens
        // the post composer.
        if (v.getId() == mBackTv.getId()) {
            exit();
        } else if (v.getId() == mNameTv.getId()) {
            smoothScrollToIndex();
        } else if (v.getId() == mSendTwutterTv.getId()) {
            // Posting requires login; the composer opens only after a topic has been loaded into
            // mInfo.
            if (!LoginManager.getInstance().isLogin()) {
                IntentUtil.toLoginChangeActivity(this);
                return;
            }
            if (mInfo != null) {
                IntentUtil.toSendTwitterActivity(this, mInfo);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only OK results are handled: 11101 is forwarded to the third-party login manager, and 2
        // launches the topic app. super is always called.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11101) {
                UMmanagerThridLogin.getInstance().onActivityResult(
                        requestCode, resultCode, data);
            } else if (requestCode == 2) {
                PXKJScriptBtnRunManager.getInstance().launchTopicApp();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first so that initData reads its extras; then page 1 is
        // reloaded, which replaces the list.
        setIntent(intent);
        initData();
        loadData(1);
    }

}
