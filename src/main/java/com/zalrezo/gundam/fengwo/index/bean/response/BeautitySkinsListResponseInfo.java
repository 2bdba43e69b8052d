/*
 * Payload of a skins-list response: the share info plus the skin list, read from a ResultWrapper
 * by BeautityPagerItemViewModel.
 */
package com.zalrezo.gundam.fengwo.index.bean.response;

import com.zalrezo.gundam.fengwo.index.bean.BeautitySkinsInfo;
import com.zalrezo.gundam.tools.preparadata.bean.AppShareInfo;

import java.util.List;

/**
 * @功能简述: 美颜详情 - 返回数据对应的真实数据实体
 */
public class BeautitySkinsListResponseInfo {
    public AppShareInfo AppShareInfo;
    public List<BeautitySkinsInfo> SkinList;
}
