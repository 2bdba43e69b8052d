/*
 * An EditText whose getPwd returns the typed text untrimmed, so leading or trailing spaces count
 * toward the password and its length.
 */
package com.zalrezo.gundam.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The password field. */
public class PwdView extends EditText {

    public PwdView(Context context) {
        super(context);
    }

    public PwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The password as typed. */
    public String getPwd() {
        return getText().toString();
    }
}
