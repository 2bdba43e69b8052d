package com.beltato.core.basecontent.receiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * A receiver that registers itself and remembers where, so that unregisterReceiver needs no
 * context and may be called when it is not registered.
 */
public abstract class BroadcastReceiver extends android.content.BroadcastReceiver {
    private Context mContext;

    public void registerReceiver(Context context, IntentFilter filter) {
        unregisterReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
        mContext = context;
    }

    public void unregisterReceiver() {
        if (mContext != null) {
            mContext.unregisterReceiver(this);
            mContext = null;
        }
    }
}
