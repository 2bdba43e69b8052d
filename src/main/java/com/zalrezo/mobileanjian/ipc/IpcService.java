package com.zalrezo.mobileanjian.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service through which the script engine's process talks to the app; it binds nothing. */
public class IpcService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
