package com.zalrezo.gundam.fengwo.ui.view.index;

import android.content.Context;

import com.zalrezo.gundam.utils.http.HttpConstants;

/**
 * The scripts that the user got by scanning a code; it loads when its page is first shown. Its
 * rows show and run a script as those of the runnable scripts do.
 */
public class SweepCodeRecordView extends ScriptNewRunView {

    public SweepCodeRecordView(Context context) {
        super(context);
    }

    @Override
    protected String url() {
        return HttpConstants.API_ANJIANURL + "ScanCodeList?";
    }
}
