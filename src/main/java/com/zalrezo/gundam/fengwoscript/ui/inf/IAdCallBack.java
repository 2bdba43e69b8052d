package com.zalrezo.gundam.fengwoscript.ui.inf;

import com.zalrezo.gundam.vip.bean.VipAdResultInfo;

/** Told the result of an ad shown before a script. */
public interface IAdCallBack {
    void callBack(VipAdResultInfo.AdInfoEntity result);
}
