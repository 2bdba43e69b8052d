/*
 * Edits an order's remark in a dialog kept as one static instance: showDialog creates or reuses
 * it, bingData fills in the order and its current remark, and Save sends a
 * YDLAmendRemarkRequestInfo through YDLAmendRemarkDialogPresenter. The contract's view callbacks,
 * amendSuccess and amendFailed, re-enable the buttons and hide the loading view. Success also
 * posts a YDLAmendRemarkEvent on EventBus with the saved text and order number, then closes the
 * dialog.
 */
package com.zalrezo.gundam.fengwo.ydl.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.ui.view.PXKJLoadingSmallImageView;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwo.ydl.bean.request.YDLAmendRemarkRequestInfo;
import com.zalrezo.gundam.fengwo.ydl.inf.YDLAmendRemarketDialogContract;
import com.zalrezo.gundam.fengwo.ydl.presenter.YDLAmendRemarkDialogPresenter;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * 修改备注Dialog
 *
 */

public class YDLAmendRemarkDialog extends CommonDialog implements YDLAmendRemarketDialogContract.IView {

	private String mOrderNum, mOldRemarkContent, mGameId, mOrderType;
	private Context mContext;
	private TextView mTxtSave, mTxtCancle;
	private EditText mEdtAmendRemark;
	private PXKJLoadingSmallImageView mImgLoading;
	private AnimationDrawable mAnimationDrawable;

	/**
	 * Shared instance; dismiss resets it to null so the next showDialog builds a fresh dialog with
	 * the new context, while a dialog that is still open is reused and the context passed then is
	 * ignored.
	 */
	public static YDLAmendRemarkDialog sAmendRemarkDialog;

	private YDLAmendRemarkDialogPresenter mPresenter;

	public static YDLAmendRemarkDialog showDialog(Context context) {
		if (sAmendRemarkDialog == null) {
			sAmendRemarkDialog = new YDLAmendRemarkDialog(context);
		}
		sAmendRemarkDialog.show();
		return sAmendRemarkDialog;
	}

	public YDLAmendRemarkDialog(Context context) {
		super(context, R.style.NoTitleDialog);
		mContext = context;
		setCanceledOnTouchOutside(false);
		mPresenter = new YDLAmendRemarkDialogPresenter(this);
	}

	/**
	 * Relies on initView having set mEdtAmendRemark, and remarkContent must not be null because
	 * its length puts the cursor at the end; orderNum must parse as a long for Save and
	 * amendSuccess.
	 */
	public void bingData(String orderNum, String remarkContent, String gameId, String orderType) {
		mOrderNum = orderNum;
		mOldRemarkContent = remarkContent;
		mEdtAmendRemark.setText(remarkContent);
		mEdtAmendRemark.setSelection(remarkContent.length());
		mGameId = gameId;
		mOrderType = orderType;
	}

	@Override
	public void initView() {
		setContentView(R.layout.dialog_ydl_amend_remark);
		mEdtAmendRemark = (EditText) findViewById(R.id.dialog_ydl_amend_remark_edt);
		mTxtSave = (TextView) findViewById(R.id.dialog_ydl_amend_remark_txt_save);
		mTxtCancle = (TextView) findViewById(R.id.dialog_ydl_amend_remark_txt_cancle);
		mImgLoading = (PXKJLoadingSmallImageView) findViewById(R.id.dyar_img_loading);
		mImgLoading.setVisibility(View.GONE);
	}

	@Override
	public void initData() {

	}

	@Override
	public void dismiss() {
		super.dismiss(); 
		sAmendRemarkDialog = null;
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
				if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
					ToastUtil.showToast(v.getContext(), "保存失败，请检查网络后重试");
				} else {
					mImgLoading.setVisibility(View.VISIBLE);
					YDLAmendRemarkRequestInfo requestInfo = new YDLAmendRemarkRequestInfo();
					requestInfo.OrderID = Long.parseLong(mOrderNum);
					requestInfo.OrderRemark = mEdtAmendRemark.getText().toString().trim();
					requestInfo.HookType = mOrderType;
					mPresenter.load(requestInfo);
					// Both buttons stay disabled until amendSuccess or amendFailed runs, so the
					// request cannot be sent twice and the dialog cannot be cancelled mid-request.
					mTxtSave.setEnabled(false); 
					mTxtCancle.setEnabled(false);
				}
			}
		});

		mTxtCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mImgLoading.setVisibility(View.GONE);
				dissmissDialog();
			}
		});

	}

	@Override
	public void amendSuccess(String msg) {

		// Listeners receive the trimmed remark text and the order number parsed as a long, the
		// same values the request was built from.
		EventBus.getDefault().post(
				new Event.YDLAmendRemarkEvent(mEdtAmendRemark.getText().toString().trim(), Long.parseLong(mOrderNum)));
		ToastUtil.showToast(mContext, msg);
		mTxtSave.setEnabled(true);
		mTxtCancle.setEnabled(true);
		mImgLoading.setVisibility(View.GONE);
		dissmissDialog();
	}

	@Override
	public void amendFailed(String failedMsg) {
		// The fixed timeout message is shown whatever failedMsg holds, and the dialog stays open
		// for another try.
		ToastUtil.showToast(mContext, "操作超时");
		mTxtSave.setEnabled(true);
		mTxtCancle.setEnabled(true);
		mImgLoading.setVisibility(View.GONE);
	}

}
