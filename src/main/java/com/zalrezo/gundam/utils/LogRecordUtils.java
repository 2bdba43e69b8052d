package com.zalrezo.gundam.utils;

import com.zalrezo.gundam.constants.Constants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Appends lines to the app's log files under the app's folder ("log/"). */
public class LogRecordUtils {
    private static final String LOG_DIR = Constants.FENGWO_FILE + "log" + File.separator;

    /** What was found while looking for the apps that run in the virtual host. */
    public static void recordTempRoot(String msg) {
        append("temproot.txt", msg);
    }

    /** A message of the cloud phone's screen session. */
    public static void writeABXLog(String msg) {
        append("abx.txt", msg);
    }

    /** A step of adding or starting an app in the virtual host. */
    public static void writePXKJMsgToFile(String msg) {
        append("pxkj.txt", msg);
    }

    /** A message of the cloud phone's view. */
    public static void writeXBYMsgToFile(String msg) {
        append("xby.txt", msg);
    }

    /** One command sent to or answered by the cloud phone: when, what, which way, result, duration. */
    public static void writeXBYCommandToFile(long time, String command, String direction, String result,
                                             long duration) {
        append("xby_command.txt", time + " " + command + " " + direction + " " + result + " " + duration);
    }

    private static synchronized void append(String fileName, String msg) {
        File dir = new File(LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        FileWriter writer = null;
        try {
            writer = new FileWriter(new File(dir, fileName), true);
            writer.write(time + " " + msg + "\n");
        } catch (IOException e) {
            CLog.e("LogRecordUtils", e.toString());
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
