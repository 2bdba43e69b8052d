/*
 * Shows a long toast and cancels it on the main thread after duration milliseconds. A duration
 * longer than a long toast's own time does not extend it; a shorter one cuts it off.
 */
package com.zalrezo.gundam.wight.base.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast shown for a given time.
 */
public class MyToast {

    /**
     * Shows text for duration milliseconds.
     */
    public static void showToast(Context context, String text, long duration) {
        final Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
        // The cancel runs on the main looper, whichever thread called showToast.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.cancel();
            }
        }, duration);
    }
}
