/*
 * Shows the user's avatar, name, VIP state and balances, and sends taps on the head area and four
 * entries to the login, VIP pay, instructions, insurance and pay record screens. showUserInfo
 * reads everything from the LoginManager singleton each time. That lets the constructor,
 * requestData and both EventBus handlers redraw from the same shared state. The view hears events
 * only while attached to a window: it registers on attach and unregisters on detach.
 */
package com.zalrezo.gundam.view.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.vip.view.activity.AccountInsureActivity;

import de.greenrobot.event.EventBus;

/**
 * The VIP page of the main screen, also the user's own page (the home title's avatar opens it):
 * the user's avatar, name, VIP state and balances, and the ways to the VIP screens. requestData
 * fetches the user's details again; VipEvent.VipViewRefreshEvent and LoginStatueEvent show them.
 */
public class VipView extends LinearLayout implements View.OnClickListener {

    private final ImageView mAvatarIv;
    private final TextView mNameTv;
    private final TextView mStateTv;
    private final TextView mBalanceTv;

    public VipView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.vip_view, this);
        mAvatarIv = (ImageView) findViewById(R.id.vip_avatar_iv);
        mNameTv = (TextView) findViewById(R.id.vip_name_tv);
        mStateTv = (TextView) findViewById(R.id.vip_state_tv);
        mBalanceTv = (TextView) findViewById(R.id.vip_balance_tv);
        findViewById(R.id.vip_head_layout).setOnClickListener(this);
        findViewById(R.id.vip_open_tv).setOnClickListener(this);
        findViewById(R.id.vip_instructions_tv).setOnClickListener(this);
        findViewById(R.id.vip_insure_tv).setOnClickListener(this);
        findViewById(R.id.vip_pay_record_tv).setOnClickListener(this);
        // Fills the fields at once from what LoginManager already holds, before any event arrives.
        showUserInfo();
    }

    /** Shows what is known of the user and fetches the user's details again. */
    public void requestData() {
        showUserInfo();
        // The fetched details are not drawn here; this view redraws only when one of its two
        // events arrives while it is attached.
        IntentUtil.updateUserInfo();
    }

    private void showUserInfo() {
        LoginManager user = LoginManager.getInstance();
        boolean login = user.isLogin();
        GlideManager.glide(getContext(), mAvatarIv, user.getHeadImgPath(),
                login ? R.drawable.fw_nav_left_login_img : R.drawable.fw_nav_left_nologin_img);
        mNameTv.setText(login ? user.getNickName() : getContext().getString(R.string.fw3_vip_login));
        // Only an isVip() value of exactly 1 shows the VIP state; any other value shows the normal
        // one.
        mStateTv.setText(user.isVip() == 1 ? R.string.fw3_vip_state_vip : R.string.fw3_vip_state_normal);
        mBalanceTv.setText(getContext().getString(R.string.fw3_vip_balance, user.getSGCoin(), user.getHoney()));
        // The balance text is formatted even when signed out, but it is hidden then.
        mBalanceTv.setVisibility(login ? VISIBLE : GONE);
    }

    public void onEventMainThread(VipEvent.VipViewRefreshEvent event) {
        showUserInfo();
    }

    public void onEventMainThread(VipEvent.LoginStatueEvent event) {
        showUserInfo();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.vip_head_layout) {
            // A tap on the head only opens login when signed out; a signed-in tap does nothing.
            if (!LoginManager.getInstance().isLogin()) {
                IntentUtil.toLoginChangeActivity(getContext());
            }
        } else if (id == R.id.vip_open_tv) {
            IntentUtil.toVipHomeResultPayActivity(getContext(), getContext().getString(R.string.vip_pay_open_title));
        } else if (id == R.id.vip_instructions_tv) {
            // This cast, and the one for the pay record, requires the view's context to be an
            // Activity; the other entries accept any Context.
            IntentUtil.toVipInstructionsActivity((Activity) getContext());
        } else if (id == R.id.vip_insure_tv) {
            getContext().startActivity(new Intent(getContext(), AccountInsureActivity.class));
        } else if (id == R.id.vip_pay_record_tv) {
            IntentUtil.toVipPayRecordActivity((Activity) getContext());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a second attach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
