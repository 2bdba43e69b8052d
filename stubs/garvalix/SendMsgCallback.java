/*
 * Stand-in for garvalix.SendMsgCallback, the answer of the cloud phone's native command channel
 * (see QCInterface).
 */
package garvalix;

public interface SendMsgCallback {
    /** 0 when the message was sent. */
    void onResponse(int code);
}
