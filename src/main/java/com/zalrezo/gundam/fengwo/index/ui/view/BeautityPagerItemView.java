/*
 * Page view that lists items for one topic in a two-column grid, with the data loaded through a
 * presenter. The constructor stores topicID and then runs initView, initData and initListener in
 * that order, so the RecyclerView exists before the presenter and the load helper are created.
 * Load-state callbacks from the presenter are forwarded to an HttpHelper that wraps a
 * LocalLoadHelper, and its retry tap and page loads both call requestData. The RecyclerView, the
 * context and the share info are exposed through the view contract.
 */
package com.zalrezo.gundam.fengwo.index.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.contract.IBeautityPagerItemView;
import com.zalrezo.gundam.fengwo.index.presenter.BeautityPagerItemViewPresenter;
import com.zalrezo.gundam.tools.preparadata.bean.AppShareInfo;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

public class BeautityPagerItemView extends RelativeLayout implements IBeautityPagerItemView.IBeautitiyPagerItemView {

    private IBeautityPagerItemView.IBeautitiyPagerItemViewPresenter iPresenter;
    private RecyclerView recyclerView;
    private HttpHelper mHttpHelper;
    private long topicID;

    public BeautityPagerItemView(Context context,long topicID) {
        super(context);
        // topicID must be set before initData runs, because initData passes it to the presenter.
        this.topicID = topicID;
        initView();
        initData();
        initListener();
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_beautity_pager_layout, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
    }

    public void initData() {
        IBeautityPagerItemView.IBeautitiyPagerItemView iBeautitiyPagerItemView = this;
        // The presenter object is not kept here. iPresenter is used on the next line, so it must
        // already have been assigned through setPresenter.
        new BeautityPagerItemViewPresenter(iBeautitiyPagerItemView,topicID);
        iPresenter.start();
        // Only the retry listener is supplied; the other LocalLoadHelper arguments are null.
        mHttpHelper = new HttpHelper(new LocalLoadHelper(getContext(), recyclerView, null, null, null, new OnClickListener() {
            @Override
            public void onClick(View v) {
                iPresenter.requestData();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int page) {
                // The page number is ignored, so every load repeats the same request.
                iPresenter.requestData();
            }
        });
        mHttpHelper.firstdata();
    }

    public void initListener() {

    }

    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

    /**
     * This leaves the helper state unchanged. showSuccess and showComplete both mark the load as
     * successful.
     */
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

    @Override
    public void showComplete() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(IBeautityPagerItemView.IBeautitiyPagerItemViewPresenter presenter) {
        iPresenter = presenter;
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public AppShareInfo getAppShareInfo() {
        // Returns null when no presenter has been registered.
        if(iPresenter!=null)
        {
            return iPresenter.getAppShareInfo();
        }
        return null;
    }
}
