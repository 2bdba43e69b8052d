package com.zalrezo.gundam.utils;

import com.zalrezo.gundam.constants.Constants;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Shared values: request time-outs, broadcast actions, intent and preference keys. */
public class MyValues {
    private static final MyValues INSTANCE = new MyValues();

    /** Where downloaded scripts are unpacked, one folder per script, ending in a separator. */
    public static final String SCRIPT_FILE_PATH = Constants.FENGWO_FILE + "script" + File.separator;
    /** Where the scripts' UI settings are kept, ending in a separator. */
    public static final String SCRIPT_UICONFIG_PATH = Constants.FENGWO_FILE + "uiconfig" + File.separator;
    /** The downloads under way, by package name. */
    public static final Map<String, Object> downingAppMap = new HashMap<String, Object>();

    /** Request time-outs in milliseconds. */
    public final int TIME_OUT = 10000;
    public final int TIME_OUT2 = 20000;
    public final int TIME_OUT4 = 40000;
    /** The message code of a request that went well. */
    public final String MSG_OK = "0";
    /** Broadcast actions. */
    public final String INDEX_EXIT_USER_RECEIVER = "com.zalrezo.gundam.INDEX_EXIT_USER";
    public final String INSTALL_APP_RESULT = "com.zalrezo.gundam.INSTALL_APP_RESULT";
    /** Intent extras. */
    public final String TOPIC_TO_HTML5_INTENT = "topic_to_html5_intent";
    public final String SEND_GAME_MARK = "send_game_mark";
    /** Preference keys. */
    public final String USER_LOGIN_NAME = "user_login_name";
    public final String NOW_APP_VERSION_NAME = "now_app_version_name";
    public final String APP_INSTALL_JM = "app_install_jm";
    public final String GET_App_below = "get_app_below";
    public final String Get_YDL = "get_ydl";
    /** The game id that marks a package from the app store. */
    public final int APP_STORE_APK = -1;

    public static MyValues getInstance() {
        return INSTANCE;
    }
}
