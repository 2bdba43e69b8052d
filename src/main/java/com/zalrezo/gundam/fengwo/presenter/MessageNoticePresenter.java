/*
 * Reads the message parcelled into the intent, shows its title, time and content, and keeps it so
 * that lookNow can open its link in the app's web screen.
 */
package com.zalrezo.gundam.fengwo.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.fengwo.ui.inf.IMessageNoticeView;
import com.zalrezo.gundam.utils.IntentUtil;

/** Fills the notice page from the message in the intent ("info"); "look now" opens its link. */
public class MessageNoticePresenter {
    private final IMessageNoticeView mView;
    private MessageNotificationInfo mInfo;

    public MessageNoticePresenter(IMessageNoticeView view) {
        mView = view;
    }

    public void initDataFromIntent(Intent intent) {
        mInfo = intent.getParcelableExtra("info");
        // Without a message the view stays untouched and lookNow does nothing.
        if (mInfo == null) {
            return;
        }
        mView.setTitle(mInfo.Title);
        mView.setTime(mInfo.AddTime);
        mView.setWebViewLoadData(mInfo.Content);
        // The look-now button shows only when the message has a link.
        mView.setLookNowBtn(!TextUtils.isEmpty(mInfo.LinkUrl));
    }

    public void lookNow() {
        if (mInfo != null && !TextUtils.isEmpty(mInfo.LinkUrl)) {
            IntentUtil.toSimpleWebViewActivity(mView.getContext(), mInfo.LinkUrl, mInfo.Title);
        }
    }
}
