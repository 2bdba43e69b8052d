package com.zalrezo.gundam.fengwoscript.script.model.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bangcle.andjni.JniLib;
import com.zalrezo.gundam.fengwoscript.ui.skip.shoot.ShootAimedDialog;
import com.zalrezo.gundam.fengwoscript.ui.skip.shoot.ShootResourceDialog;
import com.zalrezo.gundam.fengwoscript.ui.skip.shoot.ShootResourceSelectDialog;
import com.zalrezo.gundam.utils.SharepreferenceUtils;
import com.zalrezo.mqm.MQLanguageStub;

/**
 * 打飞机脚本工具类
 *
 */
public class ShootGameManager {

    /**
     * 当前视图方向
     */
    private int currentDirection = 3;
    public int zoomHeight;
    public int zoomWidth;
    private static volatile ShootGameManager manager;
    /**
     * 为true时需要把找色坐标的X点和Y点轮换后再匹配.
     */
    public boolean isConversion;
    private ShootResourceDialog mShootResourceDialog;

    /**
     * 设备屏幕X轴.
     */
    public int devScreenX;
    /**
     * 设备屏幕Y轴.
     */
    public int devScreenY;

    /**
     * 脚本是否倒转
     */
    private boolean isReverse;
    /**
     * 视图缩放的X轴.
     */
    public int zoomScreenX;
    /**
     * 视图缩放的Y轴.
     */
    public int zoomScreenY;
    private ShootResourceSelectDialog mShootResourceSelectDialog;


