/*
 * Backs a ListView of payment rows from its own copy of the items. The constructor and both update
 * methods copy the given items in, and getView fills one row per item.
 * addBatchDataNotifyDataSetChanged appends a further page, while notifyDataSetChanged(List)
 * replaces everything; both then ask the list to redraw. A null list throws at addAll.
 */
package com.zalrezo.gundam.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.vip.bean.VipPayRecordInfo;

import java.util.ArrayList;
import java.util.List;

/** The user's payments, a row each. */
public class VipPayRecordAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<VipPayRecordInfo> mList = new ArrayList<VipPayRecordInfo>();

    public VipPayRecordAdapter(Context context, List list) {
        mContext = context;
        // Items are copied, so later changes to the caller's list do not show until an update
        // method is called.
        mList.addAll(list);
    }

    /** Adds a further page. */
    public void addBatchDataNotifyDataSetChanged(List list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /** Shows list in place of what was shown. */
    public void notifyDataSetChanged(List list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes when the items are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is recycled; a reused row has all four texts
            // overwritten below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_vip_pay_record, parent, false);
        }
        VipPayRecordInfo info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.vip_pay_record_title_tv)).setText(info.Title);
        ((TextView) convertView.findViewById(R.id.vip_pay_record_amount_tv)).setText(info.Amount);
        ((TextView) convertView.findViewById(R.id.vip_pay_record_time_tv)).setText(info.PayTime);
        ((TextView) convertView.findViewById(R.id.vip_pay_record_state_tv)).setText(info.State);
        return convertView;
    }
}
