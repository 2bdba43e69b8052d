/*
 * Collects a verification code and a password, writes them into the LoginRegisterRequestInfo
 * passed in the launching Intent, and sends that request as a GET query to an endpoint chosen by
 * the page type. initDataBeforView reads the type and request before the views exist, initView
 * binds the views, and initData builds the HTTP helper and picks the URL and button text. The JSON
 * reply is parsed into ResultWrapper<LoginResultV1Info>. On code 1 the result either becomes a
 * login-status event for return types 1, -1 and -2, or is recorded as a success. On success the
 * activity saves the credentials for types 1 and 2 and posts event 9, which this activity also
 * receives through EventBus and uses to finish itself.
 */
package com.zalrezo.gundam.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.LoginRegisterRequestInfo;
import com.zalrezo.gundam.model.request.LoginRequestInfo;
import com.zalrezo.gundam.utils.JacksonUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.login.PwdView;
import com.zalrezo.gundam.view.login.VerifiView;
import com.zalrezo.gundam.vip.bean.LoginResultV1Info;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ToastUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

/**
 * 填写验证码页面
 */
public class LoginVerifiActivity extends BaseLocalActionbarActivity {
    /**
     * 页面的类型   0-登录页面，1-注册页面，2-修改密码页面,3-绑定手机
     */
    private int        mType           = 0;
    /**
     * Password input; submit reads its text, and both text watchers observe it.
     */
    private PwdView    mPwdEt;

    private TextView   mSubmitTv;

    /**
     * Base URL ending in '?', to which submit appends mInfo.toPrames(). It is set in initData only
     * for types 1, 2 and 3.
     */
    private String     mUrl;
    private ImageView  mPwdShowIv;

    private VerifiView mVerifiView;

    /**
     * Request taken from the Intent. submit writes the code and password into it, and the success
     * handler reads the phone number and password back out of it.
     */
    private LoginRegisterRequestInfo mInfo;

    private ActivityHttpHelper mActivityHttpHelper;

    /**
     * Balances the register call in onCreate, so the default EventBus stops holding this activity
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // The helper parses the body with the IAnalysisJson below, then passes the result to
        // uiDataSuccess, or passes network failures to uiDataError.
        mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
            @Override
            public void uiDataSuccess(Object object) {
                try {
                    if (object instanceof ResultWrapper) {
                        // The unchecked cast depends on getData below producing
                        // ResultWrapper<LoginResultV1Info>.
                        ResultWrapper<LoginResultV1Info> result = (ResultWrapper<LoginResultV1Info>) object;
                        if (result.getCode() == 1) {
                            int returnCode = result.getData().ReturnType;
                            LoginManager.mUserId = result.getData().UserId;
                            // Return types 1, -1 and -2 are routed to loginMutualKick. Every other
                            // value is treated as a successful registration.
                            if (returnCode == 1 || returnCode == -1 || returnCode == -2) {
                                loginMutualKick(result.getData(), returnCode);
                            } else {
                                //排斥登录正常，注册成功
                                LoginManager.getInstance().registerSuccess(LoginVerifiActivity.this, result.getData());
                                // For register or password reset, stores the phone number and the
                                // new password as a login request with login type 2.
                                // RecordLastLoginHelper persists it to file.
                                if (mType == 1 || mType == 2) {
                                    LoginRequestInfo info = new LoginRequestInfo();
                                    info.setLoginType(2);
                                    info.setUserName(mInfo.getTel());
                                    info.setPassWord(mInfo.getPassWord());
                                    RecordLastLoginHelper.getInstance().setLoginRequestInfo(info);
                                    RecordLastLoginHelper.getInstance().saveLastLoginRequest();
                                }
                                // Event type 9 is caught by onEventMainThread below, which closes
                                // this page.
                                EventBus.getDefault().post(new VipEvent.LoginStatueEvent(result.getData(), 9));
                            }
                        } else {
                            ToastUtil.showMidToast(LoginVerifiActivity.this, result.getMsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing or casting throws, so the wait popup opened in submit
                    // is always dismissed.
                    PopupWindowManager.getInstance().dismiss();
                }
            }

            @Override
            public void uiDataError(VolleyError error) {
                PopupWindowManager.getInstance().dismiss();
                ToastUtil.showMidToast(LoginVerifiActivity.this, "网络异常，请稍后重试");
            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                // The anonymous TypeReference subclass keeps the generic type, so Jackson can
                // build LoginResultV1Info as the data field.
                Object resultWrapper = JacksonUtil.turnJsonToBean(json, new TypeReference<ResultWrapper<LoginResultV1Info>>() {
                });
                return resultWrapper;
            }
        });

        // Type 0 matches none of these branches, so mUrl and the button text stay as initialised.
        if (mType == 2) {
            mUrl = mInfo.isFengwoLogin() ? "http://app.first-login.example/api/ResetPassWordV8?" : "http://app.second-login.example/api/ResetPassWordV8?";
            mSubmitTv.setText(R.string.edit_pwd);
        } else if (mType == 1) {
            mUrl = mInfo.isFengwoLogin() ? "http://app.first-login.example/api/RegV9?" : "http://app.second-login.example/api/RegV8?";
            mSubmitTv.setText(R.string.login_change_register);
        } else if (mType == 3) {
            mUrl = "";
            mSubmitTv.setText(R.string.login_bind_title);
            // Binding a phone hides the password field.
            mPwdEt.setVisibility(View.GONE);
        }
        // Passes the request and page type to VerifiView, which supplies the code read in submit.
        mVerifiView.setInfo(mInfo, mType);
    }

    /**
     * Maps the return code to an event type: 1 to 4, -1 to 7, -2 to 8. Any other code posts
     * nothing.
     */
    public void loginMutualKick(LoginResultV1Info data, int returnCode) {
        if (returnCode == 1) {
			EventBus.getDefault().post(new VipEvent.LoginStatueEvent(data, 4));
        } else if (returnCode == -1) {
			EventBus.getDefault().post(new VipEvent.LoginStatueEvent(data, 7));
        } else if (returnCode == -2) {
			EventBus.getDefault().post(new VipEvent.LoginStatueEvent(data, 8));
        }
    }

