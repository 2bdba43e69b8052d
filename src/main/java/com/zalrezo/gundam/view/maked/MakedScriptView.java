package com.zalrezo.gundam.view.maked;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.beltato.core.basecontent.loadstate.inf.ILazyLoad;
import com.zalrezo.gundam.R;

/** A page showing the scripts the user has collected or made; it fills in when first shown. */
public class MakedScriptView extends TextView implements ILazyLoad {

    public MakedScriptView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void firstdata() {
        setText(R.string.no_data);
    }
}
