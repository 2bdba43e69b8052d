package com.zalrezo.gundam.fengwo.presenter;

import android.content.Context;

/**
 * Rules of the three kinds of cloud hook order: on-hook ("XTH", mode 1), on a virtual machine
 * ("XBY", mode 2) and on a cloud phone ("ABX", mode 4).
 */
public class RemoteControl {

    public RemoteControl(Context context) {
    }

    /** The mode of an order type; an unknown type is on-hook. */
    public int parseOrderType(String orderType) {
        if ("XBY".equals(orderType)) {
            return 2;
        }
        if ("ABX".equals(orderType)) {
            return 4;
        }
        return 1;
    }

    /** Orders on a machine load their script there, not on the home page. */
    public boolean isLoadScript(String orderType) {
        return parseOrderType(orderType) != 1;
    }

    /** Orders on a machine set their script on the remote screen, so the page hides its tab. */
    public boolean showScriptSettingBtn(String orderType) {
        return parseOrderType(orderType) != 1;
    }

    public boolean isRunning(String orderType, int status) {
        return isRunning(parseOrderType(orderType), status);
    }

    public boolean isRunning(int methodType, int status) {
        return methodType == 1 ? status == 2 : status == 4;
    }

    public boolean isOrderStop(String orderType, int status) {
        if (parseOrderType(orderType) == 1) {
            return status != 1 && status != 2;
        }
        return status == 0 || status == 5 || status == -1 || status == -2;
    }

    /** Started and not stopped: it can be ended. */
    public boolean isOrderActive(String orderType, int status) {
        return !isOrderStop(orderType, status);
    }
}
