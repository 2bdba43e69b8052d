package com.zalrezo.gundam.fengwo.ui.inf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

import java.util.List;

/**
 * The search screen: hot keys, the last search, the recommendations and the result list.
 */
public interface ISearchView extends IRecyclerLoadView {
    BasicAdapter getHotKeyAdapter();

    View getGameTopicHeadView();

    View getTopicInfoHeadView();

    View getUserInfoHeadView();

    View getGameInfoHeadView();

    View getAuthorSendGameHeadView();

    void clearHeadView();

    void addHeadView(View view);

    EditText getInputEt();

    Activity getActivity();

    TextView getHistoryTextView();

    View getHistory();

    /** Drops the result adapter, so that the next getAdapter builds a new one. */
    void clearAdapter();

    void setDataInfo(List<SearchTopInfo> dataInfo);

    void addDataToAdapter(List<TwitterInfo> infos);

    void updateLocalAdapter();
}
