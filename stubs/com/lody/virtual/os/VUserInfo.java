/*
 * Stand-in for com.lody.virtual.os.VUserInfo of the virtual app host (not on Maven Central): a
 * user (space) of the host.
 */
package com.lody.virtual.os;

public class VUserInfo {
    public static final int FLAG_ADMIN = 0x00000002;

    public int id;
    public String name;
    public int flags;

    public VUserInfo(int id, String name, int flags) {
        this.id = id;
        this.name = name;
        this.flags = flags;
    }
}
