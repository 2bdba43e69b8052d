/*
 * Stand-in for the video stream of the remote screen (the cloud phone's screen, which a video
 * renderer plays from the order's PullStreamUrl). A plain stand-in: it keeps the stream's address
 * and plays nothing.
 */
package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

/**
 * Holds the video stream that the remote screen plays.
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
