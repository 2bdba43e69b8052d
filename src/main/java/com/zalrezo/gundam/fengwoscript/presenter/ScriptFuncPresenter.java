/*
 * Keeps a stack of BaseView screens, shared by the whole process, for the script function area and
 * navigates back through it. Each back variant pops views until one has a class name equal to the
 * target, sets the update flag on a ScriptInfoView, and hands the view to addBaseView, addView or
 * addViewForNotSet. Views above the target are thrown away. Adding, showing, clearing and the back
 * key go to JniLib.cV, and EventBus events drive back and backKey while the presenter is
 * registered.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.presenter.inf.IBasePresenter;
import com.zalrezo.gundam.fengwoscript.ui.ScriptInfoView;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFuncView;
import com.zalrezo.gundam.wight.base.ui.BaseView;

import de.greenrobot.event.EventBus;

import java.util.Stack;

public class ScriptFuncPresenter implements IBasePresenter {

    private IScriptFuncView mView;

    public ScriptFuncPresenter(IScriptFuncView view){
        mView = view;
    }

    /**
     * Static, so every presenter instance and every static helper work on this one stack for as
     * long as the class is loaded.
     */
    private static Stack<BaseView> mViews = new Stack<BaseView>();

    @Override
    public void register() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Example: with stack A, B, C (C on top) and A's class as the target, C and B are discarded
     * and A is passed to addBaseView. If nothing matches, the stack ends empty and nothing is
     * added again.
     */
    private static void back(String targetClassName, boolean isUpdate, boolean isShow){
        BaseView tagetView = null;
        while (!mViews.isEmpty()){
            BaseView view = mViews.pop();
            // The match uses the exact runtime class name, so a subclass does not match and the
            // highest duplicate wins. targetClassName must be non-null.
            if(targetClassName.equals(view.getClass().getName())){
                tagetView = view;
                break;
            }
        }
        if(tagetView!=null){

            // Only a view whose class is exactly ScriptInfoView receives the isUpdate flag before
            // it is handed back.
            if(tagetView.getClass().getName().equals(ScriptInfoView.class.getName())){
                ScriptInfoView view = (ScriptInfoView)tagetView;
                view.setUpdate(isUpdate);
            }
            addBaseView(tagetView);
        }
    }

    /**
     * Same search as the static back, driven by the event's fields; isShow chooses addView, which
     * uses this instance, or the static addViewForNotSet.
     */
    private void back(Event.ScriptFuncCallBack event){
        BaseView tagetView = null;
        while (!mViews.isEmpty()){
            BaseView view = mViews.pop();
            if(event.targetClassName.equals(view.getClass().getName())){
                tagetView = view;
                break;
            }
        }
        if(tagetView!=null){

            if(tagetView.getClass().getName().equals(ScriptInfoView.class.getName())){
                ScriptInfoView view = (ScriptInfoView)tagetView;
                view.setUpdate(event.isUpdate);
            }
            if(event.isShow){
                addView(tagetView);
            }else{
                addViewForNotSet(tagetView);
            }

        }
    }

    /**
     * Public static form of the search that always hands the view it finds to addViewForNotSet,
     * whatever display choice a caller might want.
     */
    public static void backViewForNotSet(String targetClassName, boolean isUpdate){
        BaseView tagetView = null;
        while (!mViews.isEmpty()){
            BaseView view = mViews.pop();
            if(targetClassName.equals(view.getClass().getName())){
                tagetView = view;
                break;
            }
        }
        if(tagetView!=null){
            if(tagetView.getClass().getName().equals(ScriptInfoView.class.getName())){
                ScriptInfoView view = (ScriptInfoView)tagetView;
                view.setUpdate(isUpdate);
            }
            addViewForNotSet(tagetView);
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(final Event.ScriptFuncCallBack back) {
        JniLib.cV(this, back, 597);
    }

    /**
     * A ScriptFuncView event acts like the back key and runs backKey on the main thread.
     */
    public void onEventMainThread(Event.ScriptFuncView back) {
        backKey();
    }

    public void addView(BaseView baseView){
        JniLib.cV(this, baseView, 594);
    }

    private static void addBaseView(BaseView baseView){
        JniLib.cV(baseView, 599);
    }

    public void show(){
        JniLib.cV(this, 598);
    }

    public static void addViewForNotSet(BaseView baseView){
        JniLib.cV(baseView, 600);
    }

    public void back(){
        JniLib.cV(this, 595);
    }
    /**
     * Static navigation entry; the view id, target class name and both flags all go to JniLib.cV.
     */
    public static void backView(int backViewId, String targetClassName, boolean isUpdate, boolean isShow){
        JniLib.cV(backViewId, targetClassName, isUpdate, isShow, 601);
    }

    public static void clearStack() {
        JniLib.cV(602);
    }

    public void backKey(){
        JniLib.cV(this, 596);
    }

    public static boolean isRun() {
        return JniLib.cZ(603);
    }

    static boolean topIsAdvanceView() {
        return JniLib.cZ(604);
    }
}
