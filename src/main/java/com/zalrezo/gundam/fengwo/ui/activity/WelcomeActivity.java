/*
 * Runs the welcome screen as the view side of WelcomeActivityContract. initData creates
 * WelcomeActivityPresenter and starts it right away. The presenter can show an ad image through
 * showAdView, read the image view, and close the screen through closeActivity. Taps on the enter
 * button or the background image go to handleJumpInfo with the tapped view. Back ends the whole
 * process, and onDestroy tells the presenter to clean up.
 */
package com.zalrezo.gundam.fengwo.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.contract.WelcomeActivityContract;
import com.zalrezo.gundam.fengwo.presenter.WelcomeActivityPresenter;
import com.zalrezo.gundam.manager.LikeManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.beltato.core.basecontent.base.BaseActionbarActivity;

public class WelcomeActivity extends BaseActionbarActivity implements WelcomeActivityContract.IView {

    private TextView enterMainBtn;
    private WelcomeActivityContract.IPresenter iPresenter;

    /** 背景图 */
    private ImageView welcomeBgImg;

    private RelativeLayout bottomEntryRL;

    @Override
    public void initActionBar() {

    }

    @Override
    public void initView() {
        bottomEntryRL = (RelativeLayout) findViewById(R.id.bottomEntryRL);
        // Hidden until showAdView has an image to show.
        bottomEntryRL.setVisibility(View.GONE);
        enterMainBtn = (TextView) findViewById(R.id.ag_enter_main_btn);
        welcomeBgImg = (ImageView) findViewById(R.id.ag_bg_img);
    }

    @Override
    public void initData() {
        iPresenter = new WelcomeActivityPresenter(this);
        // The presenter starts as soon as it is created, before the listeners exist; LikeManager
        // is set up after that.
        iPresenter.onStart();
        LikeManager.getInstance().init();
    }

    @Override
    public void initListener() {
        // Both listeners pass the tapped view, so handleJumpInfo can tell the button and the image
        // apart.
        enterMainBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iPresenter.handleJumpInfo(v);
            }
        });

        welcomeBgImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                iPresenter.handleJumpInfo(v);
            }
        });
    }

    @Override
    public ImageView getWelcomeIv() {
        return welcomeBgImg;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public void showAdView(String bgImgUrl) {
        // Shows the bottom entry before the image request, so the entry button appears while Glide
        // is still loading.
        if (welcomeBgImg != null) {
            bottomEntryRL.setVisibility(View.VISIBLE);
            GlideManager.glide(this, welcomeBgImg, bgImgUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the presenter exists only after initData has run.
        if (iPresenter != null) {
            iPresenter.onDestory();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // System.exit(0) ends the whole process instead of only this activity, and returning
            // true consumes the key.
            System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The whole of onCreate is delegated to JniLib.cV with tag 451.
        JniLib.cV(this, bundle, 451);
    }
}
