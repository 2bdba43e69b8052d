/*
 * Claims a duration card for the logged-in user by posting their user id and name. On success it
 * shows whatever message the reply carries as a toast; on a network error it shows a fixed failure
 * toast. Either outcome then hides the view's image. The helper, its listener and its parser are
 * all built once in the constructor, so every receive call reuses them.
 */
package com.zalrezo.gundam.fengwo.ydl.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.bean.request.RedRequestInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLHookHeadNewWelfareContract;
import com.zalrezo.gundam.fengwo.ydl.ui.view.YDLHookHeadNewWelfareView;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.DurationResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class YDLHookHeadNewWelfarePresenter implements YDLHookHeadNewWelfareContract.IPresenter{

    private YDLHookHeadNewWelfareView IView;
    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * mview is final because the anonymous listener captures it. The IView field holds the same
     * view but is not read by the callbacks.
     */
    public YDLHookHeadNewWelfarePresenter(final YDLHookHeadNewWelfareView mview){
        this.IView = mview;
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                ResultWrapper<DurationResultInfo> http = (ResultWrapper<DurationResultInfo>) object;
                ToastUtil.showToast(BaseApplication.getInstance(), http.getMsg());
                // The success path does not check the reply's code, so the image is hidden
                // whatever the server answered.
                mview.setImgHide();
            }

            @Override
            public void uiDataError(VolleyError error) {
                ToastUtil.showToast(BaseApplication.getInstance(), "领取失败");
                mview.setImgHide();
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                // Parses into ResultWrapper<DurationResultInfo>, which is the type the success
                // callback casts to.
                return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<DurationResultInfo>>() {});
            }
        });
    }


    @Override
    public void receive() {
        //领取
        try {
            RedRequestInfo model = new RedRequestInfo();
            // The user id and name are read when receive runs, so each claim uses whoever is
            // logged in at that moment.
            model.UserID = LoginManager.getInstance().getUid();
            model.UserName = LoginManager.getInstance().getUserName();
            //云手机获取体验卡接口
            String url = "https://app-server.example/app/ReceiveDurationCard?";
            mActivityHttpHelper.sendPostRequest(this, url, model.getParams(), MyValues.getInstance().TIME_OUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
