/*
 * Posted as a form through getParams(). Primitives are sent even at 0, and szScriptInfo, when not
 * null, goes as String.valueOf of that object.
 */
package com.zalrezo.gundam.model.request;

import com.zalrezo.gundam.fengwoscript.bean.SZScriptInfo;

/**
 * An operation (2001 shot, 2002 end, 2003 begin) on an on-hook (XTH) order.
 */
public class YGJOnHookRequestInfo extends BaseMapRequestInfo {
    public int OpType;
    public long OrderID;
    public long GameID;
    public long ScriptId;
    public String OnlyID;
    public String GameConfigInfo;
    public String uiConfig;
    public String CardNum;
    public int AgreeSGBPay;
    public boolean IsPersistence;
    public SZScriptInfo szScriptInfo;
}
