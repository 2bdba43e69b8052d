package com.zalrezo.gundam.fengwo.bean.request;

import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

/**
 * A command sent to the cloud phone over its channel, as JSON ("search", "start", "stop",
 * "down", "heart", "quit", "shot", "from").
 */
public class YDLCommandXYBRequestInfo {
    public String command;
    public String data;
    /** Sent time in ms; the cloud phone echoes it in its reply. */
    public long time;
    public SZScriptInfo script;
}
