/*
 * Requests a topic's bulletin by POST, saves it to the local database and shows it in a dialog
 * view. start builds the response listener and the JSON parser, load hands them to a lazily
 * created HTTP helper and sends the request, and destory stops the request and drops all three.
 * After destory, start has to run again before load, or a new helper would be built with null
 * callbacks.
 */
package com.zalrezo.gundam.fengwo.index.presenter;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.fengwo.index.bean.request.TopicBulletinRequestInfo;
import com.zalrezo.gundam.fengwo.index.contract.ITopicRunNoticeDialogContract;
import com.zalrezo.gundam.fengwo.pxkj.bean.base.BaseResultWrapper;
import com.zalrezo.gundam.fengwo.pxkj.tools.http.HttpUtils;
import com.zalrezo.gundam.tools.db.dao.TopicBulletinInfoDao;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class TopicRunNoticeDialogPresenter implements ITopicRunNoticeDialogContract.ITopicRunNoticeDialogPresenter {

    private IUIDataListener iuiDataListener;
    private IAnalysisJson iAnalysisJson;

    private ActivityHttpHelper topicNoticHelper;

    private ITopicRunNoticeDialogContract.ITopicRunNoticeDialogView iView;

    public TopicRunNoticeDialogPresenter(ITopicRunNoticeDialogContract.ITopicRunNoticeDialogView iView) {
        this.iView = iView;
        this.iView.setPresenter(this);
    }

    @Override
    public void start() {

        iuiDataListener = new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                BaseResultWrapper<TopicBulletinInfo> resultInfo = (BaseResultWrapper<TopicBulletinInfo>) object;
                // Anything but code 1 with non-null data shows the empty state, and the bulletin
                // is neither stored nor displayed.
                if (resultInfo == null || resultInfo.code != 1 || resultInfo.data == null) {
                    iView.showEmpty();
                    return;
                }

                iView.showSuccess();

                TopicBulletinInfo info = resultInfo.data;

                // The bulletin is written to the database before the view is updated, so the
                // stored copy matches what the dialog displays.
                TopicBulletinInfoDao.getInstance().insertOrUpdate(info);

                iView.update(info);
            }

            @Override
            public void uiDataError(VolleyError error) {
                iView.showErr();
            }
        };

        iAnalysisJson = new IAnalysisJson() {
            @Override
            public Object getData(String data) {
                // The TypeToken names the same BaseResultWrapper<TopicBulletinInfo> type that
                // uiDataSuccess casts to, so the parser and the listener have to change together.
                return HttpUtils.dataSwitch(data, new TypeToken<BaseResultWrapper<TopicBulletinInfo>>() {
                });
            }
        };
    }

    @Override
    public void load(long topicId) {
        iView.showLoading();

        // An exception while building or sending the request shows the error state directly,
        // without going through the listener.
        try {

            // The helper is created once and reused for later loads, keeping the listener and
            // parser it was given at creation.
            if (topicNoticHelper == null) {
                topicNoticHelper = new ActivityHttpHelper(iuiDataListener, iAnalysisJson);
            }
            TopicBulletinRequestInfo requestInfo = new TopicBulletinRequestInfo();
            requestInfo.TopicID = topicId;

            topicNoticHelper.sendPostRequest(this, "http://app.service.example/api/TopicBulletin?"
                    , requestInfo.getParams(), 30000);

        } catch (Exception e) {
            iView.showErr();
        }
    }

    @Override
    public void destory() {
        if (topicNoticHelper != null) {
            topicNoticHelper.stopRequest();
            topicNoticHelper = null;
        }
        iuiDataListener = null;
        iAnalysisJson = null;
    }
}
