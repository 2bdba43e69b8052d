/*
 * Binds one ad entry in a RecyclerView list: the holder inflates the item layout, and SetData
 * fills its image, name and title from a SearchTopInfo. SetData also sets an image click that logs
 * an analytics event chosen by position and hands the entry's command to AdOnClick. SetData runs
 * on each bind, so the click listener captures that bind's position and info.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;

/**
 * 信息展示视图
 */

public class YdlADholder extends RecyclerView.ViewHolder {
    private ImageView mGameImg;
    private Context mContext;
    private TextView mName,title;
    public YdlADholder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mGameImg = (ImageView) itemView.findViewById(R.id.ad_image);
        mName = (TextView) itemView.findViewById(R.id.ad_name);
        title = (TextView) itemView.findViewById(R.id.ad_title);
    }

    public YdlADholder(LayoutInflater inflater, ViewGroup parent) {
        // Passes false for attachToRoot because RecyclerView attaches item views itself; the
        // inflated view then goes through the other constructor to look up the image and text
        // views.
        this(inflater.inflate(R.layout.ydl_ad_item, parent, false));

    }

    public void SetData(final int position, final SearchTopInfo info) {
        // With null info nothing is rebound, so a recycled view keeps its previous contents and
        // click listener.
        if (info == null) {
            return;
        }
        GlideManager.glide(mContext, mGameImg, info.ImgUrl, R.drawable.default_logo_m);
        mName.setText(info.AdName);
        title.setText(info.Title);
        mGameImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only positions 0, 1 and 2 log an event, each with its own name and id; any other
                // position goes straight to the ad click.
                if(position==0) {
                    CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "云挂机首页——滚动小图——图片1", "云挂机首页——滚动小图——图片1", "79010");
                }
                if(position==1) {
                    CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "云挂机首页——滚动小图——图片2", "云挂机首页——滚动小图——图片2", "79011");
                }
                if(position==2) {
                    CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "云挂机首页——滚动小图——图片3", "云挂机首页——滚动小图——图片3", "79012");
                }
                
                AdBaseInfo adBaseInfo = new AdBaseInfo();
                adBaseInfo.Command = info.ExecCommand;
                adBaseInfo.Title   = info.Title;
                adBaseInfo.CommandArgs = info.ExecArgs;
                adBaseInfo.From="免root_攻略";
                AdOnClick click=new AdOnClick();
                click.adonClick(mContext,adBaseInfo,3);
            }
        });
    }
   
}
