/*
 * Hosts a screen that shows either a script list or a fallback panel of help links, picked at
 * construction from device checks, and serves as the view side of a presenter contract. The
 * constructor inflates and wires the child views, shows a first-visit image unless a saved flag
 * says it was dismissed, creates the presenter, then runs initData. In the list case, initData
 * builds an HttpHelper around the RecyclerView and starts the presenter. The presenter's loading,
 * error, empty and success calls are forwarded to that helper.
 */
package com.zalrezo.gundam.fengwo.rootview;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper.HttpHelper;
import com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper.PXKJLocalLoadHelper;
import com.zalrezo.gundam.fengwo.pxkj.ui.contract.FreeRootViewContract;
import com.zalrezo.gundam.fengwo.pxkj.ui.presenter.FreeRootViewPresenter;
import com.zalrezo.gundam.fengwo.ui.widget.YDLhookView;
import com.zalrezo.gundam.fengwoscript.util.CocUtil;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

public class FreeRootView extends RelativeLayout implements View.OnClickListener, FreeRootViewContract.IFreeRootViewView {


    /**
     * 脚本列表部分
     */
    private RecyclerView strategyRecycler;
    /**
     * 如果是模拟机
     */
    private LinearLayout mFlaiLayout;

    /**
     * Assigned through setPresenter; initData calls start on it in the list branch, so it must
     * already be set by the time initData runs.
     */
    private FreeRootViewContract.IFreeRootViewPresenter iPresenter;

    /**
     * Assigned only in the list branch of initData; the show* callbacks below call it directly and
     * so assume that branch ran.
     */
    private HttpHelper mHttpHelper;

    public FreeRootView(Context context) {
        this(context, null);
        // Runs after the whole constructor chain, including initData, has finished, so this log
        // comes after the one in initData.
        CLog.i(FreeRootView.class.getSimpleName(), "contruct:" + this.hashCode());
    }

    public FreeRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must come first, because isShowBgimage and initData use the child views it
        // looks up.
        initView();
        isShowBgimage();
        initListener();
        new FreeRootViewPresenter(this);
        initData();
    }

    public void initData() {
        CLog.i(FreeRootView.class.getSimpleName(), "initData --- contruct:" + this.hashCode());
        // An emulator gets the fallback panel with only the emulator tutorial link, and the script
        // list is never loaded.
        if (CocUtil.isEmulator1(getContext())) {
            strategyRecycler.setVisibility(GONE);
            mFlaiLayout.setVisibility(VISIBLE);
            mSimulator.setVisibility(VISIBLE);
            mTowebview.setVisibility(GONE);
            mYDLView.setVisibility(GONE);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            strategyRecycler.setVisibility(GONE);
            mFlaiLayout.setVisibility(VISIBLE);
            mSimulator.setVisibility(GONE);
            mTowebview.setVisibility(VISIBLE);
            mYDLView.setVisibility(VISIBLE);
        }
        else {
            // Only this branch loads data, so mHttpHelper and iPresenter.start are reached only on
            // a non-emulator device with API 21 or above.
            strategyRecycler.setVisibility(VISIBLE);
            mFlaiLayout.setVisibility(GONE);
            // The helper swaps the RecyclerView with the loading view built by getLoadLoadingView;
            // the click listener passed last does nothing when clicked.
            mHttpHelper = new HttpHelper(new PXKJLocalLoadHelper(getContext(), strategyRecycler, getLoadLoadingView(), null, null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }));
            iPresenter.start();
        }
    }

    private void initListener() {
    }

    private TextView mSimulator;
    private TextView mTowebview;
    private TextView mYDLView;
    private ImageView mBgimg;

    private void initView() {
        // Passing this as the root attaches the inflated layout directly under this
        // RelativeLayout, so findViewById below searches that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.view_free_rootview, this);
        strategyRecycler = (RecyclerView) findViewById(R.id.id_linear_recycler);
        mFlaiLayout = (LinearLayout) findViewById(R.id.fail_layoutl);
        mSimulator = (TextView) findViewById(R.id.simulator);
        mTowebview = (TextView) findViewById(R.id.towebview);
        mYDLView = (TextView) findViewById(R.id.ydl_view);
        mBgimg = (ImageView) findViewById(R.id.fist_image);
        // All four clickable views share the onClick below, which tells them apart by view id.
        mBgimg.setOnClickListener(this);
        mSimulator.setOnClickListener(this);
        mTowebview.setOnClickListener(this);
        mYDLView.setOnClickListener(this);
        strategyRecycler.setHasFixedSize(true);
        // Without a layout manager the RecyclerView lays out no items, so this must be set before
        // the helper and presenter fill it.
        strategyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void isShowBgimage() {
        // The flag is written as true only when the image is tapped, so the image shows on every
        // construction until the first tap and never after.
        boolean fist = SharepreferenceUtils.getSharedPreferencesToBoolean("IS_FIST_LODA_FROOT", false);
        if (fist) {
            mBgimg.setVisibility(GONE);
        } else {
            mBgimg.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setPresenter(FreeRootViewContract.IFreeRootViewPresenter presenter) {
        this.iPresenter = presenter;
    }

    @Override
    public Context getCurrentContext() {
        return getContext();
    }

    @Override
    public void close() {

    }

    @Override
    public RecyclerView getStrategyRecycler() {
        return strategyRecycler;
    }

    /**
     * 点击事件处理
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two tutorial links open the in-app web view activity under the same tutorial title,
        // each with a different page.
        if (id == mSimulator.getId()) {
            IntentUtil.toSimpleWebViewActivity(v.getContext(), "https://www.zybuluo.com/example-user/note/674215", "挂机教程");
        }
        if (id == mTowebview.getId()) {
            IntentUtil.toSimpleWebViewActivity(v.getContext(), "http://help.example/", "挂机教程");
        }
        if (id == mYDLView.getId()) {
            // The target view is passed by its class name and the main activity receives it as a
            // string.
            String toViewName = YDLhookView.class.getName();
            IntentUtil.toGunDamMainActivity(v.getContext(), toViewName);
        }
        if(id == mBgimg.getId())
        {
            mBgimg.setVisibility(GONE);
            // Saving the flag keeps isShowBgimage from showing the image again in later instances.
            SharepreferenceUtils.setSharePreferencesToBoolean("IS_FIST_LODA_FROOT",true);
        }
    }

    @Override
    public void showLoading() {
        mHttpHelper.onLoadStart();
    }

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
     * Completion reports to the helper the same way as success, so both end in onLoadSuccess.
     */
    @Override
    public void showComplete() {
        mHttpHelper.onLoadSuccess();
    }


    /**
     * load loading
     *
     * @return
     */
    private View getLoadLoadingView() {
        // Builds the loading view against strategyRecycler, the view the helper shows it in place
        // of.
        return LoadstatueViewFactory.getLoadLoadingView(getContext(), strategyRecycler);
    }
}
