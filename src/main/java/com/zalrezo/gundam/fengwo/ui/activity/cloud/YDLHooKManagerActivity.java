/*
 * Lists the user's cloud-hook orders and card orders in a RecyclerView and keeps a load-state
 * helper in step with the presenter's results. initView wires the views, the click listeners and
 * an HttpHelper whose empty view comes from LoadstatueViewFactory. initData creates the presenter,
 * which reports back through setData and the onLoad methods. Each onResume shows the loading state
 * and asks the presenter to load again. EventBus events for deleted orders and edited remarks
 * change the held order list and push it back into the adapter.
 */
package com.zalrezo.gundam.fengwo.ui.activity.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bangcle.andjni.JniLib;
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
import com.zalrezo.gundam.utils.IntentUtil;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 云端挂机管理页面
 */
public class YDLHooKManagerActivity extends Activity implements View.OnClickListener, IYDLhookManager {
    private YDLHookManagerAdapters adapter;
    private List<CardOrderInfo> cardlist;
    private TextView mAddganem;
    private ImageView mBack;
    private HttpHelper mHttpHelper;
    private RelativeLayout mLoingLyout;
    private YDLhookManagerPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private View.OnClickListener onClickHttpListener, onClickListener;
    private static boolean isfist = true;

    @Override
    protected void onResume() {
        super.onResume();

        // The presenter exists only once initData has run, so a resume before that skips the
        // reload.
        if (mPresenter != null) {
            mHttpHelper.onLoadStart();
            mPresenter.load();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib.cV(this, savedInstanceState, 495);
    }

    /**
     * Held list of hook orders; the delete and remark events edit it and hand it back to the
     * adapter.
     */
    private List<CloudHookManageGameInfo> manageGameInfosList;

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering delete or remark events to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 删除订单eventBus 接收
     */
    public void onEventMainThread(CloudHookEvent.DelOrderEvent event) {
        // The event's position is an index into manageGameInfosList. After removal, the empty
        // state is shown only when both the order list and the card list are empty; otherwise the
        // adapter is refreshed with the shortened list.
        manageGameInfosList.remove(event.position);
        if ((manageGameInfosList == null || manageGameInfosList.isEmpty()) && (cardlist == null || cardlist.isEmpty())) {
            mHttpHelper.onLoadEmpty();
            return;
        }
        adapter.addData(manageGameInfosList);
    }

    /**
     * 修改备注回调
     */
    public void onEventMainThread(Event.YDLAmendRemarkEvent event) {
        // The list is passed through YDLAmendRemarkManager with the order ID as text and the new
        // remark. Its return value replaces the held list before the adapter is refreshed.
        this.manageGameInfosList = YDLAmendRemarkManager.getInstance().getListData(this.manageGameInfosList, event.orderId + "", event.RemarkContent);
        this.adapter.addData(this.manageGameInfosList);
    }


    public void initView() {

        mRecyclerView   = (RecyclerView) findViewById(R.id.itme_recycler_view_list);
        mAddganem       = (TextView) findViewById(R.id.add_game);
        mBack           = (ImageView) findViewById(R.id.btn_back);
        mLoingLyout     = (RelativeLayout) findViewById(R.id.mach_layout);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);


        // The same listener goes to the empty view and to the adapter, so clicks from both reach
        // one handler.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 492);
            }
        };
        onClickHttpListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JniLib.cV(this, v, 493);
            }
        };
        // getLoadEmpty is called here, so onClickListener has to be assigned above this line or
        // the empty view would receive null. onClickHttpListener goes to the load helper, and the
        // ILoadData callback receives a load type whenever the helper asks for data.
        this.mHttpHelper = new HttpHelper(new FwScriptLocalLoadHelper(BaseApplication.getInstance(), this.mLoingLyout, null, getLoadEmpty(), null, onClickHttpListener), new ILoadData() {
            @Override
            public void loadData(int loadType) {
                JniLib.cV(this, loadType, 494);
            }
        });
    }

    public void initData() {
        this.mPresenter = new YDLhookManagerPresenter(this);
    }

    public void initListener() {
        this.mAddganem.setOnClickListener(this);
        this.mBack.setOnClickListener(this);
    }


    private View getLoadEmpty() {
        return LoadstatueViewFactory.getLoadHookManagerEmptyView(this, this.mLoingLyout, this.onClickListener, true);
    }


    public void setData(List<CloudHookManageGameInfo> manageGameInfosLists, List<CardOrderInfo> cardlist) {
        // Incoming orders pass through YDLAmendRemarkManager with an empty order ID and remark
        // before being kept. A fresh adapter is set on every call and shares onClickListener with
        // the empty view.
        this.manageGameInfosList = YDLAmendRemarkManager.getInstance().getListData(manageGameInfosLists, "", "");
        this.cardlist = cardlist;
        this.adapter = new YDLHookManagerAdapters(this, this.manageGameInfosList, cardlist, this.onClickListener);
        this.mRecyclerView.setAdapter(this.adapter);
    }

    /**
     * Two separate ID checks: the add-game text opens the add-game screen, and the back image
     * closes this activity.
     */
    public void onClick(View v) {
        if (v.getId() == this.mAddganem.getId())
            IntentUtil.toYDLCloudHookAddGameActivity(this);

        if (v.getId() == this.mBack.getId()) {
            finish();
        }
    }


    public IAdapterHelp getAdapter() {
        return null;
    }

    public ILoadViewState getIILoadViewState() {
        return null;
    }

    public void firdata() {
    }

    /**
     * These four methods forward the presenter's load states to mHttpHelper, which exists only
     * after initView has run.
     */
    public void onLoadStart() {
        this.mHttpHelper.onLoadStart();
    }

    public void onLoadFailed() {
        this.mHttpHelper.onLoadFailed();
    }

    public void onLoadEmpty() {
        this.mHttpHelper.onLoadEmpty();
    }

    public void onLoadSuccess() {
        this.mHttpHelper.onLoadSuccess();
    }
}
