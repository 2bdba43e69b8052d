/*
 * Shows a tabbed list for the topic id passed in the launching intent, with the tabs bound to a
 * ViewPager that the presenter fills. The presenter attaches itself through setPresenter when it
 * is constructed. The view then forwards the presenter's loading, error, empty and success states
 * to an HttpHelper that wraps a local load helper over the root layout. Page swipes go back to the
 * presenter as the current position, and a successful result for request code 2 starts the script
 * service after a short delay.
 */
package com.zalrezo.gundam.fengwo.index.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.index.contract.IBeautityListActivity;
import com.zalrezo.gundam.fengwo.index.presenter.BeautityListActivityPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper.HttpHelper;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.BaseLocalActionbarActivity;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.IntentUtil;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

public class BeautityListActivity extends BaseLocalActionbarActivity implements IBeautityListActivity.IBeautityListActivityView {

    private RelativeLayout rlRoot;
    private TabLayout tabLayout = null;
    private ViewPager vp_pager;
    private HttpHelper mHttpHelper;
    private ImageView ivBack;
    private TextView tvSkipShare;

    private IBeautityListActivity.IBeautityListActivityPresenter iPresenter;

    /**
     * Puts the topic id in the "topicID" extra as a long, which the presenter can read back
     * through getCurrentIntent.
     */
    public static void toBeautityListActivity(Context context, long topicID) {
        Intent intent = new Intent(context, BeautityListActivity.class);
        intent.putExtra("topicID", topicID);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        vp_pager = (ViewPager) findViewById(R.id.tab_viewpager);
        //设置tab 模式,如果数量满屏后左右划动，可以设置为loacl
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(vp_pager);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvSkipShare = (TextView) findViewById(R.id.tv_skip_share);
    }

    @Override
    public void initData() {
        // iPresenter is only ever assigned in setPresenter, so this constructor must call it
        // before start runs on the next line, or start throws a NullPointerException.
        new BeautityListActivityPresenter(this);
        iPresenter.start();
        // The retry click on the error view calls firstdata again, and the ILoadData callback
        // passes each load to iPresenter.requestData without using its int argument.
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getApplicationContext(),rlRoot,getLoadLoadingView(),null, null,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpHelper.firstdata();
            }
        }), new ILoadData() {
            @Override
            public void loadData(int i) {
                iPresenter.requestData();
            }
        });
        mHttpHelper.firstdata();
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSkipShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iPresenter.onSkipShareEvent();
            }
        });
        vp_pager.addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    public void initActionBar() {
    }

    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

    /**
     * Left empty, so the loading state ends only when one of the other show methods moves the
     * helper on.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {
        mHttpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    /**
     * A completed load uses the same success state as showSuccess.
     */
    @Override
    public void showComplete() {
        mHttpHelper.onLoadSuccess();
    }

    @Override
    public void setPresenter(IBeautityListActivity.IBeautityListActivityPresenter presenter) {
        iPresenter = presenter;
    }

    private View getLoadLoadingView() {
        return LoadstatueViewFactory.getLoadLoadingView(this, rlRoot);
    }

    @Override
    public ViewPager getViewPager() {
        return vp_pager;
    }

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    public void setSelectPosition(int position) {
        // getTabAt returns null for a position that has no tab, so the position must fall inside
        // the tabs made from the pager's adapter.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        tab.select();
    }

    @Override
    public Intent getCurrentIntent() {
        return getIntent();
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // Keeps the presenter's current index in step when the user swipes or a tab is selected.
        @Override
        public void onPageSelected(int position) {
            iPresenter.setCurrentPosition(position);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener before the presenter is destroyed, so late page events cannot reach
        // it. The null check covers an activity that closed before initData set a presenter.
        vp_pager.removeOnPageChangeListener(onPageChangeListener);
        if (iPresenter!=null){
            iPresenter.destory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to request code 2 continues. The Handler is bound to the main
        // thread this callback runs on, and after 300 ms it starts the script service with the
        // value 16 and the package that PXKJScriptBtnRunManager currently holds.
        if (resultCode == RESULT_OK && requestCode == 2) {
            Handler delay = new Handler();
            delay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IntentUtil.toScriptServiceForSkip(BeautityListActivity.this, 16, PXKJScriptBtnRunManager.getInstance().getCurrentBeautityPackage());

                }
            }, 300);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Passes the activity, the bundle and a fixed int to the native JniLib.cV; no other Java
        // code runs in onCreate.
        JniLib.cV(this, bundle, 341);
    }
}
