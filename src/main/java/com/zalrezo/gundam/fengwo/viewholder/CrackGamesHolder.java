/*
 * Binds one TopicInfo into a home-list row: an icon, a title, tag chips, a count label and several
 * buttons. Which buttons show depends on the global script mode from ScriptModeManager (1 or 2),
 * on the item's MatchType and on its script count. swapData is the single entry point: it stores
 * the item, rebuilds every view state, attaches click listeners that capture the passed position,
 * and ends with refresh. Each handler logs an analytics event, often posts an OpenAppEvent with
 * the position on the default EventBus, and then opens a screen or dialog. The run button also
 * checks login, a one-time ad flag in shared preferences and whether the topic's latest bulletin
 * was already seen.
 */
package com.zalrezo.gundam.fengwo.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.dialog.CrackGamesAdView;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwo.event.IndexListViewEvent;
import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.index.ui.activity.BeautityListActivity;
import com.zalrezo.gundam.fengwo.index.ui.activity.TopicCollActivity;
import com.zalrezo.gundam.fengwo.index.ui.dialog.OperationBtnGuideDialog;
import com.zalrezo.gundam.fengwo.index.ui.dialog.TopicRunNoticeDialog;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.PXKJRepairConfirmDialog;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.manager.ADManager;
import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.cloudhook.CloudHookJumpManager;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.common.view.FlowLayout;
import com.zalrezo.gundam.tools.db.dao.TopicBulletinInfoDao;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

import de.greenrobot.event.EventBus;

/**
 * The view fields below are looked up in their initializers, which Java runs right after
 * super(view) returns, so itemView is already set; a layout lacking one of these ids leaves that
 * field null, and swapData then fails on it.
 */
public class CrackGamesHolder extends RecyclerView.ViewHolder {

    /**
     * 图标
     */
    private ImageView itemImg = (ImageView) itemView.findViewById(R.id.item_img);
    /**
     * 标题
     */
    private TextView itemTitle = (TextView) itemView.findViewById(R.id.item_title);
    /**
     * 情况描述
     */
    private TextView itemInfo = (TextView) itemView.findViewById(R.id.item_info);

    private FlowLayout mFlowLayout = (FlowLayout) itemView.findViewById(R.id.id_flowlayout);

    /**
     * Null until swapData runs; calling refresh in that state hides the whole row.
     */
    private TopicInfo data;

    private ImageView ivVip = (ImageView) itemView.findViewById(R.id.iv_vip);

    private LinearLayout rlScriptRunModel = (LinearLayout) itemView.findViewById(R.id.rl_script_run_model);

    private TextView tvScriptRun = (TextView) itemView.findViewById(R.id.tv_script_run);

    private TextView tvYDLRun = (TextView) itemView.findViewById(R.id.rv_ydl_run);
    /**
     * 脚本个数或皮肤个数
     */
    private TextView tvScriptNum = (TextView) itemView.findViewById(R.id.tv_script_number);

    private ImageView ivTopicCollTag = (ImageView) itemView.findViewById(R.id.iv_topic_coll_tag);

    private TextView tvNumTips = (TextView) itemView.findViewById(R.id.tv_num_tips);

    /**
     * 美化按钮
     */
    private TextView tvBeautity = (TextView) itemView.findViewById(R.id.tv_beautity);

    /**
     * 美化图标
     */
    private ImageView ivBeautity = (ImageView) itemView.findViewById(R.id.iv_beautity);

    /**
     * Lets outside code read which topic this row currently shows.
     */
    public TopicInfo getData() {
        return data;
    }

