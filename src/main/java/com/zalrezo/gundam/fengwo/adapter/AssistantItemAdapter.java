/*
 * A list adapter over games already sorted by first letter, with a lookup from a letter to the
 * first row holding it, for jumping to a group. setData replaces the whole list. getView reuses
 * rows of the two-text layout and shows the letter header only on the first row of each letter
 * group.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.AssistantLibItemInfo;

import java.util.List;

/**
 * Games sorted by first letter; the first game of each letter shows the letter above it.
 */
public class AssistantItemAdapter extends BasicAdapter<AssistantLibItemInfo> implements IAdapterHelp {

    public AssistantItemAdapter(Context context) {
        super(context);
    }

    public void setData(List<AssistantLibItemInfo> data) {
        // Copies into mData rather than keeping the caller's list, so later changes to that list
        // do not reach the adapter; data must not be null.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** The first position of the given letter, or -1. */
    public int getPositionForSection(String letter) {
        // A linear scan that returns the first match, so it relies on rows being grouped by
        // letter; case is ignored, e.g. "a" finds a row whose letter is "A".
        for (int i = 0; i < mData.size(); i++) {
            if (letter.equalsIgnoreCase(mData.get(i).SortLetters)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.hook_text_item, parent, false);
        AssistantLibItemInfo info = mData.get(position);
        TextView letter = (TextView) view.findViewById(R.id.hook_item_info);
        // A row starts a group when it is first or its letter differs from the row above: with
        // letters A, A, B the header shows on rows 0 and 2 only. This comparison is
        // case-sensitive, unlike the lookup.
        boolean first = position == 0
                || !info.SortLetters.equals(mData.get(position - 1).SortLetters);
        // Visibility is set both ways because convertView may come from a row that showed its
        // header.
        letter.setVisibility(first ? View.VISIBLE : View.GONE);
        letter.setText(info.SortLetters);
        ((TextView) view.findViewById(R.id.hook_item_title)).setText(info.TopicName);
        return view;
    }
}
