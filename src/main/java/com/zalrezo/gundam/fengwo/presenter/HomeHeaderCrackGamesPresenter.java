/*
 * Loads the home page topic list and keeps it for the topic block. The request starts in the
 * constructor. A good answer matches each topic against local data, hands the list to
 * AuxiliaryManager and refreshes the view. Script mode change events, received while the presenter
 * is registered with EventBus, then relabel the mode and redraw the kept topics.
 */
package com.zalrezo.gundam.fengwo.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.fengwo.ui.inf.IHomeHeaderCrackGamesView;
import com.zalrezo.gundam.manager.AuxiliaryManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Loads the home page topics and follows script mode changes for the topic block.
 */
public class HomeHeaderCrackGamesPresenter {

    private IHomeHeaderCrackGamesView iView;
    private ActivityHttpHelper mHttpHelper;
    /**
     * Null until the first good answer; the event handler uses this list to redraw.
     */
    private List<TopicInfo> mTopicInfos;

    /**
     * Starts loading the topics right away.
     */
    public HomeHeaderCrackGamesPresenter(IHomeHeaderCrackGamesView iView) {
        this.iView = iView;
        // Field initialisers run before the constructor body, so mListener already exists when
        // this request is sent.
        loadData();
    }

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataSuccess(Object object) {
            ResultWrapper<List<TopicInfo>> result = (ResultWrapper<List<TopicInfo>>) object;
            // Only code 1 with data counts as success. Anything else, like a failed request,
            // leaves the view as it was.
            if (result != null && result.getCode() == 1 && result.getData() != null) {
                mTopicInfos = result.getData();
                for (TopicInfo info : mTopicInfos) {
                    AuxiliaryManager.getInstance().matchSingleTopicInfoForLocal(info);
                }
                AuxiliaryManager.getInstance().addTopicInfos(mTopicInfos);
                iView.refreshAdapter(mTopicInfos, false);
            }
        }

        @Override
        public void uiDataError(VolleyError error) {
        }
    };

    private void loadData() {
        mHttpHelper = new ActivityHttpHelper(mListener, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtils.dataSwitch(json, new TypeToken<ResultWrapper<List<TopicInfo>>>() {
                });
            }
        });
        try {
            // The timeout is 30 * 1000 ms, which is 30 seconds; no context is passed.
            mHttpHelper.sendGetRequest(null, "http://app.vendor.example/api/GetIndexTopicList?", 30 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new script mode changes the mode label and the run buttons of the topics shown.
     */
    public void onEventMainThread(IndexListViewEvent.ScriptModleSwapEvent event) {
        // Mode 2 shows the general text; every other mode shows the root text.
        iView.setScriptSwapText(event.scriptModel == 2 ? R.string.fw_go_tool_root_new_text_general
                : R.string.fw_go_tool_root_new_text_root);
        // Before any topics arrive, only the label changes.
        if (mTopicInfos != null) {
            iView.refreshAdapter(mTopicInfos);
        }
    }

    public void registerEvent() {
        // The check skips a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEvent() {
        EventBus.getDefault().unregister(this);
    }
}
