/*
 * Presenter for a feedback form. The constructor stores the view and builds a ScriptFeedBackModel,
 * and submit passes the two strings to JniLib.cV. The request listener sends both outcomes there
 * too, and access$000 exposes the view.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.fengwoscript.model.ScriptFeedBackModel;
import com.zalrezo.gundam.fengwoscript.ui.inf.IScriptFeedBackView;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class ScriptFeedBackPresenter {

    private ScriptFeedBackModel model;
    private IScriptFeedBackView mView;

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError error) {
            JniLib.cV(this, error, 591);
        }

        @Override
        public void uiDataSuccess(Object object) {
            JniLib.cV(this, object, 592);
        }
    };

    static IScriptFeedBackView access$000(ScriptFeedBackPresenter presenter) {
        return presenter.mView;
    }

    public ScriptFeedBackPresenter(IScriptFeedBackView iView){
        mView = iView;
        model = new ScriptFeedBackModel();
    }
    /**
     * feed and edit go through unchanged, with no null or empty check in this method.
     */
    public void submit(String feed, String edit){
        JniLib.cV(this, feed, edit, 593);
    }

}
