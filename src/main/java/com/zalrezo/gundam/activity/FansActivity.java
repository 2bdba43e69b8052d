/*
 * Shows a paged list of users who follow the logged-in user. loadData sends a GET with the page
 * number and user ID, and this activity acts as both parser and listener. getData turns the JSON
 * into a ResultForPageWrapper<UserInfo[]>. uiDataSuccess checks its code, and setInfo merges the
 * page into mInfos and the adapter. LoadViewHelper.loadIsEmpty then settles the empty and footer
 * state on every outcome. uiDataError picks a whole-page or footer-only failure depending on
 * whether rows are already shown.
 */
package com.zalrezo.gundam.activity;

import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.adapter.AttentionPersonAdapter;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.loadstate.LoadViewHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.model.ResultForPageWrapper;
import com.zalrezo.gundam.model.ResultForPageWrapperInfo;
import com.zalrezo.gundam.model.UserInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.loadview.footview.FootView;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类:我的粉丝页面
 */
public class FansActivity extends BaseLoadStateActivity implements IAnalysisJson, IUIDataListener {
    /**** 上拉加载更 ****/
    private RefreshListView mRefreshLv;
    /**
     * Created on the first successful page and reused afterwards.
     */
    private AttentionPersonAdapter mAdapter;
    /**
     * Rows accumulated across pages. Null until the first page arrives, and replaced when page 1
     * comes back.
     */
    private List<UserInfo> mInfos;
    /**
     * Paging info from the latest response, passed to loadIsEmpty after each reply.
     */
    private PageInfo mPageInfo;

    /**
     * Static accessor that gives outside code read access to the private mPageInfo.
     */
    static PageInfo access$000(FansActivity activity) {
        return activity.mPageInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 61);
    }

    @Override
    public View getContentView() {
        // Null until initView has bound the list.
        return mRefreshLv;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData(int currentPage) {

        try {
            // Makes sure mPageInfo is non-null once a request has been issued, even before any
            // response replaces it.
            if (mPageInfo == null) {
                mPageInfo = new PageInfo();
            }
            BaseIndexRequestInfo baseIndexRequestInfo = new BaseIndexRequestInfo();
            baseIndexRequestInfo.setCurrentPage(currentPage);
            baseIndexRequestInfo.setUserID(LoginManager.getInstance().getUid());
            // The endpoint plus the query built by toPrames from the page number and user ID.
            String url = "http://app.service.example/api/MyFansList?" + baseIndexRequestInfo.toPrames();
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            // A failure here is only printed; no request goes out, so no callback follows and the
            // load state is left as it was.
            e.printStackTrace();
        }

    }

    /**
     * 方法描述：设置分页相关参数
     */
    private void setInfo(ResultForPageWrapperInfo<UserInfo[]> resultForPageWrapperInfo) {

        // The server's page info replaces the previous one outright.
        mPageInfo = resultForPageWrapperInfo.getPages();
        UserInfo[] rdataInfo = resultForPageWrapperInfo.getRdata();

        // A null rdata array makes Arrays.asList throw. uiDataSuccess catches that and treats the
        // reply as empty.
        List<UserInfo> tempInfos = Arrays.asList(rdataInfo);

        // Page 1 starts a fresh list, so a refresh replaces rows instead of appending. For
        // example, pages 1 and 2 with 10 rows each give 20 rows, and a new page 1 brings it back
        // to 10.
        if (mInfos == null || mPageInfo.getCurrentPage() == 1) {
            mInfos = new ArrayList<UserInfo>();
        }

        mInfos.addAll(tempInfos);
        // The adapter is bound once. Later pages hand it the current list, which may be a new
        // object after a page-1 reset.
        if (mAdapter == null) {// 适配器为空
            mAdapter = new AttentionPersonAdapter(this, mInfos);
            mRefreshLv.setAdapter(mAdapter);
        } else {// 适配器不为空
            mAdapter.notifyDataSetChanged(mInfos);
        }
    }

    @Override
    public void initView() {
        mRefreshLv = (RefreshListView) findViewById(R.id.comm_refresh_lv);
        FootView mFootView = new FootView(this);
        // Footer used by the list for its pull-up loading and failure display.
        mRefreshLv.addBaseFootView(mFootView);
    }

    @Override
    public void invalidateViews() {

    }

    @Override
    public void initActionBar() {
        ActionBarFactory mBarFactory = new ActionBarFactory();
        mBarFactory.initActionbarForUnRight(this, getString(R.string.ab_fans_title), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 58);
            }
        });
    }

    public void smoothScrollToIndex() {
        // Guards against being called before initView has bound the list.
        if (mRefreshLv != null) {
            mRefreshLv.smoothScrollToPosition(0);
        }
    }

    @Override
    public void initListener() {
        mRefreshLv.setIListViewCallBack(new RefreshListView.IListViewCallBack() {

            @Override
            public void onUpLoad() {
                JniLib.cV(this, 59);
            }
        });
    }

    @Override
    public void uiDataError(VolleyError arg0) {

        // With no rows on screen the whole page switches to its failure view. Otherwise the loaded
        // rows stay and only the list footer reports the error.
        if (mInfos == null || mInfos.isEmpty()) {
            onLoadFailed();
        } else {
            mRefreshLv.onLoadFailed();
        }
        arg0.printStackTrace();
    }

    @Override
    public void uiDataSuccess(Object arg0) {

        boolean isEmpty = false;
        try {
            @SuppressWarnings("unchecked")
            ResultForPageWrapper<UserInfo[]> pageWrapper = (ResultForPageWrapper<UserInfo[]>) arg0;
            // 如果请求错误就直接弹出错误提示，完成请求
            if (pageWrapper.getCode().intValue() != 1) {
                // A code other than 1 means the server rejected the request, so its message is
                // shown and the reply counts as empty.
                ToastUtil.showMidToast(this, pageWrapper.getMsg());
                isEmpty = true;
                // The finally block still runs after this return, so loadIsEmpty is reached on
                // this path too.
                return;
            }
            isEmpty = false;
            setInfo(pageWrapper.getData());
            onLoadSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            isEmpty = true;
        } finally {
            // Runs after success, server error and exceptions alike, keeping the list and
            // load-state views in step with mInfos and mPageInfo.
            LoadViewHelper.loadIsEmpty(mInfos, isEmpty, mPageInfo, mRefreshLv, this);
        }
    }

    @Override
    public Object getData(String arg0) {
        // The TypeToken keeps the generic type, so dataSwitch can build the nested UserInfo array.
        // This return value is what uiDataSuccess casts back.
        @SuppressWarnings("unchecked")
        ResultForPageWrapper<UserInfo[]> pageWrapper = (ResultForPageWrapper<UserInfo[]>) HttpUtil.dataSwitch(arg0,
                new TypeToken<ResultForPageWrapper<UserInfo[]>>() {
                }
        );
        return pageWrapper;
    }

    @Override
    public View getEmptyView() {
        // Returns null until mContentView exists.
        return mContentView != null ? LoadstatueViewFactory.getLoadFansEmpty(this, mContentView,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JniLib.cV(this, v, 60);
                    }
                }
        ) : null;
    }
}
