/*
 * Builds the cracked-games block of the home header: a header carousel, a topic list in one
 * RecyclerView and up to two ads in a second RecyclerView. The presenter delivers topics through
 * refreshAdapter, and EventBus delivers Event.AdUpdate to onEventMainThread. The ad list is drawn
 * only after both have arrived, so isFirstFlag and isSecondFlag act as a two-part gate. Ads whose
 * ExecArgs equal a loaded topic ID are dropped. The script-mode label is filled from
 * ScriptModeManager and can be changed later through setScriptSwapText.
 */
package com.zalrezo.gundam.fengwo.index.ui.view;

import android.content.Context;
import android.support.annotation.StringRes;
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
import com.zalrezo.gundam.fengwo.adapter.CrackGamesAdRecyclerAdapter;
import com.zalrezo.gundam.fengwo.adapter.CrackGamesRecyclerAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.index.ui.dialog.ScriptModelSwapDialog;
import com.zalrezo.gundam.fengwo.presenter.HomeHeaderCrackGamesPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderCrackGamesView;
import com.zalrezo.gundam.fengwo.ui.widget.homepage.CrackGamesHeardView;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.Util;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeHeaderCrackGamesView extends LinearLayout implements View.OnClickListener, IHomeHeaderCrackGamesView {

    private RecyclerView vclRecyclerview;
    private RecyclerView vclAdRecycleview;
    private HomeHeaderCrackGamesPresenter mPresenter;
    private CrackGamesRecyclerAdapter mAdapter;
    private CrackGamesAdRecyclerAdapter mAdAdapter;
    /**
     * 脚本模式
     */
    private LinearLayout llScriptModleId;
    private ImageView moreBtn;
    private RelativeLayout mMoreLay;
    private CrackGamesHeardView mHeadview;
    /**
     * Raw game-list ads from ADManager. After fileInfoList runs, mLastVcAdInfo points at the same
     * list object, so removing an entry from one list also removes it from the other.
     */
    private List<SearchTopInfo> mVcAdInfo = null;
    private List<SearchTopInfo> mLastVcAdInfo = null;
    /**
     * Entries for the header carousel. The placeholder list is used instead when this is empty at
     * construction.
     */
    private List<SearchTopInfo> mAdInfo = null;
    private List<SearchTopInfo> list;
    private List<TopicInfo> mTopicInfos = null;
    /**
     * Set by an ad update. Together with isSecondFlag it lets setAdinfo draw the ads only after
     * both ads and topics are known.
     */
    private boolean isFirstFlag = false;
    /**
     * Set by the two-argument refreshAdapter after topics arrive.
     */
    private boolean isSecondFlag = false;
    /**
     * 切换模式txt
     */
    private TextView tvScriptModel;

    public HomeHeaderCrackGamesView(Context context) {
        super(context);
        initView();
        initData();
    }

    public HomeHeaderCrackGamesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public HomeHeaderCrackGamesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView() {
        // onAttachedToWindow also registers this view, so the isRegistered check keeps EventBus
        // from registering it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LayoutInflater.from(getContext()).inflate(R.layout.view_crackgames_layout, this);
        vclRecyclerview = (RecyclerView) findViewById(R.id.vcl_recyclerview);
        vclAdRecycleview = (RecyclerView) findViewById(R.id.vcl_ad_recyclerview);
        llScriptModleId = (LinearLayout) findViewById(R.id.ll_script_model);
        moreBtn = (ImageView) findViewById(R.id.moreBtn);
        mMoreLay = (RelativeLayout) findViewById(R.id.crackgame_more_lay);
        mHeadview = (CrackGamesHeardView) findViewById(R.id.crackgame_view);
        tvScriptModel = findViewById(R.id.tv_script_model);

        moreBtn.setOnClickListener(this);
        mMoreLay.setOnClickListener(this);
        llScriptModleId.setOnClickListener(this);
        // Two entries with Id -1 fill the header carousel when ADManager has no index-page ads
        // yet.
        list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            SearchTopInfo info = new SearchTopInfo();
            info.Id = -1;
            info.AdName = "dd";
            info.Title = "5";
            info.SubTitle = "dds";
            list.add(info);
        }
    }

    /**
     * 展示广告
     */
    private void setAdinfo() {
        // Nothing is drawn until both flags are set. For example, if an ad update arrives first,
        // isFirstFlag is true and this returns, then the later topic refresh sets isSecondFlag and
        // the ads are drawn. The flags are cleared only on the visible path, so after an empty
        // result the next single trigger runs this again.
        if (isFirstFlag && isSecondFlag) {
            // fileInfoList also reloads mVcAdInfo, so the emptiness check below sees the fresh
            // ADManager list.
            mLastVcAdInfo = fileInfoList();
            if (Util.isCollectionEmpty(mVcAdInfo) || Util.isCollectionEmpty(mLastVcAdInfo)) {
                vclAdRecycleview.setVisibility(GONE);
            } else {
                vclAdRecycleview.setVisibility(VISIBLE);
                if (mAdAdapter == null) {
                    CLog.i(HomeHeaderCrackGamesView.class.getSimpleName(), "mLastVcAdInfo.size() - 1:" + mLastVcAdInfo.size());
                    vclAdRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
                    // At most two ads are shown. With five filtered ads, subList(0, 2) passes
                    // entries 0 and 1.
                    if (mLastVcAdInfo.size() > 2) {
                        mAdAdapter = new CrackGamesAdRecyclerAdapter(getContext(), mLastVcAdInfo.subList(0, 2));
                        CLog.i(HomeHeaderCrackGamesView.class.getSimpleName(), "mLastVcAdInfo.size() - 1 - 1:" + mLastVcAdInfo.size());
                    } else {
                        CLog.i(HomeHeaderCrackGamesView.class.getSimpleName(), "mLastVcAdInfo.size() - 1 - 2:" + mLastVcAdInfo.size());
                        mAdAdapter = new CrackGamesAdRecyclerAdapter(getContext(), mLastVcAdInfo);
                    }
                    vclAdRecycleview.setAdapter(mAdAdapter);
                } else {
                    CLog.i(HomeHeaderCrackGamesView.class.getSimpleName(), "mLastVcAdInfo.size() - 2:" + mLastVcAdInfo.size());
                    if (mLastVcAdInfo.size() > 2) {
                        mAdAdapter.addData(mLastVcAdInfo.subList(0, 2));
                        CLog.i(HomeHeaderCrackGamesView.class.getSimpleName(), "mLastVcAdInfo.size() - 2 - 1:" + mLastVcAdInfo.size());
                    } else {
                        CLog.i(HomeHeaderCrackGamesView.class.getSimpleName(), "mLastVcAdInfo.size() - 2 - 2:" + mLastVcAdInfo.size());
                        mAdAdapter.addData(mLastVcAdInfo);
                    }
                }
                mAdAdapter.notifyDataSetChanged();
                isFirstFlag = false;
                isSecondFlag = false;
            }

        }
    }

    /**
     * 得到广告数据
     *
     * @return
     */
    private List<SearchTopInfo> fileInfoList() {
        mVcAdInfo = ADManager.getInstance().getCarckGamemGameListAD();
        mLastVcAdInfo = mVcAdInfo;
        if (!Util.isCollectionEmpty(mLastVcAdInfo)) {
            if (!Util.isCollectionEmpty(mLastVcAdInfo) && !Util.isCollectionEmpty(mTopicInfos)) {
                for (Iterator<SearchTopInfo> iterator = mLastVcAdInfo.iterator(); iterator.hasNext(); ) {
                    SearchTopInfo next = iterator.next();
                    for (TopicInfo info : mTopicInfos) {
                        if (String.valueOf(info.getTopicID()).equals(next.ExecArgs)) {
                            // Removing through the iterator is what allows deletion while looping
                            // over the list. The break stops checking topics once this ad has been
                            // removed.
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
            if (!Util.isCollectionEmpty(mLastVcAdInfo)) {
                return mLastVcAdInfo;
            }
        }
        return null;
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Must run after initView, because mHeadview and tvScriptModel are looked up there.
        mAdInfo = ADManager.getInstance().getCarckGamemIndextPage();
        mPresenter = new HomeHeaderCrackGamesPresenter(this);

        if (!Util.isCollectionEmpty(mAdInfo)) {
            mHeadview.setListDatas(mAdInfo);
        } else {
            mHeadview.setListDatas(list);
        }

        // 脚本选中模式UI现实
        int scriptModel = ScriptModeManager.getInstance().getmScriptModel2();
        // Mode 1 and any value other than 2 keep the root text. Mode 2 switches to the general
        // text.
        int scrptModelStringId = R.string.fw_go_tool_root_new_text_root;
        switch (scriptModel) {
            case 1:
                scrptModelStringId = R.string.fw_go_tool_root_new_text_root;
                break;
            case 2:
                scrptModelStringId = R.string.fw_go_tool_root_new_text_general;
                break;
        }
        tvScriptModel.setText(scrptModelStringId);
    }

    /**
     * Forwards to the presenter only. This view's own EventBus registration is handled in
     * initView, onAttachedToWindow and onDetachedFromWindow.
     */
    public void registerEvent() {
        mPresenter.registerEvent();
    }

    public void unRegisterEvent() {
        mPresenter.unRegisterEvent();
    }
    @Override
    public void onClick(View v) {
        // The two checks are independent, so a view whose id matched both would run both actions.
        int id = v.getId();
        if (id == llScriptModleId.getId()) {
            //切换模式
            CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "切换模式按钮", "切换模式按钮",
                    "1100");
            ScriptModelSwapDialog.showDialog(getContext());
        }

        if (id == moreBtn.getId() || id == mMoreLay.getId()) {
            CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-更多按钮", "首页-更多按钮",
                    "1105");
            UMManager.getInstance().onEvent(getContext(), "SY018");
            IntentUtil.toAssistantLibActivity(getContext());
        }
    }

    /**
     * 广告数据刷新了我要重新显示广告
     *
     * @param event
     */
    public void onEventMainThread(Event.AdUpdate event) {
        // Runs on the main thread because of the onEventMainThread naming used by greenrobot
        // EventBus. The header carousel is replaced only by a non-empty list, so the placeholders
        // or earlier ads otherwise stay in place.
        mVcAdInfo = ADManager.getInstance().getCarckGamemGameListAD();
        mAdInfo = ADManager.getInstance().getCarckGamemIndextPage();
        if (mAdInfo != null && mAdInfo.size() > 0) {
            mHeadview.setListDatas(mAdInfo);
        }
        CLog.i(HomeHeaderCrackGamesView.class.getSimpleName(), "HomeHeaderCrackGamesView - initData:3");
        isFirstFlag = true;
        setAdinfo();
    }

    @Override
    public void refreshAdapter(List<TopicInfo> topicInfos, boolean isAddFooterview) {
        // Stored so that fileInfoList can drop ads that point at a listed topic.
        mTopicInfos = topicInfos;
        // The layout manager and adapter are created on the first delivery. Later deliveries hand
        // the list to the existing adapter.
        if (mAdapter == null) {
            vclRecyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
            mAdapter = new CrackGamesRecyclerAdapter(getContext(), topicInfos);
            vclRecyclerview.setAdapter(mAdapter);
        } else {
            mAdapter.addData(topicInfos);
        }

        CLog.i(HomeHeaderCrackGamesView.class.getSimpleName(), "HomeHeaderCrackGamesView - initData:4");
        isSecondFlag = true;
        setAdinfo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach and reattach, since onDetachedFromWindow unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void refreshAdapter(List<TopicInfo> topicInfos) {
        // The argument is not used. This only redraws whatever the existing topic adapter holds.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setScriptSwapText(@StringRes int stringRootNew) {
        tvScriptModel.setText(stringRootNew);
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }
}