    @Override
    public void initListener() {
        mPwdShowIv.setOnClickListener(mClickListener);
        mSubmitTv.setOnClickListener(mClickListener);
    }

    /**
     * One shared listener dispatches by view id, for the eye icon and the submit button.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.login_verifi_pwd_open_tv:
                    showPwd();
                    break;
                case R.id.login_verifi_submit_tv:
                    submit();
                    break;
            }
        }
    };

    @Override
    public void initView() {
        mVerifiView = (VerifiView) findViewById(R.id.login_verifi_view);
        mPwdEt = (PwdView) findViewById(R.id.login_verifi_pwd_tv);
        mSubmitTv = (TextView) findViewById(R.id.login_verifi_submit_tv);
        mPwdShowIv = (ImageView) findViewById(R.id.login_verifi_pwd_open_tv);

        initEditTextWatcher();
    }

    void initEditTextWatcher() {
        // The code field is looked up inside VerifiView rather than in the activity layout.
        final EditText mVerifiNumEt = (EditText) mVerifiView.findViewById(R.id.login_verifi_num_et);

        mVerifiNumEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPhoneInput(mVerifiNumEt, mPwdEt);
            }
        });


        mPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkPhoneInput(mVerifiNumEt, mPwdEt);
            }
        });
    }

    /**
     * Returns true only when both fields are non-empty. For example, code "1234" with an empty
     * password gives false.
     */
    private boolean checkPhoneInput(EditText verifyCode, EditText pwd) {
        String numberStr = verifyCode.getText().toString();
        String pwdStr = pwd.getText().toString();
        if (!TextUtils.isEmpty(numberStr) && !TextUtils.isEmpty(pwdStr)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initActionBar() {
        // Types 1, 2 and 3 build the same action bar with an empty title. Type 0 builds none.
        if (mType == 2) {
            new ActionBarFactory().initActionbarForUnRight(this, "", null);
        } else if (mType == 1) {
            new ActionBarFactory().initActionbarForUnRight(this, "", null);
        } else if (mType == 3) {
            new ActionBarFactory().initActionbarForUnRight(this, "", null);
        }
    }

    @Override
    public void initDataBeforView() {
        super.initDataBeforView();
        // Defaults to 0 when the extra is missing.
        mType = getIntent().getIntExtra("login_type_key", 0);
        // The extra key is the fully qualified class name, so the launching code must use the same
        // key.
        mInfo = (LoginRegisterRequestInfo) getIntent().getSerializableExtra(LoginRegisterRequestInfo.class.getName());
    }

    private void showPwd() {
        // Switches the password field between input types 145 and 129, and swaps the eye icon to
        // match.
        if (mPwdEt.getInputType() == 145) {
            mPwdEt.setInputType(129);
            mPwdShowIv.setBackgroundResource(R.drawable.ic_register_password_eye_look);
        } else {
            mPwdEt.setInputType(145);
            mPwdShowIv.setBackgroundResource(R.drawable.ic_register_password_eye_close);
        }
    }

    private void submit() {
        String verifiNum = mVerifiView.getVerifiNum();
        // An empty code returns silently, with no message.
        if (verifiNum == null || verifiNum.equals("")) {
            return;
        }
        // The code is stored before the password is checked, so it stays in mInfo even if the
        // password is rejected below.
        mInfo.setCheckCode(verifiNum);
        String pwd = mPwdEt.getPwd();
        if (pwd == null || pwd.equals("")) {
            return;
        }

        // Accepts lengths 6 to 16 inclusive. A 5-character password shows the toast and stops; a
        // 16-character one passes.
        if (pwd.length() < 6 || pwd.length() >16) {
            ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.new_wrong_input_text));
            return;
        }
        mInfo.setPassWord(pwd);
        try {
            String prames = mInfo.toPrames();
            String url = mUrl + prames;
            // The request is sent before the wait popup is shown. Either helper callback dismisses
            // the popup.
            mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
            PopupWindowManager.getInstance().getWaitPopForCenter(this, getString(R.string.login_submit), new WaitPopView.IWaitPopCallBack() {
                @Override
                public void waitPopCallBack() {

                }
            });
            Util.keyboardHide(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_verifi);
        // Registration makes onEventMainThread receive LoginStatueEvent posts on the main thread.
        EventBus.getDefault().register(this);
    }


    public void onEventMainThread(VipEvent.LoginStatueEvent event){
        // Only type 9 is handled here. Types 4, 7 and 8 from loginMutualKick are ignored by this
        // activity.
        if (event.mType == 9){  // 关闭此页面
            finish();
        }
    }
}
