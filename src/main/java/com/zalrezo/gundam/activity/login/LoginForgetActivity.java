/*
 * Phone-number and verification-code screen. Before the views are built it reads the login type
 * and a boolean flag from the intent, then builds an ActivityHttpHelper whose success, error and
 * JSON-parsing callbacks are passed to JniLib. submit() checks the typed code against the code
 * held by the AuthCodeView, ignoring case. It then stores the phone number, records an analytics
 * event and calls requestVerifiCode. requestVerifiCode builds a LoginCheckRequestInfo, sends it as
 * a GET request and shows a centred wait popup. Click, key and text-watcher handlers all pass
 * their arguments to JniLib, and a login-status event either closes the screen or hides the
 * keyboard.
 */
package com.zalrezo.gundam.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.manager.PopupWindowManager;
import com.zalrezo.gundam.model.request.LoginCheckRequestInfo;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.dialog.WaitPopView;
import com.zalrezo.gundam.view.login.TelView;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.vip.view.widget.AuthCodeView;
import com.zalrezo.util.ToastUtil;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

/**
 * 登录页
 *
 *
 */
public class LoginForgetActivity extends BaseLocalActionbarActivity {
	private TelView mPhoneNumEt;
	private TextView mSubmitTv;
	private EditText mVerifyCodeEt;
	private ActivityHttpHelper mActivityHttpHelper;
	// 登录部分
	private int mType;
	private boolean isFengwoLogin;
	private AuthCodeView verifyCodeTv;
	
	private LinearLayout mOneKeyLoginTip;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		JniLib.cV(this, savedInstanceState, 267);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void initDataBeforView() {
		super.initDataBeforView();
		// When the extra is absent, mType is 0. Then initActionBar sets up no action bar and
		// requestVerifiCode leaves the op type unset.
		mType = getIntent().getIntExtra("login_type_key", 0);
		isFengwoLogin = getIntent().getBooleanExtra("isFengwoLogin", false);
	}

