package com.zalrezo.gundam.fengwo.bean.respone;

/**
 * One line of an order's hook log.
 */
public class HookLogInfo {
}
