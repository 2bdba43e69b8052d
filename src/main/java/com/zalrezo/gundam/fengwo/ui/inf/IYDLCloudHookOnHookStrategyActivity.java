package com.zalrezo.gundam.fengwo.ui.inf;

import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.zalrezo.core.widget.load.inf.ILoadViewState;

/**
 * The page of a cloud hook's strategies, as its presenter drives it.
 */
public interface IYDLCloudHookOnHookStrategyActivity {

    /** The list adapter that the presenter fills. */
    IAdapterHelp getAdapter();

    ILoadViewState getIILoadViewState();

    void firdata();

    void onLoadStart();

    void onLoadFailed();

    void onLoadEmpty();

    void onLoadSuccess();
}
