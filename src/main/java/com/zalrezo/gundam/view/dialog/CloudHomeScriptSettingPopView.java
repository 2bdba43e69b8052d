/*
 * Shows a full-width popup anchored at the bottom, holding one text view. The text describes the
 * current script and its settings string, or says there is no script. Callers set the text with
 * setScriptInfo and then call show. Touching outside closes the popup.
 */
package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

/**
 * The script of the current cloud hook order and its settings, at the bottom of the home page.
 */
public class CloudHomeScriptSettingPopView extends PopupWindow {
    private final TextView mTextView;

    public CloudHomeScriptSettingPopView(Context context) {
        // Full width, with the height wrapped to the text. The white background set below is what
        // lets outside touches dismiss the popup.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTextView = new TextView(context);
        mTextView.setPadding(30, 30, 30, 30);
        setContentView(mTextView);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
    }

    /**
     * orderID and isDown are not read. A null settings string is shown as empty text.
     */
    public void setScriptInfo(SZScriptInfo info, String scriptSettingInfo, long orderID, boolean isDown) {
        Context context = mTextView.getContext();
        if (info == null) {
            mTextView.setText(R.string.cloud_no_script);
        } else {
            mTextView.setText(context.getString(R.string.cloud_script_setting, info.ScriptName,
                    scriptSettingInfo == null ? "" : scriptSettingInfo));
        }
    }

    public void show(Context context) {
        // Only shows over an Activity that is not finishing; any other context is ignored. This
        // avoids attaching a window to a dead activity.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
