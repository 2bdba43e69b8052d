package com.zalrezo.gundam.tools.ad;

import android.content.Context;

import com.zalrezo.gundam.js.JsCallAndroid;
import com.zalrezo.gundam.tools.ad.bean.AdBaseInfo;
import com.zalrezo.gundam.tools.umeng.UMManager;
import com.zalrezo.gundam.utils.IntentUtil;

/**
 * Runs an ad's command: "CZXF" opens the pay page at CommandArgs, "ZQ" and "ZT" the game topic
 * whose id is CommandArgs, "AZ" (an install ad) the download of the app that CommandArgs names as
 * "package,apk address" through DownloadGameApkManager (JsCallAndroid.checkDownloadButton: started,
 * paused or resumed, a fetched apk goes to the installer), any other command with a web address
 * opens that page in the app.
 */
public class AdOnClick {

    /** from is the page code the topic page is told it was opened from. */
    public void adonClick(Context context, AdBaseInfo info, int from) {
        if (info == null || info.Command == null) {
            return;
        }
        if (info.From != null) {
            UMManager.getInstance().onEvent(context, info.From);
        }
        String args = info.CommandArgs == null ? "" : info.CommandArgs;
        if ("CZXF".equals(info.Command)) {
            IntentUtil.toPayActivity(context, args, info.Title);
        } else if ("ZQ".equals(info.Command) || "ZT".equals(info.Command)) {
            try {
                IntentUtil.toSearchForTopicResultActivity(context, Long.parseLong(args.trim()), from);
            } catch (NumberFormatException e) {
                // not a topic id: nothing to open
            }
        } else if ("AZ".equals(info.Command)) {
            String[] apk = args.split(",", 2);
            if (apk.length == 2) {
                new JsCallAndroid().checkDownloadButton(apk[0].trim(), apk[1].trim());
            }
        } else if (args.startsWith("http://") || args.startsWith("https://")) {
            IntentUtil.toSimpleWebViewActivity(context, args, info.Title);
        }
    }
}
