package com.zalrezo.gundam.fengwo.bean.respone;

/**
 * Answer of the hook check: a confirmation box to show, or the cloud phone to connect to.
 */
public class PopBoxInfo {
    public int IsPop;
    public PopBox PopBox;
    /** The locally cached order info is stale and is to be dropped. */
    public boolean IsClear;
    public String DeviceHost;
    public String PullStreamUrl;
    public String PushStreamUrl;
    public int ServerType;
}
