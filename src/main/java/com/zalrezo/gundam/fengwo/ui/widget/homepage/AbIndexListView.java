/*
 * Builds the home page title bar: it inflates a layout holding an avatar, a search box with a hint
 * bubble, a red dot and a scan-code icon, and wires their clicks to navigation. The search hint
 * text and whether the search bar is hidden are read from PreparaLoadManager once, at
 * construction. While registered on the default EventBus, posted events toggle the red dot and the
 * search bubble on the main thread. Tapping the scan icon needs a login and, on API 23 and up, the
 * camera permission before the scan screen opens. Host code calls setTitle and setTitleImage to
 * refresh the avatar and switch between two colour schemes.
 */
package com.zalrezo.gundam.fengwo.ui.widget.homepage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.activity.GunDamMainActivity;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.permission.PermissionCallback;
import com.zalrezo.gundam.permission.PermissionsHelp;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.preparadata.PreparaLoadManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.view.vip.VipView;
import com.zalrezo.gundam.vip.event.VipEvent;

import de.greenrobot.event.EventBus;

public class AbIndexListView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept for inflation, navigation and analytics; the scan-code path casts it to Activity and
     * openSlidingMenu casts it to GunDamMainActivity, so those paths need the view to be built
     * with such a context.
     */
    private Context mContext;
    private ImageView homeAvatar, homeTitleRedIv, rcodeIv;
    private RelativeLayout mSearchLayout, headSearchAllLayout, homeAvatarLayout;
    private ImageView headSearchIconIv;
    private TextView headSearchTipsTv, searchBubble;

    /**
     * Each constructor stores the context before initView runs, because initView inflates with
     * mContext.
     */
    public AbIndexListView(Context context) {
        super(context);
        // 初始化view;
        this.mContext = context;
        initView();
    }

    public AbIndexListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化view;
        this.mContext = context;
        initView();
    }

    public AbIndexListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 初始化view;
        this.mContext = context;
        initView();
    }

    private void initView() {
        // Inflating with this as parent and attaching to it means the findViewById calls below
        // search this view's own children.
        LayoutInflater.from(mContext).inflate(R.layout.ab_index_list_layout, this);
        // Registering here lets events arrive before the view is attached; onAttachedToWindow
        // checks isRegistered so this first registration is not repeated.
        EventBus.getDefault().register(this);
        homeAvatar = (ImageView) findViewById(R.id.homeAvatar);
        homeTitleRedIv = (ImageView) findViewById(R.id.home_title_red_iv);
        rcodeIv = (ImageView) findViewById(R.id.home_title_rcode_iv);
        mSearchLayout = (RelativeLayout) findViewById(R.id.go_to_new_search);
        headSearchAllLayout = (RelativeLayout) findViewById(R.id.abill_search_layout);
        homeAvatarLayout = (RelativeLayout) findViewById(R.id.home_title_root_layout);
        headSearchIconIv = (ImageView) findViewById(R.id.abill_search_icon_iv);
        headSearchTipsTv = (TextView) findViewById(R.id.abill_search_tips_iv);
        searchBubble = (TextView) findViewById(R.id.searchBubble);
        headSearchTipsTv.setText(PreparaLoadManager.getInstance().getSearchHint());

        boolean isHideSearchBar = PreparaLoadManager.getInstance().getSearchBarIsHide();
        // A hidden search bar becomes INVISIBLE, keeping its space in the row, while the bubble is
        // GONE and takes no space.
        mSearchLayout.setVisibility(isHideSearchBar ? View.INVISIBLE : View.VISIBLE);
        searchBubble.setVisibility(isHideSearchBar ? View.GONE : View.VISIBLE);

        homeAvatarLayout.setOnClickListener(this);
        rcodeIv.setOnClickListener(this);
        mSearchLayout.setOnClickListener(this);
        homeAvatar.setOnClickListener(this);

        // Calls the red-dot handler directly once so the dot starts in the right state without
        // waiting for a posted event.
        onEventMainThread(new VipEvent.HomeTitleReceiveRedEvent());

    }

    /**
     * Shows the red dot whenever GunDamMainActivity.isNewVersion is set; otherwise it hides the
     * dot only when the message count string is exactly "0" and leaves the current visibility
     * unchanged for any other count. The lock is on the class object, so it is shared by every
     * instance.
     */
    public void onEventMainThread(VipEvent.HomeTitleReceiveRedEvent event) {
        synchronized (AbIndexListView.class) {
            if (GunDamMainActivity.isNewVersion) {
                homeTitleRedIv.setVisibility(View.VISIBLE);
            } else {
                if (LoginManager.getInstance().getMsgNum().equals("0")) {
                    homeTitleRedIv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Ignores bubble events while the search bar is hidden, so the bubble cannot reappear beside
     * an invisible search box; otherwise event.showBubble picks VISIBLE or GONE.
     */
    public void onEventMainThread(IndexListViewEvent.ShowBubble event) {
        boolean isHideSearchBar = PreparaLoadManager.getInstance().getSearchBarIsHide();
        if (isHideSearchBar) {
            return;
        } else {
            boolean showBubble = event.showBubble;
            searchBubble.setVisibility(showBubble ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Only ids with a case below do anything; a click on any other registered view falls
        // through.
        switch (view.getId()) {

            case R.id.homeAvatar:
                //点击头像的时候进入个人中心
                String toViewName;
                // The avatar opens the main activity with VipView's class name as the view to
                // show.
                toViewName = VipView.class.getName();
                IntentUtil.toGunDamMainActivity(mContext, toViewName);
                break;

            case R.id.go_to_new_search:
                // The bubble is hidden as soon as search is tapped, then an analytics event is
                // recorded and search opens with an empty query.
                searchBubble.setVisibility(GONE);
                UMManager.getInstance().onEvent(mContext, "SY004");
                IntentUtil.toSearchActivity(getContext(), "");
                break;
            case R.id.home_title_rcode_iv: {
                // Users who are not logged in go to the login screen instead; logged-in users
                // record an event and go on to scanning.
                if (LoginManager.getInstance().isLoginV70()) {
                    UMManager.getInstance().onEvent(mContext, "SY005");
                    // Runtime permission is only requested on API 23 and above; on older versions
                    // the camera permission is granted at install, so the scanner opens directly.
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        PermissionsHelp permissionsHelp = new PermissionsHelp();
                        // Request code 1 with a callback covering three outcomes: granted opens
                        // the scanner, a plain denial is only logged, and a "don't ask again"
                        // denial shows a dialog.
                        permissionsHelp.requestPermission((Activity) mContext, android.Manifest.permission.CAMERA, 1, new PermissionCallback() {
                            @Override
                            public void grantPermission(@NonNull String[] permissions) {
                                IntentUtil.toSweepCodeActivity(mContext);
                            }

                            @Override
                            public void denyPermission(@NonNull String[] permissions) {
                                Log.e("AbIndexListView", "denyPermission: ");
                            }

                            @Override
                            public void denyNotRemindPermission(@NonNull String[] permissions) {
                                Log.e("AbIndexListView", "denyNotRemindPermission: ");
                                AlertDialog.Builder mSimpleDialog = new AlertDialog.Builder((Activity) mContext);
                                mSimpleDialog.setTitle("");
                                mSimpleDialog.setMessage("扫一扫需要开启相机权限，否则无法正常使用，请前往设置页面开启");
                                mSimpleDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri packageURI = Uri.parse("package:" + BaseApplication.getInstance().getPackageName());
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                        mContext.startActivity(intent);
                                    }
                                });
                                mSimpleDialog.show();
                            }
                        });
                    } else {
                        IntentUtil.toSweepCodeActivity(mContext);
                    }
                } else {
                    IntentUtil.toLoginChangeActivity(mContext);
                }
            }
            break;

        }
    }

    public void setTitle() {
        // Loads the stored head image path into the avatar through Glide, with a default drawable
        // chosen by whether the user is logged in; call it again after login state changes to
        // refresh the avatar.
        GlideManager.glide(mContext, homeAvatar, LoginManager.getInstance().getHeadImgPath(), LoginManager.getInstance().isLogin() ? R.drawable.fw_nav_left_login_img : R.drawable.fw_nav_left_nologin_img);
    }

    /**
     * Records the analytics event only when a context exists, then casts the context to
     * GunDamMainActivity to open its left menu.
     */
    private void openSlidingMenu() {
        if (mContext != null) {
            UMManager.getInstance().onEvent(mContext, "GRZX000");
        }
        ((GunDamMainActivity) mContext).openLeftMenu();
    }

    /**
     * true selects the plain search background, icon and tips colour with the white scan icon;
     * false swaps each of these four resources for its counterpart.
     */
    public void setTitleImage(boolean isWhite) {
        if (isWhite) {
            mSearchLayout.setBackgroundResource(R.drawable.fw_index_head_search_bg);
            headSearchTipsTv.setTextColor(getResources().getColor(R.color.head_search_tips_edit));
            headSearchIconIv.setImageResource(R.drawable.fw_index_head_search);
            rcodeIv.setImageResource(R.drawable.fw_index_head_code_white);
        } else {
            mSearchLayout.setBackgroundResource(R.drawable.fw_index_head_search_white_bg);
            headSearchIconIv.setImageResource(R.drawable.fw_index_head_search_white);
            headSearchTipsTv.setTextColor(getResources().getColor(R.color.head_search_tips_edit_white));
            rcodeIv.setImageResource(R.drawable.fw_index_head_code);
        }
    }

    public void setWhiteBackground() {
    }

    public void setBlackBackground() {

    }

    /**
     * Unregistering on detach stops events from reaching a view that is off screen.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach and reattach; the check avoids registering twice on the
        // first attach, since initView has already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns the outer search container (abill_search_layout), not the clickable search box held
     * in mSearchLayout.
     */
    public RelativeLayout getSearchLayout() {
        return headSearchAllLayout;
    }
}
