/*
 * Wraps a full-screen, focusable popup inflated from a layout. Its text is set with setInfo, and
 * its OK view dismisses it. The dismiss listener reads the closeActivity flag only when the popup
 * closes. So setting the flag at any time before then decides whether the activity is finished
 * too.
 */
package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * A message over the account protection page; with closeActivity set, closing the message also
 * closes the page.
 */
public class InsurePopupInfo {
    private final Activity mActivity;
    private final PopupWindow mPopup;
    private final TextView mInfoTv;
    /**
     * False by default, which leaves the activity open.
     */
    private boolean mCloseActivity;

    public InsurePopupInfo(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_insure_info, null);
        mInfoTv = (TextView) view.findViewById(R.id.insure_popup_info_tv);
        // The last argument makes the popup focusable, so it takes key input over the activity.
        mPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        view.findViewById(R.id.insure_popup_ok_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopup.dismiss();
            }
        });
        mPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismiss, not only the OK tap. When the flag is set, any way of
                // closing the popup finishes the activity.
                if (mCloseActivity) {
                    mActivity.finish();
                }
            }
        });
    }

    public void setCloseActivity(boolean closeActivity) {
        mCloseActivity = closeActivity;
    }

    public void setInfo(String info) {
        mInfoTv.setText(info);
    }

    /**
     * parent only supplies the window to attach to; the popup is centred.
     */
    public void show(View parent) {
        mPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
