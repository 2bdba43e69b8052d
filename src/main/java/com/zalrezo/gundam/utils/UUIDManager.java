package com.zalrezo.gundam.utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The UUIDs that this app has issued; an encrypted answer counts only if it starts with one.
 */
public class UUIDManager {
    private static final UUIDManager INSTANCE = new UUIDManager();
    private final Set<String> mIssued = Collections.synchronizedSet(new HashSet<String>());

    public static UUIDManager getInstance() {
        return INSTANCE;
    }

    /** Issues a new UUID (36 characters) and remembers it. */
    public String newUUID() {
        String uuid = UUID.randomUUID().toString();
        mIssued.add(uuid);
        return uuid;
    }

    public boolean isExist(String uuid) {
        return mIssued.contains(uuid);
    }
}
