/*
 * A loading overlay whose notice view is hidden when isBackVideo is true. While it is attached to
 * a window, a 60-second CountDownTimer runs. When the timer finishes, it logs and posts
 * CloudVisualizationActivityCloseEvent with code 1, unless detaching or cancelTime stopped it
 * first.
 */
package com.zalrezo.gundam.fengwo.ui.view.cloudhook.visualization;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.LogRecordUtils;

import de.greenrobot.event.EventBus;

public class YDLLoadingView extends RelativeLayout {

    private View loadingNoticeView;

    private final boolean isBackVideo;

    public YDLLoadingView(Context context, boolean isBackVideo) {
        this(context, null, isBackVideo);
    }

    public YDLLoadingView(Context context, AttributeSet attrs, boolean isBackVideo) {
        this(context, attrs, 0, isBackVideo);
    }

    public YDLLoadingView(Context context, AttributeSet attrs, int defStyleAttr, boolean isBackVideo) {
        super(context, attrs, defStyleAttr);
        this.isBackVideo = isBackVideo;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_ydl_visualization_loading, this, true);
        loadingNoticeView = findViewById(R.id.loadingNotice);
        loadingNoticeView.setVisibility(isBackVideo ? GONE : VISIBLE);
    }

    private CountDownTimer timer;

    /**
     * The timer is created only if none exists. Otherwise the existing timer is started again.
     */
    public void setTime() {
        if (timer == null) {
            // The total is 60,000 ms with a 1,000 ms tick interval. onTick does nothing, so only
            // onFinish has an effect.
            timer = new CountDownTimer(1000 * 60, 1000) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    CLog.i("CLog", "60s倒计时关闭 Done...");
                    LogRecordUtils.writeXBYMsgToFile("YDLLoadingView: 30s倒计时end，提示：游戏画面加载失败，请重试");
                    EventBus.getDefault().post(new CloudHookEvent.CloudVisualizationActivityCloseEvent(1));
                }
            };
        }
        timer.start();
        CLog.i("CLog", "30s倒计时关闭 Start...");
        LogRecordUtils.writeXBYMsgToFile("YDLLoadingView: 60s倒计时start");
    }

    /**
     * Clearing the field makes the next setTime build a new timer. If no timer exists, nothing
     * happens.
     */
    public void cancelTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching starts the countdown, and onDetachedFromWindow cancels it, so the close event
        // fires only if the view stays attached for the full interval.
        setTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTime();
    }

}
