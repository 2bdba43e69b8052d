/*
 * Fetches the signed-in user's payment records one page at a time and passes each response to the
 * IHttpView. A failed or unsuccessful response goes to loadDataFaild, an empty list to
 * loadDataEmpty, and otherwise the first page builds the list while later pages are added to it.
 * mPageIndex is shared by the request URL and the response handler. It moves forward only after a
 * non-empty page arrives, so a failed or empty load asks for the same page again. repeatLoadData
 * sets it back to 1 for a refresh.
 */
package com.zalrezo.gundam.vip.presenter;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.zalrezo.gundam.vip.bean.VipPayRecordInfo;
import com.zalrezo.gundam.vip.view.inf.IHttpView;

/** Loads the signed-in user's payments a page at a time. */
public class VipPayRecordsPresenter {
    private final IHttpView mView;
    private final ActivityHttpHelper mHttpHelper;
    /** The page that loadData asks for. */
    private int mPageIndex = 1;

    public VipPayRecordsPresenter(IHttpView view) {
        mView = view;
        // The second callback turns the body into a ResultWrapper of a Page, and uiDataSuccess
        // casts its model to that same type.
        mHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object model) {
                ResultWrapper<VipPayRecordInfo.Page> result = (ResultWrapper<VipPayRecordInfo.Page>) model;
                // A result code of 1 is the only success. Any other code, or missing data, is
                // reported as a failure with no page info.
                if (result == null || result.getCode() != 1 || result.getData() == null) {
                    mView.loadDataFaild(null);
                    return;
                }
                VipPayRecordInfo.Page page = result.getData();
                if (page.List == null || page.List.isEmpty()) {
                    mView.loadDataEmpty(page.PageInfo);
                    return;
                }
                // mPageIndex is read before it is incremented. Page 1, as after repeatLoadData,
                // replaces the list, and page 2 onward adds to it.
                if (mPageIndex == 1) {
                    mView.createAdapter(page.List);
                } else {
                    mView.addNotifyDataSetChanged(page.List);
                }
                // With page 1 just shown, this makes the next loadData ask for PageIndex=2.
                mPageIndex++;
                mView.loadDataSuccess(page.PageInfo);
            }

            @Override
            public void uiDataError(VolleyError error) {
                mView.loadDataFaild(null);
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return new Gson().fromJson(json, new TypeToken<ResultWrapper<VipPayRecordInfo.Page>>() {
                }.getType());
            }
        });
    }

    /** Loads page 1 again. */
    public void repeatLoadData() {
        mPageIndex = 1;
        loadData();
    }

    /** Loads the next page. */
    public void loadData() {
        mHttpHelper.stopRequest();
        // The user id and page index are appended after the text from toPrames. For the third
        // page, the URL ends in "&PageIndex=3".
        mHttpHelper.sendGetRequest(null, HttpConstants.API_VIPORDERS + new BaseRequestInfo().toPrames() + "UserID="
                + LoginManager.getInstance().getUid() + "&PageIndex=" + mPageIndex, MyValues.getInstance().TIME_OUT);
    }
}
