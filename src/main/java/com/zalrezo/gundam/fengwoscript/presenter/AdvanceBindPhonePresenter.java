/*
 * Presenter for a phone-binding screen. It keeps the Context and the view, and builds its own
 * BindPhoneModel. Each request method passes its arguments to JniLib.cV, and a static accessor
 * gives out the private view to code that holds only the presenter.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import android.content.Context;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.fengwo.ui.inf.IAdvanceBindPhoneView;
import com.zalrezo.gundam.fengwoscript.model.BindPhoneModel;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;

public class AdvanceBindPhonePresenter
{

    private Context mContext;
    private IAdvanceBindPhoneView iView;
    private BindPhoneModel mModel;
    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Returns the private iView, so a holder of the presenter, such as a nested listener's this$0,
     * can reach the view.
     */
    static IAdvanceBindPhoneView access$000(AdvanceBindPhonePresenter presenter)
    {
        return presenter.iView;
    }

    public AdvanceBindPhonePresenter(Context mContext, IAdvanceBindPhoneView iAdvanceBindPhoneView)
    {
        this.mContext = mContext;
        this.iView = iAdvanceBindPhoneView;
        mModel = new BindPhoneModel();
    }

    /**
     * The three strings and both flags are passed to JniLib.cV unchanged, and the Java body does
     * no other work.
     */
    public void bindPhoneRequest(final String phoneNum, final String code, final String psw, boolean isChangePsw, final boolean isLogin)
    {
        JniLib.cV(this, phoneNum, code, psw, isChangePsw, isLogin, 557);
    }

    private void changePsw(String phoneNum, String code, String psw)
    {
        JniLib.cV(this, phoneNum, code, psw, 559);
    }

    public void sendVerifyingCodeRequest(String phoneNumber)
    {
        JniLib.cV(this, phoneNumber, 558);
    }

}
