/*
 * Presenter for one script's detail screen. The constructor records the script both in the
 * instance and in the CurrOpenAppManager singleton. Nearly every action then hands the instance to
 * JniLib with a fixed selector number: loading, clicks, ad display, updates and the
 * onEventMainThread handlers. As an IAdCallBack it also receives ad results through callBack, and
 * the settings-dialog callback object forwards its own calls the same way.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.manager.CurrOpenAppManager;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.fengwoscript.ui.inf.IAdCallBack;
import com.zalrezo.gundam.fengwoscript.ui.inf.ISciptInfoView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptSetCallBack;
import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

/***
 * 脚本
 * Most method bodies run in native code through JniLib; the trailing number selects the native method.
 */
public class ScriptInfoPresenter implements IBasePresenter, IAdCallBack {
    private LinearLayout mUily;
    public SZScriptInfo mInfo;
    private ISciptInfoView mView;
    private boolean isUpdate;
    private boolean isDecodeUI;
    /**
     * Callbacks for the script settings dialog. The native calls receive this anonymous object
     * rather than the presenter, so cancel and key presses travel with their own selectors.
     */
    private IScriptSetCallBack mCallback = new IScriptSetCallBack() {
        @Override
        public void cancel() {
            JniLib.cV(this, 605);
        }

        @Override
        public void onKeyDown(int keyCode, KeyEvent event) {
            // The key code and the KeyEvent are passed through unchanged, so the native side
            // decides which keys to handle.
            JniLib.cV(this, keyCode, event, 606);
        }
    };

    public ScriptInfoPresenter(ISciptInfoView view, SZScriptInfo info) {
        this.mInfo = info;
        this.mView = view;
        // Each new presenter overwrites the shared current script, so the most recently
        // constructed one wins, even before load runs.
        CurrOpenAppManager.getInstance().setScriptInfo(info);
    }


    public void setIsUpdate(boolean isUpdate) {
        // Only records the flag; nothing is reloaded or refreshed here.
        this.isUpdate = isUpdate;

    }

    private boolean isView;
    private boolean isRun;

    public boolean isRun() {
        // The Java code of this class never writes isRun, so it reads false unless the
        // native-backed methods change it.
        return isRun;
    }

    @Override
    public void register() {
        JniLib.cV(this, 616);
    }

    @Override
    public void unregister() {
        JniLib.cV(this, 623);
    }

    // 加载
    public void load() {
        JniLib.cV(this, 608);
    }

    private boolean isLoadSuccess() {
        return JniLib.cZ(this, 625);
    }

    /**
     * The ad result is handed over whole; Java only relays the boolean that comes back.
     */
    private boolean isShowAd(VipAdResultInfo info) {
        return JniLib.cZ(this, info, 626);
    }

    /***
     * 点击
     */
    public void onClick() {
        JniLib.cV(this, 609);
    }

    /**
     * Starts true, while the other flags begin false.
     */
    private boolean isClick = true;

    /***
     * 脚本的开始
     */
    public void startScriptOnClick() {
        JniLib.cV(this, 619);
    }

    private void showScriptSetDialog() {
        JniLib.cV(this, 630);
    }

    public void showSciptSet(VipAdResultInfo info) {
        JniLib.cV(this, info, 618);
    }

    private void loadScript(boolean flag) {
        JniLib.cV(this, flag, 629);
    }

    private void loadResult() {
        JniLib.cV(this, 628);
    }

    @Override
    public void callBack(VipAdResultInfo.AdInfoEntity result) {
        JniLib.cV(this, result, 607);
    }

    public void showAd(VipAdResultInfo.AdInfoEntity info) {
        JniLib.cV(this, info, 617);
    }

    public void onEventMainThread(Event.AdClose close) {
        JniLib.cV(this, close, 610);
    }

    public void onEventMainThread(Event.NewEnginCallbackEvent event) {
        JniLib.cV(this, event, 611);
    }

    public void onEventMainThread(Event.ScriptStatueCallBack event) {
        JniLib.cV(this, event, 615);
    }

    public void onEventMainThread(Event.PermStatueEvent event) {
        JniLib.cV(this, event, 612);
    }

    public void onEventMainThread(Event.RunPermModelCallBackEvent event) {
        JniLib.cV(this, event, 613);
    }

    /**
     * Decode-UI events arrive here like the other event types, each mapped to a distinct selector.
     */
    public void onEventMainThread(Event.ScriptStartDecodeUI event) {
        JniLib.cV(this, event, 614);
    }


    /***
     * 加载失败
     */
    private void loadFaild() {
        JniLib.cV(this, 627);
    }


    public void toGetTryCard() {
        JniLib.cV(this, 620);
    }

    public void toReceiveCard() {
        JniLib.cV(this, 621);
    }

    public void toScriptRaqView() {
        JniLib.cV(this, 622);
    }

    /***
     * 升级
     */
    public void update() {
        JniLib.cV(this, 624);
    }
}
