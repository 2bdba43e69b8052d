/*
 * Lists hot activities in a vertical LoadRecyclerView, fetched with a GET request through
 * ActivityHttpHelper. initData calls loadData with listener, and the helper is built with
 * analysisJson as the response parser and listener as the receiver; both bodies run through
 * JniLib. addHeaderView builds the list adapter, wraps it so that it carries an ActNoticeHeadView
 * header and attaches it to the RecyclerView, so it needs initView to have set mRecyclerView
 * first. Request errors reach uiDataError, which does nothing.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.adapter.HotActivityNewAdapter;
import com.zalrezo.gundam.fengwo.adapter.WrapAdapter;
import com.zalrezo.gundam.fengwo.ui.view.ActNoticeHeadView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

/**
 * 热门活动
 */
public class HotActActivity extends BaseLocalActionbarActivity {
    private LoadRecyclerView mRecyclerView;

    private HotActivityNewAdapter mAdapter;

    private WrapAdapter<HotActivityNewAdapter> mWrapAdapter;

    private ActivityHttpHelper activityHttpHelper;


    private ActNoticeHeadView actNoticeHeadView;

    /**
     * 列表数据更新成功接口
     */
    private   IUIDataListener listener=new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object obj) {
            JniLib.cV(this, obj, 401);
        }

        @Override
        public void uiDataError(VolleyError error) {
        }
    };
    /**
     * 数据解析接口
     */
    private IAnalysisJson analysisJson=new IAnalysisJson() {
        @Override
        public Object getData(String data) {
            return JniLib.cL(this, data, 402);
        }
    };

    // The body of this method runs in native code.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 403);
    }

    @Override
    public void initActionBar() {
        // Sets the title from fw_index_hot, with null for the remaining argument.
        new ActionBarFactory().initActionbarForUnRight(this, getResources().getString(R.string.fw_index_hot), null);
    }

    @Override
    public void initView() {
        mRecyclerView = (LoadRecyclerView) this.findViewById(R.id.recycler_hotview_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }

    @Override
    public void initData() {
        loadData(listener);
    }

    @Override
    public void initListener() {
    }

    /**
     * mAdapter, mWrapAdapter and actNoticeHeadView stay null until this runs; adjustSpanSize is
     * called on mRecyclerView before the wrapper is set as its adapter.
     */
    public void addHeaderView() {
        mAdapter = new HotActivityNewAdapter(this);
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mRecyclerView.setAdapter(mWrapAdapter);
        actNoticeHeadView = new ActNoticeHeadView(this);
        actNoticeHeadView.init();
        mWrapAdapter.addHeaderView(actNoticeHeadView);
    }

    /**
     * 请求活动列表数据
     */
    public void loadData(IUIDataListener mListener) {
        // If building the query string throws, url stays null and the request below is still
        // attempted with it.
        String url = null;
        try {
            url = "http://app.hotlist.example/api/GetSTListV1?" + new BaseRequestInfo().toPrames();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The helper is created once, so later calls reuse it and ignore a different listener
        // passed in.
        if (activityHttpHelper == null) {
            activityHttpHelper = new ActivityHttpHelper(mListener, analysisJson);
        }
        try {
            // A send failure is only logged, and no callback here reports it.
            activityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
