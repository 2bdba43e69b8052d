/*
 * Row view holder for an installed app with a repair button. swapData fills icon and name from
 * AppData and sets the button by the repair flag: an orange enabled button that opens a repair
 * dialog for the app's package, or a grey disabled one once repaired. A successful repair updates
 * both the AppData flag and this row's button in place, without rebinding.
 */
package com.zalrezo.gundam.fengwo.index.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.pxkj.core.models.AppData;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.PXKJRepairLoadingDialog;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;

/**
 * 手机上已经安装的应用列表
 */

public class PXKJInstallAppHolder extends RecyclerView.ViewHolder {
    private ImageView ivIcon;//应用图标
    private TextView tvName;
    private TextView tvRepair;//修复按钮


    public PXKJInstallAppHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflates item_install_app_layout unattached and looks up the views; the View-only
        // constructor leaves them null, so swapData must only run on holders made here.
        this(inflater.inflate(R.layout.item_install_app_layout, parent, false));
        ivIcon = (ImageView) itemView.findViewById(R.id.fw_new_index_game_repair_tool_list_img);
        tvRepair = (TextView) itemView.findViewById(R.id.tv_repair);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
    }

    public PXKJInstallAppHolder(View itemView) {
        super(itemView);
    }

    public void swapData(final AppData appData, int position) {
        ivIcon.setImageDrawable(appData.getIcon());
        tvName.setText(appData.getName());
        if (!appData.isRepair()) {//未修复时可点击修复
            tvRepair.setText(R.string.fw_pxkj_repair);
            tvRepair.setBackgroundResource(R.drawable.fw_ygj_newest_game_double_btn_orange_solid_24);
            tvRepair.setEnabled(true);
            tvRepair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the click, then opens the repair dialog for this package. On success
                    // the flag is set on appData so a later bind shows the repaired state, and the
                    // button turns grey and disabled at once; a failed repair leaves the button
                    // unchanged.
                    CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "【游戏修复】按钮点击", "【游戏修复】按钮点击", "1143");
                    PXKJRepairLoadingDialog.showDialog(itemView.getContext(), appData.getPackageName(), new PXKJRepairLoadingDialog.PXKJRepairCallback() {
                        @Override
                        public void repairSuccess() {
                            appData.setRepair(true);
                            tvRepair.setText(R.string.fw_pxkj_repaired);
                            tvRepair.setBackgroundResource(R.drawable.fw_ygj_newest_game_double_btn_grey_solid_24);
                            tvRepair.setEnabled(false);
                        }

                        @Override
                        public void repairFail() {

                        }
                    });
                }
            });
        } else {
            tvRepair.setText(R.string.fw_pxkj_repaired);
            tvRepair.setBackgroundResource(R.drawable.fw_ygj_newest_game_double_btn_grey_solid_24);
            tvRepair.setEnabled(false);
            // Clearing the listener stops a reused holder from keeping the repair action of a
            // previously bound, unrepaired app.
            tvRepair.setOnClickListener(null);
        }
    }
}
