/*
 * Declares what RegisterAcountActivityPresenter reads from the registration page: its context, the
 * name, password and code fields, the code view to compare against, the error line, the agreement
 * box and a way to close the page.
 */
package com.zalrezo.gundam.vip.inf;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.gundam.view.login.PwdView;
import com.zalrezo.gundam.vip.view.widget.AuthCodeView;

/** The account registration page and what its presenter reads from it. */
public interface RegisterAcountActivityContract {

    interface IView {
        Context getCurrentContext();

        EditText getUserNameEt();

        PwdView getPwdEt();

        EditText getVerifyCodeEt();

        AuthCodeView getVerifyCodeTv();

        TextView getErrPropmtTv();

        void cloaseActivity();

        CheckBox getRegisterAgreeCkb();
    }
}
