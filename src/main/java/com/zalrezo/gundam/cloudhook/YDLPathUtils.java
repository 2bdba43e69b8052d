package com.zalrezo.gundam.cloudhook;

import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.util.MD5Util;

/**
 * Where the UI settings of a cloud hook script are kept: one file per script, and one per script
 * and order once the order exists.
 */
public class YDLPathUtils {

    public static String getConfigPath(String onlyId) {
        return MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5(onlyId) + ".uicfg";
    }

    public static String getConfigPathByOrderID(String onlyId, long orderId) {
        return MyValues.SCRIPT_UICONFIG_PATH + MD5Util.MD5(onlyId) + "_" + orderId + ".uicfg";
    }
}