	@Override
	public void initData() {
		// The helper must exist before requestVerifiCode calls sendGetRequest on it. Responses
		// come back through the IUIDataListener, and raw JSON is turned into an object by the
		// IAnalysisJson parser.
		mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
			@Override
			public void uiDataSuccess(Object responseObj) {
				JniLib.cV(this, responseObj, 254);
			}

			@Override
			public void uiDataError(VolleyError errorMsg) {
				JniLib.cV(this, errorMsg, 253);
			}
		}, new IAnalysisJson() {
			@Override
			public Object getData(String js) {
				return JniLib.cL(this, js, 255);
			}
		});
	}
	/**
	 * Attached only to the phone field in initListener.
	 */
	private View.OnKeyListener mEnter = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			return JniLib.cZ(this, v, keyCode, event, 256);
		}
	};
	/**
	 * 点击事件
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			JniLib.cV(this, v, 265);
		}
	};

	@Override
	public void initListener() {
		// The submit view and the phone field's key handling both need initView to have bound
		// their fields first.
		mSubmitTv.setOnClickListener(mClickListener);
		mPhoneNumEt.setOnKeyListener(mEnter);
	}

	@Override
	public void initView() {
		mPhoneNumEt = (TelView) findViewById(R.id.login_phone_num_et);
		mSubmitTv = (TextView) findViewById(R.id.login_submit_tv);
		mVerifyCodeEt = (EditText) findViewById(R.id.inviteCode);
		verifyCodeTv = (AuthCodeView) findViewById(R.id.verifyCodeTv);
		mOneKeyLoginTip =  (LinearLayout) findViewById(R.id.one_key_login_tip);
		// The one-key login tip appears only when Util.isAdvanceVersion() is true. Otherwise it is
		// GONE and takes no layout space.
		mOneKeyLoginTip.setVisibility(Util.isAdvanceVersion()?View.VISIBLE:View.GONE);
		
		// Must come after the fields above are bound, because both watchers attach to mPhoneNumEt
		// and mVerifyCodeEt.
		initEditTextWatcher();
	}

	void initEditTextWatcher() {
		mPhoneNumEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				JniLib.cV(this, s, start, before, count, 259);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				JniLib.cV(this, s, start, count, after, 258);
			}

			@Override
			public void afterTextChanged(Editable s) {
				JniLib.cV(this, s, 257);
			}
		});

        mVerifyCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                JniLib.cV(this, s, start, before, count, 262);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                JniLib.cV(this, s, start, count, after, 261);
            }

            @Override
            public void afterTextChanged(Editable s) {
                JniLib.cV(this, s, 260);
            }
        });
	}

	/**
	 * Returns true only when both fields are non-empty. Text made only of spaces still counts as
	 * filled in.
	 */
	private boolean checkPhoneInput() {
		String phone = mPhoneNumEt.getText().toString();
		String code = mVerifyCodeEt.getText().toString();
		if (TextUtils.isEmpty(phone)|| TextUtils.isEmpty(code)) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public void initActionBar() {
		// Type 1 gets a bar titled with the change-phone string and two click handlers. Types 2
		// and 3 get the same bar from initActionbarForUnRight, and any other type gets none.
		if (mType == 1) {
			new ActionBarFactory().initActionbarForSumAct_4(this, "",
					getString(R.string.login_change_phone), null,
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							JniLib.cV(this, v, 263);
						}
					}, new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							JniLib.cV(this, v, 264);
						}
					}, "#ffffff");
		} else if (mType == 2) {
			new ActionBarFactory().initActionbarForUnRight(this, "", null);
		} else if (mType == 3) {
			new ActionBarFactory().initActionbarForUnRight(this, "", null);
		}

	}

	private void submit() {
		// If getTel(true) gives null or "", submit does nothing and shows no message.
		String phone = mPhoneNumEt.getTel(true);
		if (phone != null && !phone.equals("")) {
			String code = mVerifyCodeEt.getText().toString();
			// The check ignores case, so a typed "ab3x" matches a generated "AB3X". On a mismatch
			// a toast is shown and nothing is stored or sent.
			if (!(code.equalsIgnoreCase(verifyCodeTv.getAuthCode()))) {
				ToastUtil.showMidToast(this, "验证码错误");
				return;
			}
			// The phone number is saved under USER_LOGIN_NAME before the request is sent, so it
			// stays saved even if the request fails.
			SharepreferenceUtils.setSharedPreferencesToString(
					MyValues.getInstance().USER_LOGIN_NAME, phone);
            UMManager.getInstance().onEvent(this,
                    "短信验证页");
			requestVerifiCode(phone);
		}
	}
	
	/**
	 * Check the time window limit,只能每天请求5次
	 */
	private boolean canSend() {
		// The last refusal day is stored under "DAYDAYDAY", with 33 as the default when nothing is
		// stored. The request count is stored under "TouchNum_TouchNum".
		boolean can = false;
		int DayOld = SharepreferenceUtils.getSharedPreferencesToInt("DAYDAYDAY", 33);
		Calendar calendar = Calendar.getInstance();
		// Packs year and day-of-year into one int, so day 45 of year Y becomes Y*1000 + 45. This
		// value changes once per calendar day.
		int day = calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);

		// If the stored day equals today, nothing is changed and the method returns false.
		if (DayOld != day) {
			int TouchNum = SharepreferenceUtils.getSharedPreferencesToInt("TouchNum_TouchNum", 0);
			// With counts 0 to 4, the count is raised and sending is allowed, so five calls in a
			// row succeed. The sixth call takes the else branch.
			if (TouchNum < 5) {
				SharepreferenceUtils.setSharePreferencesToInt("TouchNum_TouchNum", ++TouchNum);
				can = true;
			} else {
				// Records today, resets the count to 0 and shows the too-often toast. Later calls
				// on the same day are then refused by the day check above.
				SharepreferenceUtils.setSharePreferencesToInt("DAYDAYDAY", day);
				SharepreferenceUtils.setSharePreferencesToInt("TouchNum_TouchNum", 0);
				Toast.makeText(this, getString(R.string.sms_request_too_often), Toast.LENGTH_SHORT).show();
			}
		}

		return can;
	}
	
	/**
	 * 请求获取验证码接口
	 */
	private LoginCheckRequestInfo mInfo;
	private void requestVerifiCode(String phone) {
		mInfo = new LoginCheckRequestInfo();
		mInfo.setUserName(phone);
		// Type 1 sets op type 1 and type 2 sets op type 2. Type 3 and any other type leave the op
		// type at whatever LoginCheckRequestInfo starts with.
		if (mType == 1) {
			mInfo.setOpType(1);
		} else if (mType == 2) {
			mInfo.setOpType(2);
		} else if(mType == 3) {
		}
		try {
			// The query string comes from mInfo.toPrames(), which includes the phone number set
			// above.
			String httpUrl = "https://app.vendor.example/api/CheckUserName?"
					+ mInfo.toPrames();
			// Uses MyValues' TIME_OUT as the request timeout. The response is handled by the
			// callbacks built in initData.
			mActivityHttpHelper.sendGetRequest(this, httpUrl,
					MyValues.getInstance().TIME_OUT);
			// The wait popup is shown after the request has been dispatched, and its callback is
			// passed to JniLib.cV.
			PopupWindowManager.getInstance().getWaitPopForCenter(this, getString(R.string.login_tel_ok), new WaitPopView.IWaitPopCallBack() {
				
				@Override
				public void waitPopCallBack() {
					JniLib.cV(this, 266);
				}
			});
		} catch (Exception e) {
			// Any exception thrown while building or sending the request is only printed. If that
			// happens before the popup line, no popup appears.
			e.printStackTrace();
		}
	}

	public void onEventMainThread(VipEvent.LoginStatueEvent event) {
		// Type 1 sets the shared login flag and closes the screen. Any other type only hides the
		// soft keyboard.
		if(event.mType == 1){
			//更改登录状态
			IntentUtil.mLoginStatus = true;
			finish();
		}else{
			// 隐藏输入法
			Util.keyboardHide(this);
		}
	}
}
