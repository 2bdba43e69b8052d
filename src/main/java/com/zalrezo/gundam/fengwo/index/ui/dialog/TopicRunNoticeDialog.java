/*
 * Shows a non-cancelable notice dialog for a topic, loads its bulletin through a presenter, and
 * lets the user continue into the script run. showDialog replaces any tracked instance in a static
 * field, and dismiss also tears the presenter down. initData builds an HttpHelper whose load
 * states the presenter drives through the view callbacks, then starts the presenter and triggers
 * the first load. update then shows the bulletin image and makes it clickable. Continuing logs an
 * event and branches on the mode from ScriptModeManager: it either hands off to
 * StartScriptPresenter or enters the screen-capture flow, where OperationBtnGuideDialog may be
 * shown first.
 */
package com.zalrezo.gundam.fengwo.index.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwo.index.bean.TopicBulletinInfo;
import com.zalrezo.gundam.fengwo.index.contract.ITopicRunNoticeDialogContract;
import com.zalrezo.gundam.fengwo.index.presenter.TopicRunNoticeDialogPresenter;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.fengwo.ui.dialog.CommonDialog;
import com.zalrezo.gundam.fengwoscript.ui.local.FwScriptLocalLoadHelper;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.tools.ad.AdOnClick;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.collectdata.CollectDataManager;
import com.zalrezo.gundam.tools.glide.GlideManager;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.beltato.core.basecontent.loadstate.helper.HttpHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

/**
 * 专题运行公告
 */
public class TopicRunNoticeDialog extends CommonDialog implements ITopicRunNoticeDialogContract.ITopicRunNoticeDialogView
{
    private ImageView ivClose;
    /**
     * Holds the instance created by the last showDialog call. No dismiss listener is installed, so
     * this is cleared only through dismissDialog.
     */
    private static TopicRunNoticeDialog dialog = null;
    private TopicInfo topicInfo;
    private TextView tvContinueRun;
    private ImageView ivNoticeIcon;
    private HttpHelper httpHelper;
    private ITopicRunNoticeDialogContract.ITopicRunNoticeDialogPresenter iPresenter;
    private Activity mParentActivity;

    public TopicRunNoticeDialog(Context context, TopicInfo topicInfo)
    {
        super(context, R.style.NoTitleDialog);
        this.topicInfo = topicInfo;
        // The cast requires an Activity context, because scriptBtnClickEvent later starts
        // activities for a result from it.
        mParentActivity = (Activity) context;
    }

    public static void showDialog(Context context, TopicInfo topicInfo)
    {
        if (dialog == null)
        {
            dialog = new TopicRunNoticeDialog(context, topicInfo);
        } else
        {
            dismissDialog();
            dialog = new TopicRunNoticeDialog(context, topicInfo);
        }
        if (!dialog.isShowing())
            dialog.show();
    }

