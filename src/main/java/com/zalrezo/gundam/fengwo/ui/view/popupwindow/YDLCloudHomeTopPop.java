/*
 * A full-width popup holding a RecyclerView, whose constructor starts loading the user's orders
 * through YDLhookManagerPresenter. When the presenter calls setData, the list gets a
 * CloudHomeLeftMenuRecyclerViewAdapter built with the current order id from YDLManager. Taps on a
 * row come back through onListFragmentInteraction. The other presenter callbacks do nothing, so a
 * failed or empty load leaves the list blank.
 */
package com.zalrezo.gundam.fengwo.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.event.CloudHookEvent;
import com.zalrezo.gundam.fengwo.presenter.YDLhookManagerPresenter;
import com.zalrezo.gundam.fengwo.ui.fragment.CloudHomeLeftMenuFragment;
import com.zalrezo.gundam.fengwo.ui.fragment.CloudHomeLeftMenuRecyclerViewAdapter;
import com.zalrezo.gundam.fengwo.ui.inf.IYDLhookManager;
import com.zalrezo.gundam.manager.ydl.YDLManager;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The user's orders under the title of the cloud hook home page; choosing one posts
 * CloudHookEvent.SelectOrderEvent.
 */
public class YDLCloudHomeTopPop extends PopupWindow implements IYDLhookManager,
        CloudHomeLeftMenuFragment.OnListFragmentInteractionListener {
    private final RecyclerView mList;

    public YDLCloudHomeTopPop(Context context, int curIndex) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mList = new RecyclerView(context);
        mList.setLayoutManager(new LinearLayoutManager(context));
        setContentView(mList);
        // A background drawable goes with outside-touchable, since on older platforms PopupWindow
        // only closes on outside touches when it has a background.
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        new YDLhookManagerPresenter(this).load();
    }

    @Override
    public void setData(List<CloudHookManageGameInfo> orders, List<CardOrderInfo> cardlist) {
        // The current order id is read when the data arrives, so the highlighted row follows
        // YDLManager at that moment rather than when the popup was built.
        mList.setAdapter(new CloudHomeLeftMenuRecyclerViewAdapter(orders, cardlist, this,
                String.valueOf(YDLManager.getInstance().curOrderId)));
    }

    @Override
    public void onListFragmentInteraction(CloudHookManageGameInfo item) {
        // Choosing a row does not dismiss the popup; it stays open until it is dismissed elsewhere
        // or closed by an outside touch.
        EventBus.getDefault().post(new CloudHookEvent.SelectOrderEvent(item));
    }

    @Override
    public IAdapterHelp getAdapter() {
        // The presenter gets no adapter helper and no load-state view from this popup.
        return null;
    }

    @Override
    public ILoadViewState getIILoadViewState() {
        return null;
    }

    @Override
    public void firdata() {
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    public void onLoadEmpty() {
    }

    @Override
    public void onLoadSuccess() {
    }
}
