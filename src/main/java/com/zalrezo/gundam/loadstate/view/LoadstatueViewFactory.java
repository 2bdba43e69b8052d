package com.zalrezo.gundam.loadstate.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrezo.gundam.R;

/**
 * Makes the views that stand in for a content view while it loads, when a load fails and when
 * there is nothing to show. contentView is the view they replace; a click listener, where given,
 * is called when the view is tapped (usually to load again).
 */
public class LoadstatueViewFactory {

    public static View getLoadLoadingView(Context context, View contentView) {
        LinearLayout layout = box(context);
        layout.addView(new ProgressBar(context));
        layout.addView(text(context, context.getString(R.string.fw1_load_loading)));
        return layout;
    }

    public static View getLoadFailedView(Context context, View contentView, View.OnClickListener listener) {
        return message(context, context.getString(R.string.fw1_load_failed), listener);
    }

    public static View getLoadEmptyView(Context context, View contentView, View.OnClickListener listener) {
        return message(context, context.getString(R.string.fw1_load_empty), listener);
    }

    /** The empty view of a topic whose posts have not come yet. */
    public static View getEmptyViewReleased(Context context, View contentView, View.OnClickListener listener) {
        return message(context, context.getString(R.string.fw1_load_topic_empty), listener);
    }

    public static View getLoadFansEmpty(Context context, View contentView, View.OnClickListener listener) {
        return message(context, context.getString(R.string.fw1_load_fans_empty), listener);
    }

    /** An empty view showing the given text. */
    public static View getLoadEmptyViewNew(Context context, View contentView, String text, View.OnClickListener listener) {
        return message(context, text, listener);
    }

    public static View getLoadSearchEmpty(Context context, View contentView, View.OnClickListener listener) {
        return message(context, context.getString(R.string.fw1_load_search_empty), listener);
    }

    public static View getHookEmptyView(Context context, View contentView, View.OnClickListener listener) {
        return message(context, context.getString(R.string.fw1_load_hook_empty), listener);
    }

    public static View getHookLoadFailedView(Context context, View contentView, View.OnClickListener listener) {
        return message(context, context.getString(R.string.fw1_load_hook_failed), listener);
    }

    public static View getNoDataView2(Context context, View contentView, View.OnClickListener listener) {
        return message(context, context.getString(R.string.fw1_load_no_data), listener);
    }

    /**
     * The empty list of hosted games. With showAddButton an "add a game" button calls the
     * listener; without, tapping the view does.
     */
    public static View getLoadHookManagerEmptyView(Context context, View contentView,
                                                   View.OnClickListener listener, boolean showAddButton) {
        if (!showAddButton) {
            return message(context, context.getString(R.string.fw1_load_hook_manager_empty), listener);
        }
        LinearLayout layout = box(context);
        layout.addView(text(context, context.getString(R.string.fw1_load_hook_manager_empty)));
        Button add = new Button(context);
        add.setText(R.string.fw1_load_add_game);
        add.setOnClickListener(listener);
        layout.addView(add);
        return layout;
    }

    private static View message(Context context, String text, View.OnClickListener listener) {
        LinearLayout layout = box(context);
        layout.addView(text(context, text));
        if (listener != null) {
            layout.setOnClickListener(listener);
        }
        return layout;
    }

    private static LinearLayout box(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }
}
