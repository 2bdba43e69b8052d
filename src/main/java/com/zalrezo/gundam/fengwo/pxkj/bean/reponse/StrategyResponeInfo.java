package com.zalrezo.gundam.fengwo.pxkj.bean.reponse;

import com.zalrezo.gundam.fengwo.pxkj.bean.StrategyInfo;

import java.util.List;

/**
 * One page of game strategies.
 */
public class StrategyResponeInfo {
    public List<StrategyInfo> list;
}
