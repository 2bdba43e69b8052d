/*
 * Holds a screen's Handlers. addHandler ignores null and handlers already held. Both removal paths
 * clear a handler's queued work before dropping it, and removeCallbacksAndMessages does this for
 * every held handler and then empties the list.
 */
package com.beltato.core.basecontent.helper;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/** Keeps a screen's handlers so that their pending messages can be cleared when it closes. */
public class HandlerManager {
    private final List<Handler> handlers = new ArrayList<Handler>();

    public void addHandler(Handler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void removeHandler(Handler handler) {
        if (handler != null) {
            // A null token removes every callback and message queued on this handler.
            handler.removeCallbacksAndMessages(null);
            handlers.remove(handler);
        }
    }

    public void removeCallbacksAndMessages() {
        for (Handler handler : handlers) {
            handler.removeCallbacksAndMessages(null);
        }
        handlers.clear();
    }
}
