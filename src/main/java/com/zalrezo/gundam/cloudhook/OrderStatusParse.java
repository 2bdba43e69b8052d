package com.zalrezo.gundam.cloudhook;

import android.graphics.Color;
import android.widget.TextView;

/**
 * The state text of a cloud hook order. On-hook orders ("XTH") run at status 2; orders on a
 * cloud phone ("XBY", "ABX") wait for the game login at 1 and 6 and run at 4.
 */
public class OrderStatusParse {

    /** The state text for the order; colours the view green while the order runs. */
    public static String getStateTxtToCloudHome(String orderType, int status, TextView view) {
        String text;
        boolean running;
        if ("XTH".equals(orderType)) {
            running = status == 2;
            switch (status) {
                case 1:
                    text = "启动中";
                    break;
                case 2:
                    text = "挂机中";
                    break;
                case -2:
                    text = "已失效";
                    break;
                default:
                    text = "未挂机";
                    break;
            }
        } else {
            running = status == 4;
            switch (status) {
                case 1:
                case 6:
                    text = "待登录";
                    break;
                case 2:
                case 3:
                    text = "待开始";
                    break;
                case 4:
                    text = "代练中";
                    break;
                case 5:
                    text = "已结束";
                    break;
                case -2:
                    text = "已失效";
                    break;
                default:
                    text = "未开始";
                    break;
            }
        }
        if (view != null) {
            view.setTextColor(running ? Color.parseColor("#2dbe60") : Color.parseColor("#999999"));
        }
        return text;
    }
}
