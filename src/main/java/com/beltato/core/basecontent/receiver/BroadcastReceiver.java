package com.beltato.core.basecontent.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * A receiver that registers itself with a context and unregisters from it again; unregistering
 * one that is not registered does nothing.
 */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {
    private Context mContext;

    public void registerReceiver(Context context, IntentFilter filter) {
        unregisterReceiver();
        mContext = context;
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    public void unregisterReceiver() {
        if (mContext != null) {
            mContext.unregisterReceiver(this);
            mContext = null;
        }
    }
}
