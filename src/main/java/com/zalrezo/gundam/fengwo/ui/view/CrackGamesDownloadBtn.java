package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

/**
 * The download button of a cracked game; a click moves the game's download on through
 * DownloadGameApkManager as the app's download buttons do (JsCallAndroid.checkDownloadButton):
 * it starts, pauses or resumes it, hands a fetched apk to the installer, opens an installed game.
 */
public class CrackGamesDownloadBtn extends TextView implements View.OnClickListener {
    private ApkDownloadInfo mInfo;

    public CrackGamesDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.hook_download);
        setOnClickListener(this);
    }

    /**
     * @param showName true shows the game's name on the button
     */
    public void setInfo(ApkDownloadInfo info, CrackGameInfo game, boolean showName) {
        mInfo = info;
        setText(showName ? getContext().getString(R.string.hook_download_name, game.APPName)
                : getContext().getString(R.string.hook_download));
    }

    @Override
    public void onClick(View v) {
        if (mInfo != null && mInfo.getUrl() != null) {
            new JsCallAndroid().checkDownloadButton(mInfo.packageName, mInfo.getUrl());
        }
    }
}
