/*
 * Loads the home page shortcut list into the header's shortcut adapter. The screen can call
 * loadData, and it runs again on every home refresh event while the presenter is registered with
 * EventBus. unRegisterEvent stops listening and stops the helper's requests.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Loads the home page shortcuts into the header's shortcut row, again on each home refresh.
 */
public class HomeHeaderPresenter {

    private IHomeHeaderView iView;
    private ActivityHttpHelper mHttpHelper;

    public HomeHeaderPresenter(IHomeHeaderView iView) {
        this.iView = iView;
    }

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<List<SearchTopInfo>> result = (ResultWrapper<List<SearchTopInfo>>) object;
            // Only code 1 with data replaces the adapter's list. Errors and other answers keep the
            // shortcuts already shown.
            if (result != null && result.getCode() == 1 && result.getData() != null) {
                iView.getGetHomeShortcutsRecyclerAdapter().setData(result.getData());
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
        }
    };

    public void loadData() {
        // The helper is created once and reused, so each reload goes through the same helper that
        // unRegisterEvent stops.
        if (mHttpHelper == null) {
            mHttpHelper = new ActivityHttpHelper(mListener, new IAnalysisJson() {
                @Override
                public Object getData(String json) {
                    return HttpUtils.dataSwitch(json, new TypeToken<ResultWrapper<List<SearchTopInfo>>>() {
                    });
                }
            });
        }
        try {
            // 30 * 1000 ms gives a 30 second timeout.
            mHttpHelper.sendGetRequest(null, "http://app.vendor.example/api/GetHomeShortcuts?", 30 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(VipEvent.HomeRefreshData event) {
        loadData();
    }

    public void registerEvent() {
        // A second registration of the same presenter is skipped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
        // The helper is null when loadData never ran, and then there is nothing to stop.
        if (mHttpHelper != null) {
            mHttpHelper.stopRequest();
        }
    }
}
