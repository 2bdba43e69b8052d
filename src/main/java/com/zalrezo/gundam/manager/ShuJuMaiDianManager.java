package com.zalrezo.gundam.manager;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalrezo.gundam.application.BaseApplication;
import com.zalrezo.gundam.constants.Constants;
import com.zalrezo.gundam.model.LoginResultInfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.model.TwitterInfo;
import com.zalrezo.gundam.model.request.BaseIndexRequestInfo;
import com.zalrezo.gundam.model.request.SearchRequestInfo;
import com.zalrezo.gundam.model.request.ShuJuMaiDianRequestInfo;
import com.zalrezo.gundam.model.request.TopicAttentionRequestInfo;
import com.zalrezo.gundam.tempr.manage.ThreadPoolManager;
import com.zalrezo.gundam.utils.CLog;
import com.zalrezo.gundam.utils.FileSizeUtil;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.gundam.utils.Util;
import com.zalrezo.gundam.utils.YXFWFileUtils;
import com.zalrezo.gundam.utils.http.ActivityHttpHelper;
import com.zalrezo.gundam.utils.http.HttpUtil;
import com.zalrezo.util.FileUtils;
import com.zalrezo.util.ScreenUtil;
import com.zalrezo.util.TelephoneUtil;
import com.google.gson.reflect.TypeToken;
import com.beltato.core.basecontent.http.inf.IAnalysisJson;
import com.beltato.core.basecontent.http.inf.IUIDataListener;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 数据埋点
 */
public class ShuJuMaiDianManager {

    public static final String SHUJUMAIDIAN_DIR = "actionLL" + File.separatorChar;

    /**
     * 用户信息
     */
    public static final String SHUJUMAIDIAN_FILE_YHXX = "action_yhxx_log.txt";
    /**
     * 收索历史
     */
    public static final String SHUJUMAIDIAN_FILE_SSLS = "action_ssls_log.txt";
    /**
     * 关注历史
     */
    public static final String SHUJUMAIDIAN_FILE_GZLS = "action_gzls_log.txt";
    /**
     * 用户登录
     */
    public static final String SHUJUMAIDIAN_FILE_YHDL = "action_yhdl_log.txt";
    /**
     * 安装在线脚本
     */
    public static final String SHUJUMAIDIAN_FILE_AZXZ = "action_azxz_log.txt";
    /**
     * 脚本运行
     */
    public static final String SHUJUMAIDIAN_FILE_JBYX = "action_jbyx_log.txt";
    /**
     * 软件启动
     */
    public static final String SHUJUMAIDIAN_FILE_RJQD = "action_rjqd_log.txt";

    /**
     * The holder class is initialised on first use of getInstance, which creates the singleton
     * once and thread-safely through JVM class initialisation.
     */
    private static class LazyHolder {
        private static final ShuJuMaiDianManager INSTANCE = new ShuJuMaiDianManager();
    }

    private ShuJuMaiDianManager() {
    }

    private ActivityHttpHelper actionLogRequest;

