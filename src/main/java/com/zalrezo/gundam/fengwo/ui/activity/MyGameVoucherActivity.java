/*
 * Screen listing the user's game vouchers. It adds a MyGameVoucherView into the layout's container
 * and wires a back button that finishes the activity. onCreate sets the layout itself and hides
 * the platform action bar on API levels below 19.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.ui.view.gamevoucher.MyGameVoucherView;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;

/**
 * 我的游戏代金券
 *
 */
public class MyGameVoucherActivity extends BaseLocalActionbarActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fw_voucher_my);

        try {
            // Below API 19 the platform action bar is hidden. getActionBar can return null, and
            // the catch keeps any such failure from stopping creation.
            if (Build.VERSION.SDK_INT < 19) {
                ActionBar actionbar = getActionBar();
                actionbar.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void initActionBar() {
        
    }

    @Override
    public void initView() {
        // The container in fw_voucher_my is empty; all the voucher content comes from the view
        // added here.
        LinearLayout linearLayout = (LinearLayout)this.findViewById(R.id.myGameVoucherListView);
        linearLayout.addView(new MyGameVoucherView(this));
    }

    @Override
    public void initData() {
        
    }

    @Override
    public void initListener() {
        this.findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only btn_back is handled; every other id falls to the default branch and does
            // nothing.
            case R.id.btn_back:
                exit();
                break;

            default:
                break;
        }
    }
    
    private void exit() {
        finish();
    }

}
