/*
 * Presenter for binding a phone number. It owns an IBindPhoneModel, an IReceiveCardModel, three
 * IUIDataListener callbacks and a timer Handler, and submit, submitMsg and every callback body go
 * to JniLib.cV. The state they share is mTime, the remaining timer count, which starts at 30.
 * Static accessors let code holding the presenter read it, set it or post-decrement it, and also
 * reach the view, the card listener, the card model and the handler.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.fengwoscript.model.BindPhoneModel;
import com.zalrezo.gundam.fengwoscript.model.ReceiveCardModel;
import com.zalrezo.gundam.fengwoscript.model.inf.IBindPhoneModel;
import com.zalrezo.gundam.fengwoscript.model.inf.IReceiveCardModel;
import com.zalrezo.gundam.fengwoscript.ui.inf.IBindPhoneView;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class BindPhonePresenter{
    private IReceiveCardModel mReceiverCardModel;
    /**
     * 当前页面计时器剩余时间
     */
    private int mTime = 30;
    /**
     * Listener for the card request made through mReceiverCardModel. access$100 hands it out, and
     * both outcomes go to JniLib.cV under separate indexes.
     */
    private IUIDataListener mReceiverCardListener = new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError paramT) {
            JniLib.cV(this, paramT, 560);
        }

        @Override
        public void uiDataSuccess(Object paramObject) {
            JniLib.cV(this, paramObject, 561);
        }
    };

    private IBindPhoneView mView;
    private IBindPhoneModel mModel;
    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError paramT) {
            JniLib.cV(this, paramT, 562);
        }

        @Override
        public void uiDataSuccess(Object paramObject) {
            JniLib.cV(this, paramObject, 563);
        }
    };

    static IBindPhoneView access$000(BindPhonePresenter presenter) {
        return presenter.mView;
    }

    static IUIDataListener access$100(BindPhonePresenter presenter) {
        return presenter.mReceiverCardListener;
    }

    static IReceiveCardModel access$200(BindPhonePresenter presenter) {
        return presenter.mReceiverCardModel;
    }

    /**
     * Reads mTime as it stands, for example 30 before any countdown step.
     */
    static int access$300(BindPhonePresenter presenter) {
        return presenter.mTime;
    }

    /**
     * Stores the given count in mTime and returns that same value, as an assignment expression
     * does.
     */
    static int access$302(BindPhonePresenter presenter, int time) {
        presenter.mTime = time;
        return time;
    }

    /**
     * Post-decrement: returns the value mTime had before it drops by one, so a first call from 30
     * returns 30 and leaves 29.
     */
    static int access$310(BindPhonePresenter presenter) {
        return presenter.mTime--;
    }

    static Handler access$400(BindPhonePresenter presenter) {
        return presenter.mTimeHandler;
    }

    /**
     * Both models are created here, so the presenter is ready to send requests as soon as it is
     * built.
     */
    public BindPhonePresenter(IBindPhoneView mView) {
        this.mView = mView;
        mModel = new BindPhoneModel();
        mReceiverCardModel = new ReceiveCardModel();
    }

    /**
     * Phone-number check whose boolean answer comes from JniLib.cZ for the given string.
     */
    private boolean isPhone(String phone){
        return JniLib.cZ(this, phone, 568);
    }

    public void submit(String phone, String msg){
        JniLib.cV(this, phone, msg, 566);
    }

    public void submitMsg(String phone){
        JniLib.cV(this, phone, 567);
    }

    /**
     * An error on the message request is ignored completely, with no log and no view update; only
     * success reaches JniLib.cV.
     */
    private IUIDataListener mMsgListener = new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError error) {
        }

        @Override
        public void uiDataSuccess(Object o) {
            JniLib.cV(this, o, 564);
        }
    };

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the presenter. Building the presenter on a thread without a Looper therefore throws.
     */
    private Handler mTimeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            JniLib.cV(this, msg, 565);
        }
    };
}
