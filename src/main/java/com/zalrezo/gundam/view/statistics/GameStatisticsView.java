package com.zalrezo.gundam.view.statistics;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.beltato.core.basecontent.loadstate.inf.ILazyLoad;
import com.zalrezo.gundam.R;

/** A page showing the statistics of the user's games; it fills in when first shown. */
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
