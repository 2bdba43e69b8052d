/*
 * Stand-in for com.lody.virtual.remote.InstallResult of the virtual app host (not on Maven
 * Central): whether an install went through.
 */
package com.lody.virtual.remote;

public class InstallResult {
    public boolean isSuccess;
    public String packageName;
}
