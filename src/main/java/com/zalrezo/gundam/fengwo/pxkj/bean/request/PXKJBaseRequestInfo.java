package com.zalrezo.gundam.fengwo.pxkj.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

import java.util.Map;

/**
 * Base of the requests whose fields go as a POST form.
 */
public class PXKJBaseRequestInfo extends BaseMapRequestInfo {

    /** The fields (and the common parameters) as form parameters. */
    public Map<String, String> getMapParams() {
        return getParams();
    }
}
