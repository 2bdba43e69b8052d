package com.zalrezo.gundam.loadstate;

import android.os.Bundle;
import android.view.View;

import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.wight.help.LocalLoadHelper;

/**
 * A screen that loads its content from the backend: mActivityHttpHelper sends with this screen as
 * listener and parser, firstdata loads page 1, and the onLoad... calls swap the content view
 * (getContentView, known once the layout is set) for a loading, empty or failed view. The failed
 * view loads page 1 again when tapped.
 */
public abstract class BaseLoadStateActivity extends BaseLocalActionbarActivity
        implements IUIDataListener, IAnalysisJson, ILoadData {
    protected ActivityHttpHelper mActivityHttpHelper;
    /** The view that the load views replace; null until the layout is set. */
    protected View mContentView;
    private HttpHelper mLoadStateHelper;

    /** The view that shows the loaded content. */
    public abstract View getContentView();

    /** Redraws what the content shows. */
    public abstract void invalidateViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mActivityHttpHelper = new ActivityHttpHelper(this, this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initLoadState();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initLoadState();
    }

    private void initLoadState() {
        mContentView = getContentView();
        mLoadStateHelper = new HttpHelper(new LocalLoadHelper(this, mContentView, null, getEmptyView(), null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        firstdata();
                    }
                }), this);
    }

    /** The view shown when a load brings nothing; null for the standard one. */
    public View getEmptyView() {
        return null;
    }

    /** Shows the loading view and loads page 1. */
    public void firstdata() {
        onLoadStart();
        loadData(1);
    }

    public void onLoadStart() {
        if (mLoadStateHelper != null) {
            mLoadStateHelper.onLoadStart();
        }
    }

    public void onLoadFailed() {
        if (mLoadStateHelper != null) {
            mLoadStateHelper.onLoadFailed();
        }
    }

    public void onLoadEmpty() {
        if (mLoadStateHelper != null) {
            mLoadStateHelper.onLoadEmpty();
        }
    }

    public void onLoadSuccess() {
        if (mLoadStateHelper != null) {
            mLoadStateHelper.onLoadSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mActivityHttpHelper != null) {
            mActivityHttpHelper.stopRequest();
        }
    }

    /** There is no network for the load: the screen shows it (by default, nothing more). */
    public void disconnectNetWork() {
    }
}
