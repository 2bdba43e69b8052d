/*
 * Shows the details of one game-account compensation claim, taken from a notification passed in
 * the launching intent. initDataBeforView reads the MessageNotificationInfo under "info" and its
 * CheckContentInfo. initView then finds every widget and fills it from those objects, choosing
 * which sections to show from the claim's review status, and initListener attaches a
 * ripple-complete listener to the resubmit button. The init hooks are base-class overrides, but
 * initDataBeforView must run before initView, which dereferences both fields.
 */
package com.zalrezo.gundam.vip.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.respone.MessageNotificationInfo;
import com.zalrezo.gundam.view.ActionBarFactory;
import com.zalrezo.gundam.view.RippleView;
import com.zalrezo.gundam.vip.bean.CheckContentInfo;
import com.beltato.core.basecontent.base.BaseActionbarActivity;

public class MessageCheckActivity extends BaseActionbarActivity implements
        View.OnClickListener {
    /** 标题 **/
    private TextView mTxtTitle;
    /** 时间 **/
    private TextView mTxtTime;
    /** 游戏名字 **/
    private TextView mTxtGameName;
    /** 赔偿情况 **/
    private TextView mTxtCheckSituation;
    /** 申请时间 **/
    private TextView mTxtApplyForTime;
    /** 流水号 **/
    private TextView mTxtSerialNumber;
    /** 游戏账号 **/
    private TextView mTxtGameAccount;
    /** 渠道 **/
    private TextView mTxtChannel;
    /** 手机号 **/
    private TextView mTxtPhoneNumber;
    /** 邮箱 **/
    private TextView mTxtMailBox;
    /** 赔偿结果 **/
    private TextView mTxtApplyForResult;
    /** 赔偿理由 **/
    private TextView mTxtApplyForReason;
    /** 失败原因 **/
    private TextView mTxtFailReason;
    /** 代金券号 **/
    private TextView mTxtVoucherNumber;
    /** 面额 **/
    private TextView mTxtDenomination;
    /** 有效期至 **/
    private TextView mTxtPeriodOfValidityTime;

    /** 赔偿结果父布局 **/
    private LinearLayout mLlApplyForResult;
    /** 失败原因父布局 **/
    private LinearLayout mLlFailReason;
    /** 使用说明 **/
    private LinearLayout mLlUseExplain;
    /** 代金券父布局 **/
    private LinearLayout mLlVoucher;
    /** 重新提交 **/
    private RippleView mLlAgainCommit;

    /**
     * Set from the intent extra, and must be non-null before initComponent runs, since both its
     * own fields and its checkContentInfo are read there.
     */
    private MessageNotificationInfo messageNotificationInfo;
    private CheckContentInfo checkContentInfo;

    @Override
    public void initActionBar() {
        new ActionBarFactory().initActionbarForUnRight(this,
                getString(R.string.message), null);

    }

    @Override
    public void initView() {
        initComponent();

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mLlAgainCommit.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView view) {
                // Inside this anonymous class, this is the listener object, not the activity; the
                // activity itself would be MessageCheckActivity.this.
                JniLib.cV(this, view, 795);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    public void initDataBeforView() {
        // Requires the launcher to put a MessageNotificationInfo under the key "info"; without it
        // getParcelableExtra returns null and the next line throws a NullPointerException.
        messageNotificationInfo = getIntent().getParcelableExtra("info");
        checkContentInfo = messageNotificationInfo.checkContentInfo;
    }

    /**
     * Finds all views, then writes the notification title and time and the claim fields. Every
     * claim field is read through checkContentInfo.UserGameAccountInsure, so that object must be
     * present.
     */
    private void initComponent() {
        mTxtTitle = (TextView) findViewById(R.id.message_check_activity_txt_title);
        mTxtTime = (TextView) findViewById(R.id.message_check_activity_txt_time);
        mTxtGameName = (TextView) findViewById(R.id.message_check_activity_txt_game_name);
        mTxtCheckSituation = (TextView) findViewById(R.id.message_check_activity_txt_check_situation);
        mTxtApplyForTime = (TextView) findViewById(R.id.message_check_activity_txt_apply_for_time);
        mTxtSerialNumber = (TextView) findViewById(R.id.message_check_activity_txt_serial_number);
        mTxtGameAccount = (TextView) findViewById(R.id.message_check_activity_txt_game_account);
        mTxtChannel = (TextView) findViewById(R.id.message_check_activity_txt_channel);
        mTxtPhoneNumber = (TextView) findViewById(R.id.message_check_activity_txt_phone_number);
        mTxtMailBox = (TextView) findViewById(R.id.message_check_activity_txt_mailbox);
        mTxtApplyForResult = (TextView) findViewById(R.id.message_check_activity_txt_apply_for_result);
        mTxtApplyForReason = (TextView) findViewById(R.id.message_check_activity_txt_apply_for_reason);
        mTxtFailReason = (TextView) findViewById(R.id.message_check_activity_txt_fail_reason);
        mTxtVoucherNumber = (TextView) findViewById(R.id.message_check_activity_txt_voucher_number);
        mTxtDenomination = (TextView) findViewById(R.id.message_check_activity_txt_denomination);
        mTxtPeriodOfValidityTime = (TextView) findViewById(R.id.message_check_activity_txt_period_of_validity_time);

        mLlApplyForResult = (LinearLayout) findViewById(R.id.message_check_activity_ll_apply_for_result);
        mLlFailReason = (LinearLayout) findViewById(R.id.message_check_activity_ll_fail_reason);
        mLlUseExplain = (LinearLayout) findViewById(R.id.message_check_activity_ll_use_way);
        mLlVoucher = (LinearLayout) findViewById(R.id.message_check_activity_ll_voucher);
        mLlAgainCommit = (RippleView) findViewById(R.id.message_check_activity_ll_again_commit);

        mTxtTitle.setText(messageNotificationInfo.Title);
        mTxtTime.setText(messageNotificationInfo.AddTime);

        mTxtGameName
                .setText(checkContentInfo.UserGameAccountInsure.GameName);
        // Status 1 shows 未审核 (not yet reviewed) and leaves each section's visibility as the layout
        // defines it. Status 2 shows the result, voucher and usage sections and hides the failure
        // and resubmit rows. Any other value, for example 0 or 3, is treated as not passed and
        // does the opposite.
        if (checkContentInfo.UserGameAccountInsure.ExamineStatus == 1) {
            mTxtCheckSituation.setText("未审核");

        } else if (checkContentInfo.UserGameAccountInsure.ExamineStatus == 2) {
            mTxtCheckSituation.setText("已完成");
            mTxtApplyForResult
                    .setText(checkContentInfo.UserGameAccountInsure.CompensateDesc);
            mLlApplyForResult.setVisibility(View.VISIBLE);
            mLlVoucher.setVisibility(View.VISIBLE);
            mLlUseExplain.setVisibility(View.VISIBLE);
            mLlFailReason.setVisibility(View.GONE);
            mLlAgainCommit.setVisibility(View.GONE);

        } else {
            mTxtCheckSituation.setText("未通过");
            // In this branch the result row is hidden just below, so the opinion written here is
            // not seen; the visible copy comes from mTxtFailReason, set after the branches.
            mTxtApplyForResult
                    .setText(checkContentInfo.UserGameAccountInsure.ExamineOpinion);
            mLlApplyForResult.setVisibility(View.GONE);
            mLlVoucher.setVisibility(View.GONE);
            mLlUseExplain.setVisibility(View.GONE);
            mLlFailReason.setVisibility(View.VISIBLE);
            mLlAgainCommit.setVisibility(View.VISIBLE);
        }
        mTxtApplyForTime
                .setText(checkContentInfo.UserGameAccountInsure.ExamineTime);
        mTxtSerialNumber
                .setText(String.valueOf(checkContentInfo.UserGameAccountInsure.UserGameAccountInsureId));
        mTxtGameAccount
                .setText(checkContentInfo.UserGameAccountInsure.GameAccount);
        mTxtChannel
                .setText(checkContentInfo.UserGameAccountInsure.ChannelName);
        mTxtPhoneNumber
                .setText(checkContentInfo.UserGameAccountInsure.MobilePhone);
        mTxtMailBox.setText(checkContentInfo.UserGameAccountInsure.Email);
        mTxtApplyForReason
                .setText(checkContentInfo.UserGameAccountInsure.Reasons);
        mTxtFailReason
                .setText(checkContentInfo.UserGameAccountInsure.ExamineOpinion);

        // Only the first voucher is shown. If the list is empty, the voucher texts keep their
        // layout text, and the list itself must not be null or size() throws.
        if (checkContentInfo.UserGameAccountInsure.CompensateVoucherList.size() != 0) {
            mTxtVoucherNumber
                    .setText(checkContentInfo.UserGameAccountInsure.CompensateVoucherList
                            .get(0).VoucherNumber);
            // The amount sits between the R.string.me label and 元, so a VoucherAmount of 50 gives
            // that label followed by "50元".
            mTxtDenomination
                    .setText(this.getString(R.string.me)
                            + checkContentInfo.UserGameAccountInsure.CompensateVoucherList
                            .get(0).VoucherAmount + "元");
            // The expiry text is the R.string.yxqz label followed directly by VoucherExpireTime,
            // with no separator added here.
            mTxtPeriodOfValidityTime
                    .setText(this.getString(R.string.yxqz)
                            + checkContentInfo.UserGameAccountInsure.CompensateVoucherList
                            .get(0).VoucherExpireTime);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        JniLib.cV(this, bundle, 796);
    }
}
