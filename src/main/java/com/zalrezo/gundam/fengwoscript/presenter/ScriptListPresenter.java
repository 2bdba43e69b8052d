/*
 * Presenter for the script list screen. Construction creates a ScriptListModel and posts a
 * ScriptExit event. register and unregister attach this object to the default EventBus, so its
 * onEventMainThread handlers receive login and reload events. Loading, refreshing and item clicks
 * run through JniLib, and Volley results arrive in the IUIDataListener. That listener's native
 * code reads and replaces the notices, list and page state through the static access methods.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import android.content.Context;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.fengwo.bean.ScriptListSportYgjInfo;
import com.zalrezo.gundam.fengwo.bean.SearchTopInfo;
import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;
import com.zalrezo.gundam.fengwoscript.event.Event;
import com.zalrezo.gundam.fengwoscript.model.ScriptListModel;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptListView;
import com.zalrezo.gundam.model.PageInfo;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 剧本列表的管理界面
 * Most method bodies run in native code through JniLib; the trailing number selects the native method.
 */
public class ScriptListPresenter {
    private ScriptListSportYgjInfo notices;
    private IScriptListView mView;
    private ScriptListModel mModel;
    private List<SZScriptInfo> mInfos;
    private PageInfo mPageInfo;

    /**
     * Volley success and error results go to JniLib with this listener object, not the presenter,
     * so the presenter's private fields are reached only through the static methods below.
     */
    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError error) {
            JniLib.cV(this, error, 631);
        }

        @Override
        public void uiDataSuccess(Object obj) {
            JniLib.cV(this, obj, 632);
        }
    };

    // Accessors used by the native code of the inner listener; looked up by name.
    static ScriptListSportYgjInfo access$002(ScriptListPresenter presenter, ScriptListSportYgjInfo value) {
        // Writes notices and returns the same value, so a call can stand in an assignment
        // expression. The names ending in 02 do the same for mInfos and mPageInfo, while those
        // ending in 00 only read.
        presenter.notices = value;
        return value;
    }

    static IScriptListView access$100(ScriptListPresenter presenter) {
        return presenter.mView;
    }

    static List access$200(ScriptListPresenter presenter) {
        // Returns the live list, not a copy, so changes made through it affect the presenter's
        // state.
        return presenter.mInfos;
    }

    static List access$202(ScriptListPresenter presenter, List value) {
        presenter.mInfos = value;
        return value;
    }

    static PageInfo access$300(ScriptListPresenter presenter) {
        return presenter.mPageInfo;
    }

    static PageInfo access$302(ScriptListPresenter presenter, PageInfo value) {
        presenter.mPageInfo = value;
        return value;
    }

    public ScriptListPresenter(IScriptListView view) {
        this.mView = view;
        this.mModel = new ScriptListModel();
        // This is posted before register is called, so this presenter does not receive it; only
        // subscribers already on the bus do.
        EventBus.getDefault().post(new Event.ScriptExit());
    }

    public void register() {
        // Must run before any onEventMainThread handler can fire, and must be balanced by
        // unregister so the bus releases this object.
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private List<SearchTopInfo> getRoot() {
        // The native result comes back as an Object and is cast unchecked to List<SearchTopInfo>;
        // a different element type would only fail later, where elements are read.
        return (List) JniLib.cL(this, 639);
    }


    /*** 重新加载 */
    public void refreshLoad() {
        JniLib.cV(this, 638);
    }

    /*** 加载 */
    public void load() {
        JniLib.cV(this, 635);
    }

    public void itemOnClick(int position) {
        JniLib.cV(this, position, 634);
    }

    public void cloudHookClickEvent(Context context) {
        JniLib.cV(this, context, 633);
    }

    public void onEventMainThread(Event.LoginStatueEvent event) {
        JniLib.cV(this, event, 636);
    }

    public void onEventMainThread(Event.ReloadGameEvent event) {
        JniLib.cV(this, event, 637);
    }
}
