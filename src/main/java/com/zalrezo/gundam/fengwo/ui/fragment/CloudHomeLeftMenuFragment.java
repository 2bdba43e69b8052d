/*
 * Shows a side drawer with a login header (avatar, nickname, id, coin count, stored duration-card
 * times) above a list of hook orders. Load status from YDLhookManagerPresenter is passed to an
 * HttpHelper, which swaps between loading, empty, failure and content views. setData builds a new
 * list adapter and scrolls to the selected order. EventBus events drive the drawer after creation:
 * opening it stores the selected order id, refreshes the header and reloads, a delete event
 * removes one row, and a remark event rewrites remarks. Close, login and row clicks are reported
 * to the host through OnListFragmentInteractionListener.
 */
package com.zalrezo.gundam.fengwo.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.adapter.YDLHookManagerAdapters;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.YDLhookManagerPresenter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLhookManager;
import com.zalrezo.gundam.fengwo.ydl.manager.YDLAmendRemarkManager;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.loadstate.view.LoadstatueViewFactory;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 掌中云挂机中侧滑栏
 */
public class CloudHomeLeftMenuFragment extends Fragment implements View.OnClickListener, IYDLhookManager {

    /**
     * Bundle key that newInstance writes and onCreate reads back.
     */
    private static final String ARG_COLUMN_COUNT = "column-count";
    private YDLHookManagerAdapters adapter;
    /**
     * Stays 1 unless arguments were supplied through newInstance.
     */
    private int mColumnCount = 1;
    private OnListFragmentInteractionListener mListener;

    private View.OnClickListener reloadListener;
    private HttpHelper mHttpHelper;

    /**
     * The adapter is built on this list in setData, so delete and remark events change the list
     * this fragment shares with the adapter.
     */
    private List<CloudHookManageGameInfo> manageGameInfosList;
    private Context mContext;
    private YDLhookManagerPresenter mPresenter;
    private View closeLeftMenu, hasLoginView, unLoginView;
    private ImageView sideAvatar;
    private TextView sideName, sideSgCoinNum, mUcid, mTime, mRecharge;
    private RecyclerView recycleView;
    /**
     * Order id from the last OpenedLeftMenu event; it is null until the first event, so no row is
     * highlighted and the list scrolls to the top.
     */
    private String mOrderId;

    public CloudHomeLeftMenuFragment() {
    }

    @SuppressWarnings("unused")
    public static CloudHomeLeftMenuFragment newInstance(int columnCount) {
        CloudHomeLeftMenuFragment fragment = new CloudHomeLeftMenuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView must come first because initData and initListener use the views it finds, and
        // it also creates the presenter and load helper.
        View view = inflater.inflate(R.layout.fragment_cloudhomeleftmenu_list, container, false);
        initView(view);
        initData();
        initListener();
        // Fallback for when onAttach has not stored a listener: the listener is taken from the
        // view's context, and the fragment registers for events here instead.
        if (mListener == null) {
            Context context = view.getContext();
            if (context instanceof OnListFragmentInteractionListener) {
                mListener = (OnListFragmentInteractionListener) context;
                mContext = context;
            }
            EventBus.getDefault().register(this);
        }
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the interface, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
            mContext = context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the listener and unregistering stops events and clicks from reaching a detached
        // fragment.
        mListener = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Depends on recycleView and reloadListener, so it may only be called after initView has set
     * both.
     */
    private View getLoadEmpty() {
        return LoadstatueViewFactory.getLoadHookManagerEmptyView(BaseApplication.getInstance(), recycleView, reloadListener, false);
    }


    public void initView(View view) {
        closeLeftMenu = view.findViewById(R.id.closeLeftMenu);
        hasLoginView = view.findViewById(R.id.hasLoginView);
        unLoginView = view.findViewById(R.id.unLoginView);

        sideAvatar = (ImageView) view.findViewById(R.id.fw_ygj_index_new_head_img);
        sideName = (TextView) view.findViewById(R.id.fw_ygj_index_new_head_name);
        sideSgCoinNum = (TextView) view.findViewById(R.id.fw_ygj_index_new_head_money_sguo);
        mUcid = (TextView) view.findViewById(R.id.fw_new_my_info_money_ucid);
        mTime = (TextView) view.findViewById(R.id.time_tv);
        mRecharge = (TextView) view.findViewById(R.id.fw_ygj_index_new_Recharge);
        recycleView = (RecyclerView) view.findViewById(R.id.list);
        // mContext comes from onAttach or the view fallback; the default LinearLayoutManager gives
        // a single vertical column.
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));

