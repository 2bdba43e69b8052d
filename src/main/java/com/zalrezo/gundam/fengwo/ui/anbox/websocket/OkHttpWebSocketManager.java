package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

import com.zalrezo.gundam.utils.CLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The command channel to the cloud phone of the remote screen: a WebSocket (OkHttp) to the
 * order's DeviceHost. Each frame that comes in is handed on through onMessage; the close of the
 * link, or its failure, is reported through onClosed. Callbacks come on OkHttp's threads.
 */
public class OkHttpWebSocketManager {
    private static final OkHttpWebSocketManager INSTANCE = new OkHttpWebSocketManager();

    /** What the channel reports. */
    public interface Listener {
        void onOpen();

        void onMessage(String frame);

        void onClosed();
    }

    private final OkHttpClient mClient = new OkHttpClient();
    private Listener mListener;
    private String mUrl;
    private WebSocket mWebSocket;

    public static OkHttpWebSocketManager getInstance() {
        return INSTANCE;
    }

    /** Connects to url (ws:// or wss://); a link still open to an earlier url is dropped. */
    public synchronized void connect(String url, Listener listener) {
        if (mWebSocket != null) {
            mWebSocket.cancel();
        }
        mUrl = url;
        mListener = listener;
        mWebSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                Listener current = listenerOf(webSocket);
                if (current != null) {
                    current.onOpen();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (listenerOf(webSocket) != null) {
                    OkHttpWebSocketManager.this.onMessage(text);
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                CLog.i("ANBOX_MSG", "-->fail " + t);
                closed(webSocket);
            }
        });
    }

    /** Sends a frame; false when the channel is not open. */
    public synchronized boolean sendMsg(String frame) {
        CLog.i("ANBOX_MSG", "-->send " + mUrl + ": " + frame);
        return mWebSocket != null && mWebSocket.send(frame);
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
            if (mWebSocket != null) {
                mWebSocket.close(1000, null);
            }
            mWebSocket = null;
            mListener = null;
            mUrl = null;
        }
        if (listener != null) {
            listener.onClosed();
        }
    }

    /** The listener of webSocket while it is the channel's link, else null. */
    private synchronized Listener listenerOf(WebSocket webSocket) {
        return webSocket == mWebSocket ? mListener : null;
    }

    /** The link webSocket has closed: reported once, if it is still the channel's link. */
    private void closed(WebSocket webSocket) {
        Listener listener;
        synchronized (this) {
            if (webSocket != mWebSocket) {
                return;
            }
            listener = mListener;
            mWebSocket = null;
            mListener = null;
            mUrl = null;
        }
        if (listener != null) {
            listener.onClosed();
        }
    }
}
