/*
 * Builds a full-screen, focusable popup that shows one bitmap from a list, with two text buttons
 * below it. One button dismisses the popup and then reports the shown position to the return
 * action. The other button only dismisses. The position is fixed when the window is built, so each
 * picture needs its own window. The return action is optional and is set after construction; with
 * none set, the delete button only closes the popup.
 */
package com.zalrezo.gundam.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrezo.gundam.R;

import java.util.List;

/**
 * Shows one picture of a post being written over the whole screen, with a button that removes it
 * from the post (the return action gets its position) and one that only closes.
 */
public class BigImgGameSendPW extends PopupWindow {
    private ViewPageReturnAction mReturnAction;

    public interface ViewPageReturnAction {
        void returnAction(int position);
    }

    /**
     * position must be a valid index into bitmaps, because bitmaps.get throws otherwise. Only that
     * one bitmap is read, and the list is not kept.
     */
    public BigImgGameSendPW(Context context, List<Bitmap> bitmaps, final int position) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(context);
        image.setImageBitmap(bitmaps.get(position));
        // A height of 0 with weight 1 lets the image take all the vertical space that the two
        // buttons leave.
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView delete = new TextView(context);
        delete.setText(R.string.delete_current_picture);
        delete.setTextColor(Color.WHITE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the action runs with the window already
                // closed. It receives the position the window was built with, e.g. 2 for the third
                // picture.
                dismiss();
                if (mReturnAction != null) {
                    mReturnAction.returnAction(position);
                }
            }
        });
        root.addView(delete);
        TextView close = new TextView(context);
        close.setText(R.string.continue_editing);
        close.setTextColor(Color.WHITE);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(close);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // Being focusable, together with the background set above, lets the back key dismiss the
        // window.
        setFocusable(true);
    }

    public void setViewPageReturnAction(ViewPageReturnAction returnAction) {
        mReturnAction = returnAction;
    }
}
