package com.zalrezo.gundam.model.request;

/**
 * Query of the report upload: the user's parameters and which reports are sent.
 */
public class ShuJuMaiDianRequestInfo extends BaseRequestInfo {
    private int BuryType;

    public void setBuryType(int buryType) {
        BuryType = buryType;
    }
}
