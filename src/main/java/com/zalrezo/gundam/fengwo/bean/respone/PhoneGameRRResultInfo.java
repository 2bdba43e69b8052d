package com.zalrezo.gundam.fengwo.bean.respone;

import com.zalrezo.gundam.fengwo.bean.PhoneGameRRInfo;

import java.util.List;

/**
 * Answer of the screen-fix request.
 */
public class PhoneGameRRResultInfo {
    public List<PhoneGameRRInfo> rdata;
}