    public static void dismissDialog()
    {
        if (dialog != null)
        {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void dismiss()
    {
        if (mParentActivity != null && !mParentActivity.isFinishing())
        {
            super.dismiss();
        }
        // This runs even when the window dismiss was skipped, so the presenter is destroyed on
        // every dismiss call.
        if (iPresenter != null)
        {
            iPresenter.destory();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The back key and outside taps do not close the dialog. Only the close icon, the continue
        // text or a bulletin click reach dismissDialog.
        this.setCancelable(false);
    }

    @Override
    public void initView()
    {
        this.setContentView(R.layout.dialog_topic_run_notice_layout);
        ivClose = (ImageView) findViewById(R.id.fw_vs_guide_close);
        tvContinueRun = (TextView) findViewById(R.id.tv_continue_run);
        ivNoticeIcon = (ImageView) findViewById(R.id.iv_ad_icon);
    }

    @Override
    public void initData()
    {
        // The helper is built before the presenter starts, because every load-state callback below
        // forwards to httpHelper.
        httpHelper = new HttpHelper(new FwScriptLocalLoadHelper(getContext(), ivNoticeIcon, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The retry tap and paged loads both reload the same topic; the page number is
                // ignored.
                iPresenter.load(topicInfo.getTopicID());
            }
        }), new ILoadData()
        {
            @Override
            public void loadData(int page)
            {
                iPresenter.load(topicInfo.getTopicID());
            }
        });
        ITopicRunNoticeDialogContract.ITopicRunNoticeDialogView view = this;
        // The new presenter is not kept here. iPresenter is read on the next line, so it must
        // already have been assigned through setPresenter.
        new TopicRunNoticeDialogPresenter(view);
        iPresenter.start();
        httpHelper.firstdata();
    }

    @Override
    public void initListener()
    {
        tvContinueRun.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CollectDataManager.getInstance().onEvent(BaseApplication.getInstance(), "首页-【公告】点击",
                        "首页-【公告】点击", "1133");
                // The click is handled while the dialog is still open, and only then is the dialog
                // dismissed.
                scriptBtnClickEvent(topicInfo, mParentActivity);
                dismissDialog();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissDialog();
            }
        });
    }

    //脚本按钮的点击事件
    private void scriptBtnClickEvent(TopicInfo mTopicInfo, Context context)
    {
        Context mContext = context;
        // Mode 1 hands off to StartScriptPresenter with request code 1001, and mode 2 enters the
        // screen-capture flow. Any other mode value does nothing.
        int mScriptModel = ScriptModeManager.getInstance().getmScriptModel();
        if (mScriptModel == 1)
        {
            StartScriptPresenter startScriptPresenter = new StartScriptPresenter();
            startScriptPresenter.onClick(mContext, mTopicInfo, null, 1001);
        } else if (mScriptModel == 2)
        {
            // A stored true means the box was ticked in OperationBtnGuideDialog, so the manager
            // setup and activity launch that dialog performs are done directly here.
            if (SharepreferenceUtils.getSharedPreferencesToBoolean("operation_btn_guide_checkbox", false))
            {//已选择，不通知
                PXKJScriptBtnRunManager.getInstance().setmActivity(mContext);
                PXKJScriptBtnRunManager.getInstance().setmTopicInfo(mTopicInfo);
                ((Activity) mContext).startActivityForResult(new Intent(mContext, ForScreenShotActivity.class), 2);
            } else
            {//未选择，需要弹窗
                // With the key false or absent, the guide dialog performs the launch once the user
                // confirms.
                OperationBtnGuideDialog.showDialog(mContext, mTopicInfo);
            }
        }
    }

    @Override
    public void showLoading()
    {
        httpHelper.onLoadStart();
    }

    /**
     * hideLoading, showSuccess and showComplete all map to onLoadSuccess, so the helper ends in
     * the same state for each.
     */
    @Override
    public void hideLoading()
    {
        httpHelper.onLoadSuccess();
    }

    @Override
    public void showErr()
    {
        httpHelper.onLoadFailed();
    }

    @Override
    public void showEmpty()
    {
        httpHelper.onLoadEmpty();
    }

    @Override
    public void showSuccess()
    {
        httpHelper.onLoadSuccess();
    }

    @Override
    public void showComplete()
    {
        httpHelper.onLoadSuccess();
    }

    /**
     * Presenters register themselves through this, and the retry and load callbacks read
     * iPresenter afterwards.
     */
    @Override
    public void setPresenter(ITopicRunNoticeDialogContract.ITopicRunNoticeDialogPresenter presenter)
    {
        iPresenter = presenter;
    }

    @Override
    public void update(final TopicBulletinInfo topicBulletinInfo)
    {
        // Shows the default drawable while the bulletin image loads or if it is unavailable.
        GlideManager.glide(getContext(), ivNoticeIcon, topicBulletinInfo.BulletinImg, R.drawable.pxkj_game_image_default);
        ivNoticeIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The ad command is built from the bulletin passed to this update call. A later
                // update installs a new listener with fresh data.
                AdBaseInfo adBaseInfo = new AdBaseInfo();
                adBaseInfo.Command = topicBulletinInfo.ExecCommand;
                adBaseInfo.Title = topicBulletinInfo.BulletinTitle;
                adBaseInfo.CommandArgs = topicBulletinInfo.ExecArgs;
                adBaseInfo.From = "专题广告公告";

                // The clicked view's context is used for dispatch, and the dialog closes after the
                // command has been handed off.
                new AdOnClick().adonClick(v.getContext(), adBaseInfo, 3);
                dismissDialog();
            }
        });
    }
}
