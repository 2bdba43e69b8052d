package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.manager.PXKJScreenManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the screen fixes of this device's brand and model.
 */
public class PhoneGameRRRequest {

    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("Brand", PXKJScreenManager.BRAND);
        params.put("Model", PXKJScreenManager.MODEL);
        return params;
    }
}
