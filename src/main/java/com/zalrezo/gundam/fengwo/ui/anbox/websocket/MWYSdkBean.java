package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

/**
 * What the remote screen connects to: the game package, the video streams and the cloud
 * phone's command host.
 */
public class MWYSdkBean {
    public String apk;
    public String pullurl;
    public String pushurl;
    public String websocketUrl;
    public int type;
}
