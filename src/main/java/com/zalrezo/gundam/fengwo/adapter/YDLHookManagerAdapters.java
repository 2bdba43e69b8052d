/*
 * Builds the hook manager rows from two adapter-owned lists plus one fixed last row, choosing the
 * kind of row by position alone. Card rows open a rename dialog that writes the new name back into
 * the card and refreshes. Order rows open a remark dialog. The add-game row hands its click to the
 * listener given to the constructor.
 */
package com.zalrezo.gundam.fengwo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.cloudhook.OrderStatusParse;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ydl.dialog.YDLAmendRemarkDialog;
import com.zalrezo.gundam.fengwo.ydl.dialog.YDLRemarkUploadDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The hook manager list: the user's billing cards (a tap renames one), then the orders (a tap
 * amends the remark), then a row to add a game.
 */
public class YDLHookManagerAdapters extends RecyclerView.Adapter<YDLHookManagerAdapters.Holder> {
    private final Context mContext;
    private final List<CloudHookManageGameInfo> mOrders = new ArrayList<CloudHookManageGameInfo>();
    private final List<CardOrderInfo> mCards = new ArrayList<CardOrderInfo>();
    private final View.OnClickListener mAddGameListener;

    public YDLHookManagerAdapters(Context context, List<CloudHookManageGameInfo> orders, List<CardOrderInfo> cards,
                                  View.OnClickListener addGameListener) {
        mContext = context;
        // Cards are copied only here, so later card changes come only from the rename dialog.
        if (cards != null) {
            mCards.addAll(cards);
        }
        mAddGameListener = addGameListener;
        // Despite its name, addData replaces the orders.
        addData(orders);
    }

    /** Shows these orders instead of the ones shown. */
    public void addData(List<CloudHookManageGameInfo> orders) {
        mOrders.clear();
        if (orders != null) {
            mOrders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_ydl_hook_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // Position ranges are cards, then orders, then the add row: with 2 cards and 3 orders,
        // positions 0–1 are cards, position 4 is order index 2, and position 5 is the add row.
        if (position < mCards.size()) {
            final CardOrderInfo card = mCards.get(position);
            holder.name.setText(card.CardName);
            holder.info.setText(card.CardNum);
            // Each branch sets its own listener and texts, because a recycled holder still carries
            // the previous row's listener and text.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YDLRemarkUploadDialog.showDialog(v.getContext()).bingData(card, new YDLRemarkUploadDialog.OnUpdateTextListener() {
                        @Override
                        public void updateText(String msg) {
                            // Changes the card object held in mCards, so the refresh shows the new
                            // name.
                            card.CardName = msg;
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        } else if (position < mCards.size() + mOrders.size()) {
            final CloudHookManageGameInfo order = mOrders.get(position - mCards.size());
            holder.name.setText(order.GameName);
            // ABX orders get an "a" before the ID (for example, "123" becomes "a123"), and a null
            // remark shows as empty text.
            holder.info.setText(mContext.getString(R.string.cloud_order_row, ("ABX".equals(order.OrderType) ? "a" : "") + order.OrderID,
                    OrderStatusParse.getStateTxtToCloudHome(order.OrderType, order.Status, null),
                    order.OrderRemark == null ? "" : order.OrderRemark));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game ID is turned into a string with + "".
                    YDLAmendRemarkDialog.showDialog(v.getContext()).bingData(order.OrderID,
                            order.OrderRemark == null ? "" : order.OrderRemark, order.GameID + "", order.OrderType);
                }
            });
        } else {
            holder.name.setText(R.string.cloud_add_game);
            // Clears the info text left over from a recycled card or order row.
            holder.info.setText("");
            holder.itemView.setOnClickListener(mAddGameListener);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the add row, so even with no cards or orders the list shows one row.
        return mCards.size() + mOrders.size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView info;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.ihm_name);
            info = (TextView) itemView.findViewById(R.id.ihm_info);
        }
    }
}
