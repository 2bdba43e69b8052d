/*
 * Request for the beauty topic list; it adds no fields to its base.
 */
package com.zalrezo.gundam.fengwo.index.bean.request;

import com.zalrezo.gundam.model.request.BaseMapRequestInfo;

public class GetBeautityTopicListRequestInfo extends BaseMapRequestInfo {
}
