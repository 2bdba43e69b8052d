/*
 * Sends a script extraction code, together with the signed-in user's id, to the server and reports
 * the answer. Code 1 calls the view's loadSuccess, any other code shows the server's message as a
 * toast, and a network error shows a fixed toast. The presenter is both the parser and the
 * listener of the request it sends.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.ui.inf.ISweepCodeView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;
import com.zalrezo.util.ToastUtil;

import java.net.URLEncoder;

/**
 * Takes a script extraction code, scanned or typed, for the signed-in user, and closes the scan
 * screen once the server accepts it.
 */
public class SweepCodePresenter implements IUIDataListener, IAnalysisJson {
    private final ISweepCodeView mView;

    public SweepCodePresenter(ISweepCodeView view) {
        mView = view;
    }

    public void loadKey(String code) {
        try {
            // The code is URL-encoded. If building the URL throws, the exception is printed and
            // nothing is sent, so the user sees no toast.
            new ActivityHttpHelper(this, this).sendGetRequest(mView.getActivity(),
                    HttpConstants.API_SCANEXTRACTIONCODE + new BaseRequestInfo().toPrames()
                            + "UserID=" + LoginManager.getInstance().getUid()
                            + "&Code=" + URLEncoder.encode(code, "UTF-8"),
                    MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object getData(String json) {
        // The data is parsed as a plain Object, because only the code and the message are read.
        return new Gson().fromJson(json, new TypeToken<ResultWrapper<Object>>() {
        }.getType());
    }

    @Override
    public void uiDataSuccess(Object obj) {
        ResultWrapper<Object> result = (ResultWrapper<Object>) obj;
        // A null answer shows nothing at all.
        if (result != null && result.getCode() == 1) {
            mView.loadSuccess();
        } else if (result != null) {
            ToastUtil.showToast(mView.getActivity(), result.getMsg());
        }
    }

    @Override
    public void uiDataError(VolleyError error) {
        ToastUtil.showToast(mView.getActivity(), "网络异常，请稍后重试");
    }
}
