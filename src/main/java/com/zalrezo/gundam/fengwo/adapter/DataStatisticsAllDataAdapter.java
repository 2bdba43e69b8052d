/*
 * Pages of per-script daily active user figures, where the first page resets the list and later
 * pages are appended below it. Each row reuses the shared two-text item layout, with the script
 * name as the title and the DAU figure formatted into a string resource as the info.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltato.core.basecontent.adapter.IAdapterHelp;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.fengwo.bean.ScriptDAUInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The scripts of the statistics list with their daily active users.
 */
public class DataStatisticsAllDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements IAdapterHelp {
    private final Context mContext;
    private final List<ScriptDAUInfo> mData = new ArrayList<ScriptDAUInfo>();

    public DataStatisticsAllDataAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the rows when first is true, else appends them. */
    public void setData(List<ScriptDAUInfo> data, boolean first) {
        // With first false, page 2 of 20 items after page 1 of 20 gives 40 rows; with first true
        // the list restarts at 20. data must not be null.
        if (first) {
            mData.clear();
        }
        mData.addAll(data);
        // The whole list is redrawn even when rows are only appended.
        notifyDataSetChanged();
    }

    /**
     * Lets callers find the script behind a position, e.g. on a tap; a position outside the list
     * throws IndexOutOfBoundsException.
     */
    public ScriptDAUInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.hook_text_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both text views are set on every bind because holders are recycled.
        ScriptDAUInfo info = mData.get(position);
        ((TextView) holder.itemView.findViewById(R.id.hook_item_title)).setText(info.ScriptName);
        ((TextView) holder.itemView.findViewById(R.id.hook_item_info))
                .setText(mContext.getString(R.string.hook_dau, info.DAU));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
