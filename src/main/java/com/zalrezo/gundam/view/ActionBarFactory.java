package com.zalrezo.gundam.view;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * Puts the app's header into a screen's action bar: a back button (ab_back_rv), the title
 * (actionbar_header_name_tv, in ab_title_rv) and, where asked, a right button
 * (actionbar_header_right_btn1, in actionbar_header_right_lr). A back listener left null closes
 * the screen. A screen without an action bar is left as it is.
 */
public class ActionBarFactory {

    /** Title and back button. */
    public void initActionbarForUnRight(Activity activity, String title, View.OnClickListener backListener) {
        View bar = init(activity, title);
        if (bar != null) {
            setBack(activity, bar, backListener);
        }
    }

    /** Title and back button; the back button reports when its ripple has finished. */
    public void initActionbarForUnRight(Activity activity, RippleView.OnRippleCompleteListener backListener,
                                        String title, View.OnClickListener titleListener) {
        View bar = init(activity, title);
        if (bar != null) {
            if (backListener != null) {
                ((RippleView) bar.findViewById(R.id.ab_back_rv)).setOnRippleCompleteListener(backListener);
            } else {
                setBack(activity, bar, null);
            }
            bar.findViewById(R.id.ab_title_rv).setOnClickListener(titleListener);
        }
    }

    /** The header of the service pages: as initActionbarForUnRight with a ripple back button. */
    public void initActionbarForUnRightVS(Activity activity, RippleView.OnRippleCompleteListener backListener,
                                          String title, View.OnClickListener titleListener) {
        initActionbarForUnRight(activity, backListener, title, titleListener);
    }

    /** The header of the pages reached from sign-up: title and back button. */
    public void initActionbarForUnRight2(Activity activity, String title, View.OnClickListener backListener) {
        initActionbarForUnRight(activity, title, backListener);
    }

    /** The header of the records and statistics pages: title and back button. */
    public void initActionbarForStatistics(Activity activity, String title, View.OnClickListener backListener) {
        initActionbarForUnRight(activity, title, backListener);
    }

    /** Title, back button, and a tap on the title (e.g. to scroll to the top). */
    public void initActionbarForSumAct(Activity activity, String title, View.OnClickListener backListener,
                                       View.OnClickListener titleListener) {
        View bar = init(activity, title);
        if (bar != null) {
            setBack(activity, bar, backListener);
            bar.findViewById(R.id.ab_title_rv).setOnClickListener(titleListener);
        }
    }

    /** Title, back button and a right button showing rightText (or rightIcon). */
    public void initActionbarForSumAct_3(Activity activity, String title, String rightText, Drawable rightIcon,
                                         View.OnClickListener rightListener, View.OnClickListener backListener) {
        View bar = init(activity, title);
        if (bar != null) {
            setBack(activity, bar, backListener);
            bar.findViewById(R.id.actionbar_header_right_lr).setVisibility(View.VISIBLE);
            TextView right = (TextView) bar.findViewById(R.id.actionbar_header_right_btn1);
            right.setText(rightText);
            right.setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null);
            right.setOnClickListener(rightListener);
        }
    }

    /** As initActionbarForSumAct_3, on a bar of the given colour ("#rrggbb"). */
    public void initActionbarForSumAct_4(Activity activity, String title, String rightText, Drawable rightIcon,
                                         View.OnClickListener rightListener, View.OnClickListener backListener,
                                         String color) {
        initActionbarForSumAct_3(activity, title, rightText, rightIcon, rightListener, backListener);
        ActionBar actionBar = activity.getActionBar();
        if (actionBar == null) {
            return;
        }
        int background = Color.parseColor(color);
        View bar = actionBar.getCustomView();
        bar.setBackgroundColor(background);
        int text = Color.red(background) + Color.green(background) + Color.blue(background) > 384
                ? Color.BLACK : Color.WHITE;
        setTextColor(bar, text);
    }

    private View init(Activity activity, String title) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar == null) {
            return null;
        }
        View bar = LayoutInflater.from(activity).inflate(R.layout.actionbar_header, null);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(bar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) bar.findViewById(R.id.actionbar_header_name_tv)).setText(title);
        return bar;
    }

    private void setBack(final Activity activity, View bar, View.OnClickListener backListener) {
        bar.findViewById(R.id.ab_back_rv).setOnClickListener(backListener != null ? backListener
                : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
    }

    private void setTextColor(View view, int color) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setTextColor(group.getChildAt(i), color);
            }
        }
    }
}
