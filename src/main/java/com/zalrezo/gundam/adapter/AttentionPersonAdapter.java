package com.zalrezo.gundam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltato.core.basecontent.adapter.BasicAdapter;
import com.zalrezo.gundam.model.UserInfo;

import java.util.List;

/** A list of users (fans or those followed), one name a row. */
public class AttentionPersonAdapter extends BasicAdapter<UserInfo> {

    public AttentionPersonAdapter(Context context, List<UserInfo> infos) {
        super(context);
        mData = infos;
    }

    /** Shows infos in place of the rows shown so far. */
    public void notifyDataSetChanged(List<UserInfo> infos) {
        mData = infos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        row.setText(getItem(position).getNickName());
        return row;
    }
}
