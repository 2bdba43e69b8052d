package com.zalrezo.gundam.model.request;

/**
 * Where a request comes from, for the backend's statistics: the kind of visit, the model (part of
 * the app) and the page within it, e.g. (1, 1002, 100202).
 */
public class StatisticsuInfo {
    private final int mType;
    private final int mModelID;
    private final int mPageID;

    public StatisticsuInfo(int type, int modelID, int pageID) {
        mType = type;
        mModelID = modelID;
        mPageID = pageID;
    }

    /** The three values as "Name=value&" pairs for a query string. */
    public String toPrames() {
        return "StatisticsType=" + mType + "&ModelID=" + mModelID + "&PageID=" + mPageID + "&";
    }
}
