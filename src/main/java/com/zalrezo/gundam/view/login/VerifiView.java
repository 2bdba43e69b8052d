package com.zalrezo.gundam.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.request.LoginRegisterRequestInfo;

/** The code field of the code page, with the number that the code went to. */
public class VerifiView extends LinearLayout {
    private EditText mNumEt;
    private TextView mTelTv;

    public VerifiView(Context context) {
        this(context, null);
    }

    public VerifiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_login_verifi, this, true);
        mNumEt = (EditText) findViewById(R.id.login_verifi_num_et);
        mTelTv = (TextView) findViewById(R.id.login_verifi_tel_tv);
    }

    /** Shows where the code went; type is the page's (1 registration, 2 new password, 3 binding). */
    public void setInfo(LoginRegisterRequestInfo info, int type) {
        if (info != null && info.getTel() != null) {
            mTelTv.setText(getContext().getString(R.string.login_verifi_sent_to, info.getTel()));
        }
    }

    /** The code as typed, trimmed. */
    public String getVerifiNum() {
        return mNumEt.getText().toString().trim();
    }
}
