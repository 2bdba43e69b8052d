/*
 * Header for a skin page that shows the skin image, its description, a skip count and a launch
 * button that depends on whether the game is installed. updateView fills the views and rewires the
 * button on each call. The icon click, set up in initListener, reads the skin stored by the last
 * updateView to open a full-image screen. When the game is installed, the button checks the API
 * level and login state, logs an event, records the package in PXKJScriptBtnRunManager and starts
 * ForScreenShotActivity for a result from the hosting Activity.
 */
package com.zalrezo.gundam.fengwo.index.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.bean.BeautitySkinsInfo;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.wight.base.ui.BaseView;
import com.zalrezo.util.ToastUtil;

public class BeautityPagerHeaderView extends BaseView {


    private TextView tvHeaderName;
    private ImageView ivHeaderIcon;
    private TextView tvInstallGame;
    private TextView tvSkipCount;
    /**
     * Set only by updateView and read by the icon click listener.
     */
    private BeautitySkinsInfo beautitySkinsInfo;
    /**
     * The constructor context, used for IntentUtil navigation. The launch path casts getContext()
     * to Activity instead.
     */
    private Context mContext;
    public BeautityPagerHeaderView(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_beautity_pager_header_layout, this);
        tvHeaderName = (TextView) findViewById(R.id.tv_heander_name);
        ivHeaderIcon  = (ImageView)findViewById(R.id.iv_header_icon);
        tvInstallGame = (TextView) findViewById(R.id.tv_install_game);
        tvSkipCount = (TextView) findViewById(R.id.tv_skip_count);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        ivHeaderIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon must not be tapped before the first updateView, since beautitySkinsInfo
                // is null until then. An empty image URL makes the tap do nothing.
                if(!TextUtils.isEmpty(beautitySkinsInfo.SkinImg))
                {
                    IntentUtil.toHookNextDetailImgShowActivity(mContext,beautitySkinsInfo.SkinImg);
                }
            }
        });
    }


    public void updateView(final BeautitySkinsInfo beautitySkinsInfo, int skipCount, final boolean isInstall, final String currentPackageName)
    {
        this.beautitySkinsInfo = beautitySkinsInfo;
        tvHeaderName.setText(beautitySkinsInfo.SkinDesc);
        GlideManager.glide(getContext(),ivHeaderIcon,beautitySkinsInfo.SkinImg);
        // The skip count is formatted into the fw_index_skip_count string resource.
        tvSkipCount.setText(getResources().getString(R.string.fw_index_skip_count,skipCount));
        // When the game is not installed, any earlier listener is cleared in this call.
        if (!isInstall) {
            tvInstallGame.setOnClickListener(null);
            tvInstallGame.setText("未安装");
            tvInstallGame.setBackgroundResource(R.drawable.fw_new_index_game_skin_disable_btn);
        } else {
            // The listener captures isInstall and currentPackageName from this call, and a later
            // updateView replaces it.
            tvInstallGame.setBackgroundResource(R.drawable.fw_new_index_game_skin_start_btn);
            tvInstallGame.setText("启动游戏");
            tvInstallGame.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    if (isInstall) {

                        int sdkVersion = Build.VERSION.SDK_INT;
                        // Below API 21 only a toast is shown and nothing launches.
                        if (sdkVersion < 21) {
                            ToastUtil.showToast(BaseApplication.getInstance(), "当前设备不支持【美化模式】");
                        } else {
                            // Login is required only when the user is not logged in and the
                            // application's topic id is -1. With any other topic id, a logged-out
                            // user proceeds.
                            if (!LoginManager.getInstance().isLoginV70() && BaseApplication.getInstance().getTopicId() == -1) {
                                IntentUtil.toLoginChangeActivity(mContext);
                                return;
                            }
                            CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "游戏美化-启动游戏",
                                    "游戏美化-启动游戏", "1137");
                            // The view must be hosted in an Activity for this cast. The result
                            // returns to that Activity with request code 2.
                            Activity mActivity = (Activity) getContext();
                            // The package is stored on the shared manager before the launch, so it
                            // is in place when ForScreenShotActivity starts.
                            PXKJScriptBtnRunManager.getInstance().setCurrentBeautityPackage(currentPackageName);
                            mActivity.startActivityForResult(new Intent(getContext(), ForScreenShotActivity.class), 2);
                        }


                    }
                }
            });
        }
    }
}
