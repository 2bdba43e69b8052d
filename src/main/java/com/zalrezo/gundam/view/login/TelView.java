package com.zalrezo.gundam.view.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalrezo.util.ToastUtil;

/** The phone number field. */
public class TelView extends EditText {

    public TelView(Context context) {
        super(context);
    }

    public TelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The number typed, without spaces, when it is a mobile number (11 digits from 1); else null,
     * and with showTip a message says so.
     */
    public String getTel(boolean showTip) {
        String tel = getText().toString().replace(" ", "");
        if (tel.matches("1\\d{10}")) {
            return tel;
        }
        if (showTip) {
            ToastUtil.showToast(getContext(), "请输入正确的手机号");
        }
        return null;
    }
}
