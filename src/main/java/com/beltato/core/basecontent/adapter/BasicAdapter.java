/*
 * Backs a BaseAdapter with the in-memory list mData: the count and item lookups read that list
 * directly, and each item's ID is its position in it.
 */
package com.beltato.core.basecontent.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** An adapter over a list of items; subclasses make the item views. */
public abstract class BasicAdapter<T> extends BaseAdapter {
    protected final Context mContext;
    /**
     * Starts as an empty list rather than null, so getCount returns 0 before any data is put in.
     * Subclasses may fill this list or replace it.
     */
    protected List<T> mData = new ArrayList<T>();

    public BasicAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside 0..size-1 makes List.get throw IndexOutOfBoundsException.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item's ID is its position, so the ID changes when items are added or removed before
        // it.
        return position;
    }
}
