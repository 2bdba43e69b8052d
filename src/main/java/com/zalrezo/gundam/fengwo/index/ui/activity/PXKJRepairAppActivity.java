/*
 * Lists installed apps for the repair tool in a RecyclerView under a pull-to-refresh layout, and a
 * presenter supplies the AppData rows. initData builds the presenter, which registers itself
 * through setPresenter. It then wraps the layout in an HttpHelper whose ILoadData callback calls
 * iPresenter.loadData, links pull-to-refresh back to firstdata, starts the presenter and loads.
 * Each result method stops the refresh spinner before it sets the helper's state.
 */
package com.zalrezo.gundam.fengwo.index.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bangcle.andjni.JniLib;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.contract.PXKJRepairAppActivityContract;
import com.zalrezo.gundam.fengwo.index.presenter.PXKJRepairAppActivityPresenter;
import com.zalrezo.gundam.fengwo.index.ui.adapter.PXKJInstallAppAdapter;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

public class PXKJRepairAppActivity extends BaseLocalActionbarActivity implements PXKJRepairAppActivityContract.IPXKJRepairAppActivityView {

    private LocalDefaultSwipeRefreshLayout mSrfly;
    private LoadRecyclerView mRecyclerView;
    private PXKJInstallAppAdapter mAdapter;
    private HttpHelper mHttpHelper;
    private PXKJRepairAppActivityContract.IPXKJRepairAppActivityPresenter iPresenter;

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.fw_new_ygj_game_repair_tool), null);
    }

    @Override
    public void initView() {
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mSrfly.setChildView(mRecyclerView);
        mAdapter = new PXKJInstallAppAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        new PXKJRepairAppActivityPresenter(this);
        mHttpHelper = new HttpHelper(new LocalLoadHelper(this, mSrfly, null, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int i) {
                iPresenter.loadData();
            }
        });
        // A pull-to-refresh reuses firstdata, the same entry point the first load and the retry
        // click use.
        mSrfly.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHttpHelper.firstdata();
            }
        });
        // setPresenter must already have run inside the presenter constructor above, because both
        // start and the load callback use iPresenter.
        iPresenter.start();
        mHttpHelper.firstdata();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showLoading() {
        // Leaves the refresh spinner alone, so after a pull it stays on until a result method
        // clears it.
        mHttpHelper.onLoadStart();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {
        // Every outcome clears the refresh indicator, whether failure, empty or success. Without
        // this, a failed pull-to-refresh would leave the spinner turning over the error view.
        mSrfly.setRefreshing(false);
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        mSrfly.setRefreshing(false);
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        mSrfly.setRefreshing(false);
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void showComplete() {
        // A completed load stops the spinner and counts as success, exactly like showSuccess.
        mSrfly.setRefreshing(false);
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(PXKJRepairAppActivityContract.IPXKJRepairAppActivityPresenter presenter) {
        iPresenter = presenter;
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public void updateView(List<AppData> datas) {
        // Every list the presenter delivers goes to the adapter's addData, including lists from
        // pull-to-refresh reloads.
        mAdapter.addData(datas);
    }

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void toPXKJRepairAppActivity(Context context) {
        Intent intent = new Intent(context, PXKJRepairAppActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Passes the activity, the bundle and a fixed int to the native JniLib.cV; no other Java
        // code runs in onCreate.
        JniLib.cV(this, bundle, 349);
    }
}
