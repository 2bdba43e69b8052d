/*
 * Stand-in for garvalix.QCInterface, the native command channel to a cloud phone (virtual
 * machine orders), which cannot be had here. A plain stand-in: it takes each message and
 * answers 0 (sent); nothing reaches a cloud phone.
 */
package garvalix;

public class QCInterface {
    private static final QCInterface INSTANCE = new QCInterface();

    public static QCInterface getInstance() {
        return INSTANCE;
    }

    public void sendClientMsg(String msg, int type, SendMsgCallback callback) {
        if (callback != null) {
            callback.onResponse(0);
        }
    }
}
