/*
 * Stand-in for com.lody.virtual.os.VUserManager of the virtual app host (not on Maven Central):
 * the host's users, kept in memory; user 0 always exists.
 */
package com.lody.virtual.os;

import java.util.Map;
import java.util.TreeMap;

public class VUserManager {
    private static final VUserManager INSTANCE = new VUserManager();
    private final Map<Integer, VUserInfo> users = new TreeMap<Integer, VUserInfo>();

    private VUserManager() {
        users.put(0, new VUserInfo(0, "Space 1", VUserInfo.FLAG_ADMIN));
    }

    public static VUserManager get() {
        return INSTANCE;
    }

    public synchronized VUserInfo getUserInfo(int userId) {
        return users.get(userId);
    }

    /** Makes a user with the lowest free id. */
    public synchronized VUserInfo createUser(String name, int flags) {
        int id = 0;
        while (users.containsKey(id)) {
            id++;
        }
        VUserInfo info = new VUserInfo(id, name, flags);
        users.put(id, info);
        return info;
    }
}
