/*
 * Posts a game-tag detail request for a tag id fixed at construction. The response goes through
 * the supplied parser and listener, using an ActivityHttpHelper that is built on first use.
 */
package com.zalrezo.gundam.fengwo.ydl.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.ydl.bean.request.YDLTopicPageRequestInfo;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class YDLTopicePageActivityModel {
    private IUIDataListener mDataListener;
    private ActivityHttpHelper mActivityHttpHelper;
    private IAnalysisJson mAnalysisJson;
    /**
     * Copied into every request this instance sends; there is no setter, so it cannot change after
     * construction.
     */
    private int mTagId;

    public YDLTopicePageActivityModel(IUIDataListener dataListener, IAnalysisJson analysisJson, int tagId){
        this.mDataListener=dataListener;
        this.mAnalysisJson=analysisJson;
        this.mTagId=tagId;
    }

    public void sendGetRequest(Context mContext) {
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(mDataListener, mAnalysisJson);
        }
        try {
            YDLTopicPageRequestInfo ydlTopicPageRequestInfo=new YDLTopicPageRequestInfo();
            ydlTopicPageRequestInfo.TagID=mTagId;
            String url = "https://app-server.example/fwapp/GameTagsDetail?";
            // Sends getMapParams with a literal 30000 ms timeout, not the shared TIME_OUT value
            // used by the sibling models.
            mActivityHttpHelper.sendPostRequest(mContext, url, ydlTopicPageRequestInfo.getMapParams(),
                    30000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
