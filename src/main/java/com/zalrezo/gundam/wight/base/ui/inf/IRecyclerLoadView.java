package com.zalrezo.gundam.wight.base.ui.inf;

import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.zalrezo.core.widget.load.inf.ILoadViewState;

/**
 * A view or screen that loads pages of data into a list and shows the load state.
 */
public interface IRecyclerLoadView {
    IAdapterHelp getAdapter();

    ILoadViewState getIILoadViewState();

    /** Starts the first load. */
    void firdata();

    void onLoadStart();

    void onLoadFailed();

    void onLoadEmpty();

    void onLoadSuccess();
}
