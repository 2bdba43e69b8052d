/*
 * Runs the phone-number registration screen and a Fengwo-account registration variant, with QQ,
 * WeChat and one-key login as alternatives. initDataBeforView reads the "login_type_key" and
 * "isFengwoLogin" extras, and initView and initActionBar depend on both values. submit checks the
 * phone, the local captcha, the agreement box and, in Fengwo mode, the invite code. It then calls
 * requestVerifiCode, whose CheckUserName response reaches the listener in initData and, on code 1,
 * opens LoginVerifiActivity. EventBus is registered in onCreate and unregistered in onDestroy, so
 * LoginStatueEvent can close the screen.
 */
package com.zalrezo.gundam.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.presenter.LoginRegisterPresenter;
import com.zalrezo.gundam.fengwo.ui.activity.FengwoLoginSuccActivity;
import com.zalrezo.gundam.fengwo.ui.view.FengWoLoginView;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.LoginResult;
import com.zalrezo.gundam.model.request.LoginCheckRequestInfo;
import com.zalrezo.gundam.model.request.LoginRegisterRequestInfo;
import com.zalrezo.gundam.qlogin.Qlogin;
import com.zalrezo.gundam.qlogin.inf.IQloginCallback;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.tools.umeng.bean.QQUserInfo;
import com.zalrezo.gundam.tools.umeng.bean.WXUserInfo;
import com.zalrezo.gundam.tools.umeng.inf.ThirdLoginCallback;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.PhoneUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.FWServerError;
import com.zalrezo.gundam.utils.http.FengwoLoginHttpHelper;
import com.zalrezo.gundam.utils.http.LoginConfig;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.login.TelView;
import com.zalrezo.gundam.vip.api.VipApi;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.vip.view.activity.LoginRegisterAgreementWebActivity;
import com.zalrezo.gundam.vip.view.widget.AuthCodeView;
import com.beltato.core.utils.jsons.JsonUtil;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 登录注册页面
 */
public class LoginRegisterActivity extends BaseLocalActionbarActivity {
	private FengWoLoginView mFengWoLoginView;
	
	/**
	 * Created in initData; its success and error callbacks handle the CheckUserName request sent
	 * by requestVerifiCode.
	 */
	private ActivityHttpHelper mActivityHttpHelper;
	private TelView mPhoneNumEt;
	private TextView mSubmitTv;
	private EditText mVerifyCodeEt;
	/**
	 * Built by requestVerifiCode; getRegisterRequestInfo reads its user name, so it must already
	 * be set when that method runs.
	 */
	private LoginCheckRequestInfo mInfo;
	/**
	 * 1 means register, 2 means find password, 3 means bind; the value changes the action bar, the
	 * opType sent and whether the no-phone register link shows. Absent extra gives 0.
	 */
	private int mType;
	private TextView noPhoneRgisterTv;

	private View mTxtQQLogin;
	private View mTxtWXLogin;
	private View mOneKeyLogin;
	private CheckBox mCkbRegisterAgreement;
	private TextView mTxtRegisterAgreement;
	private boolean isFengwoLogin;
	private View mOtherLogin;

