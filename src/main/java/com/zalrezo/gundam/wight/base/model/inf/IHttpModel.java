package com.zalrezo.gundam.wight.base.model.inf;

import com.beltato.core.basecontent.http.inf.IUIDataListener;

/**
 * A model that loads its data over HTTP and reports to the listener.
 */
public interface IHttpModel {
    void loadData(IUIDataListener listener);

    /** Loads with a request object of the model's own type. */
    void loadData(IUIDataListener listener, Object request);
}
