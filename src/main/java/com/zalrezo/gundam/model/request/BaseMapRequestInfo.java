package com.zalrezo.gundam.model.request;

import java.util.Map;

/** A request whose fields are posted as a form rather than put in the query string. */
public class BaseMapRequestInfo extends BaseRequestInfo {

    /** The fields by name, for ActivityHttpHelper.sendPostRequest. */
    public Map<String, String> getParams() {
        return fields();
    }
}
