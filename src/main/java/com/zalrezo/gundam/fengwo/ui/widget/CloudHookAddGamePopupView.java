/*
 * Keeps one drop-down popup in a static field. Each show closes the previous popup first, and
 * closePop dismisses it and clears the field.
 */
package com.zalrezo.gundam.fengwo.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrezo.gundam.fengwo.ui.view.cloudhook.CloudHookAddGameView;

/**
 * The games to add, dropped down under the cloud hook home page's title.
 */
public class CloudHookAddGamePopupView {
    private static PopupWindow sPop;

    public static void show(Context context, CloudHookAddGameView.CloudHookAddItemClickInf itemClick, int curIndex, View anchor) {
        closePop();
        // The popup is focusable, so it takes focus, and back closes it.
        sPop = new PopupWindow(new CloudHookAddGameView(context, itemClick), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The background lets outside taps and back dismiss the popup on older platforms.
        sPop.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        sPop.showAsDropDown(anchor);
    }

    public static void closePop() {
        if (sPop != null) {
            sPop.dismiss();
            sPop = null;
        }
    }
}
