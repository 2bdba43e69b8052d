package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.gundam.model.TwitterInfo;

import java.util.List;

/** A topic's posts, one title a row. */
public class TopicInfoAdapter extends BaseAdapter {
    private final Context mContext;
    private List<TwitterInfo> mInfos;

    public TopicInfoAdapter(Context context, List<TwitterInfo> infos) {
        mContext = context;
        mInfos = infos;
    }

    /** Shows infos in place of the rows shown so far. */
    public void notifyDataSetChanged(List<TwitterInfo> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    /** Shows the changed row at index of infos. */
    public void updataItemView(int index, List<TwitterInfo> infos) {
        notifyDataSetChanged(infos);
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public TwitterInfo getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        row.setText(getItem(position).getSTitle());
        return row;
    }
}
