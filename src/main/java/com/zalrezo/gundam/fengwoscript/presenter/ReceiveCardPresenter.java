/*
 * Presenter for a card-receiving screen. The constructor stores the view and creates a
 * ReceiveCardModel. submit hands the work to JniLib.cV, and both outcomes of mListener go there as
 * well under their own indexes.
 */
package com.zalrezo.gundam.fengwoscript.presenter;

import com.android.volley.VolleyError;
import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.fengwoscript.model.ReceiveCardModel;
import com.zalrezo.gundam.fengwoscript.model.inf.IReceiveCardModel;
import com.zalrezo.gundam.fengwoscript.ui.inf.IReceiveCardView;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

public class ReceiveCardPresenter {

    private IReceiveCardView mView;
    private IReceiveCardModel model;

    private IUIDataListener mListener = new IUIDataListener() {
        @Override
        public void uiDataError(VolleyError error) {
            JniLib.cV(this, error, 573);
        }

        @Override
        public void uiDataSuccess(Object paramObject) {
            JniLib.cV(this, paramObject, 574);
        }
    };

    /**
     * Returns the private view to code that holds only the presenter.
     */
    static IReceiveCardView access$000(ReceiveCardPresenter presenter) {
        return presenter.mView;
    }

    public ReceiveCardPresenter(IReceiveCardView view){
        mView = view;
        model = new ReceiveCardModel();
    }

    /**
     * Takes no input; the request itself is made through JniLib.cV with this instance.
     */
    public void submit(){
        JniLib.cV(this, 575);
    }
}
