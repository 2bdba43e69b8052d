package com.zalrezo.gundam.utils.http;

import com.android.volley.VolleyError;

/** The server turned a request down and named a page that tells the user why (resultData). */
public class FWServerError extends VolleyError {
    private final String resultData;

    public FWServerError(String message, String resultData) {
        super(message);
        this.resultData = resultData;
    }

    public String getResultData() {
        return resultData;
    }
}
