/*
 * Stand-in for com.zalrezo.mobileanjian.ipc.IpcService, the script engine's service, which the app
 * hands each script command (IntentUtil.toScriptService*). The engine is not here: this plain
 * stand-in runs no script and binds nothing; it keeps each command it is handed, in the order
 * received.
 */
package com.zalrezo.mobileanjian.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IpcService extends Service {
    /** The commands handed to the service so far. */
    public static final List<Command> COMMANDS = new CopyOnWriteArrayList<Command>();

    /** A command: what to do (type), for which game package run as which user, or for which game. */
    public static class Command {
        public final int type;
        public final String packageName;
        public final int userId;
        public final Serializable gameInfo;

        Command(Intent intent) {
            type = intent.getIntExtra("type", 0);
            packageName = intent.getStringExtra("packageName");
            userId = intent.getIntExtra("userId", 0);
            gameInfo = intent.getSerializableExtra("gameInfo");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            COMMANDS.add(new Command(intent));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
