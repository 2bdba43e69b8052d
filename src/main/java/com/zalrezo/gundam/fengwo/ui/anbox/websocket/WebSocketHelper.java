package com.zalrezo.gundam.fengwo.ui.anbox.websocket;

import android.util.Base64;

import com.beltato.core.utils.jsons.JsonUtil;

import java.nio.charset.Charset;

/**
 * Builds the frames sent on the cloud phone's command channel.
 */
public class WebSocketHelper {

    /** Wraps a command JSON into a frame: Base64 (no wrap) in a WebSocketResult. */
    public static String getTTYWebSocketRequestMsgJson(String commandJson) {
        WebSocketResult frame = new WebSocketResult();
        frame.type = "msg";
        frame.msg = Base64.encodeToString(commandJson.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
        return JsonUtil.objectToString(frame);
    }
}
