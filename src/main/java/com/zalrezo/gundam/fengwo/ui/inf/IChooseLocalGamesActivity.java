/*
 * Gives the game list's presenter what it needs to keep the current letter's group title pinned
 * over the list: the title's margins and height for moving it, its text, and also the header games
 * and the hot-search keys.
 */
package com.zalrezo.gundam.fengwo.ui.inf;

import android.view.ViewGroup;

import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;
import com.zalrezo.gundam.model.HotWorldResultInfo;
import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

import java.util.List;

/**
 * A letter-sorted game list with a floating group title.
 */
public interface IChooseLocalGamesActivity extends IRecyclerLoadView {
    ViewGroup.MarginLayoutParams getTitleParames();

    void setTitleContent(String name);

    int getTitleHeight();

    void setTitleLayoutParams(ViewGroup.MarginLayoutParams mlp);

    void updateHeadView(List<AssistantLibItemInfo> infos);

    BasicAdapter getHotKeyAdapter();

    void setHotList(List<HotWorldResultInfo> hotList);
}
