package com.zalrezo.gundam.manager.alarmtask;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The reminder that is due a day after the user leaves the main screen: set when it stops,
 * cancelled when it starts again. It is sent as the broadcast ACTION.
 */
public class AlarmTaskManager {
    private static final String ACTION = "com.zalrezo.gundam.ALARM_TASK";
    private static final long DELAY = AlarmManager.INTERVAL_DAY;
    private static AlarmTaskManager sInstance;

    public static synchronized AlarmTaskManager getInstance() {
        if (sInstance == null) {
            sInstance = new AlarmTaskManager();
        }
        return sInstance;
    }

    public void setAlarmManagerTask(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC, System.currentTimeMillis() + DELAY, task(context));
    }

    public void cancelAlarmManagerTask(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(task(context));
    }

    private PendingIntent task(Context context) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
