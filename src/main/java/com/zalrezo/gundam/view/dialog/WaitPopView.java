package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The content of a "please wait" popup: a spinner and a message. Pressing back while it has
 * focus tells the callback, which cancels what is being waited for.
 */
public class WaitPopView extends LinearLayout {
    private final IWaitPopCallBack mCallBack;

    public interface IWaitPopCallBack {
        void waitPopCallBack();
    }

    public WaitPopView(Context context, String message, IWaitPopCallBack callBack) {
        super(context);
        mCallBack = callBack;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setFocusableInTouchMode(true);
        addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        addView(text);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mCallBack != null) {
                mCallBack.waitPopCallBack();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
