/*
 * Request parameters for a topic page, adding the topic's TagID to PXKJBaseRequestInfo.
 */
package com.zalrezo.gundam.fengwo.ydl.bean.request;

import com.zalrezo.gundam.fengwo.pxkj.bean.request.PXKJBaseRequestInfo;

public class YDLTopicPageRequestInfo extends PXKJBaseRequestInfo {

	//专题ID
	public int TagID;
}
