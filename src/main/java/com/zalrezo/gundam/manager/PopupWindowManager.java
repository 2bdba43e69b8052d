package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrezo.gundam.view.dialog.WaitPopView;

/** The one "please wait" popup of the app, shown in the middle of a screen. */
public class PopupWindowManager {
    private static PopupWindowManager instance;
    private PopupWindow mWaitPop;

    public static synchronized PopupWindowManager getInstance() {
        if (instance == null) {
            instance = new PopupWindowManager();
        }
        return instance;
    }

    /**
     * Shows the wait popup with message over activity, in place of one already showing. Back
     * while it shows tells callBack (may be null).
     */
    public void getWaitPopForCenter(Activity activity, String message, WaitPopView.IWaitPopCallBack callBack) {
        dismiss();
        WaitPopView view = new WaitPopView(activity, message, callBack);
        mWaitPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWaitPop.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        mWaitPop.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /** Hides the wait popup, if one shows. */
    public void dismiss() {
        if (mWaitPop != null) {
            if (mWaitPop.isShowing()) {
                mWaitPop.dismiss();
            }
            mWaitPop = null;
        }
    }

    /** Same as dismiss. */
    public void dismissWaitPop() {
        dismiss();
    }
}
