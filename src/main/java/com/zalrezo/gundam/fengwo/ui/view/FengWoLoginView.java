package com.zalrezo.gundam.fengwo.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The button of the fengwo account sign-in, with the progress dialog shown while a sign-in
 * through another service runs.
 */
public class FengWoLoginView extends TextView {
    private ProgressDialog mProgressDialog;

    public FengWoLoginView(Context context) {
        super(context);
    }

    public FengWoLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFwLoginBtnClick(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public ProgressDialog getProgressDialogFragment() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getContext());
            mProgressDialog.setMessage("登录中...");
        }
        return mProgressDialog;
    }
}
