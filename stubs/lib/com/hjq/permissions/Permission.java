/*
 * Stand-in for XXPermissions' permission names (com.hjq.permissions, not served by the registry).
 */
package com.hjq.permissions;

import android.Manifest;

public final class Permission {
    public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static final String BLUETOOTH_SCAN = Manifest.permission.BLUETOOTH_SCAN;
    public static final String BLUETOOTH_CONNECT = Manifest.permission.BLUETOOTH_CONNECT;
    public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

    private Permission() {}
}
