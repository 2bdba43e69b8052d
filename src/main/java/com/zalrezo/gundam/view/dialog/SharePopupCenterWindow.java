/*
 * Inflates a share layout into a focusable, full-width popup. Its send view builds a plain-text
 * ACTION_SEND intent from the share item and opens the system chooser. Its cancel view only closes
 * the popup.
 */
package com.zalrezo.gundam.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.ShareItemInfo;

/**
 * Share board: hands the item's title and link to the system share sheet, or closes.
 */
public class SharePopupCenterWindow extends PopupWindow {

    public SharePopupCenterWindow(final Activity activity, final ShareItemInfo shareItemInfo) {
        super(LayoutInflater.from(activity).inflate(R.layout.popup_share_center_layout, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A fully transparent drawable, colour 0, still counts as a background. It lets outside
        // touches and back dismiss the focusable window.
        setBackgroundDrawable(new ColorDrawable(0));
        getContentView().findViewById(R.id.tv_share_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, shareItemInfo.title);
                // Joins content and link with a space: content "Read this" and url "u" give "Read
                // this u". A null field appears as the text "null".
                send.putExtra(Intent.EXTRA_TEXT, shareItemInfo.content + " " + shareItemInfo.url);
                // The chooser asks for the target app each time, titled with the item's title.
                activity.startActivity(Intent.createChooser(send, shareItemInfo.title));
                // Dismissed after the chooser is started, so the popup is already closed when the
                // user returns.
                dismiss();
            }
        });
        getContentView().findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
