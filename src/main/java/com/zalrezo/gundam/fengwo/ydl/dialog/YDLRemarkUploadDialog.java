/*
 * Renames a card order in a dialog kept as one static instance: bingData supplies the
 * CardOrderInfo and a listener, and Save posts the user ID, new card name and card number to the
 * rename service. A result code of 1 passes the new name to the listener and closes the dialog. An
 * empty name closes the dialog without any request. dismiss clears both the static instance and
 * the listener, so a response that arrives after closing shows its message but updates nothing.
 */
package com.zalrezo.gundam.fengwo.ydl.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.ToastUtil;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改备注Dialog
 * 
 *
 */

public class YDLRemarkUploadDialog extends CommonDialog {

	private String mOrderNum;
	private TextView mTxtSave, mTxtCancle;
	private EditText mEdtAmendRemark;
	private ActivityHttpHelper mActivityHttpHelper;

	/**
	 * Name captured on each Save click and read again by the response callback; a later click
	 * overwrites it if that click comes before an earlier response arrives.
	 */
	private String newCardName;
	private CardOrderInfo info;
	public static YDLRemarkUploadDialog sAmendRemarkDialog;

	private OnUpdateTextListener onUpdateTextListener;

	public static YDLRemarkUploadDialog showDialog(Context context) {
		if (sAmendRemarkDialog == null) {
			sAmendRemarkDialog = new YDLRemarkUploadDialog(context);
		}
		sAmendRemarkDialog.show();
		return sAmendRemarkDialog;
	}

	public YDLRemarkUploadDialog(Context context) {
		super(context, R.style.NoTitleDialog);

	}

	public void bingData(CardOrderInfo info, OnUpdateTextListener onUpdateTextListener) {
		this.info = info;
		this.onUpdateTextListener = onUpdateTextListener;
		// info must not be null; a null CardName leaves the box empty and skips the cursor
		// placement.
		mEdtAmendRemark.setText(info.CardName);
		if (info.CardName != null) {
			mEdtAmendRemark.setSelection(info.CardName.length());
		}
	}

	@Override
	public void initView() {
		setContentView(R.layout.dialog_ydl_up_dialog);
		mEdtAmendRemark = (EditText) findViewById(R.id.dialog_ydl_amend_remark_edt);
		mTxtSave = (TextView) findViewById(R.id.dialog_ydl_amend_remark_txt_save);
		mTxtCancle = (TextView) findViewById(R.id.dialog_ydl_amend_remark_txt_cancle);

	}

	@Override
	public void initData() {
	}

	@Override
	public void dismiss() {
		super.dismiss();
		sAmendRemarkDialog = null;
		onUpdateTextListener = null;
	}

	public static void dissmissDialog() {
		if (sAmendRemarkDialog != null) {
			sAmendRemarkDialog.dismiss();
		}
	}

	@Override
	public void initListener() {
		mTxtSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newCardName = mEdtAmendRemark.getText().toString().trim();
				if (TextUtils.isEmpty(newCardName)) {
					ToastUtil.showToast(BaseApplication.getInstance(), "修改成功");
					dissmissDialog();
				} else {
					updateCardInfo();
				}
			}
		});

		mTxtCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dissmissDialog();
			}
		});
	}

	private void updateCardInfo() {
		// The helper and its callbacks are built once per dialog and reused for later saves.
		if (mActivityHttpHelper == null) {
			mActivityHttpHelper = new ActivityHttpHelper(new IUIDataListener() {
				@Override
				public void uiDataSuccess(Object object) {
					try {
						// The object is what getData below returned, the JSON parsed into
						// ResultWrapper<Object> by HttpUtil.dataSwitch; any cast or listener
						// exception is caught and only printed.
						ResultWrapper<Object> result = (ResultWrapper<Object>) object;
						if (result != null) {
							ToastUtil.showToast(BaseApplication.getInstance(), result.getMsg());

							// The server's message is toasted for every non-null result, but only
							// code 1 with a listener still set updates the text and closes; other
							// codes keep the dialog open.
							if (result.getCode() == 1 && onUpdateTextListener != null) {
								onUpdateTextListener.updateText(newCardName);
								dissmissDialog();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void uiDataError(VolleyError error) {
					// Network errors are logged and shown. The dialog stays open so the user can retry.
					error.printStackTrace();
					ToastUtil.showToast(BaseApplication.getInstance(), "修改失败");
				}

			}, new IAnalysisJson() {

				@Override
				public Object getData(String json) {

					return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<Object>>() {
					});
				}
			});
		}
		try {
			Map<String, String> paramMap = new HashMap<String, String>();
			// The user ID comes from LoginManager and the card number from the bound info, so
			// bingData must run before Save; the query string from BaseRequestInfo.toPrames is
			// appended to the endpoint.
			paramMap.put("UserID", LoginManager.getInstance().getUid() + "");
			paramMap.put("CardName", newCardName);
			paramMap.put("CardNumber", info.CardNum);
			mActivityHttpHelper.sendPostRequest(BaseApplication.getInstance(),
					"https://api.cardservice.example/fwapp/ModifyMonthCardName?" + new BaseRequestInfo().toPrames(), paramMap, 30000);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public interface OnUpdateTextListener {
		void updateText(String msg);
	}
}