        // One reload action is shared by the empty view and the load helper; both simply ask the
        // presenter to load again.
        reloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.load();
            }
        };
        // The presenter is created before the HttpHelper so that any load the helper triggers
        // finds a non-null presenter.
        mPresenter = new YDLhookManagerPresenter(this);
        mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), recycleView, null, getLoadEmpty(), null, reloadListener), new ILoadData() {
            @Override
            public void loadData(int page) {
                mPresenter.load();
            }
        });
        // Called only after the helper and its ILoadData callback are wired, so any load it starts
        // can reach the presenter.
        mHttpHelper.firstdata();
    }


    /**
     * Runs at view creation and again on every OpenedLeftMenu event, so the header follows the
     * current login state each time the drawer opens. The placeholder avatar is chosen by login
     * state.
     */
    public void initData() {
        GlideManager.glide(BaseApplication.getInstance(), sideAvatar, LoginManager.getInstance().getHeadImgPath(), LoginManager.getInstance().isLogin() ? R.drawable.fw_nav_left_login_img : R.drawable.fw_nav_left_nologin_img);
        if (LoginManager.getInstance().isLogin()) {
            sideName.setText(LoginManager.getInstance().getNickName());
            mUcid.setText("(" + LoginManager.getInstance().getUCID() + ")");
            sideSgCoinNum.setText("" + LoginManager.getInstance().getSGCoin());
            // Falls back to "0" when no duration-card times have been stored.
            String durationCardTimes = SharepreferenceUtils.getSharedPreferencesToString("constants_duration_card_times", "0");
            mTime.setText(durationCardTimes);
            hasLoginView.setVisibility(View.VISIBLE);
            unLoginView.setVisibility(View.GONE);
        } else {
            hasLoginView.setVisibility(View.GONE);
            unLoginView.setVisibility(View.VISIBLE);
        }
    }

    public void initListener() {

        closeLeftMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a null item, which sets it apart from row clicks, which pass the clicked
                // order.
                mListener.onListFragmentInteraction(null);
            }
        });
        mRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logged-in users go to recharge through AdOnClick. The command CZXF uses a stored
                // recharge URL, or the default URL when none is stored. Users who are not logged
                // in are sent to the login screen instead.
                if (LoginManager.getInstance().isLogin()) {
                    UMManager.getInstance().onEvent(v.getContext(), "YGJ007");
                    AdBaseInfo item = new AdBaseInfo();
                    item.Command = "CZXF";
                    item.Title = "充值续费";

                    String rechargeUrl = "http://act.vendor.example/MonthlyPayment?";
                    item.CommandArgs = SharepreferenceUtils.getSharedPreferencesToString("constants_recharge_url",rechargeUrl);
                    item.From = "云挂机_抽屉";
                    new AdOnClick().adonClick(mContext, item, 3);
                } else {
                    IntentUtil.hookToLoginChangeActivity(mContext);
                }
            }
        });

        unLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the drawer first, then opens login only if the user is still logged out.
                mListener.onListFragmentInteraction(null);
                if (!LoginManager.getInstance().isLogin())
                    IntentUtil.hookToLoginChangeActivity(mContext);
            }
        });


    }

    /**
     * No shared handling; each view gets its own listener in initListener.
     */
    @Override
    public void onClick(View v) {

    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(CloudHookManageGameInfo item);
    }


    /**
     * 加载请求开始
     */
    @Override
    public void onLoadStart() {
        mHttpHelper.onLoadStart();
    }

    /**
     * 加载失败
     */
    @Override
    public void onLoadFailed() {
        mHttpHelper.onLoadFailed();
    }

    /**
     * 加载数据为空
     */
    @Override
    public void onLoadEmpty() {
        mHttpHelper.onLoadEmpty();
    }

    /**
     * 加载成功
     */
    @Override
    public void onLoadSuccess() {
        mHttpHelper.onLoadSuccess();
    }

    /**
     * The presenter's list goes through YDLAmendRemarkManager with empty order id and remark, and
     * a new adapter is built on each load with the current mOrderId. The selected order is then
     * scrolled into view.
     */
    @Override
    public void setData(List<CloudHookManageGameInfo> manageGameInfosLists, List<CardOrderInfo> cardlist) {

        manageGameInfosList = YDLAmendRemarkManager.getInstance().getListData(manageGameInfosLists, "", "");
        recycleView.setAdapter(new CloudHomeLeftMenuRecyclerViewAdapter(manageGameInfosList, cardlist, mListener, mOrderId));
        auto(mOrderId);
    }

    /**
     * 滚动到
     *
     * @param orderId
     */
    private void auto(String orderId) {
        // Linear scan where the last match wins and no match leaves 0. For example, ids [A, B, C]
        // with orderId B scroll to 1; a null orderId matches nothing and scrolls to 0.
        int postion = 0;
        for (int i = 0; i < manageGameInfosList.size(); i++) {
            if (manageGameInfosList.get(i).OrderID.equals(orderId)) {
                postion = i;
            }
        }
        recycleView.scrollToPosition(postion);
    }

    /**
     * The list is driven through setData instead, so this and getIILoadViewState return null and
     * firdata does nothing.
     */
    @Override
    public IAdapterHelp getAdapter() {
        return null;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    @Override
    public void firdata() {

    }

    public void onEventMainThread(CloudHookEvent.DelOrderEvent event) {
        // Before any data arrives, or after the last row is gone, the empty view is shown without
        // touching the adapter.
        if (manageGameInfosList == null || manageGameInfosList.isEmpty()) {
            mHttpHelper.onLoadEmpty();
            return;
        }
        // Removes the row at the position carried by the event from the list the adapter shares,
        // then animates only that row out.
        manageGameInfosList.remove(event.position);
        recycleView.getAdapter().notifyItemRemoved(event.position);
        if (manageGameInfosList.isEmpty()) {
            mHttpHelper.onLoadEmpty();
        }
    }

    /**
     * Opening the drawer refreshes the header and reloads. The stored id then reaches the adapter
     * and auto through setData.
     */
    public void onEventMainThread(CloudHookEvent.OpenedLeftMenu event) {
        mOrderId = event.OrderId;
        initData();
        mPresenter.load();
    }

    public void onEventMainThread(Event.YDLAmendRemarkEvent event) {
        // Ignored until setData has run at least once.
        if (manageGameInfosList == null || recycleView.getAdapter() == null) {
            return;
        }
        // The numeric order id is turned into a string by concatenation; a full refresh follows
        // because the changed row's position is not known here.
        manageGameInfosList = YDLAmendRemarkManager.getInstance().getListData(manageGameInfosList, event.orderId + "", event.RemarkContent);
        recycleView.getAdapter().notifyDataSetChanged();
    }

}
