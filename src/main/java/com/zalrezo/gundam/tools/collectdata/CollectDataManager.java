package com.zalrezo.gundam.tools.collectdata;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.zalrezo.gundam.manager.LoginManager;
import com.zalrezo.gundam.model.request.BaseRequestInfo;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpConstants;

import java.util.HashMap;
import java.util.Map;

/** Sends usage events (what was shown or clicked, by event code) to the data server. */
public class CollectDataManager {
    private static CollectDataManager instance;
    /** Answers are not read: nobody waits for them. */
    private final ActivityHttpHelper mHttp = new ActivityHttpHelper(null, null);

    public static synchronized CollectDataManager getInstance() {
        if (instance == null) {
            instance = new CollectDataManager();
        }
        return instance;
    }

    /**
     * Records the event eventCode with its name and value, with the code of the event before it,
     * the time spent on the page and the session id (CollectDataConstant).
     */
    public void onEvent(Context context, String eventName, String eventValue, String eventCode) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("AppKey", CollectDataConstant.APP_KEY);
        params.put("EventCode", eventCode);
        params.put("EventName", eventName);
        params.put("EventValue", eventValue);
        params.put("LastEventCode", CollectDataConstant.getLastEventCode(eventCode));
        params.put("PageLT", CollectDataConstant.getPageLT());
        params.put("FGUID", CollectDataConstant.getGuid());
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        mHttp.sendPostRequest(null, HttpConstants.API_COLLECT_DATA + new BaseRequestInfo().toPrames(), params,
                MyValues.getInstance().TIME_OUT);
    }

    /** Sends the package names of the apps the user installed on the phone. */
    public void requestPhoneInstallApp(Context context) {
        StringBuilder packages = new StringBuilder();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (packages.length() > 0) {
                    packages.append(',');
                }
                packages.append(info.packageName);
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("UserID", String.valueOf(LoginManager.getInstance().getUid()));
        params.put("Packages", packages.toString());
        mHttp.sendPostRequest(null, HttpConstants.GET_USER_APP + new BaseRequestInfo().toPrames(), params,
                MyValues.getInstance().TIME_OUT);
    }
}