    public CrackGamesHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent only
        // supplies layout params.
        this(inflater.inflate(R.layout.item_home_exclusive_assist_layout,
                parent, false));
    }

    public CrackGamesHolder(View view) {
        super(view);
    }

    /**
     * Shows the row when an item is bound and collapses it to GONE otherwise, so an empty row
     * takes no space.
     */
    public void refresh() {
        if (data != null) {
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public void swapData(TopicInfo data, int position) {
        this.data = data;

        // Holders are recycled, so old chips must be cleared first; otherwise tags from a
        // previously bound item would pile up.
        mFlowLayout.removeAllViews();
        if (data.Tags != null) {
            for (int i = 0; i < data.Tags.length; i++) {
                TextView tv = (TextView) LayoutInflater.from(itemView.getContext())
                        .inflate(R.layout.view_nomal_tag, mFlowLayout, false);
                tv.setText(data.Tags[i]);
                mFlowLayout.addView(tv);
            }
        }
        // 加载信息
        GlideManager.glide(itemView.getContext(), itemImg,
                data.getImgPath(), R.drawable.fw_new_game_default);
        itemTitle.setText(data.getTopicName());
        itemInfo.setText(data.getFnTags());
        // Mode 1 reads isVip and getScriptCount, mode 2 reads isVaVip and VaScriptCount; any other
        // mode leaves the VIP badge and count text as the recycled row last had them.
        int scriptRunModel = ScriptModeManager.getInstance().getmScriptModel();
        if (scriptRunModel == 1) {
            ivVip.setVisibility(data.isVip == 1 ? View.VISIBLE : View.GONE);
            tvScriptNum.setText("" + data.getScriptCount());
        } else if (scriptRunModel == 2) {
            ivVip.setVisibility(data.isVaVip == 1 ? View.VISIBLE : View.GONE);
            tvScriptNum.setText("" + data.VaScriptCount);
        }
        // MatchType 1 shows the run area with the "辅助：" label, MatchType 2 shows the collection
        // tag and hides the run area; other values keep the previous state.
        if (data.MatchType == 1) {
            tvNumTips.setText("辅助：");
            ivTopicCollTag.setVisibility(View.GONE);
            rlScriptRunModel.setVisibility(View.VISIBLE);
        } else if (data.MatchType == 2) {
            tvNumTips.setText("游戏：");
            ivTopicCollTag.setVisibility(View.VISIBLE);
            rlScriptRunModel.setVisibility(View.GONE);
        }
        // sportModel is written back into the shared TopicInfo: 2 when either SportXBY or SportYGJ
        // is true, 1 when both are false. tvYDLRun ends up GONE in both branches here and in the
        // later ones.
        if (!data.SportXBY && !data.SportYGJ) {
            data.sportModel = 1;
        } else {
            data.sportModel = 2;
        }
        if (data.sportModel == 2) {
            tvYDLRun.setVisibility(View.GONE);
        } else {
            tvYDLRun.setVisibility(View.GONE);
        }
        if (scriptRunModel == 1) {
            // With no scripts (count 0 or below) the run button hides and the text beautify button
            // shows. The label becomes "皮肤：" and the number shows the skin count, or 0 without
            // BeautityInfo; with SkinCount 5 the row reads 皮肤：5. This overrides the label chosen
            // from MatchType above.
            if (data.getScriptCount() <= 0) {
                //没有脚本的时候，需要隐藏掉“运行”，显示“美化”
                tvYDLRun.setVisibility(View.GONE);
                tvScriptRun.setVisibility(View.GONE);
                //隐藏美化图标，然后把个数显示成皮肤的个数
                ivBeautity.setVisibility(View.GONE);
                tvBeautity.setVisibility(View.VISIBLE);
                tvNumTips.setText("皮肤：");
                tvScriptNum.setText("" + (data.BeautityInfo != null ? data.BeautityInfo.SkinCount : 0));
            } else {
                // With scripts the run button shows and beautify appears only as an icon, loaded
                // from BeautifyIco with a default drawable, and only when BeautityInfo exists.
                tvNumTips.setVisibility(View.VISIBLE);
                tvScriptRun.setVisibility(View.VISIBLE);
                if (data.sportModel == 2) {
                    tvYDLRun.setVisibility(View.GONE);
                } else {
                    tvYDLRun.setVisibility(View.GONE);
                }
                tvBeautity.setVisibility(View.GONE);
                if (data.BeautityInfo != null) {
                    ivBeautity.setVisibility(View.VISIBLE);
                    GlideManager.glide(ivBeautity.getContext(), ivBeautity,
                            data.BeautityInfo.BeautifyIco, R.drawable.fw_index_game_skin_tips);
                } else {
                    ivBeautity.setVisibility(View.GONE);
                }
            }
        } else if (scriptRunModel == 2) {
            // Same rules as mode 1, but driven by VaScriptCount.
            if (data.VaScriptCount <= 0) {
                //没有脚本的时候，需要隐藏掉“运行”，显示“美化”
                tvYDLRun.setVisibility(View.GONE);
                tvScriptRun.setVisibility(View.GONE);
                //隐藏美化图标，然后把个数显示成皮肤的个数
                ivBeautity.setVisibility(View.GONE);
                tvBeautity.setVisibility(View.VISIBLE);

                tvNumTips.setText("皮肤：");

                tvScriptNum.setText("" + (data.BeautityInfo != null ? data.BeautityInfo.SkinCount : 0));
            } else {
                tvNumTips.setVisibility(View.VISIBLE);
                tvScriptRun.setVisibility(View.VISIBLE);
                if (data.sportModel == 2) {
                    tvYDLRun.setVisibility(View.GONE);
                } else {
                    tvYDLRun.setVisibility(View.GONE);
                }
                tvBeautity.setVisibility(View.GONE);
                if (data.BeautityInfo != null) {
                    ivBeautity.setVisibility(View.VISIBLE);
                    GlideManager.glide(ivBeautity.getContext(), ivBeautity,
                            data.BeautityInfo.BeautifyIco, R.drawable.fw_index_game_skin_tips);
                } else {
                    ivBeautity.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are rebuilt on every bind so they capture this bind's position and item; the
        // position is not updated if the item later moves in the adapter.
        tvScriptRun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-【运行】按钮点击", "首页-【运行】按钮点击", "1106");
                scriptBtnClickEvent(position);
            }
        });
        tvYDLRun.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-【云手机】按钮点击", "首页-【云手机】按钮点击", "1107");
                ydlBtnClickEvent(position);
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The event is posted before navigation. MatchType 1 opens the topic search result
                // with mode 2, MatchType 2 opens the topic collection, and the analytics event is
                // logged for any MatchType.
                EventBus.getDefault().post(new IndexListViewEvent.OpenAppEvent(position));
                if (data.MatchType == 1) {
                    IntentUtil.toSearchForTopicResultActivity(itemView.getContext(), data.getTopicID(), 2);
                } else if (data.MatchType == 2) {
                    TopicCollActivity.toTopicCollActivity(itemView.getContext(), data.getTopicID());
                }
                CollectDataManager.getInstance().onEvent(itemView.getContext(), data.getTopicName(), "" + data.getTopicID(), "1080");
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-【游戏修复】按钮点击", "首页-【游戏修复】按钮点击", "1134");
                PXKJRepairConfirmDialog.showDialog(itemView.getContext(), data.Package2);
                // Returning true consumes the long press, so the normal row click does not also
                // fire.
                return true;
            }
        });

        //美化按钮
        tvBeautity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both beautify entries open the same list screen; only the logged event id
                // differs, so the text button and the icon can be told apart.
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-【游戏美化】按钮点击", "首页-【游戏美化】按钮点击", "1135");
                BeautityListActivity.toBeautityListActivity(view.getContext(), data.getTopicID());
            }
        });

        //美化图标
        ivBeautity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Event id 1136 marks a tap on the icon rather than the text button.
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-【游戏美化】列表点击", "首页-【游戏美化】列表点击", "1136");
                BeautityListActivity.toBeautityListActivity(view.getContext(), data.getTopicID());
            }
        });

        // Runs last so the row becomes visible only after every view has been set.
        refresh();
    }

    /**
     * The analytics event is logged before the login check, so it is also counted for users who
     * are sent to login instead.
     */
    private void ydlBtnClickEvent(int position) {
        Context mContext = itemView.getContext();
        CollectDataManager.getInstance().onEvent(mContext, "云挂机专属辅助入口", "" + data.getTopicID(), "1096");
        if (LoginManager.getInstance().isLoginV70()) {
            EventBus.getDefault().post(new IndexListViewEvent.OpenAppEvent(position));
            // Copies the sport flags, topic id, image path and name into a CloudJumpClass that
            // CloudHookJumpManager receives with type 2 and the entry tag.
            CloudHookJumpManager.CloudJumpClass mCloudJumpClass = new CloudHookJumpManager.CloudJumpClass();
            mCloudJumpClass.SportXBY = data.SportXBY;
            mCloudJumpClass.SportYGJ = data.SportYGJ;
            mCloudJumpClass.GameID = data.getTopicID();
            mCloudJumpClass.ImgPath = data.getImgPath();
            mCloudJumpClass.TopicName = data.getTopicName();
            CloudHookJumpManager.getInstance(mContext).jumpCloudHook(2,
                    mCloudJumpClass, "YGJ_EVENT_ENTRY_TOPIC");

        } else {
            IntentUtil.toLoginChangeActivity(mContext);
        }
    }

    /**
     * 运行脚本按钮的点击事件
     */
    private void scriptBtnClickEvent(int position) {

        // Users who are not logged in go to login; otherwise the handler branches on the global
        // script mode.
        final Context mContext = itemView.getContext();
        if (!LoginManager.getInstance().isLoginV70()) {
            IntentUtil.toLoginChangeActivity(mContext);
        } else {
            int scriptModel = ScriptModeManager.getInstance().getmScriptModel();
            if (scriptModel == 1) {
                SearchTopInfo mAdInfo = ADManager.getInstance().getCrackGamesAd();
                // The ad shows only while the CRACKGAME flag is false and an ad exists. UserType 1
                // shows it to everyone, 2 only to VIP types 1 or 2, 3 only to VIP type 0. After
                // showing, the flag is set and the method returns, so this tap runs nothing and
                // later taps skip the ad. With UserType 3 and VIP type 1, nothing shows and the
                // flag stays false, so the check repeats on later taps.
                final boolean floing = SharepreferenceUtils.getSharedPreferencesToBoolean("CRACKGAME", false);
                if (!floing && mAdInfo != null) {
                    UMManager.getInstance().onEvent(mContext, "SY015");
                    int i = LoginManager.getInstance().getVIPType();
                    if (mAdInfo.UserType == 1) {
                        CrackGamesAdView dialog = new CrackGamesAdView(mContext);
                        dialog.show();
                        SharepreferenceUtils.setSharePreferencesToBoolean("CRACKGAME", true);
                        return;
                    } else if (mAdInfo.UserType == 2) {
                        if (i == 1 || i == 2) {
                            CrackGamesAdView dialog = new CrackGamesAdView(mContext);
                            dialog.show();
                            SharepreferenceUtils.setSharePreferencesToBoolean("CRACKGAME", true);
                            return;
                        }
                    } else if (mAdInfo.UserType == 3) {
                        if (i == 0) {
                            CrackGamesAdView dialog = new CrackGamesAdView(mContext);
                            dialog.show();
                            SharepreferenceUtils.setSharePreferencesToBoolean("CRACKGAME", true);
                            return;
                        }
                    }
                }
                CollectDataManager.getInstance().onEvent(mContext, data.getTopicName(), "" + data.getTopicID(), "1082");
                UMManager.getInstance().onEvent(mContext, "SY016");
                // Login is checked again before posting the event and starting the script.
                if (LoginManager.getInstance().isLoginV70()) {
                    EventBus.getDefault().post(new IndexListViewEvent.OpenAppEvent(position));
                    // LastBulletinID above 0 means the topic has a notice, compared with the
                    // record stored under the topic id. With no record, the notice shows and,
                    // because the start call sits in the other branch, no script runs. A differing
                    // id shows the notice and returns; a matching id starts the script with code
                    // 1001. Example: LastBulletinID 7 with stored ID 5 shows the notice, with
                    // stored ID 7 the script starts.
                    if (data.LastBulletinID > 0) {
                        TopicBulletinInfo info = TopicBulletinInfoDao.getInstance().query(data.getTopicID());
                        if (info == null) {
                            TopicRunNoticeDialog.showDialog(mContext, data);
                        } else {
                            // 不同的话，显示通告
                            if (info.ID != data.LastBulletinID) {
                                TopicRunNoticeDialog.showDialog(mContext, data);
                                return;
                            }
                            // 运行脚本
                            new StartScriptPresenter().onClick(mContext, data, null,
                                    1001);
                        }
                    } else {
                        // 运行脚本
                        new StartScriptPresenter().onClick(mContext, data, null,
                                1001);
                    }
                } else {
                    IntentUtil.toLoginChangeActivity(mContext);
                }
            } else if (scriptModel == 2) {
                // Unlike mode 1, the event is posted before the bulletin check, and both a missing
                // and a stale record show the notice and return.
                EventBus.getDefault().post(new IndexListViewEvent.OpenAppEvent(position));
                if (data.LastBulletinID > 0) {
                    TopicBulletinInfo info = TopicBulletinInfoDao.getInstance().query(data.getTopicID());
                    if (info == null) {
                        TopicRunNoticeDialog.showDialog(mContext, data);
                        return;
                    } else {
                        // 不同的话，显示通告
                        if (info.ID != data.LastBulletinID) {
                            TopicRunNoticeDialog.showDialog(mContext, data);
                            return;
                        }
                    }
                }
                // When the guide checkbox preference is true, the context and topic go into the
                // PXKJScriptBtnRunManager singleton before ForScreenShotActivity starts for result
                // with request code 2, so result handling can read them. The cast requires the
                // row's context to be an Activity, or it throws ClassCastException. Otherwise the
                // guide dialog opens instead.
                if (SharepreferenceUtils.getSharedPreferencesToBoolean("operation_btn_guide_checkbox", false)) {
                    PXKJScriptBtnRunManager.getInstance().setmActivity(mContext);
                    PXKJScriptBtnRunManager.getInstance().setmTopicInfo(data);
                    Activity mActivity = (Activity) mContext;
                    mActivity.startActivityForResult(new Intent(mContext, ForScreenShotActivity.class), 2);
                } else {
                    OperationBtnGuideDialog.showDialog(mContext, data);
                }
            }
        }

    }


    /**
     * Reads the declared width of the second child of the given holder's item view; the item view
     * must be a ViewGroup with at least two children. The value may be MATCH_PARENT (-1) or
     * WRAP_CONTENT (-2) rather than pixels if the layout declares it that way.
     */
    public int getSlideLimitation(RecyclerView.ViewHolder holder) {
        return ((ViewGroup) holder.itemView).getChildAt(1).getLayoutParams().width;
    }
}
