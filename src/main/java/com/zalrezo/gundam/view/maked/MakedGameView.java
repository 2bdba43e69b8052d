package com.zalrezo.gundam.view.maked;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.beltato.core.basecontent.loadstate.inf.ILazyLoad;
import com.zalrezo.gundam.R;

/**
 * The games the user has collected or made. Nothing in the app loads or keeps them, so the page
 * stays empty (see the README).
 */
public class MakedGameView extends TextView implements ILazyLoad {

    public MakedGameView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void firstdata() {
        setText(R.string.no_data);
    }
}
