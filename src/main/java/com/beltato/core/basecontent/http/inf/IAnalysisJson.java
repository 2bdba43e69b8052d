package com.beltato.core.basecontent.http.inf;

/** Turns a response body into the model handed to IUIDataListener.uiDataSuccess. */
public interface IAnalysisJson {
    /** Runs off the main thread; returns null when the JSON cannot be read. */
    Object getData(String json);
}
