/*
 * Drives a phone-number-and-password login screen that also offers alternative login buttons and a
 * recent-login shortcut. initDataBeforView reads the isFengwoLogin extra, and initView binds the
 * widgets and picks which login panel to show. initListener attaches click handlers whose bodies
 * run in native code through JniLib.cV; those bodies reach private state through the static
 * access$ methods. submit validates the input and starts the login through LoginManager, and
 * onEventMainThread reacts to a VipEvent.LoginStatueEvent. Leaving the screen goes through exit,
 * which uses static flags on IntentUtil and a stored preference to pick where to go next.
 */
package com.zalrezo.gundam.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.rootview.FreeRootView;
import com.zalrezo.gundam.fengwo.ui.view.FengWoLoginView;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.LoginRequestInfo;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.PhoneUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.index.IndexListView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class LoginPhoneActivity extends BaseLocalActionbarActivity
{
    private EditText mNameEt;

    private EditText mPwdEt;

    private TextView mSubmitTv;

    private TextView mForgetTv;

    private TextView mLoginRecentlyTv;

    private TextView mLoginOtherTv;

    private TextView mErrPromtTv;

    /**
     * Shown with mLoginotherLayout hidden, or the reverse, depending on whether a last login
     * request is recorded.
     */
    LinearLayout mLoginRecentlyLayout;
    RelativeLayout mLoginotherLayout;
    private FengWoLoginView mFengWoLoginView;

    private View mOtherLogin;
    private View mOneKeyLogin;
    private View mTxtQQLogin;
    private View mTxtWXLogin;

    /**
     * Stays null until initData runs, and submit passes it to LoginManager as it is.
     */
    private WaitPopView.IWaitPopCallBack mBack;

    /**
     * exit skips the broadcast-and-redirect branch when this equals 1.
     */
    private int whereToHere;

    private WXUserInfo wxUserInfo;

    /**
     * Read in submit to choose between two login endpoints: true picks the first, false the
     * second.
     */
    private boolean isFengwoLogin;

    // Accessors invoked by the protected native bodies
    static boolean access$000(LoginPhoneActivity activity)
    {
        return activity.isFengwoLogin;
    }

    static boolean access$002(LoginPhoneActivity activity, boolean value)
    {
        // Returns the value it stores so the write can be used as an expression.
        activity.isFengwoLogin = value;
        return value;
    }

    static void access$100(LoginPhoneActivity activity, String title)
    {
        // Goes through setActionBarTitle, which swallows any failure to find the title view.
        activity.setActionBarTitle(title);
    }

    static TextView access$1000(LoginPhoneActivity activity)
    {
        return activity.mLoginOtherTv;
    }

    static TextView access$1100(LoginPhoneActivity activity)
    {
        return activity.mLoginRecentlyTv;
    }

    static WaitPopView.IWaitPopCallBack access$1200(LoginPhoneActivity activity)
    {
        return activity.mBack;
    }

    static View access$200(LoginPhoneActivity activity)
    {
        return activity.mOtherLogin;
    }

    static FengWoLoginView access$300(LoginPhoneActivity activity)
    {
        return activity.mFengWoLoginView;
    }

    static TextView access$400(LoginPhoneActivity activity)
    {
        return activity.mSubmitTv;
    }

    static void access$500(LoginPhoneActivity activity)
    {
        // Lets code outside the class run submit's validation and login start.
        activity.submit();
    }

    static TextView access$600(LoginPhoneActivity activity)
    {
        return activity.mForgetTv;
    }

    static View access$700(LoginPhoneActivity activity)
    {
        return activity.mTxtQQLogin;
    }

    static View access$800(LoginPhoneActivity activity)
    {
        return activity.mTxtWXLogin;
    }

    static View access$900(LoginPhoneActivity activity)
    {
        return activity.mOneKeyLogin;
    }

    @Override
    public void initView()
    {
        // Each id must resolve in the current layout; a missing one leaves the field null, and
        // initListener then throws when it sets a listener on that field.
        mLoginRecentlyLayout = (LinearLayout) findViewById(R.id.recent_login_layout);
        mLoginotherLayout = (RelativeLayout) findViewById(R.id.other_login_layout);
        mNameEt = (EditText) findViewById(R.id.login_phone_number_tv);
        mPwdEt = (EditText) findViewById(R.id.login_pwd_tv);
        mSubmitTv = (TextView) findViewById(R.id.login_submit_tv);
        mForgetTv = (TextView) findViewById(R.id.login_forgot_pwd_tv);
        mLoginRecentlyTv = (TextView) findViewById(R.id.recent_login_tv);
        mLoginOtherTv = (TextView) findViewById(R.id.other_login_tv);
        mErrPromtTv = (TextView) findViewById(R.id.err_promt_tv);

        mOtherLogin = findViewById(R.id.otherLogin);

        mTxtQQLogin = findViewById(R.id.qq_login);
        mTxtWXLogin = findViewById(R.id.wx_login);
        mOneKeyLogin = findViewById(R.id.one_key_login);
        mFengWoLoginView = (FengWoLoginView) findViewById(R.id.fengwoLogin);

        // 如果存在最近登录方式
        if (RecordLastLoginHelper.getInstance().getLastLoginRequest() != null)
        {
            mLoginRecentlyLayout.setVisibility(View.VISIBLE);
            mLoginotherLayout.setVisibility(View.GONE);
            // The request is fetched again rather than reused from the check. The switch fills the
            // label from the login_last_type format: type 2 inserts the stored user name, types 3,
            // 4 and 10 insert a fixed label string, and any other type leaves the label's existing
            // text.
            LoginRequestInfo loginRequestInfo = RecordLastLoginHelper.getInstance().getLastLoginRequest();
            switch (loginRequestInfo.getLoginType())
            {
                case 2:
                    mLoginRecentlyTv.setText(String.format(getString(R.string.login_last_type),
                            loginRequestInfo.getUserName()));
                    break;
                case 3:
                    mLoginRecentlyTv.setText(String.format(getString(R.string.login_last_type),
                            getString(R.string.fw_w_float_icon_qq)));
                    break;

                case 4:
                    mLoginRecentlyTv.setText(String.format(getString(R.string.login_last_type),
                            getString(R.string.fw_w_float_icon_wx)));
                    break;
                case 10:
                    mLoginRecentlyTv.setText(String.format(getString(R.string.login_last_type),
                            getString(R.string.one_key_login)));
                    break;
            }
        } else
        {
            mLoginRecentlyLayout.setVisibility(View.GONE);
            mLoginotherLayout.setVisibility(View.VISIBLE);
        }

        // The one-key button is hidden on an emulator or when the SIM operator name equals the
        // fixed carrier string; otherwise it keeps the visibility it has in the layout.
        if (CocUtil.isEmulator(this) || PhoneUtil.getSimOperatorByMnc().equals("中国联通"))
        {
            mOneKeyLogin.setVisibility(View.GONE);
        }
    }

    /**
     * One listener is shared by seven views and passes the clicked view to native code with index
     * 281, so the view argument is what tells the buttons apart.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            JniLib.cV(this, v, 281);
        }
    };

    @Override
    public void initListener()
    {
        mSubmitTv.setOnClickListener(mClickListener);
        mForgetTv.setOnClickListener(mClickListener);
        mLoginRecentlyTv.setOnClickListener(mClickListener);
        mLoginOtherTv.setOnClickListener(mClickListener);

        mTxtQQLogin.setOnClickListener(mClickListener);
        mTxtWXLogin.setOnClickListener(mClickListener);
        mOneKeyLogin.setOnClickListener(mClickListener);
        /*
         * 登录按钮的事件
         */
        mFengWoLoginView.setFwLoginBtnClick(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The FengWo login button gets its own handler, index 270, instead of the shared
                // listener.
                JniLib.cV(this, v, 270);
            }
        });
    }

    @Override
    public void initActionBar()
    {
        // Builds the action bar with an empty title, the register string and a white colour
        // string. The two handlers forward to native code with indexes 271 and 272.
        // setActionBarTitle can set the title afterwards.
        new ActionBarFactory().initActionbarForSumAct_4(this, "", getString(R.string.register), null,
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        JniLib.cV(this, view, 271);
                    }
                }, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        JniLib.cV(this, view, 272);
                    }
                }, "#ffffff");
    }

    @Override
    public void initData()
    {
        mBack = new WaitPopView.IWaitPopCallBack()
        {

            @Override
            public void waitPopCallBack()
            {
                // Runs when the wait popup fires its callback and only cancels LoginManager's
                // login dialog.
                LoginManager.getInstance().cacelLoginDialog();

            }

        };

        // The null check covers a layout without the otherLogin view. INVISIBLE rather than GONE
        // keeps its space, so neighbouring views do not shift.
        if (mOtherLogin != null)
        {
            mOtherLogin.setVisibility(Util.isAdvanceVersion() ? View.INVISIBLE : View.VISIBLE);
        }

    }

    @Override
    public void initDataBeforView()
    {
        // A missing extra gives false, which makes submit use the second endpoint.
        isFengwoLogin = getIntent().getBooleanExtra("isFengwoLogin", false);
    }

    private void submit()
    {
        // The checks run in order and stop at the first failure, each showing a toast: empty
        // account, then empty password, then a password length outside 6 to 16.
        String name = mNameEt.getText().toString();
        if (name == null || name.equals(""))
        {
            ToastUtil.showToast(this, "账号不能为空");
            return;

        }
        String pwd = mPwdEt.getText().toString();
        if (pwd == null || pwd.equals(""))
        {
            ToastUtil.showToast(this, "密码不能为空");
            return;
        }
        // Both bounds are inclusive: a 5-character password is rejected, 6 and 16 pass, and 17 is
        // rejected. This toast uses the application instance rather than the activity.
        if ((pwd.length() < 6) || (pwd.length() > 16))
        {
            ToastUtil.showToast(BaseApplication.getInstance(), getString(R.string.new_wrong_input_text));
            return;
        }

        // Hands the account, the password, the popup callback and a base URL to LoginManager; the
        // URL depends only on isFengwoLogin.
        LoginManager.getInstance().loginPhoneStart(this, name, pwd, mBack,
                isFengwoLogin ? "https://api-one.example/api/LoginV1?" : "https://api-two.example/api/LoginV1?");

    }

    /**
     * EventBus calls this on the main thread by its naming convention. mType 1 takes the success
     * path; any other value only hides the keyboard and leaves the screen open.
     */
    public void onEventMainThread(VipEvent.LoginStatueEvent event)
    {
        if (event.mType == 1)
        {
            // If the flag is already true, handleBackEvent runs first. Either way the flag is set
            // back to true and mLoginStatus is set to true before the screen finishes.
            if (IntentUtil.mLoginSuccessIsToIndexView)
            {
                IntentUtil.handleBackEvent(LoginPhoneActivity.this);
            }
            IntentUtil.mLoginSuccessIsToIndexView = true;
            IntentUtil.mLoginStatus = true;

            finish();
        } else
        {
            Util.keyboardHide(LoginPhoneActivity.this);
        }
    }

    /**
     * 主要设置actionbar的标题
     * 
     * @param title 标题
     */
    private void setActionBarTitle(String title)
    {
        // Any exception, such as a missing action bar, custom view or title view, is caught and
        // printed, and the title stays unchanged.
        try
        {
            TextView actionName = (TextView) this.getActionBar().getCustomView()
                    .findViewById(R.id.actionbar_header_name_tv);
            actionName.setText(title);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy()
    {
        // 注销
        EventBus.getDefault().unregister(this);
        // Reset to its default, so a later call to submit would use the second endpoint.
        isFengwoLogin = false;
        super.onDestroy();
    }

    /**
     * 处理用户返回事件
     */
    public void exit()
    {
        // There are three paths. If mLoginSuccessIsToIndexView is false, it is restored to true
        // and the screen just closes. If it is true and whereToHere is not 1, the index-exit
        // broadcast is sent and a main screen is opened before closing. Otherwise the screen only
        // closes.
        if (!IntentUtil.mLoginSuccessIsToIndexView)
        {
            IntentUtil.mLoginSuccessIsToIndexView = true;
            finish();
        } else if (whereToHere != 1)
        {
            // 发送广播
            Intent intent = new Intent(MyValues.getInstance().INDEX_EXIT_USER_RECEIVER);
            BaseApplication.getInstance().sendBroadcast(intent);
            // 根据保存的值选择要回到的界面
            int goback = SharepreferenceUtils.getSharedPreferencesToInt(MyValues.getInstance().Get_YDL, 0);
            if (goback == 1)
            {
                String toViewName = YDLhookView.class.getName();
                IntentUtil.toGunDamMainActivity(this, toViewName);
            }
            else if (goback == 2)
            {
                String toViewName = FreeRootView.class.getName();
                IntentUtil.toGunDamMainActivity(this, toViewName);
            }
            else
            {
                String toViewName = IndexListView.class.getName();
                IntentUtil.toGunDamMainActivity(this, toViewName);
            }

            finish();
        } else
        {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is consumed: exit runs and true is returned, so the default back handling does not
        // also act. Other keys go to the superclass, and its result is returned.
        boolean result = true;
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                exit();
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The body runs in native code, given the bundle and index 282.
        JniLib.cV(this, bundle, 282);
    }
}
