/*
 * Posts a hot-search-word request through an ActivityHttpHelper. The helper is built from the
 * listener and JSON parser given to the constructor, so parsing the reply and delivering the
 * result are left to those two objects.
 */
package com.zalrezo.gundam.fengwo.ydl.model;

import android.content.Context;

import com.zalrezo.gundam.fengwo.ydl.bean.request.YDLSearchHotWordRequest;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLSearchGameNotDataViewContract;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class YDLSearchGameNotDataViewModel implements YDLSearchGameNotDataViewContract.IModel {
    private IUIDataListener mDataListener;
    /**
     * Built on the first sendGetRequest call and reused by later calls, with the listener and
     * parser fixed at construction.
     */
    private ActivityHttpHelper mActivityHttpHelper;
    private IAnalysisJson mAnalysisJson;

    public YDLSearchGameNotDataViewModel(IUIDataListener dataListener, IAnalysisJson analysisJson){
        this.mDataListener=dataListener;
        this.mAnalysisJson=analysisJson;
    }

    @Override
    public void sendGetRequest(Context mContext) {
        if (mActivityHttpHelper == null) {
            mActivityHttpHelper = new ActivityHttpHelper(mDataListener, mAnalysisJson);
        }
        try {

            // A fresh request object is made on each call and none of its fields are set here, so
            // only its own getParams values are sent.
            YDLSearchHotWordRequest ydlSearchHotWordRequest = new YDLSearchHotWordRequest();
            String url= "https://app-server.example/fwapp/HotSearchWord?";
            mActivityHttpHelper.sendPostRequest(mContext, url, ydlSearchHotWordRequest.getParams(), MyValues.getInstance().TIME_OUT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
