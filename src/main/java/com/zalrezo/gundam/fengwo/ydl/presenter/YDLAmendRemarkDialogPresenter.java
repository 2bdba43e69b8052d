/*
 * Presenter for the remark edit dialog. load passes the request to a model this presenter creates,
 * and the listener below turns the parsed reply into a view callback. A server code of 1 means
 * success; any other code shows the message as a toast and reports failure. Network errors report
 * failure with the error's message.
 */
package com.zalrezo.gundam.fengwo.ydl.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.ydl.bean.request.YDLAmendRemarkRequestInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLAmendRemarketDialogContract;
import com.zalrezo.gundam.fengwo.ydl.model.YDLAmendRemarketDialogModel;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

/**
 * 修改备注
 */
public class YDLAmendRemarkDialogPresenter implements YDLAmendRemarketDialogContract.IPresenter{

    private YDLAmendRemarketDialogModel mModel;
    private YDLAmendRemarketDialogContract.IView iView;

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            // This cast matches the ResultWrapper<String> type token used by the model's parser.
            ResultWrapper<String> mResultModel = (ResultWrapper<String>) object;
            if (mResultModel.getCode() != 1) {
                ToastUtil.showToast(BaseApplication.getInstance(), mResultModel.getMsg());
                iView.amendFailed(mResultModel.getMsg());
                // The return keeps amendSuccess from also running after a failure has been
                // reported.
                return;
            }
            iView.amendSuccess(mResultModel.getMsg());
        }

        @Override
        public void uiDataError(VolleyError error) {
            iView.amendFailed(error.getMessage());
        }
    };

    /**
     * The view is stored before the model is created, and the same listener instance is reused on
     * every load.
     */
    public YDLAmendRemarkDialogPresenter(YDLAmendRemarketDialogContract.IView iview){
        super();
        this.iView = iview;
        mModel = new YDLAmendRemarketDialogModel();
    }

    public void load(YDLAmendRemarkRequestInfo mRequestInfo){
        mModel.loadData(mListener,mRequestInfo);
    }


}
