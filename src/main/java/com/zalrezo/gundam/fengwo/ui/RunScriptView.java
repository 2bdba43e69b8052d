/*
 * Provides a clickable button base that starts a script in one of two ways, chosen by the global
 * script mode. Subclasses supply where(), and callers must set mInfo through setInfo or setIndos
 * before a click, because both paths read it. Mode 1 starts the script through
 * StartScriptPresenter and records it as the current script. Mode 2 first runs a check dialog,
 * which then either starts a screenshot activity or opens the game dialog.
 */
package com.zalrezo.gundam.fengwo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrezo.gundam.dialog.OpenGameDialog;
import com.zalrezo.gundam.fengwo.index.tool.manager.ScriptModeManager;
import com.zalrezo.gundam.fengwo.presenter.StartScriptPresenter;
import com.zalrezo.gundam.fengwo.pxkj.tools.manager.PXKJScriptBtnRunManager;
import com.zalrezo.gundam.fengwo.pxkj.ui.dialog.RunScriptCheckDialog;
import com.zalrezo.gundam.fengwo.ui.activity.ForScreenShotActivity;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.model.TopicInfo;
import com.zalrezo.gundam.model.TwitterInfo;

public abstract class RunScriptView  extends FrameLayout implements View.OnClickListener {

    protected TwitterInfo mInfo;
    protected TextView mTextView;
    private StartScriptPresenter mP;

    /**
     * Entry point code used by the mode-2 path; it stays 1001 unless setIndos changes it. Mode 1
     * uses where() from the subclass instead.
     */
    private int where = 1001;

    public RunScriptView(Context context) {
        super(context);
        init();
    }

    public RunScriptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RunScriptView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(); }

    @Override
    public void onClick(View v) {
        // Any mode other than 1 or 2 makes the click do nothing.
        int model = ScriptModeManager.getInstance().getmScriptModel();

        if (model == 1){
            if (mP == null)
                mP = new StartScriptPresenter();
            mP.onClick(getContext(), null, mInfo, where());

            //设置当前启动脚本
            SZScriptInfo szInfo = new SZScriptInfo();
            // This copy leaves out IsVip, ScriptAuthor and SportXBY, which twitterInfoToScriptInfo
            // does set.
            szInfo.SportYGJ = mInfo.SportYGJ;
            szInfo.ScriptIco = mInfo.getScriptIco();
            szInfo.ScriptName = mInfo.getScriptName();
            szInfo.EncryptKey = mInfo.getEncryptKey() ;
            szInfo.IsEncrypt = mInfo.getIsEncrypt();
            szInfo.OnlyID = mInfo.getOnlyID() ;
            szInfo.ScriptID = mInfo.getScriptID() ;
            szInfo.ScriptPath = mInfo.getScriptPath();
            szInfo.ScriptVersion = mInfo.getScriptVersion();
            CurrOpenAppManager.getInstance().setScriptInfo(szInfo);

        }else if (model == 2){
            RunScriptCheckDialog.showDialog(getContext(), mInfo.getTopicID(), new RunScriptCheckDialog.RunScriptCheckCallback() {

                @Override
                public void repairSuccess(TopicInfo topicInfo) {
                    // Stores the context and the repaired topic in the run manager before the
                    // screenshot activity starts, so the run manager already holds them by then.
                    PXKJScriptBtnRunManager.getInstance().setmActivity(getContext());
                    PXKJScriptBtnRunManager.getInstance().setmTopicInfo(topicInfo);
                    // The cast requires the view's context to be an Activity;
                    // startActivityForResult uses request code 2.
                    Activity a = (Activity) getContext();
                    a.startActivityForResult(new Intent(getContext(), ForScreenShotActivity.class), 2);
                }

                @Override
                public void repairFail() {

                    //设置当前启动脚本
                    if (where == 1003) {
                        SZScriptInfo szInfo = twitterInfoToScriptInfo(mInfo);
                        CurrOpenAppManager.getInstance().setScriptInfo(szInfo);
                    }
                    OpenGameDialog.showDialog(getContext(), mInfo.getTopicID(), mInfo.getGameName(), where);
                }
            });
        }
    }

    /**
     * Copies the script fields of a TwitterInfo into a new SZScriptInfo, including the VIP flag,
     * the author id and both Sport flags.
     */
    private SZScriptInfo twitterInfoToScriptInfo(TwitterInfo info) {
        SZScriptInfo szInfo = new SZScriptInfo();
        szInfo.EncryptKey =  info.getEncryptKey() ;
        szInfo.IsEncrypt = info.getIsEncrypt();
        szInfo.ScriptID = info.getScriptID() ;
        szInfo.OnlyID = info.getOnlyID() ;
        szInfo.IsVip = info.getIsVip() ;
        szInfo.ScriptIco = info.getScriptIco();
        szInfo.ScriptName = info.getScriptName();
        szInfo.ScriptPath = info.getScriptPath();
        szInfo.ScriptAuthor = info.getScriptAuthorID() ;
        szInfo.ScriptVersion = info.getScriptVersion();
        szInfo.SportYGJ = info.SportYGJ;
        szInfo.SportXBY = info.SportXBY;
        return szInfo;
    }

    protected void init() {
        // The label is created in code and centered, and because the whole frame listens for
        // clicks, a tap anywhere on it reaches onClick.
        mTextView = new TextView(getContext());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        mTextView.setTextColor(Color.WHITE);

        addView(mTextView, layoutParams);
        setOnClickListener(this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    public void setInfo(TwitterInfo info) {
        this.mInfo = info;
    }


    /**
     * 设置入口
     * @param info
     * @param Where
     */
    public void setIndos(TwitterInfo info,int Where) {
        this.mInfo = info;
        this.where = Where;
    }


    /**
     * Entry code for this button type, which the mode-1 path passes to the presenter.
     */
    public abstract int where();
}
