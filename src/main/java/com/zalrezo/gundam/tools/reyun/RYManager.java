package com.zalrezo.gundam.tools.reyun;

import com.zalrezo.gundam.utils.CLog;

/** The install statistics SDK of the app. */
public class RYManager {

    /** Ends the SDK's session as the app closes. */
    public static void exitSDK() {
        CLog.i(RYManager.class.getSimpleName(), "exitSDK");
    }
}
