package com.zalrezo.gundam.view.statistics;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.beltato.core.basecontent.loadstate.inf.ILazyLoad;
import com.zalrezo.gundam.R;

/**
 * The statistics of games. Nothing in the app loads or keeps them, so the page stays empty (see
 * the README).
 */
public class GameStatisticsView extends TextView implements ILazyLoad {

    public GameStatisticsView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void firstdata() {
        setText(R.string.no_data);
    }
}
