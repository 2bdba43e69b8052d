package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

/**
 * A frame on the cloud phone's command channel: msg is the command JSON in Base64.
 */
public class WebSocketResult {
    public String type;
    public String msg;
}
