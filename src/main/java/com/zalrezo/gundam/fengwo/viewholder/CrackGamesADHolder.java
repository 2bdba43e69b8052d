/*
 * Binds one SearchTopInfo item to a RecyclerView row with an image, a title, comma-separated tags
 * and an action button. swapData stores the item, rebuilds the tag views, chooses between a run
 * button and an install button from ExecCommand, and gives both buttons and the whole row a click
 * that turns the item into an AdBaseInfo and hands it to AdOnClick. refresh shows the row only
 * while data is set, and swapData calls it last.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.common.view.FlowLayout;
import com.zalrezo.gundam.tools.glide.GlideManager;

public class CrackGamesADHolder extends RecyclerView.ViewHolder {
    /**
     * The last item bound; the click listeners capture swapData's final parameter rather than
     * reading this field.
     */
    private SearchTopInfo data;
    private ImageView itemImg, ivVip, ivTopicCollTag;
    private TextView itemTitle, tvYDLRun, tvScriptNum, tvScriptRun, tvNumTips;
    private FlowLayout mFlowLayout;
    private LinearLayout rlScriptRunModel;

    public CrackGamesADHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching to the parent, because the RecyclerView adds the row itself.
        this(inflater.inflate(R.layout.item_home_exclusive_assist_layout, parent, false));
    }

    public CrackGamesADHolder(View itemView) {
        super(itemView);
        itemImg = (ImageView) itemView.findViewById(R.id.item_img);
        itemTitle = (TextView) itemView.findViewById(R.id.item_title);
        mFlowLayout = (FlowLayout) itemView.findViewById(R.id.id_flowlayout);
        ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);
        rlScriptRunModel = (LinearLayout) itemView.findViewById(R.id.rl_script_run_model);
        tvScriptRun = (TextView) itemView.findViewById(R.id.tv_script_run);
        tvYDLRun = (TextView) itemView.findViewById(R.id.rv_ydl_run);
        tvScriptNum = (TextView) itemView.findViewById(R.id.tv_script_number);
        ivTopicCollTag = (ImageView) itemView.findViewById(R.id.iv_topic_coll_tag);
        tvNumTips = (TextView) itemView.findViewById(R.id.tv_num_tips);
    }

    public SearchTopInfo getData() {
        return data;
    }

    /**
     * Hides the whole row when no item has been bound.
     */
    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public void swapData(final SearchTopInfo data, int position) {
        this.data = data;
        // Holders are reused, so tags from the previous item are cleared first; without this, tags
        // would pile up across binds.
        mFlowLayout.removeAllViews();
        if (!TextUtils.isEmpty(data.SubTitle)) {
            // A SubTitle of "a,b" gives two tag views; a null or empty SubTitle adds none.
            String[] Tags = data.SubTitle.split(",");
            if (Tags != null) {
                for (int i = 0; i < Tags.length; i++) {
                    TextView tv = (TextView) LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_nomal_tag, mFlowLayout, false);
                    tv.setText(Tags[i]);
                    mFlowLayout.addView(tv);

                }
            }
        }
        GlideManager.glide(itemView.getContext(), itemImg, data.ImgUrl, R.drawable.fw_new_game_default);
        itemTitle.setText(data.AdName);
        ScriptModeManager.getInstance().getmScriptModel();

        // The VIP icon is always hidden here, and the script-number text shows the item's Title.
        ivVip.setVisibility(View.GONE);
        tvScriptNum.setText(data.Title);

        // ExecCommand "ZQ" or "ZT" shows the run button labelled 运行; any other command shows the
        // install button labelled 安装. ExecCommand must be non-null here.
        if (data.ExecCommand.equals("ZQ") || data.ExecCommand.equals("ZT")) {
            tvYDLRun.setVisibility(View.GONE);
            tvScriptRun.setVisibility(View.VISIBLE);
            tvScriptRun.setText("运行");
        } else {
            tvYDLRun.setVisibility(View.VISIBLE);
            tvScriptRun.setVisibility(View.GONE);
            tvYDLRun.setText("安装");
        }

        // Both buttons and the row build the same AdBaseInfo from ExecCommand and ExecArgs, with a
        // fixed title and 3 passed to adonClick, so each tap leads to the same action.
        tvYDLRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBaseInfo item = new AdBaseInfo();
                item.Command = data.ExecCommand;
                item.Title = "话题详情";
                item.CommandArgs = data.ExecArgs;
                new AdOnClick().adonClick(v.getContext(), item,3);
            }
        });

        tvScriptRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdBaseInfo item = new AdBaseInfo();
                item.Command = data.ExecCommand;
                item.Title = "话题详情";
                item.CommandArgs = data.ExecArgs;
                new AdOnClick().adonClick(v.getContext(), item,3);
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the row click also records a collect-data event before the action starts.
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-【专属辅助】-脚本推荐", "首页-【专属辅助】-脚本推荐", "1146");
                AdBaseInfo item = new AdBaseInfo();
                item.Command = data.ExecCommand;
                item.Title = "话题详情";
                item.CommandArgs = data.ExecArgs;
                new AdOnClick().adonClick(v.getContext(), item,3);
            }
        });

        // Runs after binding, so a non-null item makes the row visible again if an earlier refresh
        // had hidden it.
        refresh();
    }

}
