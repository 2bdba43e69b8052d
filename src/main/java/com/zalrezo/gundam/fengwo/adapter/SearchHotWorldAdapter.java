/*
 * Holds the hot search words in an adapter-owned list and turns each into a tappable text chip;
 * setData replaces the list and refreshes, and getView reuses recycled chips.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.model.HotWorldResultInfo;

import java.util.List;

/**
 * The hot search words; each word is a chip whose tag is the word, clicks go to the given listener.
 */
public class SearchHotWorldAdapter extends BasicAdapter<HotWorldResultInfo> {
    private final View.OnClickListener mClick;

    public SearchHotWorldAdapter(Context context, View.OnClickListener click) {
        super(context);
        mClick = click;
    }

    /**
     * Copies the words into the inherited list, so a later change to the caller's list is not
     * seen; a null list leaves the adapter empty.
     */
    public void setData(List<HotWorldResultInfo> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on view_nomal_tag having a TextView as its root, since recycled views
        // come from the same layout.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.view_nomal_tag, parent, false));
        String word = mData.get(position).HotWord;
        view.setText(word);
        // One listener serves every chip, so the tag is how it tells which word was tapped.
        view.setTag(word);
        view.setOnClickListener(mClick);
        return view;
    }
}
