package com.zalrezo.gundam.vip.view.inf;

import com.zalrezo.gundam.model.PageInfo;

import java.util.List;

/** A page of loaded items, as its presenter fills it. */
public interface IHttpView {
    void loadDataSuccess(PageInfo pageInfo);

    void loadDataEmpty(PageInfo pageInfo);

    void loadDataFaild(PageInfo pageInfo);

    /** Adds a further page of items. */
    void addNotifyDataSetChanged(List list);

    /** Shows the first page of items. */
    void createAdapter(List list);
}
