package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

/**
 * Holds the video stream that the remote screen plays. The stream comes from the cloud phone,
 * which cannot be reached from here, so nothing is played.
 */
public class WebSocketProxy {
    private static final WebSocketProxy INSTANCE = new WebSocketProxy();

    private String mStreamUrl;

    public static WebSocketProxy getInstance() {
        return INSTANCE;
    }

    public synchronized void open(String streamUrl) {
        mStreamUrl = streamUrl;
    }

    public synchronized void close() {
        mStreamUrl = null;
    }
}
