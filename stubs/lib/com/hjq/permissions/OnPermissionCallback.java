/*
 * Stand-in for XXPermissions' result callback (see XXPermissions).
 */
package com.hjq.permissions;

import androidx.annotation.NonNull;
import java.util.List;

public interface OnPermissionCallback {
    void onGranted(@NonNull List<String> permissions, boolean allGranted);

    default void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {}
}
