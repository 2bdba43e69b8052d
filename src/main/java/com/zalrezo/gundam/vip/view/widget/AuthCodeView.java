/*
 * Picks four characters from a fixed alphabet with SecureRandom and shows them centered in a bold
 * italic monospace face. The constructor and every click call newCode, which stores the code in
 * mCode, so getAuthCode returns what is on screen.
 */
package com.zalrezo.gundam.vip.view.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.security.SecureRandom;

/** Shows a random four-character check code; a tap shows a new one. */
public class AuthCodeView extends TextView {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();
    private String mCode;

    public AuthCodeView(Context context) {
        this(context, null);
    }

    public AuthCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.MONOSPACE, Typeface.BOLD_ITALIC);
        newCode();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                newCode();
            }
        });
    }

    /** The code shown now. */
    public String getAuthCode() {
        return mCode;
    }

    private void newCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // nextInt(32) gives 0 to 31, which is always a valid index into CHARS.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        mCode = sb.toString();
        setText(mCode);
    }
}
