package com.zalrezo.gundam.fengwo.ui.inf;

import android.content.Context;
import android.view.ViewGroup;

import com.zalrezo.gundam.wight.base.ui.inf.IRecyclerLoadView;

/**
 * The letter-sorted list of local games that match a script.
 */
public interface IMatchingLocalGameActivity extends IRecyclerLoadView {
    ViewGroup.MarginLayoutParams getTitleParames();

    void setTitleContent(String content);

    int getTitleHeight();

    void setTitleLayoutParams(ViewGroup.MarginLayoutParams mlp);

    Context getCurrentContext();
}
