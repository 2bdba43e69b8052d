/*
 * Lists VIP payment records in a paged swipe-refresh list. initData creates VipPayRecordsPresenter
 * with this activity as its view. The presenter reports each outcome back through the IHttpView
 * callbacks, which pass it to LoadViewHelper together with the adapter and the refresh layout. The
 * first load and pull-to-refresh call repeatLoadData, and the list's onUpLoad callback calls
 * loadData.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLoadStateActivity;
import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;
import com.zalrezo.gundam.view.loadview.swiperefresh.ReHeadDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.vip.adapter.VipPayRecordAdapter;
import com.zalrezo.gundam.vip.presenter.VipPayRecordsPresenter;
import com.zalrezo.gundam.vip.view.inf.IHttpView;
import com.zalrezo.gundam.vip.view.ui.LoadViewHelper;

import java.util.List;

public class VipPayRecordsActivity extends BaseLoadStateActivity implements IHttpView {
    private ReHeadDefaultSwipeRefreshLayout refreshLayout;

    private VipPayRecordsPresenter recordsPresenter;
    private VipPayRecordAdapter vipPayRecordAdapter;

    @Override
    public void initView() {
        refreshLayout = (ReHeadDefaultSwipeRefreshLayout) findViewById(R.id.comm_swipe_refresh_ly);
        // refreshLayout must be set and initialised here, because initListener, the load callbacks
        // and getContentView all use it without a null check.
        refreshLayout.init();
    }

    @Override
    public void initData() {
        recordsPresenter = new VipPayRecordsPresenter(this);
        recordsPresenter.repeatLoadData();
    }

    @Override
    public void initListener() {
        refreshLayout.setUpAndDownRefresh(new RefreshListView.IListViewCallBack() {
            @Override
            public void onUpLoad() {
                recordsPresenter.loadData();
            }
        }, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recordsPresenter.repeatLoadData();
            }
        });
    }

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForStatistics(this, "交易明细", null);
    }

    @Override
    public void loadDataSuccess(PageInfo pageInfo) {
        LoadViewHelper.loadSuccess(vipPayRecordAdapter, pageInfo, refreshLayout, this);
    }

    @Override
    public void loadDataEmpty(PageInfo pageInfo) {
        // Passes null as the first argument, so LoadViewHelper receives nothing for that slot in
        // the empty state.
        LoadViewHelper.loadIsEmpty(null, vipPayRecordAdapter, pageInfo, refreshLayout, this);
    }

    @Override
    public void loadDataFaild(PageInfo pageInfo) {
        LoadViewHelper.loadIsFailed(vipPayRecordAdapter, pageInfo, refreshLayout, this);
    }

    @Override
    public void addNotifyDataSetChanged(List list) {
        // Appends a batch to the existing adapter. This needs createAdapter to have run first,
        // since the adapter field is null until then.
        vipPayRecordAdapter.addBatchDataNotifyDataSetChanged(list);
    }

    @Override
    public void createAdapter(List resultList) {
        // The first result builds the adapter and attaches it to the list. Later calls only swap
        // the adapter's data, so the list keeps a single adapter instance.
        if (vipPayRecordAdapter == null) {
            vipPayRecordAdapter = new VipPayRecordAdapter(this, resultList);
            refreshLayout.setAdapter(vipPayRecordAdapter);
        } else {
            vipPayRecordAdapter.notifyDataSetChanged(resultList);
        }
    }

    @Override
    public View getContentView() {
        return refreshLayout;
    }

    @Override
    public void invalidateViews() {

    }

    @Override
    public void uiDataSuccess(Object entity) {

    }

    @Override
    public void uiDataError(VolleyError error) {

    }

    @Override
    public void loadData(int pageIndex) {
        recordsPresenter.repeatLoadData();
    }

    @Override
    public Object getData(String data) {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        JniLib.cV(this, bundle, 814);
    }
}