    private ShootGameManager() {
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static ShootGameManager getInstance() {
        if (manager == null) {
            synchronized (ShootGameManager.class) {
                if (manager == null) {
                    manager = new ShootGameManager();
                }
            }
        }
        return manager;
    }


    /**
     * FindLoopThread sets and clears these flags so that each screen's message is sent once per
     * appearance. Clearing keepFindLoop ends that thread after its current pass.
     */
    boolean isSwitch = false;
    boolean isSwitch2 = false;
    boolean keepFindLoop = false;
    /**
     * findIcon skips null entries, so slots that were never filled are ignored rather than
     * failing.
     */
    Object[] earthOpens = new Object[3];
    Object[] haidaos = new Object[8];
    Object[] shamos = new Object[7];
    Object[] shootGames = new Object[2];
    String[] smallers = new String[1];
    private ShootAimedDialog mShootAimedDialog;

    /**
     * This handler is bound to the main looper, so messages sent from FindLoopThread are handled
     * on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message paramAnonymousMessage) {
            JniLib.cV(this, paramAnonymousMessage, 702);
        }
    };

    public void startAllResrouce() {
        JniLib.cV(this, 707);
    }


    public void startShootResrouce() {
        JniLib.cV(this, 709);
    }


    public void startShootStarResrouce() {
        JniLib.cV(this, 710);
    }


    public void startRunScript() {
        JniLib.cV(this, 708);
    }


    public void stopRunScript() {
        JniLib.cV(this, 711);
    }

    /**
     * 找图
     */
    public boolean findIcon(Object[] paramArrayOfObject, int[] paramArrayOfInt, MQLanguageStub.MQAuxiliary paramAuxiliary) {
        // result is never set to true. The method returns true on the first entry that matches,
        // and false when none match or every entry is null.
        boolean result = false;
        for (Object object : paramArrayOfObject) {
            if (object == null) {
                continue;
            }
            // 如果是倒置的.
            if (isReverse) {
                // Mirroring happens before the type check, so both entry forms are flipped the
                // same way before matching.
                if (object.getClass().isArray()) {
                    object = reverseIconForArray((String[]) object);
                } else {
                    object = reverseIconForString((String) object);
                }
            }
            //根据类型判断是找图,还是找色
            // 找色数组类型的
            if (object.getClass().isArray()) {
                // 多点找色
                String[] array = (String[]) object;
                // A String[] entry must hold at least six fields: x1, y1, x2, y2, a color and
                // either a number or an offset list. Non-numeric coordinates throw
                // NumberFormatException.
                boolean bFound = paramAuxiliary.FindMultiColor(Integer.parseInt(array[0]),
                        Integer.parseInt(array[1]),
                        Integer.parseInt(array[2]),
                        Integer.parseInt(array[3]),
                        array[4],
                        array[5],
                        0, 0.9f, paramArrayOfInt);
                if (bFound) {
                    return true;
                }
            }
            // 找色 字符串类型的
            else {
                String cmdStr = (String) object;
                int isOk = paramAuxiliary.CompareColorEx(cmdStr, 0.9f);
                // Only a return value of 1 counts as a match at 0.9 similarity.
                if (isOk == 1) {
                    return true;
                }
            }

        }
        return result;
    }

    /**
     * 倒置 给String类型添加偏移
     */
    private String reverseIconForString(String cmdStr) {
        //对找色指令进行偏移处理
        //123|123|fff,234|234|fff
        String temprStr = "";
        // Each "x|y|color" point is flipped about the zoomed screen. With zoomScreenX=720 and
        // zoomScreenY=1280, "10|20|fff" becomes "709|1259|fff". Segments with fewer than three
        // fields are dropped, so the result can be empty.
        String[] cap = cmdStr.split(",");
        //每段找色指令的详细点信息array
        String[] tempr;
        for (String string : cap) {
            //这里偏移列表分割是|,正则要使用\\转义
            tempr = string.split("\\|");
            if (tempr != null && tempr.length > 2) {
                // The first kept segment is written without a leading comma.
                if (TextUtils.isEmpty(temprStr)) {
                    // 倒置后的点位 = 分辨率 - 1 - 原点位
                    temprStr = (zoomScreenX - 1 - Integer.parseInt(tempr[0])) + "|" + ((zoomScreenY - 1) - Integer.parseInt(tempr[1])) + "|" + tempr[2];
                } else {
                    temprStr = temprStr + "," + (zoomScreenX - 1 - Integer.parseInt(tempr[0])) + "|" + ((zoomScreenY - 1) - Integer.parseInt(tempr[1])) + "|" + tempr[2];
                }
            }
        }
        return temprStr;
    }

    /**
     * 倒置 给数组添加偏移
     */
    private String[] reverseIconForArray(String[] cmdArray) {
        // Entries start as null, so the first appended offset passes the isEmpty check. Index 6 is
        // copied only when the input has it.
        String[] temprs = new String[cmdArray.length];
        // 倒置后的点位 = 分辨率 - 1 - 原点位
        temprs[0] = "" + (zoomScreenX - 1 - Integer.parseInt(cmdArray[0]));
        temprs[1] = "" + ((zoomScreenY - 1) - Integer.parseInt(cmdArray[1]));
        temprs[2] = "" + (zoomScreenX - 1 - Integer.parseInt(cmdArray[2]));
        temprs[3] = "" + ((zoomScreenY - 1) - Integer.parseInt(cmdArray[3]));
        temprs[4] = cmdArray[4];
        // A numeric field 5 is copied unchanged. Otherwise field 5 is a list of offsets from the
        // first point, so each offset is negated instead of mirrored: "5|-3|fff" becomes
        // "-5|3|fff".
        if (isInteger(cmdArray[5])) {
            temprs[5] = cmdArray[5];
            if (cmdArray.length > 6) {
                temprs[6] = cmdArray[6];
            }
        } else {
            //对找色指令进行偏移处理
            //123|123|fff,234|234|fff
            String[] cap = cmdArray[5].split(",");
            //每段找色指令的详细点信息array
            String[] tempr;
            for (String string : cap) {
                //这里偏移列表分割是|,正则要使用\\转义
                tempr = string.split("\\|");
                if (TextUtils.isEmpty(temprs[5])) {
                    temprs[5] = (Integer.parseInt(tempr[0]) * -1) + "|" + (Integer.parseInt(tempr[1]) * -1) + "|" + tempr[2];
                } else {
                    temprs[5] = temprs[5] + "," + (Integer.parseInt(tempr[0]) * -1) + "|" + (Integer.parseInt(tempr[1]) * -1) + "|" + tempr[2];
                }
            }
        }
        return temprs;
    }

    /**
     * 竖屏变横屏 X点和Y点对调
     */
    private String XConversionY(String input) {
        // When isConversion is false, the input is returned unchanged.
        if (isConversion) {
            //对找色指令进行偏移处理
            //123|123|fff,234|234|fff
            String temprStr = "";
            String[] cap = input.split(",");
            //每段找色指令的详细点信息array
            String[] tempr;
            for (String string : cap) {
                //这里偏移列表分割是|,正则要使用\\转义
                tempr = string.split("\\|");
                if (tempr != null && tempr.length > 2) {
                    if (TextUtils.isEmpty(temprStr)) {
                        // 新X = 原Y, 新Y = devScreenX - 1 - 原X
                        temprStr = tempr[1] + "|" + (devScreenX - 1 - Integer.parseInt(tempr[0])) + "|" + tempr[2];
                    } else {
                        temprStr = temprStr + "," + tempr[1] + "|" + (devScreenX - 1 - Integer.parseInt(tempr[0])) + "|" + tempr[2];
                    }
                }
            }
            return temprStr;
        } else {
            return input;
        }
    }

    /**
     * 竖屏变横屏 X点和Y点对调
     */
    private String[] XConversionYForArray(String[] cmdArray) {
        // This applies the same rotation to an array entry and returns the input unchanged when
        // isConversion is false.
        if (isConversion) {
            String[] temprs = new String[cmdArray.length];
            // X坐标等于原Y值
            temprs[0] = cmdArray[1];
            //Y坐标等于 devScreenX - 1 - 原X值
            temprs[1] = String.valueOf((devScreenX - 1 - Integer.parseInt(cmdArray[0])));
            temprs[2] = cmdArray[3];
            temprs[3] = String.valueOf((devScreenX - 1) - Integer.parseInt(cmdArray[2]));
            temprs[4] = cmdArray[4];
            if (isInteger(cmdArray[5])) {
                temprs[5] = cmdArray[5];
                if (cmdArray.length > 6) {
                    temprs[6] = cmdArray[6];
                }
            } else {
                // Offsets rotate without the screen term: "5|3|fff" becomes "3|-5|fff". An empty
                // field 5 leaves the output entry null.
                if (!TextUtils.isEmpty(cmdArray[5])) {
                    //对找色指令进行偏移处理
                    //123|123|fff,234|234|fff
                    String[] cap = cmdArray[5].split(",");
                    //每段找色指令的详细点信息array
                    String[] tempr;
                    for (String string : cap) {
                        //这里偏移列表分割是|,正则要使用\\转义
                        tempr = string.split("\\|");
                        if (TextUtils.isEmpty(temprs[5])) {
                            temprs[5] = tempr[1] + "|" + (Integer.parseInt(tempr[0]) * -1) + "|" + tempr[2];
                        } else {
                            temprs[5] = temprs[5] + "," + tempr[1] + "|" + (Integer.parseInt(tempr[0]) * -1) + "|" + tempr[2];
                        }
                    }
                }
            }
            return temprs;
        } else {
            return cmdArray;
        }
    }


    /**
     * 取保存的屏幕宽度作为Y轴
     */
    final int GetScreenY() {
        // The saved width is returned, or 0 when nothing has been saved.
        int screenWH = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_width_key", 0);
        return screenWH;
    }

    /**
     * 取保存的屏幕高度作为X轴
     */
    final int GetScreenX() {
        // The saved height is returned, or 0 when nothing has been saved.
        int screenWH = SharepreferenceUtils.getSharedPreferencesToInt("pxkj_screen_height_key", 0);
        return screenWH;
    }

    /**
     * 取屏幕方向
     */
    private int GetScreenRotation() {
        return JniLib.cI(this, 712);
    }

    /**
     * 设置屏幕缩放
     */
    final void SetScreenScale(int screenWidth, int screenHeight, MQLanguageStub.MQAuxiliary auxiliary) {
        JniLib.cV(this, screenWidth, screenHeight, auxiliary, 713);
    }

    /**
     * 创建数组
     */
    private String[] array(int nativex, int nativey, int defx, int defy,
                           String script, String offset) {
        return (String[]) JniLib.cL(this, nativex, nativey, defx, defy, script, offset, 714);
    }

    /**
     * 判断是否为720_1280
     */
    private boolean is720_1280(int x, int y) {
        return JniLib.cZ(this, x, y, 715);
    }

    /**
     * 判断是否为整数类型
     */
    private boolean isInteger(String value) {
        return JniLib.cZ(this, value, 716);
    }

    /**
     * 显示资源
     */
    private void showResource(int showView) {
        JniLib.cV(this, showView, 717);
    }


    public void destoryAllResource() {
        JniLib.cV(this, 703);
    }

    /**
     * 找色
     */
    public boolean findColor(String[] script, int[] outPos, MQLanguageStub.MQAuxiliary auxiliary) {
        return JniLib.cZ(this, script, outPos, auxiliary, 704);
    }

    /**
     * 等待截图
     */
    public boolean screenshotsWait(long paramLong, MQLanguageStub.MQAuxiliary paramAuxiliary) {
        return JniLib.cZ(this, paramLong, paramAuxiliary, 705);
    }

    /**
     * 设置屏幕分辨率
     */
    public void setDevScreen(int devX, int devY, int zoomX, int zoomY, MQLanguageStub.MQAuxiliary auxiliary) {
        JniLib.cV(this, devX, devY, zoomX, zoomY, auxiliary, 706);
    }

}
