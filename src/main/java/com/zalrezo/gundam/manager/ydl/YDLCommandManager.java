package com.zalrezo.gundam.manager.ydl;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the send times of the script commands that wait for the cloud phone's reply (the cloud
 * phone echoes the time in its reply).
 */
public class YDLCommandManager {
    private static final YDLCommandManager INSTANCE = new YDLCommandManager();

    private final Set<Long> mKeys = new HashSet<Long>();

    public static YDLCommandManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putKey(long time) {
        mKeys.add(time);
    }
}