	/** 邀请码布局 */
	private View mInviteLL;
	/** 验证码布局 */
	private View mVerifyCodeLL;
	/** 邀请码输入框 */
	private EditText mInviteCode;
	/**
	 * Filled by checkInviteCode and sent by getRegisterRequestInfo; it stays "" unless Fengwo mode
	 * ran the invite check.
	 */
	private String invate = "";
	private AuthCodeView verifyCodeTv;
	private IUIDataListener dataListener;
	private LoginRegisterPresenter mPresenter;
	/**
	 * One listener serves several views and dispatches on the view id; views without a case are
	 * ignored.
	 */
	private OnClickListener mClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = null;
			int id = v.getId();
			switch (id) {
			case R.id.login_submit_tv:
				submit();
				break;

			// Opens a new copy of this screen with the Fengwo flag set, which initView then turns
			// into the invite-code form.
			case R.id.login_no_phone_register_tv:// 凤窝账号注册
				intent = new Intent(LoginRegisterActivity.this, LoginRegisterActivity.class);
				intent.putExtra("isFengwoLogin", true);
				startActivity(intent);
				break;
			case R.id.login_register_activity_txt_register_agreement:
				// 用户协议页面
				intent = new Intent(LoginRegisterActivity.this, LoginRegisterAgreementWebActivity.class);
				// 用户协议页面需要从注册跳入
				intent.putExtra("from_user_agreement_activity", 2);
				startActivity(intent);
				break;
			case R.id.login_register_activity_txt_qq_login:// qq登录
				// The QQ user info comes back asynchronously in QqLoginCallback, which continues
				// the login.
				UMManager.getInstance().getQQLoginInfo(LoginRegisterActivity.this, new QqLoginCallback());
				UMManager.getInstance().onEvent(LoginRegisterActivity.this, "QQ登陆注册");
				break;
			case R.id.login_register_activity_txt_wx_login:// 微信登录
				UMManager.getInstance().getWxLoginInfo(LoginRegisterActivity.this, new WxLoginCallback());
				UMManager.getInstance().onEvent(LoginRegisterActivity.this, "微信登陆注册");
				break;
			case R.id.one_key_login:// 一键登录
				Qlogin.getInstance().login(LoginRegisterActivity.this, new QloginCallback());
				UMManager.getInstance().onEvent(LoginRegisterActivity.this, "一键登陆注册");
				break;
			}
		}
	};

	@Override
	public void initData() {
		mPresenter = new LoginRegisterPresenter(this);
		// The wait popup opened by requestVerifiCode is dismissed in both callbacks. Only a parsed
		// LoginResult with code 1 moves on to the verification screen.
		mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {

			@Override
			public void uiDataSuccess(Object data) {
				PopupWindowManager.getInstance().dismiss();
				LoginResult result = (LoginResult) data;
				if (result == null || result.getCode() != 1) {
					// A null result means parsing produced nothing, so a generic "please retry"
					// toast is shown instead of the server message.
					ToastUtil.showMidToast(LoginRegisterActivity.this, result == null ? "请稍后重试!" : result.getMsg());
					return;
				}
				Intent intent = new Intent(LoginRegisterActivity.this, LoginVerifiActivity.class);
				intent.putExtra("login_type_key", mType);
				// Keyed by the request class name, so the receiving screen reads the extra with
				// that same key.
				intent.putExtra(LoginRegisterRequestInfo.class.getName(), getRegisterRequestInfo());
				startActivity(intent);
			}

			@Override
			public void uiDataError(VolleyError error) {
				PopupWindowManager.getInstance().dismiss();
				if (error instanceof FWServerError) {
					// A server-side error carries result data, which is shown in a web view rather
					// than a toast.
					IntentUtil.toSimpleWebViewActivity(LoginRegisterActivity.this, ((FWServerError) error).getResultData(), "");
				} else {
					ToastUtil.showMidToast(LoginRegisterActivity.this, "请稍后重试!");
				}
			}
		}, new IAnalysisJson() {

			@Override
			public Object getData(String json) {
				// Turns the raw JSON into a LoginResult before uiDataSuccess casts it.
				return JsonUtil.parsData(json, LoginResult.class);
			}
		});
	}

	/**
	 * Builds the registration payload from the phone number already stored in mInfo, the last
	 * checked invite code and the Fengwo flag.
	 */
	private LoginRegisterRequestInfo getRegisterRequestInfo() {
		LoginRegisterRequestInfo loginRegisterRequestInfo = new LoginRegisterRequestInfo();
		loginRegisterRequestInfo.setTel(mInfo.getUserName());
		// 邀请码
		loginRegisterRequestInfo.setInviteCode(invate);
		// 凤窝注册
		loginRegisterRequestInfo.isFengwoLogin(isFengwoLogin);
		// The origin is always "register", whatever mType is.
		loginRegisterRequestInfo.setFrom("register");
		return loginRegisterRequestInfo;
	}

	/**
	 * Uses the QQ uid as the open ID for a QQ-type LoginConfig and starts the login with the
	 * progress dialog owned by mFengWoLoginView. authSuccess does nothing, because only
	 * getInfoSuccess continues the login.
	 */
	private class QqLoginCallback implements ThirdLoginCallback<QQUserInfo> {
		@Override
		public void getInfoSuccess(QQUserInfo info) {
			LoginConfig cnf = new LoginConfig();
			cnf.setLoginType(LoginConfig.LoginType.QQ);
			cnf.setQqOPenID(info.getUid());
			FengwoLoginHttpHelper.startLogin(LoginRegisterActivity.this, cnf, mFengWoLoginView.getProgressDialogFragment());
		}

		@Override
		public void getInfoFail() {
			ToastUtil.showMidToast(LoginRegisterActivity.this, "请稍后重试!");
		}

		@Override
		public void authSuccess() {

		}
	}

	/**
	 * Works like the QQ callback, but the WeChat uid becomes the WeChat open ID.
	 */
	private class WxLoginCallback implements ThirdLoginCallback<WXUserInfo> {

		@Override
		public void authSuccess() {

		}

		@Override
		public void getInfoSuccess(WXUserInfo info) {
			LoginConfig cnf = new LoginConfig();
			cnf.setLoginType(LoginConfig.LoginType.WX);
			cnf.setWxOPenID(info.getUid());

			FengwoLoginHttpHelper.startLogin(LoginRegisterActivity.this, cnf, mFengWoLoginView.getProgressDialogFragment());
		}

		@Override
		public void getInfoFail() {
			ToastUtil.showMidToast(LoginRegisterActivity.this, "请稍后重试!");
		}

	}

	/**
	 * Starts a quick login from the supplier and token returned by the one-key provider; a failure
	 * shows only a generic toast.
	 */
	private class QloginCallback implements IQloginCallback {

		@Override
		public void loginFailed(String msg) {
			ToastUtil.showMidToast(LoginRegisterActivity.this, "请稍后重试!");
		}

		@Override
		public void loginSuccess(String supplier, String token) {
			LoginConfig cnf = new LoginConfig();
			cnf.setLoginType(LoginConfig.LoginType.QUICK_LOGIN);
			cnf.setSupplier(supplier);
			cnf.setToken(token);
			FengwoLoginHttpHelper.startLogin(LoginRegisterActivity.this, cnf, mFengWoLoginView.getProgressDialogFragment());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isFengwoLogin = false;
		// Pairs with the register call in onCreate, so events stop reaching a destroyed screen.
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initListener() {
		mSubmitTv.setOnClickListener(mClickListener);
		noPhoneRgisterTv.setOnClickListener(mClickListener);
		mTxtRegisterAgreement.setOnClickListener(mClickListener);
		// 输入手机号后按回车键直接提交
		mPhoneNumEt.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Reacting only to ACTION_UP makes one Enter press submit once. Returning false
				// lets the key event go on to default handling.
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
					Util.goneSoftKeyBoard(LoginRegisterActivity.this);
					if (checkPhoneInput()) {
						submit();
					}
				}
				return false;
			}
		});
		mTxtQQLogin.setOnClickListener(mClickListener);
		mTxtWXLogin.setOnClickListener(mClickListener);

		mOneKeyLogin.setOnClickListener(mClickListener);

		// In Fengwo mode this asks the presenter to check the invite code; otherwise it logs in
		// with the account typed into the code field. dataListener is read at click time, after
		// the assignment below has run.
		mFengWoLoginView.setFwLoginBtnClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 获取邀请码成功注册，失败不让注册
				if (isFengwoLogin) {
					mPresenter.getInviteCode(mInviteCode.getText().toString().trim(), getRegisterRequestInfo(), dataListener);
				} else {
					// 凤窝账号登录
					String userName = mVerifyCodeEt.getText().toString();
					// Blank accounts and those under 4 characters, such as "abc", are rejected
					// before any request is sent.
					if (userName == null || "".equals(userName) || userName.length() < 4) {
						ToastUtil.showMidToast(LoginRegisterActivity.this, "请输入正确的账号");
						return;
					}
					VipApi.getInstance().requestLogin(userName);
				}
			}

		});
		// Receives the presenter's invite-code result. On success it opens the success screen and
		// finishes, so Back does not return to this form.
		dataListener = new IUIDataListener() {
			@Override
			public void uiDataError(VolleyError error) {
				error.printStackTrace();
			}

			@Override
			public void uiDataSuccess(Object data) {
				// 注册成功跳转注册成功页面
				Intent intent = new Intent(LoginRegisterActivity.this, FengwoLoginSuccActivity.class);
				startActivity(intent);
				finish();
			}
		};
	}

	/**
	 * Switches the form to Fengwo mode by showing the invite layout in place of the verification
	 * layout and hiding the third-party options and the Fengwo login view.
	 */
	private void initFengwoLoginUI() {
		setActionBarTitle("凤窝账号注册");

		if (mInviteLL != null) {
			mInviteLL.setVisibility(View.VISIBLE);
			// The verification layout is hidden only when the invite layout was found.
			mVerifyCodeLL.setVisibility(View.GONE);
		}
		if (noPhoneRgisterTv != null) {
			noPhoneRgisterTv.setText("免邀请码注册");
		}
		if (mOtherLogin != null) {
			mOtherLogin.setVisibility(View.INVISIBLE);
		}
		mFengWoLoginView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initView() {
		mPhoneNumEt = (TelView) findViewById(R.id.login_phone_num_et);
		mSubmitTv = (TextView) findViewById(R.id.login_submit_tv);
		mVerifyCodeEt = (EditText) findViewById(R.id.verifyCodeEdt);
		verifyCodeTv = (AuthCodeView) findViewById(R.id.verifyCodeTv);

		mCkbRegisterAgreement = (CheckBox) findViewById(R.id.login_register_activity_ckb);
		mTxtRegisterAgreement = (TextView) findViewById(R.id.login_register_activity_txt_register_agreement);
		// Wraps the agreement text in an underline tag so it reads as a link.
		mTxtRegisterAgreement.setText(Html.fromHtml("<u>" + getString(R.string.fw_login_deal_red) + "</u>"));
		noPhoneRgisterTv = (TextView) findViewById(R.id.login_no_phone_register_tv);
		// Only register mode (mType 1) shows the no-phone register link.
		if (mType == 1) {
			// 免手机号注册
			noPhoneRgisterTv.setVisibility(View.VISIBLE);
		}
		mTxtQQLogin = findViewById(R.id.login_register_activity_txt_qq_login);
		mTxtWXLogin = findViewById(R.id.login_register_activity_txt_wx_login);
		mOneKeyLogin = findViewById(R.id.one_key_login);
		mInviteLL = findViewById(R.id.invite_code_layout);
		mVerifyCodeLL = findViewById(R.id.verify_code_layout);
		mInviteCode = (EditText) findViewById(R.id.inviteCode);
		
		mOtherLogin = findViewById(R.id.otherLogin);
		// Advanced versions hide the other login options.
		if (mOtherLogin != null)
			mOtherLogin.setVisibility(Util.isAdvanceVersion() ? View.INVISIBLE : View.VISIBLE);
		
		mFengWoLoginView = (FengWoLoginView) findViewById(R.id.fengwoLogin);
		// Runs after every view lookup, because initFengwoLoginUI changes those views.
		if (isFengwoLogin) {
			initFengwoLoginUI();
		}
		// 模拟器、联通卡或高级版本时不显示一键登录
		if (CocUtil.isEmulator(this) || PhoneUtil.getSimOperatorByMnc().equals("中国联通")
				|| Util.isAdvanceVersion()) {
			mOneKeyLogin.setVisibility(View.GONE);
		}
		initEditTextWatcher();
	}

	void initEditTextWatcher()
	{
		mPhoneNumEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the phone field also clears the code and disables submit; any other
				// change enables submit only when both fields are filled.
				if (TextUtils.isEmpty(s)) {
					mVerifyCodeEt.setText("");
					mSubmitTv.setEnabled(false);
					return;
				}
				mSubmitTv.setEnabled(checkPhoneInput());
			}
		});

		mVerifyCodeEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				mSubmitTv.setEnabled(checkPhoneInput());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});
	}

	/**
	 * 检查手机号和验证码是否已填写
	 */
	private boolean checkPhoneInput() {
		String account = mPhoneNumEt.getText().toString();
		String pwd = mVerifyCodeEt.getText().toString();

		// Checks only that both fields are non-empty. submit does the real phone and captcha
		// validation.
		return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd);
	}

	@Override
	public void initActionBar() {
		// Register mode gets a right-side "change phone" action that hides the keyboard and calls
		// init(). A back action hides the keyboard and finishes.
		if (mType == 1) {
			new ActionBarFactory().initActionbarForSumAct_4(this, "", this.getString(R.string.login_change_phone), null, new OnClickListener() {
				@Override
				public void onClick(View v) {
					Util.keyboardHide(LoginRegisterActivity.this);
					init();
				}
			}, new OnClickListener() {

				@Override
				public void onClick(View v) {
					Util.keyboardHide(LoginRegisterActivity.this);
					finish();
				}
			}, "#ffffff");
		} else if (mType == 2) {
			new ActionBarFactory().initActionbarForUnRight(this, this.getString(R.string.login_find_pwd_title), null);
		} else if (mType == 3) {
			new ActionBarFactory().initActionbarForUnRight(this, this.getString(R.string.login_bind_title), null);
		}
	}

	@Override
	public void initDataBeforView() {
		super.initDataBeforView();
		mType = getIntent().getIntExtra("login_type_key", 0);
		isFengwoLogin = getIntent().getBooleanExtra("isFengwoLogin", false);
	}

	private void submit() {
		// getTel(true) yields null or "" for an invalid number, and submit then returns with no
		// message.
		String tel = mPhoneNumEt.getTel(true);
		// 手机号不合法
		if (tel == null || tel.equals("")) {
			return;
		}
		
		String verifiCode = mVerifyCodeEt.getText().toString();
		// Compared case-insensitively with the code AuthCodeView generated, so "ab3d" matches
		// "AB3D".
		if (!verifiCode.equalsIgnoreCase(verifyCodeTv.getAuthCode())) {
			ToastUtil.showMidToast(this, "验证码错误");
		} else if (!mCkbRegisterAgreement.isChecked()) {
			ToastUtil.showToast(this, "您尚未同意《用户协议》，请在阅读并同意后进行注册");
		} else {
			// The short-circuit means the invite code is checked only in Fengwo mode.
			if (!isFengwoLogin || this.checkInviteCode()) {
				// The phone number is saved as the login name before the check request goes out.
				SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().USER_LOGIN_NAME, tel);
				UMManager.getInstance().onEvent(this, "短信验证页");
				requestVerifiCode(tel);
			}
		}
	}

	private boolean checkInviteCode() {
		boolean pass = false;
		// invate is overwritten even when the check fails, and the trimmed value is what gets
		// sent.
		invate = mInviteCode.getText().toString();
		if (TextUtils.isEmpty(invate)) {
			ToastUtil.showToast(BaseApplication.getInstance(), "请填写邀请码");
		} else {
			invate = invate.trim();
			// Requires the trimmed code to start with "F" and be exactly 33 characters. For
			// example, "F" followed by 32 characters passes, and 32 characters in total fails.
			if (invate.trim().startsWith("F") && invate.length() == 33) {
				pass = true;
			} else {
				ToastUtil.showToast(BaseApplication.getInstance(), "请填写正确的邀请码");
			}
		}
		return pass;
	}

	private boolean canSend() {
		boolean sendSms = false;
		// 每日发送有次数限制
		int dayInSMS = SharepreferenceUtils.getSharedPreferencesToInt("DAYDAYDAY", 33);
		Calendar calendar = Calendar.getInstance();
		// Encodes the day as year*1000 + day-of-year, so day 45 becomes year*1000+45. Any real
		// year gives at least 1000, so the default 33 never matches today.
		int today = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
		if (dayInSMS != today) {
			// 次数少于5次时可以发送短信
			int TouchNum = SharepreferenceUtils.getSharedPreferencesToInt("TouchNum_TouchNum", 0);
			if (TouchNum < 5) {
				TouchNum = TouchNum + 1;
				SharepreferenceUtils.setSharePreferencesToInt("TouchNum_TouchNum", TouchNum);
				sendSms = true;
			} else {
				SharepreferenceUtils.setSharePreferencesToInt("DAYDAYDAY", today);
				SharepreferenceUtils.setSharePreferencesToInt("TouchNum_TouchNum", 0);
				Toast.makeText(this, getString(R.string.sms_request_too_often), Toast.LENGTH_SHORT).show();
			}

		}
		return sendSms;
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifiCode(String tel) {
		mInfo = new LoginCheckRequestInfo();
		mInfo.setUserName(tel);
		// Only modes 1 and 2 set opType; modes 3 and 0 send the request without one.
		if (mType == 1) {
			// 注册
			mInfo.setOpType(1);
		} else if (mType == 2) {
			// 忘记密码
			mInfo.setOpType(2);
		} else if (mType == 3) {

		}

		try {
			String url = null;
			// Fengwo mode and normal mode call different hosts with the same query built by
			// toPrames.
			if (isFengwoLogin) {
				url = "http://api-one.example/api/CheckUserName?" + mInfo.toPrames();
			} else {
				url = "http://api-two.example/api/CheckUserName?" + mInfo.toPrames();
			}
			// The response goes to the listener built in initData, which also dismisses the popup
			// opened below.
			mActivityHttpHelper.sendGetRequest(this, url, MyValues.getInstance().TIME_OUT);
			PopupWindowManager.getInstance().getWaitPopForCenter(this, getString(R.string.login_tel_ok), new WaitPopView.IWaitPopCallBack() {

				@Override
				public void waitPopCallBack() {
				}
			});
		} catch (Exception e) {
			// If building or sending the request throws, the exception is only logged and no wait
			// popup appears.
			e.printStackTrace();
		}
	}

	/**
	 * Delivered on the main thread by EventBus. Type 1 sets the global login flag and closes the
	 * screen; any other type only hides the keyboard.
	 */
	public void onEventMainThread(VipEvent.LoginStatueEvent event) {
		if (event.mType == 1) {
			IntentUtil.mLoginStatus = true;
			finish();
		} else {
			Util.keyboardHide(this);
		}
	}

	private void setActionBarTitle(String title) {
		try {
			// 设置标题
			((TextView) getActionBar().getCustomView().findViewById(R.id.actionbar_header_name_tv)).setText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_login_register);
		// Registration happens after the content view is set, and onDestroy undoes it.
		EventBus.getDefault().register(this);
	}
}
