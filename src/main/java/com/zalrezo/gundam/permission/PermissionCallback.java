package com.zalrezo.gundam.permission;

/**
 * The answer to a runtime permission request.
 */
public interface PermissionCallback {
    void grantPermission(String[] permissions);

    void denyPermission(String[] permissions);

    /** Denied with "don't ask again": only the system settings can grant it now. */
    void denyNotRemindPermission(String[] permissions);
}
