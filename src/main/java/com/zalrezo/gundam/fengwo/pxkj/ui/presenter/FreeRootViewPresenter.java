/*
 * Presenter of the no-root view's strategy list. Its constructor registers it with the view.
 * start() shows the loading state and sends a GET to API_GETSTLIST with the base request params.
 * getData parses the reply into ResultWrapper<List<SearchTopInfo>>. uiDataSuccess then picks the
 * error, empty or success state, and on success puts a new SearchRecommentAdapter into the view's
 * recycler. A network error shows the error state.
 */
package com.zalrezo.gundam.fengwo.pxkj.ui.presenter;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.adapter.SearchRecommentAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.pxkj.ui.contract.FreeRootViewContract;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.util.List;

/**
 * Loads the strategies of the no-root view into its list.
 */
public class FreeRootViewPresenter implements FreeRootViewContract.IFreeRootViewPresenter,
        IUIDataListener, IAnalysisJson {
    private final FreeRootViewContract.IFreeRootViewView mView;

    public FreeRootViewPresenter(FreeRootViewContract.IFreeRootViewView view) {
        mView = view;
        // The view receives its presenter here, so it can call start only after this constructor
        // has run.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showLoading();
        String params;
        // If building the params throws, the request is still sent, just without params, rather
        // than the load failing before it starts.
        try {
            params = new BaseRequestInfo().toPrames();
        } catch (Exception e) {
            params = "";
        }
        new ActivityHttpHelper(this, this).sendGetRequest(mView.getCurrentContext(),
                HttpConstants.API_GETSTLIST + params, MyValues.getInstance().TIME_OUT);
    }

    @Override
    public Object getData(String json) {
        return new Gson().fromJson(json, new TypeToken<ResultWrapper<List<SearchTopInfo>>>() {
        }.getType());
    }

    @Override
    public void uiDataSuccess(Object obj) {
        ResultWrapper<List<SearchTopInfo>> result = (ResultWrapper<List<SearchTopInfo>>) obj;
        // Code 1 is the only success code. For example, code 0 shows the error state, code 1 with
        // an empty list shows the empty state, and code 1 with three items fills the list with
        // three rows.
        if (result == null || result.getCode() != 1 || result.getData() == null) {
            mView.showErr();
        } else if (result.getData().isEmpty()) {
            mView.showEmpty();
        } else {
            // A new adapter is made on each success, replacing whatever the recycler held before.
            SearchRecommentAdapter adapter = new SearchRecommentAdapter(mView.getCurrentContext());
            adapter.addData(result.getData());
            mView.getStrategyRecycler().setAdapter(adapter);
            mView.showSuccess();
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        mView.showErr();
    }
}
