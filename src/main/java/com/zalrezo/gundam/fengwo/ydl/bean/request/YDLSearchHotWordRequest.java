package com.zalrezo.gundam.fengwo.ydl.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

/**
 * Request of the hot search words.
 */
public class YDLSearchHotWordRequest extends BaseMapRequestInfo {
}
