package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.gundam.model.UserInfo;

import java.util.List;

/** A list of users (fans or those followed), one name a row. */
public class AttentionPersonAdapter extends BaseAdapter {
    private final Context mContext;
    private List<UserInfo> mInfos;

    public AttentionPersonAdapter(Context context, List<UserInfo> infos) {
        mContext = context;
        mInfos = infos;
    }

    /** Shows infos in place of the rows shown so far. */
    public void notifyDataSetChanged(List<UserInfo> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        row.setText(getItem(position).getNickName());
        return row;
    }
}
