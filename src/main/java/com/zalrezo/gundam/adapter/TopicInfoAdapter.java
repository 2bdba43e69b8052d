package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.zalrezo.gundam.model.TwitterInfo;

import java.util.List;

/** A topic's posts, one title a row. */
public class TopicInfoAdapter extends BasicAdapter<TwitterInfo> {

    public TopicInfoAdapter(Context context, List<TwitterInfo> infos) {
        super(context);
        mData = infos;
    }

    /** Shows infos in place of the rows shown so far. */
    public void notifyDataSetChanged(List<TwitterInfo> infos) {
        mData = infos;
        notifyDataSetChanged();
    }

    /** Shows the changed row at index of infos. */
    public void updataItemView(int index, List<TwitterInfo> infos) {
        notifyDataSetChanged(infos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        row.setText(getItem(position).getSTitle());
        return row;
    }
}
