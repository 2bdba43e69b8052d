package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

import com.zalrezo.gundam.utils.CLog;

/**
 * The command channel to the cloud phone of the remote screen. The cloud phone cannot be
 * reached from here, so the link itself is a plain stand-in: it opens at once, takes what is
 * sent and answers nothing; a frame that comes in is handed on through onMessage.
 */
public class OkHttpWebSocketManager {
    private static final OkHttpWebSocketManager INSTANCE = new OkHttpWebSocketManager();

    /** What the channel reports. */
    public interface Listener {
        void onOpen();

        void onMessage(String frame);

        void onClosed();
    }

    private Listener mListener;
    private String mUrl;

    public static OkHttpWebSocketManager getInstance() {
        return INSTANCE;
    }

    public synchronized void connect(String url, Listener listener) {
        mUrl = url;
        mListener = listener;
        listener.onOpen();
    }

    /** Sends a frame; false when the channel is not open. */
    public synchronized boolean sendMsg(String frame) {
        CLog.i("ANBOX_MSG", "-->send " + mUrl + ": " + frame);
        return mListener != null;
    }

    /** A frame from the cloud phone. */
    public void onMessage(String frame) {
        Listener listener;
        synchronized (this) {
            listener = mListener;
        }
        if (listener != null) {
            listener.onMessage(frame);
        }
    }

    public void close() {
        Listener listener;
        synchronized (this) {
            listener = mListener;
            mListener = null;
            mUrl = null;
        }
        if (listener != null) {
            listener.onClosed();
        }
    }
}
