package com.zalrezo.gundam.fengwo.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.CrackGameInfo;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;

/**
 * The download button of a cracked game; a click hands the game's download address to the
 * system.
 */
public class CrackGamesDownloadBtn extends TextView implements View.OnClickListener {
    private CrackGameInfo mGame;

    public CrackGamesDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.hook_download);
        setOnClickListener(this);
    }

    /**
     * @param showName true shows the game's name on the button
     */
    public void setInfo(ApkDownloadInfo info, CrackGameInfo game, boolean showName) {
        mGame = game;
        setText(showName ? getContext().getString(R.string.hook_download_name, game.APPName)
                : getContext().getString(R.string.hook_download));
    }

    @Override
    public void onClick(View v) {
        if (mGame != null && mGame.DownUrl != null) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mGame.DownUrl)));
        }
    }
}
