package com.beltato.core.basecontent.http.inf;

import com.android.volley.VolleyError;

/** Receives the outcome of a request on the main thread. */
public interface IUIDataListener {
    /** The response, as the request's IAnalysisJson turned it into a model (may be null). */
    void uiDataSuccess(Object model);

    /** The request failed: no connection, a timeout, an error status or an unreadable answer. */
    void uiDataError(VolleyError error);
}
