/*
 * Holds an answer's ad rows in Rdata; AppAdInfo extends it with further ad lists.
 */
package com.zalrezo.gundam.model;

import java.util.List;

/** A list of ads. */
public class AdResultInfo {
    private List<AdResultInfoItem> Rdata;

    public List<AdResultInfoItem> getRdata() {
        return Rdata;
    }

    public void setRdata(List<AdResultInfoItem> rdata) {
        this.Rdata = rdata;
    }
}
