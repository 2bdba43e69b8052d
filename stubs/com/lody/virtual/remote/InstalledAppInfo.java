/*
 * Stand-in for com.lody.virtual.remote.InstalledAppInfo of the virtual app host (not on Maven
 * Central): an app installed in the host and the users it is installed for.
 */
package com.lody.virtual.remote;

import java.util.Set;
import java.util.TreeSet;

public class InstalledAppInfo {
    public String packageName;
    /** The apk the host runs the app from. */
    public String apkPath;
    final Set<Integer> users = new TreeSet<Integer>();

    public InstalledAppInfo(String packageName) {
        this.packageName = packageName;
    }

    public int[] getInstalledUsers() {
        int[] ids = new int[users.size()];
        int i = 0;
        for (int id : users) {
            ids[i++] = id;
        }
        return ids;
    }

    /** Adds a user (stand-in helper). */
    public void addUser(int userId) {
        users.add(userId);
    }

    /** Removes a user (stand-in helper); false when the app was not installed for it. */
    public boolean removeUser(int userId) {
        return users.remove(userId);
    }
}
