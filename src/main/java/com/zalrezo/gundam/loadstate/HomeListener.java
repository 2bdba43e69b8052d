/*
 * Turns the system's close-system-dialogs broadcast into home-key callbacks. Setting a listener
 * registers one receiver on the given context, which reads the broadcast's reason extra. Later
 * sets only swap the listener; stopWatch unregisters, and the next set registers again.
 */
package com.zalrezo.gundam.loadstate;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Watches the home key: the system closes its dialogs with the reason "homekey" on a press and
 * "recentapps" on a long press. The watch starts when a listener is set and ends with stopWatch.
 */
public class HomeListener {
    private static final String REASON = "reason";

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context mContext;
    private OnHomePressedListener mListener;
    private android.content.BroadcastReceiver mReceiver;

    public HomeListener(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // Only the first set, or the first after stopWatch, registers, so replacing the listener
        // never registers a second receiver.
        if (mReceiver == null) {
            mReceiver = new android.content.BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String reason = intent.getStringExtra(REASON);
                    // A missing reason, any other reason, or a null listener is ignored while the
                    // receiver stays registered.
                    if (mListener == null || reason == null) {
                        return;
                    }
                    if (reason.equals("homekey")) {
                        mListener.onHomePressed();
                    } else if (reason.equals("recentapps")) {
                        mListener.onHomeLongPressed();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // From API 33 the call takes an export flag; RECEIVER_EXPORTED lets broadcasts from
            // outside the app reach the receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                mContext.registerReceiver(mReceiver, filter);
            }
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            // Cleared so a second stopWatch does nothing and the next set registers anew.
            mReceiver = null;
        }
    }
}
