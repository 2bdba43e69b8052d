/*
 * Lists strategy entries in a RecyclerView inside a pull-to-refresh layout, and a presenter loads
 * them through the contract interfaces. initData builds the presenter, which hands itself back
 * through setPresenter. It then wraps the swipe layout in an HttpHelper whose load callback calls
 * the presenter's loadData, starts the presenter and asks for the first load. The presenter
 * reports progress through the show methods and delivers rows through updateView.
 */
package com.zalrezo.gundam.fengwo.index.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bangcle.andjni.JniLib;
import com.zalrezo.core.widget.recyclerview.LoadRecyclerView;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.contract.IcourseActivityContract;
import com.zalrezo.gundam.fengwo.index.presenter.CourseActivityPresenter;
import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;
import com.zalrezo.gundam.fengwo.pxkj.ui.adapter.MainStrategyAdapter;
import com.zalrezo.gundam.fengwoscript.ui.local.LocalDefaultSwipeRefreshLayout;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import java.util.List;

public class CourseActivity extends BaseLocalActionbarActivity implements View.OnClickListener,IcourseActivityContract.IcourseActivityView{

    private LocalDefaultSwipeRefreshLayout mSrfly;
    private LoadRecyclerView mRecyclerView;
    private MainStrategyAdapter mAdater;
    private HttpHelper mHttpHelper;
    private IcourseActivityContract.IcourseActivityPresenter iPresenter;

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this, getString(R.string.fw_course_strategy), null);
    }

    @Override
    public void initView() {
        mSrfly = (LocalDefaultSwipeRefreshLayout) findViewById(R.id.swrf_ly);
        mRecyclerView = (LoadRecyclerView) findViewById(R.id.recycler_view_list);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mSrfly.setChildView(mRecyclerView);
        mAdater = new MainStrategyAdapter(this);
        mRecyclerView.setAdapter(mAdater);
    }

    @Override
    public void initData() {
        new CourseActivityPresenter(this);
        // Built over the swipe layout with no custom loading view. A retry click calls firstdata
        // again, and the int passed to loadData is ignored.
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
        // start runs before firstdata. Because the ILoadData callback calls iPresenter directly,
        // setPresenter must already have run inside the presenter constructor above.
        iPresenter.start();
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    /**
     * No refresh listener is set on this screen, so the show methods only change the helper's
     * state, and completion counts as success.
     */
    @Override
    public void showComplete() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(IcourseActivityContract.IcourseActivityPresenter presenter) {
        iPresenter = presenter;
    }

    @Override
    public void updateView(List<StrategyInfo> datas) {
        // The whole list goes to the adapter's notifyDataSetChanged overload. The repair-tool list
        // instead passes its rows to addData.
        mAdater.notifyDataSetChanged(datas);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Passes the activity, the bundle and a fixed int to the native JniLib.cV; no other Java
        // code runs in onCreate.
        JniLib.cV(this, bundle, 344);
    }
}
