/*
 * Stand-in for com.lody.virtual.client.ipc.VActivityManager of the virtual app host (not on
 * Maven Central). Starting an app starts it on the device and counts it as running for the user.
 */
package com.lody.virtual.client.ipc;

import android.content.Intent;

import com.lody.virtual.client.core.VirtualCore;

import java.util.HashSet;
import java.util.Set;

public class VActivityManager {
    private static final VActivityManager INSTANCE = new VActivityManager();
    private final Set<String> running = new HashSet<String>();

    public static VActivityManager get() {
        return INSTANCE;
    }

    /** Starts intent for the user; 0 when started, -1 when nothing could start it. */
    public int startActivity(Intent intent, int userId) {
        if (intent == null) {
            return -1;
        }
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VirtualCore.get().getContext().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            return -1;
        }
        String pkg = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        synchronized (running) {
            running.add(pkg + "#" + userId);
        }
        return 0;
    }

    public boolean isAppRunning(String packageName, int userId) {
        synchronized (running) {
            return running.contains(packageName + "#" + userId);
        }
    }
}
