package com.zalrezo.gundam.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.zalrezo.gundam.fengwo.bean.PhoneGameRRInfo;
import com.zalrezo.gundam.fengwo.bean.respone.PhoneGameRRResultInfo;
import com.zalrezo.gundam.fengwoscript.bean.respone.result.ResultRdataWrapper;
import com.zalrezo.gundam.model.request.PhoneGameRRRequest;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.utils.jsons.JsonUtil;
import com.lody.virtual.client.core.VirtualCore;

import java.util.List;

/**
 * Matches a cached per-device screen configuration against the current activity and resizes that
 * activity's SurfaceView to the full physical screen size stored by saveRealMetrics.
 */
public class PXKJScreenManager {

    /**
     * Lowercased once here, so brand and model entries in the cached config only match if they are
     * lowercase too.
     */
    public final static String MODEL = Build.MODEL.toLowerCase();
    public final static String BRAND = Build.BRAND.toLowerCase();

    public static void fixLayoutParams(Activity activity) {
        String listString = SharepreferenceUtils.getSharedPreferencesToString("pxkj_screen_config_key", "");
        List<PhoneGameRRInfo> rRInfos = (List<PhoneGameRRInfo>) JsonUtil.parsData(listString, new TypeToken<List<PhoneGameRRInfo>>() {
        });
        // Nothing happens when no config has been cached yet or the cached list is empty.
        if (rRInfos != null && !rRInfos.isEmpty()) {
            for (PhoneGameRRInfo info : rRInfos) {
                Log.i(PXKJScreenManager.class.getSimpleName(), "MODEL:" + MODEL + ",BRAND:" + BRAND);
                // An entry applies only when the activity class name, brand and model all match;
                // the first match wins and the method returns.
                if (activity.getComponentName().getClassName().equals(info.name) && BRAND.equals(info.brand) && MODEL.equals(info.model)) {
                    try {
                        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                        FrameLayout frameLayout = (FrameLayout) decorView.findViewById(android.R.id.content);
                        // Assumes the content view's first child is a ViewGroup whose first child
                        // is the SurfaceView; any other layout ends in the catch and leaves the
                        // view unchanged.
                        SurfaceView surfaceView = (SurfaceView) ((ViewGroup) frameLayout.getChildAt(0)).getChildAt(0);
                        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
                        // Height is the short side and width the long side, so the surface is
                        // sized for landscape. Both default to 0 when saveRealMetrics has not
                        // stored them.
                        lp.height = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_height_key", 0);
                        lp.width = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_width_key", 0);
                        surfaceView.setLayoutParams(lp);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
            }
        }
    }

    public static void getScreenConfig() {
        try {
            ActivityHttpHelper httpHelper = new ActivityHttpHelper(null, new IAnalysisJson() {
                @SuppressWarnings("unchecked")
                @Override
                public Object getData(String jsonData) {
                    ResultRdataWrapper<PhoneGameRRResultInfo> wrapper = (ResultRdataWrapper<PhoneGameRRResultInfo>) HttpUtil.dataSwitch(jsonData, new TypeToken<ResultRdataWrapper<PhoneGameRRResultInfo>>() {
                    });
                    // The cached config is replaced only by a non-empty list; a missing or empty
                    // response keeps the previous one.
                    if (wrapper.data != null) {
                        List<PhoneGameRRInfo> rdata = wrapper.data.rdata;
                        if (rdata != null && rdata.size() > 0) {
                            // wui屏幕适配数据转json
                            String listString = JsonUtil.objectToString(rdata);
                            SharepreferenceUtils.setSharedPreferencesToString("pxkj_screen_config_key", listString);
                        } else {
                            Log.i(PXKJScreenManager.class.getSimpleName(), "jsonString:null -- 2");
                        }
                    } else {
                        Log.i(PXKJScreenManager.class.getSimpleName(), "jsonString:null -- 1");
                    }
                    return null;
                }
            });
            PhoneGameRRRequest request = new PhoneGameRRRequest();
            httpHelper.sendPostRequest(null, "http://app.example/api/PhoneGameRR", request.getParams(), MyValues.getInstance().TIME_OUT4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveRealMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        Context context = VirtualCore.get().getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics exists from API 17; on older devices nothing is stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            // Stores the long side as width and the short side as height, whatever the current
            // orientation. A 1080x2340 portrait screen is stored as width 2340, height 1080.
            SharepreferenceUtils.setSharePreferencesToInt("pxkj_screen_width_key", dm.widthPixels > dm.heightPixels ? dm.widthPixels : dm.heightPixels);
            SharepreferenceUtils.setSharePreferencesToInt("pxkj_screen_height_key", dm.widthPixels <= dm.heightPixels ? dm.widthPixels : dm.heightPixels);
        }
    }
}
