package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;

/** The notice page, as its presenter fills it. */
public interface IMessageNoticeView {
    void setTitle(String title);

    void setTime(String time);

    void setWebViewLoadData(String data);

    void setLookNowBtn(boolean show);

    Context getContext();
}
