package com.zalrezo.gundam.fengwo.ui.local;

import android.content.Context;
import android.view.View;

import com.zalrezo.gundam.wight.help.LocalLoadHelper;

/**
 * The standard load views of a statistics list; the empty and failed views load again on a tap.
 */
public class DataLoadHelper extends LocalLoadHelper {

    public DataLoadHelper(Context context, View contentView, View.OnClickListener retryListener) {
        super(context, contentView, null, null, null, retryListener);
    }
}
