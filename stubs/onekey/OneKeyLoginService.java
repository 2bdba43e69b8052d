/*
 * Stand-in for the mobile operator's one-key sign-in service, which reads the phone's own number
 * through the operator's network and gives the app the operator (supplier) and a token for it. It
 * cannot be had here. A sign-in stand-in: there is no operator, so by default no token comes;
 * only a test's own call (handToken) hands the next sign-in an operator and a token.
 */
package onekey;

import android.content.Context;

public final class OneKeyLoginService {
    private static final OneKeyLoginService INSTANCE = new OneKeyLoginService();

    private String supplier;
    private String token;

    /** Hears the token of a one-key sign-in, or why none came. */
    public interface TokenListener {
        void onToken(String supplier, String token);

        void onFailed(String msg);
    }

    private OneKeyLoginService() {
    }

    public static OneKeyLoginService getInstance() {
        return INSTANCE;
    }

    /** Asks the operator for a token for this phone's number and tells listener. */
    public void getToken(Context context, TokenListener listener) {
        String s;
        String t;
        synchronized (this) {
            s = supplier;
            t = token;
            supplier = null;
            token = null;
        }
        if (t == null) {
            listener.onFailed("未取得本机号码");
        } else {
            listener.onToken(s, t);
        }
    }

    /** The operator and token that the next sign-in gives (stand-in helper, for a test's own call). */
    public synchronized void handToken(String supplier, String token) {
        this.supplier = supplier;
        this.token = token;
    }
}