    public static ShuJuMaiDianManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Uploads all buffered event logs in one request once they grow past the threshold. The log
     * directory is deleted only after the server answers with code 1, so the logs persist until an
     * upload succeeds.
     */
    public void initHttpRequest(Context context) {
        actionLogRequest = new ActivityHttpHelper(new IUIDataListener() {

            @Override
            public void uiDataSuccess(Object object) {
                try {
                    ResultWrapper<LoginResultInfo> resultWrapper = (ResultWrapper<LoginResultInfo>) object;
                    if (resultWrapper.getCode().intValue() == 1) {
                        Util.DeleteFolder(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void uiDataError(VolleyError error) {

            }
        }, new IAnalysisJson() {
            @Override
            public Object getData(String json) {
                return HttpUtil.dataSwitch(json, new TypeToken<ResultWrapper<LoginResultInfo>>() {
                });
            }
        });
        try {
            double all_size = FileSizeUtil.getFileOrFilesSize(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR, 2);
            CLog.d("SHADOW_ZENG", "日志大小=" + all_size + "K");
            // The size is measured in unit 2 and logged as "K". At 27 or below, nothing is sent
            // and the logs keep growing.
            if (all_size > 27) {
                Map<String, String> maped = new HashMap<String, String>();
                maped.put("Data", redAllMsg());
                ShuJuMaiDianRequestInfo shuJuInfo = new ShuJuMaiDianRequestInfo();
                shuJuInfo.setBuryType(1);
                String prames = shuJuInfo.toPrames();
                String url = "http://data.example/api/GetDataBury?" + prames;
                actionLogRequest.sendPostRequest(context, url, maped, MyValues.getInstance().TIME_OUT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one JSON object from the six log files. Every fragment except the last ends in a
     * comma, so the outer braces close a well-formed object.
     */
    public String redAllMsg() {
        String douhao = "[douhao]";
        String FILE_SSLS = null;
        String FILE_GZLS = null;
        String FILE_YHDL = null;
        String FILE_AZXZ = null;
        String FILE_RJQD = null;
        String FILE_JBYX = null;
        try {
            FILE_SSLS = readSDcard(SHUJUMAIDIAN_FILE_SSLS);
            // Each stored record ends in "[douhao]" rather than a comma. Turning the markers into
            // commas here gives array elements separated by commas.
            FILE_SSLS = FILE_SSLS.replace(douhao, ",");
            FILE_SSLS = "\"SouoSuLS\": [ " + FILE_SSLS + " ]," + "";

            FILE_GZLS = readSDcard(SHUJUMAIDIAN_FILE_GZLS);
            FILE_GZLS = FILE_GZLS.replace(douhao, ",");
            FILE_GZLS = "\"GuanZhuLS\": [ " + FILE_GZLS + " ]," + "";

            FILE_YHDL = readSDcard(SHUJUMAIDIAN_FILE_YHDL);
            FILE_YHDL = FILE_YHDL.replace(douhao, ",");
            FILE_YHDL = "\"UserLogin\": [ " + FILE_YHDL + " ]," + "";

            FILE_AZXZ = readSDcard(SHUJUMAIDIAN_FILE_AZXZ);
            FILE_AZXZ = FILE_AZXZ.replace(douhao, ",");
            FILE_AZXZ = "\"UNaInstall\": [ " + FILE_AZXZ + " ]," + "";

            FILE_JBYX = readSDcard(SHUJUMAIDIAN_FILE_JBYX);
            FILE_JBYX = FILE_JBYX.replace(douhao, ",");
            FILE_JBYX = "\"ScriptRun\": [ " + FILE_JBYX + " ]," + "";

            FILE_RJQD = readSDcard(SHUJUMAIDIAN_FILE_RJQD);
            FILE_RJQD = FILE_RJQD.replace(douhao, ",");
            FILE_RJQD = "\"AppStart\": [ " + FILE_RJQD + " ]" + "";


        } catch (Exception e) {
            e.printStackTrace();
        }
        String DATA = "{" + FILE_SSLS + FILE_GZLS + FILE_YHDL + FILE_AZXZ + FILE_JBYX + FILE_RJQD + "}";
        return DATA;
    }

    /**
     * Returns the URL-decoded contents of one log file, or "" when the file is missing, empty or
     * unreadable.
     */
    public String readSDcard(String fils_type) {
        StringBuffer content = new StringBuffer();
        String readMsg = "";
        try {
            File logFile = new File(Constants.FENGWO_FILE + SHUJUMAIDIAN_DIR + fils_type);
            if (logFile.exists()) {
                FileInputStream fileR = new FileInputStream(logFile);
                BufferedReader reads = new BufferedReader(new InputStreamReader(fileR));
                String st = null;
                // Records are URL-encoded when written, so they hold no raw line breaks, and
                // joining the lines without a separator loses nothing.
                while ((st = reads.readLine()) != null) {
                    content.append(st);
                }
                fileR.close();
                //转码问题
                readMsg = content.toString();
                readMsg = URLDecoder.decode(readMsg + "", "UTF-8");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //添加后缀
        if (readMsg != null && readMsg.trim().length() > 0) {
            // Closes the trailing comma left by the last record. "{a}[douhao]{b}[douhao]" becomes
            // "{a},{b},{}" after the replace in redAllMsg. An empty file stays "", which gives an
            // empty array.
            readMsg = readMsg + "{}";
        }
        return readMsg;
    }


    /**
     * 写入Sdcard
     *
     * @param text 写入内容
     */
    public void writeToSDFile(String text, String txt) {
        try {
            String path = YXFWFileUtils.SHUJUMAIDIAN_DIR + txt;
            // Encoding keeps newlines and other special characters in the record from splitting it
            // across lines when readSDcard reads it back.
            text = URLEncoder.encode(text + "", "UTF-8");
            File f = new File(path);
            CLog.i(CLog.class.getSimpleName(), "writeToSDFile -----path.txt:" + path + ",");
            if (!f.exists()) {
                FileUtils.createFile(f.getPath());
            }
            FileUtils.writeFile(f, text.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String J_W_d = "";

    /**
     * Returns the location as "longitude-latitude". The first result obtained through a provider
     * is cached for the life of the singleton, even "0.0-0.0" when no last known fix exists. The
     * two early returns are not cached, so a later call retries.
     */
    public String getJingWeiDu(Context context) {
        if (!TextUtils.isEmpty(J_W_d)) {
            return J_W_d;
        }
        // 获取位置管理服务
        LocationManager locationManager;
        String serviceName = context.LOCATION_SERVICE;
        locationManager = (LocationManager) context.getSystemService(serviceName);
        if (locationManager == null) {
            return gps_loc(null);
        }
        // 查找到服务信息
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
        criteria.setCostAllowed(true); // 允许产生资费
        criteria.setPowerRequirement(Criteria.POWER_HIGH); // 高功耗
        criteria.setSpeedRequired(true);// 获取速度
        criteria.setBearingRequired(false);// 不要求获取方向
        criteria.setAltitudeRequired(true);// 获取海拔
        String provider = locationManager.getBestProvider(criteria, true); // 获取最佳定位提供者
        if (TextUtils.isEmpty(provider)) {
            return gps_loc(null);
        }
        // Uses only the last known fix, so no location request is made and the value may be old.
        Location location = locationManager.getLastKnownLocation(provider); // 看看是否可以获取到权限获得上一次的地址
        J_W_d = gps_loc(location);
        return J_W_d;
    }

    private String gps_loc(Location location) {
        double self_weidu = 0;
        double self_jindu = 0;
        if (location != null) {
            location.getAccuracy();
            self_weidu = location.getLatitude();
            self_jindu = location.getLongitude();
        }
        // Longitude 113.5 and latitude 22.3 give "113.5-22.3". A negative longitude yields a
        // leading "-", as in "-73.9-40.7".
        return self_jindu + "-" + self_weidu;
    }


    /**
     * 关注记录
     *
     * @param context
     * @param requestInfo
     */
    public void ShuJuMaiDian_GZLS(Context context, BaseIndexRequestInfo requestInfo, String type) {
        try {
            // Each record ends with the "[douhao]" marker that redAllMsg later turns into a comma
            // between array elements.
            String shu_ju_mai_dian_gzls = "{" + "\"Type\": " + "\"" + type + "\"" + "," + "\"AddAttUserID\": " + "\"" + requestInfo.getAddAttUserID() + "\"" + "," + "\"AddTime\": " + new Date().getTime() + "," + "\"Status\": " + requestInfo.getType() + "," + " \"UserId\": " + requestInfo.getUserID() + "," + "\"IMEI\": " + JSONObject.quote(TelephoneUtil.getIMEI(context)) + "," + "\"ChannelName\":" + "\" " + BaseApplication.getInstance().getChannel() + "\"" + "}" + "[douhao]";
            ShuJuMaiDianManager.getInstance().writeToSDFile(shu_ju_mai_dian_gzls, SHUJUMAIDIAN_FILE_GZLS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关注记录
     *
     * @param context
     * @param mRequestInfo
     */
    public void ShuJuMaiDian_GZLS2(Context context, TopicAttentionRequestInfo mRequestInfo) {
        try {
            String shu_ju_mai_dian_gzls = "{" + "\"Type\": " + "\"topic\"" + "," + "\"AddAttUserID\": " + "\"" + mRequestInfo.getTopicID() + "\"" + "," + "\"AddTime\": " + new Date().getTime() + "," + "\"Status\": " + mRequestInfo.getOType() + "," + " \"UserId\": " + mRequestInfo.getUserID() + "," + "\"IMEI\": " + JSONObject.quote(TelephoneUtil.getIMEI(context)) + "," + "\"ChannelName\":" + "\" " + BaseApplication.getInstance().getChannel() + "\"" + "}" + "[douhao]";
            ShuJuMaiDianManager.getInstance().writeToSDFile(shu_ju_mai_dian_gzls, SHUJUMAIDIAN_FILE_GZLS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 搜索历史
     *
     * @param context
     * @param mRequestInfo
     */
    public void ShuJuMaiDian_SSLS(Context context, int HasMsg, SearchRequestInfo mRequestInfo, Date requestTime) {
        try {
            String shu_ju_mai_dian_ssls = "{" + "\"SearchKey\": " + JSONObject.quote(mRequestInfo.getSearchKey()) + "," + " \"UserId\": " + mRequestInfo.getUserId() + "," + "\"SearchTime\": " + requestTime.getTime() + "," + "\"ResultTime\": " + new Date().getTime() + "," + "\"HasMsg\": " + HasMsg + "," + "\"IMEI\": " + JSONObject.quote(TelephoneUtil.getIMEI(context)) + "," + "\"ChannelName\":" + "\" " + BaseApplication.getInstance().getChannel() + "\"" + "}" + "[douhao]";
            ShuJuMaiDianManager.getInstance().writeToSDFile(shu_ju_mai_dian_ssls, SHUJUMAIDIAN_FILE_SSLS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户登录
     *
     * @param context
     */
    public void ShuJuMaiDian_YHDL(Context context) {
        // Runs on the thread pool and uses the application context instead of the context passed
        // in.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Context localContext = BaseApplication.getInstance();
                    String shu_ju_mai_dian_yhdl = "{" + "\"NetType\": " + Util.getNetWorkType(localContext) + "," + "\"ProvidersName\": " + JSONObject.quote(Util.getProvidersName(localContext)) + "," + "\"ScreepWH\": " + "\"" + ScreenUtil.getCurrentScreenWidth(localContext) + "X" + ScreenUtil.getCurrentScreenHeight(localContext) + "\"" + "," + "\"TotalMemorySize\": " + Util.getTotalMemorySize(localContext) + "," + "\"IMEI\": " + JSONObject.quote(TelephoneUtil.getIMEI(localContext)) + "," + "\"ChannelName\":" + "\" " + BaseApplication.getInstance().getChannel() + "\"" + "," + "\"ResultTime\": " + new Date().getTime() + "," + "\"AppVersion\":" + "\" " + SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, "0.0") + "\"" + "," + "\"LocationJW\":" + "\" " + getJingWeiDu(localContext) + "\"}[douhao]";
                    ShuJuMaiDianManager.getInstance().writeToSDFile(shu_ju_mai_dian_yhdl, SHUJUMAIDIAN_FILE_YHDL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 软件启动
     *
     * @param context
     * @param Type
     */
    public void ShuJuMaiDian_RJQD(Context context, int Type) {
        final int ShuJuType = Type;
        // Type is copied to a final local so the anonymous Runnable can capture it.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Context context = BaseApplication.getInstance();
                    String shu_ju_mai_dian_rjqd = "{" + "\"Type\": " + ShuJuType + "," + "\"Time\": " + new Date().getTime() + "," + "\"ResultTime\": " + new Date().getTime() + "," + "\"IMEI\": " + JSONObject.quote(TelephoneUtil.getIMEI(context)) + "," + "\"AppVersion\":" + "\" " + SharepreferenceUtils.getSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME, "0.0") + "\"" + "," + "\"ChannelName\":" + "\" " + BaseApplication.getInstance().getChannel() + "\"" + "," + "\"TotalMemorySize\": " + Util.getTotalMemorySize(context) + "," + "\"ScreepWH\": " + "\"" + ScreenUtil.getCurrentScreenWidth(context) + "X" + ScreenUtil.getCurrentScreenHeight(context) + "\"" + "," + "\"LocationJW\":" + "\" " + getJingWeiDu(context) + "\"" + "," + "\"ProvidersName\": " + JSONObject.quote(Util.getProvidersName(context)) + "}" + "[douhao]";
                    ShuJuMaiDianManager.getInstance().writeToSDFile(shu_ju_mai_dian_rjqd, SHUJUMAIDIAN_FILE_RJQD);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 脚本运行
     *
     * @param context
     */
    public void ShuJuMaiDian_JBYX(Context context, TwitterInfo mInfo, int fromWhere) {
        try {
            String shu_ju_mai_dian_jbyx = "{" + "\"FromWhere\": " + fromWhere + "," + "\"ScriptId\": " + mInfo.getScriptID() + "," + "\"ScriptName\": " + "\"" + mInfo.getScriptName() + "\"" + "," + "\"UserId\": " + LoginManager.getInstance().getUid() + "," + "\"IMEI\": " + JSONObject.quote(TelephoneUtil.getIMEI(context)) + "," + "\"RunTime\": " + new Date().getTime() + "," + "\"ChannelName\":" + "\" " + BaseApplication.getInstance().getChannel() + "\"" + "}" + "[douhao]";
            getInstance().writeToSDFile(shu_ju_mai_dian_jbyx, SHUJUMAIDIAN_FILE_JBYX);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
