package com.zalrezo.gundam.loadstate;

import com.zalrezo.gundam.model.PageInfo;
import com.zalrezo.gundam.view.loadview.listview.RefreshListView;

import java.util.List;

/** Shows how a paged load ended. */
public class LoadViewHelper {

    /**
     * With no rows at all the whole screen shows the empty view. Otherwise the list's footer shows
     * the outcome: empty when isEmpty, no more on the last page, else done.
     */
    public static void loadIsEmpty(List<?> infos, boolean isEmpty, PageInfo pageInfo, RefreshListView listView,
                                   BaseLoadStateActivity activity) {
        if (infos == null || infos.isEmpty()) {
            activity.onLoadEmpty();
        } else if (isEmpty || pageInfo.getIsLastPage() == 1) {
            listView.onLoadEmpty();
        } else {
            listView.onLoadSuccess();
        }
    }
}
