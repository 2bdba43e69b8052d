package com.zalrezo.gundam.fengwo.ui.inf;

import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.zalrezo.core.widget.load.inf.ILoadViewState;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;

import java.util.List;

/**
 * A list of the user's cloud hook orders, as YDLhookManagerPresenter fills it.
 */
public interface IYDLhookManager {
    /** The user's orders and billing cards. */
    void setData(List<CloudHookManageGameInfo> manageGameInfosLists, List<CardOrderInfo> cardlist);

    /** The list adapter that the presenter fills. */
    IAdapterHelp getAdapter();

    ILoadViewState getIILoadViewState();

    void firdata();

    void onLoadStart();

    void onLoadFailed();

    void onLoadEmpty();

    void onLoadSuccess();
}
