/*
 * Collects a username, password and verification code for account registration and leaves the work
 * to RegisterAcountActivityPresenter. initView finds the widgets and filters the username input,
 * and initData builds the presenter with this activity as both context and view, then calls
 * register(), which onDestroy pairs with unRegister(). The buttons go back, open phone login,
 * submit through registerDeal1() or open the agreement page. The IView getters hand the presenter
 * the raw widgets, and cloaseActivity lets it close the screen.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.filter.EditTextInputChineseFilter;
import com.zalrezo.gundam.view.login.PwdView;
import com.zalrezo.gundam.vip.inf.RegisterAcountActivityContract;
import com.zalrezo.gundam.vip.presenter.RegisterAcountActivityPresenter;
import com.zalrezo.gundam.vip.view.widget.AuthCodeView;

public class RegisterAcountActivity extends BaseLocalActionbarActivity implements RegisterAcountActivityContract.IView{

    private EditText userNameEdt;
    private PwdView passwordEdt;
    private EditText verifyCodeEdt;
    private AuthCodeView verifyCodeTv;

    private ImageView backBtn;
    private TextView loginBtn;
    private TextView registerBtn;
    private TextView mErrPromtTv;

    private CheckBox mCkbRegisterAgreement;
    private TextView mTxtRegisterAgreement;

    private RegisterAcountActivityPresenter presenter;

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        userNameEdt = (EditText) findViewById(R.id.userNameEdt);
        // setFilters replaces the whole filter array, including any length limit set in the
        // layout, so any other filter for this field must go into this same array.
        userNameEdt.setFilters(new InputFilter[] { new EditTextInputChineseFilter() });
        passwordEdt = (PwdView) findViewById(R.id.passwordEdt);
        verifyCodeEdt = (EditText) findViewById(R.id.verifyCodeEdt);
        verifyCodeTv = (AuthCodeView) findViewById(R.id.verifyCodeTv);

        backBtn = (ImageView) findViewById(R.id.backBtnIV);
        loginBtn = (TextView) findViewById(R.id.loginBtn);
        registerBtn = (TextView) findViewById(R.id.registerBtn);
        mErrPromtTv = (TextView)findViewById(R.id.err_promt_tv);

        mCkbRegisterAgreement = (CheckBox) findViewById(R.id.varw_ckb);


        // 协议文本
        mTxtRegisterAgreement = (TextView) findViewById(R.id.varw_txt_register_agreement);
        // Wrapping the label in <u> tags makes Html.fromHtml render it underlined.
        mTxtRegisterAgreement.setText(Html.fromHtml("<u>" + getString(R.string.fw_login_deal_red) + "</u>"));

    }

    @Override
    public void initData() {
        presenter = new RegisterAcountActivityPresenter(this,this);
        presenter.register();
    }

    @Override
    public void initListener() {
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backBtnEvent();

            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loginBtnEvent();

            }
        });

        registerBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                registerBtnEvent();


            }
        });

        mTxtRegisterAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 注册协议的界面
                IntentUtil.toLoginRegisterAgreementWebActivity(
                        RegisterAcountActivity.this);
            }
        });

    }
    private void backBtnEvent(){
        finish();
    }

    private void loginBtnEvent(){
        // Starts phone login without finishing, so Back returns to this form.
        IntentUtil.toLoginPhoneActivity(RegisterAcountActivity.this, 2);
    }


    private void registerBtnEvent(){
        // Submission is left to the presenter; this activity keeps no form state of its own beyond
        // the widgets.
        presenter.registerDeal1();

    }



    /**
     * 注册事件
     *
     */
    public static class RegisterSuccessEvent {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only set in initData, so this relies on initData having run; otherwise
        // presenter is null here and the call throws.
        presenter.unRegister();
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public EditText getUserNameEt() {
        return userNameEdt;
    }

    @Override
    public PwdView getPwdEt() {
        return passwordEdt;
    }

    @Override
    public EditText getVerifyCodeEt() {
        return verifyCodeEdt;
    }

    @Override
    public AuthCodeView getVerifyCodeTv() {
        return verifyCodeTv;
    }

    @Override
    public TextView getErrPropmtTv() {
        return mErrPromtTv;
    }

    @Override
    public void cloaseActivity() {
        // Lets the presenter end this screen through the same finish() that the back button uses.
        finish();
    }

    @Override
    public CheckBox getRegisterAgreeCkb() {
        // Nothing in this activity reads the checkbox, so its checked state matters only where
        // this getter is used.
        return mCkbRegisterAgreement;
    }

    @Override
    public void onCreate(Bundle bundle) {
        JniLib.cV(this, bundle, 802);
    }
}
