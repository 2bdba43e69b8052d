/*
 * Builds the home page header: a horizontal shortcut row, a banner, the cracked-games block, a
 * headlines strip and two ads. An image ad comes from ADManager.getindexeAd. A text ad uses the
 * last entry of getTilleAd and is hidden while its Id equals the one saved under "text_id" by the
 * close button. ShowAD redraws both ads at construction and on every Event.AdUpdate. registerEvent
 * and unRegisterEvent pass lifecycle registration on to the presenter, the banner and the
 * cracked-games view.
 */
package com.zalrezo.gundam.fengwo.index.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.GetHomeShortcutsRecyclerAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.bean.TouTiao;
import com.zalrezo.gundam.fengwo.presenter.HomeHeaderPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderView;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.HomeHeadlinesLayout;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.HomePageBannerView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeHeaderView extends LinearLayout implements IHomeHeaderView {

    private RecyclerView getHomeShortcutsLayout;
    private HomePageBannerView homePageBannerView;
    private HomeHeaderCrackGamesView mCrackGamesLayout;
    private HomeHeaderPresenter mPresenter;
    private RelativeLayout mADlayout;
    private ImageView adposiont;
    private SearchTopInfo mAdInfo = null;
    private TextView mADtitle;
    private ImageView mAdImage;
    private List<SearchTopInfo> mTextAdInfo = null;
    private Context mContext;
    private ImageView mClose;
    private HomeHeadlinesLayout mHomeHeadlinesLayout;

    public HomeHeaderView(Context context) {
        super(context);
        this.mContext = context;
        initView();
        initData();
    }

    public HomeHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
        initData();
    }

    public HomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
        initData();
    }

    /**
     * Field initializers run before the constructor body, so this handler exists before initView
     * calls ShowAD. Created without a Looper, it uses the looper of the constructing thread. The
     * message fills the text ad from the last entry of mTextAdInfo as it stands when the message
     * is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mADtitle.setText(mTextAdInfo.get(mTextAdInfo.size() - 1).AdName);
                    GlideManager.glide(mContext, mAdImage, mTextAdInfo.get(mTextAdInfo.size() - 1).ImgUrl, R.drawable.icon_fw_index_ad_person);
            }
        }
    };

    /**
     * 广告
     *
     * @param event
     */
    public void onEventMainThread(Event.AdUpdate event) {
        ShowAD();
    }

    private void ShowAD() {
        mTextAdInfo = ADManager.getInstance().getTilleAd();
        mAdInfo = ADManager.getInstance().getindexeAd();
        // A null image ad hides its view. The click listener reads the mAdInfo field when tapped,
        // so a later ShowAD changes what a tap opens.
        if (mAdInfo != null) {
            adposiont.setVisibility(VISIBLE);
            GlideManager.glide(mContext, adposiont, mAdInfo.ImgUrl);
            adposiont.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollectDataManager.getInstance().onEvent(mContext, "云挂机_首页banner", mAdInfo.Id + "",
                            "1092");
                    UMManager.getInstance().onEvent(v.getContext(), "SY014");
                    AdBaseInfo item = new AdBaseInfo();
                    item.Command = mAdInfo.ExecCommand;
                    item.Title = mAdInfo.Title;
                    item.CommandArgs = mAdInfo.ExecArgs;
                    item.From = "首页——专属上方广告";
                    AdOnClick adOnClick = new AdOnClick();
                    adOnClick.adonClick(mContext, item, 3);
                }
            });
        } else {
            adposiont.setVisibility(GONE);
        }
        String adID = SharepreferenceUtils.getSharedPreferencesToString("text_id", "");
        if (Util.isCollectionEmpty(mTextAdInfo)) {
            mADlayout.setVisibility(GONE);
        } else {
            // The last entry is treated as the current text ad. For example, closing it while that
            // Id is 7 saves "7", and the ad stays hidden until an entry with another Id, such as
            // 8, becomes last.
            if (adID.equals("" + mTextAdInfo.get(mTextAdInfo.size() - 1).Id)) {
                mADlayout.setVisibility(GONE);
            } else {
                mADlayout.setVisibility(VISIBLE);
                // The title and image are set through the handler, so they are drawn on the next
                // pass of the message loop, not in this call.
                mHandler.sendEmptyMessage(1);
                mADlayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-头部导航栏广告", "首页-头部导航栏广告",
                                "1147");
                        AdBaseInfo item = new AdBaseInfo();
                        item.Command = mTextAdInfo.get(mTextAdInfo.size() - 1).ExecCommand;
                        item.Title = mTextAdInfo.get(mTextAdInfo.size() - 1).Title;
                        item.CommandArgs = mTextAdInfo.get(mTextAdInfo.size() - 1).ExecArgs;
                        item.From = "首页——快速入口下方广告";
                        AdOnClick adOnClick = new AdOnClick();
                        adOnClick.adonClick(mContext, item, 3);
                    }
                });
            }
        }
    }

    private void initView() {
        // Registers without a check because this runs only from the constructors, once per
        // instance.
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.home_header_layout, this);
        getHomeShortcutsLayout = (RecyclerView) findViewById(R.id.hhl_gethomeshortcuts_layout);
        homePageBannerView = (HomePageBannerView) findViewById(R.id.slideshowView);
        mCrackGamesLayout = (HomeHeaderCrackGamesView) findViewById(R.id.hhl_crackgames_layout);
        mHomeHeadlinesLayout = (HomeHeadlinesLayout) findViewById(R.id.hhl_headlines_ll);
        mADlayout = (RelativeLayout) findViewById(R.id.ad_lauyout);
        mADtitle = (TextView) findViewById(R.id.fw_new_index_ad_tips_text);
        mAdImage = findViewById(R.id.fw_new_index_ad_tips_img);
        mClose = (ImageView) findViewById(R.id.closeimg);
        adposiont = findViewById(R.id.adposiont);
        // Called before initData, so the ads are drawn before the presenter exists. ShowAD uses
        // only ADManager and views already looked up above.
        ShowAD();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getHomeShortcutsLayout.setLayoutManager(linearLayoutManager);
        GetHomeShortcutsRecyclerAdapter adapter = new GetHomeShortcutsRecyclerAdapter(getContext());
        getHomeShortcutsLayout.setAdapter(adapter);
        // Saving the current Id before hiding lets ShowAD keep this same ad hidden on later
        // updates and, because it goes through shared preferences, across restarts.
        mClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Util.isCollectionEmpty(mTextAdInfo)) {
                    SharepreferenceUtils.setSharedPreferencesToString("text_id", mTextAdInfo.get(mTextAdInfo.size() - 1).Id + "");
                }
                mADlayout.setVisibility(GONE);
            }
        });
    }

    private void initData() {
        mPresenter = new HomeHeaderPresenter(this);
    }

    /**
     * Forwards registration to the presenter and child views. This view registers itself in
     * initView, and again here once unRegisterEvent has removed it.
     */
    public void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter.registerEvent();
        homePageBannerView.registerEvent();
        mCrackGamesLayout.registerEvent();
    }

    /**
     * Unregistering this view last means ad updates stop refreshing the header until registerEvent
     * registers it again.
     */
    public void unRegisterEvent() {
        mPresenter.unRegisterEvent();
        homePageBannerView.unRegisterEvent();
        mCrackGamesLayout.unRegisterEvent();
        EventBus.getDefault().unregister(this);
    }

    public void loadGetHomeShortcutsData() {
        mPresenter.loadData();
    }

    @Override
    public GetHomeShortcutsRecyclerAdapter getGetHomeShortcutsRecyclerAdapter() {
        // The cast holds because initView installs a GetHomeShortcutsRecyclerAdapter and nothing
        // here replaces it.
        return (GetHomeShortcutsRecyclerAdapter) getHomeShortcutsLayout.getAdapter();
    }

    /**
     * Returns the shortcut row's current Y position on screen, so the value changes as the page
     * scrolls. Returns 0 when the row is missing.
     */
    public int getGetHomeShortcutsMarginTop() {
        int marginTop = 0;
        if (getHomeShortcutsLayout != null) {
            int[] location = new int[2];
            getHomeShortcutsLayout.getLocationOnScreen(location);
            marginTop = location[1];//为Y坐标的值
        }
        return marginTop;
    }

    public RecyclerView getGetHomeShortcutsView() {
        return getHomeShortcutsLayout;
    }

    public void setTouTiaoData(List<TouTiao> touTiao) {
        // An empty or null list hides the strip, but it is still passed on to the layout.
        mHomeHeadlinesLayout.setVisibility(touTiao == null || touTiao.isEmpty() ? GONE : VISIBLE);
        mHomeHeadlinesLayout.setTouTiaoData(touTiao);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only logs, using the banner class name as the tag.
        CLog.i(HomePageBannerView.class.getSimpleName(), "HomeHeader -onDetachedFromWindow");
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        CLog.i(HomePageBannerView.class.getSimpleName(), "HomeHeader - onVisibilityChanged:" + changedView.getClass().getName() + ",visible:" + visibility);
    }
}
