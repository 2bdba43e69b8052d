package com.beltato.core.basecontent.loadstate.helper;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

/**
 * Ties a screen's loads to its load views: firstdata shows the loading view and loads page 1,
 * and the onLoad... calls show the view for each outcome.
 */
public class HttpHelper {
    private final BaseLoadHelper mLoadHelper;
    private final ILoadData mLoadData;

    public HttpHelper(BaseLoadHelper loadHelper, ILoadData loadData) {
        mLoadHelper = loadHelper;
        mLoadData = loadData;
    }

    public void firstdata() {
        onLoadStart();
        mLoadData.loadData(1);
    }

    public void onLoadStart() {
        mLoadHelper.showLoading();
    }

    public void onLoadFailed() {
        mLoadHelper.showFailed();
    }

    public void onLoadEmpty() {
        mLoadHelper.showEmpty();
    }

    public void onLoadSuccess() {
        mLoadHelper.restore();
    }

    /** Shows the failed view, for a load that failed outside Volley (error may be null). */
    public void showErrorView(VolleyError error) {
        mLoadHelper.showFailed();
    }

    public void restore() {
        mLoadHelper.restore();
    }
}
