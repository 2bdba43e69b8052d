/*
 * Pairs each result of starting the remote screen with a numeric code, a tag and a message for the
 * user.
 */
package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

/**
 * Results of starting the remote screen.
 */
public enum MWYResultType {
    /**
     * Code 0 means success; LIVE_INTTERUPT_FAIL carries 2012.
     */
    MWY_INIT_SUCCESS(0, "INIT_SUCCESS", "设备连接成功"),
    LIVE_INTTERUPT_FAIL(2012, "LIVE_INTTERUPT_FAIL", "设备连接中断");

    private final int type;
    private final String typeMsg;
    private final String msg;

    MWYResultType(int type, String typeMsg, String msg) {
        this.type = type;
        this.typeMsg = typeMsg;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getTypeMsg() {
        return typeMsg;
    }

    public String getMsg() {
        return msg;
    }
}
