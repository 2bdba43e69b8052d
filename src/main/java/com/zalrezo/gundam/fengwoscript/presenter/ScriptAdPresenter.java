/*
 * Drives an ad inside a script view. initData records an ad-shown event, stores the ad and starts
 * a timer from its PlayTime. onClick acts on the ad by JumpType, then posts VipEvent.ClickAd,
 * records a click event and closes the float view. Timer control, image loading and the EventBus
 * handler go to JniLib.cV, while static accessors expose mTime, the view and mTimerHandler.
 * register and unregister must be called in pairs so that EventBus stops holding the presenter.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.R;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.fengwoscript.model.ScriptAdModel;
import com.zalrezo.gundam.fengwoscript.model.manager.SZFloatViewManager;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptAdView;
import com.zalrezo.gundam.manager.EventManager;
import com.zalrezo.gundam.model.TopicsInfo;
import com.zalrezo.gundam.tools.downloads.DownloadModel;
import com.zalrezo.gundam.tools.downloads.bean.ApkDownloadInfo;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;
import com.zalrezo.gundam.vip.event.VipEvent;
import com.zalrezo.gundam.vip.model.TopicMainModel;
import com.zalrezo.gundam.vip.model.inf.IVipAdModel;
import com.zalrezo.gundam.wight.base.ui.MyToast;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.StringUtil;
import com.beltato.core.utils.jsons.JsonUtil;
import com.beltato.download.BaseDownloadOperate;
import com.beltato.download.kernel.BaseDownloadInfo;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ScriptAdPresenter {

    /**
     * Timer counter that access$000 reads and access$010 post-decrements; it starts at 0.
     */
    private int mTime = 0;
    /**
     * True until initData completes. If requestEventPost throws first, it stays true.
     */
    private boolean isFirst = true;
    private IScriptAdView mView;
    /**
     * Created for every presenter; onClick calls its outsideTheChain for JumpType 1.
     */
    private IVipAdModel model = new ScriptAdModel();
    private Handler mTimerHandler;
    /**
     * Last ad passed to initData. The no-argument onClick depends on it, so initData must run
     * first, or onClick(null) throws NullPointerException at info.JumpType.
     */
    private VipAdResultInfo.AdInfoEntity mInfo;

    static int access$000(ScriptAdPresenter presenter) {
        return presenter.mTime;
    }

    /**
     * Post-decrement: returns the old mTime, so with 5 it returns 5 and stores 4.
     */
    static int access$010(ScriptAdPresenter presenter) {
        return presenter.mTime--;
    }

    static IScriptAdView access$100(ScriptAdPresenter presenter) {
        return presenter.mView;
    }

    static Handler access$200(ScriptAdPresenter presenter) {
        return presenter.mTimerHandler;
    }

    public ScriptAdPresenter(IScriptAdView view){
        mView = view;
    }

    /**
     * info must be non-null. The show event is sent before mInfo is set and the timer starts, so
     * an exception from requestEventPost leaves mInfo, the timer and isFirst as they were.
     */
    public void initData(final VipAdResultInfo.AdInfoEntity info) throws Exception {
        Map<String, String> param = new HashMap<String, String>();
        // Event code 200102, the ad id turned into text, and the show-success name; the same code,
        // id and name are also passed straight to requestEventPost.
        param.put("FCode", "200102");
        param.put("FID", info.AdId + "");
        param.put("FName", EventManager.AD_SHOW_SUCCESS_MSG);

        EventManager em = new EventManager();
        em.requestEventPost(BaseApplication.getInstance(), param, "200102",
                info.AdId, EventManager.AD_SHOW_SUCCESS_MSG);
        mInfo = info;
        startTimerHandler(info.PlayTime);
        isFirst = false;
    }

    public void onClick(){
        onClick(mInfo);
    }

    public void onClick(final VipAdResultInfo.AdInfoEntity info){
        // JumpType 1 opens JumpUrl through the model and then closes the ad. If outsideTheChain
        // throws, the exception is only printed and closeAd is skipped.
        if(info.JumpType == 1){
            try {
                model.outsideTheChain(info.JumpUrl);
                mView.closeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(info.JumpType == 2){
            BaseDownloadInfo downloadInfo = BaseDownloadOperate.getDownloadInfo(BaseApplication.getInstance(), info.JumpUrl);
            if(downloadInfo==null){
                // New download: build default APK info and broadcast an ApkDownloadInfo with the
                // package, app name and save path under action addpackinfo. Any file already at
                // saveDir plus saveName is deleted before the view shows the download.
                downloadInfo = DownloadModel.createDefaultApkDownloadInfo(info.JumpUrl, info.DownName, info.PackageName, "",String.valueOf(info.AdId));
                ApkDownloadInfo baseDownloadInfo = new ApkDownloadInfo();
                baseDownloadInfo.packageName = info.PackageName;
                baseDownloadInfo.setSaveDir(downloadInfo.getSaveDir());
                baseDownloadInfo.setSaveName(downloadInfo.getSaveName());
                baseDownloadInfo.appName = info.DownName;
                Intent it = new Intent();
                it.setAction("addpackinfo");
                Bundle bu = new Bundle();
                bu.putParcelable("info", baseDownloadInfo);
                it.putExtras(bu);
                mView.myContext().sendBroadcast(it);
                FileUtils.delFile(downloadInfo.getSaveDir()+downloadInfo.getSaveName());
                mView.showDown(downloadInfo);
            }else{
                MyToast.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getString(R.string.app_aready_down_loading), 1000L);
            }
        }else if(info.JumpType == 3){
            try {
                mView.showInside(info.JumpUrl);
                mView.closeAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(info.JumpType == 4){
            try {
                if(!StringUtil.isEmpty(info.JumpUrl)){
                    TopicsInfo topicsInfo = (TopicsInfo) JsonUtil.parsData(info.JumpUrl, TopicsInfo.class);
                    TopicMainModel topicMainModel=new TopicMainModel();
                    topicMainModel.changeTopicMainModel(BaseApplication.getInstance(),topicsInfo);
                    mView.closeAd();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Runs for every JumpType, including values outside 1 to 4 and after a caught exception:
        // the ClickAd event, click statistics under code 200101, and closing the float view.
        EventBus.getDefault().post(new VipEvent.ClickAd(info.JumpType));

        Map<String, String> param = new HashMap<String, String>();
        param.put("FCode", "200101");
        param.put("FID", info.AdId + "");
        param.put("FName", EventManager.ADCLICKSTATISTICS_MSG);

        EventManager em = new EventManager();
        em.requestEventPost(BaseApplication.getInstance(), param, "200101",
                info.AdId, EventManager.ADCLICKSTATISTICS_MSG);

        SZFloatViewManager.getInstance().closeFloatView();
    }

    public void loadImage(ImageView view){
        JniLib.cV(this, view, 584);
    }

    /**
     * Subscribes this presenter to the default EventBus, so onEventMainThread receives
     * VipEvent.AdStatue on the main thread until unregister is called.
     */
    public void register(){
        EventBus.getDefault().register(this);
    }

    public void unregister(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * initData calls this with the ad's PlayTime, and the value is passed on unchanged to
     * JniLib.cV.
     */
    public void startTimerHandler(int time)
    {
        JniLib.cV(this, time, 588);
    }

    public void stopTimerHandler()
    {
        JniLib.cV(this, 589);
    }

    private void runTimerHandler()
    {
        JniLib.cV(this, 590);
    }

    public void pauseTimerHandler()
    {
        JniLib.cV(this, 586);
    }

    public void resumeTimerHandler()
    {
        JniLib.cV(this, 587);
    }

    /**
     * No arguments and no return value; the decision is left to the JniLib.cV call.
     */
    public void isContinueTime(){
        JniLib.cV(this, 583);
    }

    public void onEventMainThread(final VipEvent.AdStatue event) {
        JniLib.cV(this, event, 585);
    }
}
