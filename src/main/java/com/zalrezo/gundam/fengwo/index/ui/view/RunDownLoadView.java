/*
 * Turns a text view into a one-shot download button. A click disables the button, attaches a state
 * callback to the apk download info and queues that info as a download task. The callback rewrites
 * the text with the percent while downloading. On finish or failure it enables the button again
 * and calls the listener passed to setInfo.
 */
package com.zalrezo.gundam.fengwo.index.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.BaseDownloadStateFactory;
import com.beltato.download.intf.IDownloadCallBack;
import com.beltato.download.kernel.BaseDownloadInfo;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

/**
 * Downloads a game's apk to its save dir and name when clicked, through the app's download
 * tasks, showing the progress as its text; the callback hears of the finished file or of a
 * failure.
 */
public class RunDownLoadView extends TextView implements View.OnClickListener {

    private ApkDownloadInfo mInfo;
    private CollRunCallback mCallback;

    public RunDownLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.fw_pxkj_download_start);
        setOnClickListener(this);
    }

    /**
     * Must be called before the first click, since onClick uses both values without a null check.
     */
    public void setInfo(ApkDownloadInfo info, CollRunCallback callback) {
        this.mInfo = info;
        this.mCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // While the button is disabled, a second click cannot queue the same download again. It
        // stays disabled until the download finishes or fails.
        setEnabled(false);
        mInfo.setCallBack(new IDownloadCallBack() {
            @Override
            public void onStateChanged(BaseDownloadInfo info) {
                BaseDownloadStateFactory.State state = info.getState().getState();
                // The size check skips the percent until the file size is known and avoids
                // dividing by zero. Example: 3,000,000 of 12,000,000 bytes shows 25.
                if (state == BaseDownloadStateFactory.State.DOWNLOADING && info.getFileSize() > 0) {
                    setText(getResources().getString(R.string.fw_pxkj_download_progress,
                            (int) (info.getDownloadSize() * 100 / info.getFileSize())));
                } else if (state == BaseDownloadStateFactory.State.DOWNLOADED) {
                    // On finish the text keeps the last percent shown; only a failure resets it to
                    // the start label.
                    setEnabled(true);
                    mCallback.callBack();
                } else if (state == BaseDownloadStateFactory.State.FAILED) {
                    setEnabled(true);
                    setText(R.string.fw_pxkj_download_start);
                    mCallback.fail();
                }
            }
        });
        BaseDownloadOperate.addDownloadTask(getContext(), mInfo);
    }

    /**
     * Both methods are called from the download callback, after the button has been enabled again.
     */
    public interface CollRunCallback {
        /**
         * The apk is in place.
         */
        void callBack();

        void fail();
    }
}
