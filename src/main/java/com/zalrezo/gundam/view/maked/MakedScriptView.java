package com.zalrezo.gundam.view.maked;

import android.content.Context;

import com.beltato.core.basecontent.loadstate.inf.ILazyLoad;
import com.zalrezo.gundam.fengwo.ui.view.index.ScriptNewRunView;

/**
 * The scripts the user has made: the app's list of the user's scripts
 * (HttpConstants.API_GET_MAKED_INFO), as My scripts shows it; it loads when first shown.
 */
public class MakedScriptView extends ScriptNewRunView implements ILazyLoad {

    public MakedScriptView(Context context) {
        super(context);
    }
}
