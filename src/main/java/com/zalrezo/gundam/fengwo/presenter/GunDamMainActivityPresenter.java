/*
 * Gives the main screen its bottom tabs. loadBottomTabsData first takes the list loaded ahead by
 * PreparaLoadManager, and sends a GET only when that list is null. The presenter is both parser
 * and listener for its one helper: getData parses the answer, and uiDataSuccess or uiDataError
 * hands the result to the screen.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.contract.GunDamActivityContract;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.tools.preparadata.bean.HomeShortcuts;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.beltato.core.utils.jsons.JsonUtil;

import java.util.List;

/**
 * Gives the main screen its bottom tabs: those loaded ahead (PreparaLoadManager) when there are
 * any, else those the backend names. A failed load gives the screen none.
 */
public class GunDamMainActivityPresenter implements IUIDataListener, IAnalysisJson {
    private final GunDamActivityContract.IView mView;
    /**
     * One helper is reused for every load, with this presenter as its listener and its parser.
     */
    private final ActivityHttpHelper mHttpHelper = new ActivityHttpHelper(this, this);

    public GunDamMainActivityPresenter(GunDamActivityContract.IView view) {
        mView = view;
    }

    public void loadBottomTabsData() {
        List<HomeShortcuts> tabs = PreparaLoadManager.getInstance().getBottomTabInfos();
        // Only null triggers the request; an empty list loaded ahead is shown as it is.
        if (tabs != null) {
            mView.setBottomTabsData(tabs);
            return;
        }
        String url = "http://app.mainhost.example/api/HomeShortcuts?" + new BaseRequestInfo().toPrames();
        mHttpHelper.sendGetRequest(mView.getCurrentContext(), url, MyValues.getInstance().TIME_OUT);
    }

    @Override
    public Object getData(String json) {
        return JsonUtil.parsData(json, new TypeToken<ResultWrapper<List<HomeShortcuts>>>() {
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void uiDataSuccess(Object data) {
        ResultWrapper<List<HomeShortcuts>> wrapper = (ResultWrapper<List<HomeShortcuts>>) data;
        // Code 1 means success. Any other code, or a null answer, gives the screen null, just as a
        // failed request does.
        mView.setBottomTabsData(wrapper != null && wrapper.getCode() == 1 ? wrapper.getData() : null);
    }

    @Override
    public void uiDataError(VolleyError error) {
        mView.setBottomTabsData(null);
    }
}
