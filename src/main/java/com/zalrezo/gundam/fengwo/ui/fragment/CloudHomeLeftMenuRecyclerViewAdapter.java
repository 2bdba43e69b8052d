/*
 * Binds each hook-order entry to a drawer row showing last order time, game name, order number,
 * channel, remark, card badge, state text and game icon. The row whose OrderID equals the id given
 * at construction gets a darker background. Row taps go to the fragment's listener. The delete
 * icon opens the delete dialog only when the network is available, and the remark area opens the
 * remark edit dialog. The fragment creates a new instance for each load and removes items from the
 * list it passed in when orders are deleted.
 */
package com.zalrezo.gundam.fengwo.ui.fragment;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.cloudhook.OrderStatusParse;
import com.zalrezo.gundam.fengwo.bean.CloudHookManageGameInfo;
import com.zalrezo.gundam.fengwo.bean.respone.CardOrderInfo;
import com.zalrezo.gundam.fengwo.ui.view.dialog.CloudHookManageDelDialog;
import com.zalrezo.gundam.fengwo.ydl.dialog.YDLAmendRemarkDialog;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.util.NetworkUtils;
import com.zalrezo.util.ToastUtil;

import java.util.List;

public class CloudHomeLeftMenuRecyclerViewAdapter extends RecyclerView.Adapter<CloudHomeLeftMenuRecyclerViewAdapter.ViewHolder> {

    /**
     * Stores the caller's list reference, so removals made by the fragment show up here after
     * notifyItemRemoved.
     */
    private final List<CloudHookManageGameInfo> mValues;
    private final CloudHomeLeftMenuFragment.OnListFragmentInteractionListener mListener;
    private final List<CardOrderInfo> cardlist;
    /**
     * Selected order id used only for background highlighting.
     */
    private String mOrderId;

    public CloudHomeLeftMenuRecyclerViewAdapter(List<CloudHookManageGameInfo> items, List<CardOrderInfo> cardlist, CloudHomeLeftMenuFragment.OnListFragmentInteractionListener listener, String orderId) {
        mValues = items;
        this.cardlist = cardlist;
        mListener = listener;
        mOrderId = orderId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_cloudhomeleftmenu, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mValues.get(position);
        holder.mTime.setText(holder.mItem.LastOrderTime);
        holder.mName.setText(holder.mItem.GameName);
        // ABX orders get an "a" prefix, so OrderID 123 of type ABX shows "a123", while other types
        // show "123".
        holder.nNum.setText(("ABX".equals(holder.mItem.OrderType) ? "a" : "") + holder.mItem.OrderID);
        holder.mChanch.setText(holder.mItem.UserGameInfo.ChannelName);
        // Null or empty remarks become empty text, so a recycled row never keeps an earlier row's
        // remark.
        String orderRemark = "";
        if (!TextUtils.isEmpty(holder.mItem.OrderRemark)) {
            orderRemark = holder.mItem.OrderRemark;
        }
        holder.mTxtRemark.setText(orderRemark);

        // Card badge for pay type 4 or card orders
        if ((holder.mItem.PayType == 4) || (holder.mItem.CardOrder == 1)) {
            holder.cardOrder.setVisibility(View.VISIBLE);
        } else {
            holder.cardOrder.setVisibility(View.GONE);
        }
        holder.mSmState.setText(OrderStatusParse.getStateTxtToCloudHome(holder.mItem.OrderType, holder.mItem.Status, holder.mSmState));
        GlideManager.glide(holder.itemView.getContext(), holder.mActor, holder.mItem.GameIcon, R.drawable.fw_new_game_default);
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the bound position, order id, game id as a string, game
                // name, current item count and the type code from getType.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance()))
                    ToastUtil.showToast(v.getContext(), "无网络连接,请连接网络后重试");
                else
                    CloudHookManageDelDialog.showDialog(v.getContext(), position, holder.mItem.OrderID, "" + holder.mItem.GameID, holder.mItem.GameName, getItemCount(), getType(holder.mItem.OrderType));
            }
        });


        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, so a tap then does nothing.
                if (null != mListener) {
                    mListener.onListFragmentInteraction(holder.mItem);
                }
            }
        });
        // Both branches set a color because rows are recycled: #f1f1f1 marks the selected order
        // and #fcfcfc marks every other row.
        if (holder.mItem.OrderID.equals(mOrderId)) {
            holder.mLlaParent.setBackgroundColor(Color.parseColor("#f1f1f1"));
        } else {
            holder.mLlaParent.setBackgroundColor(Color.parseColor("#fcfcfc"));
        }
    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Holds the row views plus the bound item; mItem is reassigned on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView mName;
        TextView nNum;
        TextView mChanch;
        TextView mSmState;
        ImageView mActor;
        ImageView mDelete;
        TextView mTime;
        RelativeLayout allLayout;
        LinearLayout mLlaParent;

        TextView mTxtRemark;
        ImageView mImgRemarkAmend;
        View remarkHolder;

        public CloudHookManageGameInfo mItem;
        ImageView cardOrder;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mLlaParent = (LinearLayout) view.findViewById(R.id.fc_lla_parent);
            mName = (TextView) view.findViewById(R.id.item_game_name);
            nNum = (TextView) view.findViewById(R.id.fw_ygj_game_m_item_num);
            mChanch = (TextView) view.findViewById(R.id.fw_ygj_game_m_item_way);
            mSmState = (TextView) view.findViewById(R.id.order_status);
            mActor = (ImageView) view.findViewById(R.id.item_img);
            mDelete = (ImageView) view.findViewById(R.id.select_game);
            mTime = (TextView) view.findViewById(R.id.item_time);
            allLayout = (RelativeLayout) view.findViewById(R.id.all_layout);


            mTxtRemark = (TextView) view.findViewById(R.id.item_hook_manager_txt_remark_content);
            mImgRemarkAmend = (ImageView) view.findViewById(R.id.item_hook_manager_img_remark_amend);
            remarkHolder = view.findViewById(R.id.remarkHolder);
            cardOrder = (ImageView) view.findViewById(R.id.cardOrder);

            // The listener is set once per holder but reads mItem and the remark text when
            // clicked, so it follows whatever item is bound at that moment. The trimmed remark
            // shown on screen is passed as the starting text.
            remarkHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YDLAmendRemarkDialog.showDialog(v.getContext()).bingData(mItem.OrderID, mTxtRemark.getText().toString().trim(), mItem.GameID + "", mItem.OrderType);
                }
            });

        }
    }

    /**
     * Maps the order type to the delete dialog's code: "XTH" gives 1, and any other string,
     * including an empty one, gives 2.
     */
    private int getType(String type) {
        return type.equals("XTH") ? 1 : 2;
    }

}
