/*
 * Request fields for changing an order's remark; YDLAmendRemarkDialog fills all three before
 * loading.
 */
package com.zalrezo.gundam.fengwo.ydl.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class YDLAmendRemarkRequestInfo extends BaseMapRequestInfo {
	//订单号
	public long OrderID ;
	//订单备注
	public String OrderRemark;
	//订单类型
	public String HookType;
	
}
