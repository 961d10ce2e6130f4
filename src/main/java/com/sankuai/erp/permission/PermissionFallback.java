/*
 * Hook run before the denied callback when an asynchronous check fails or is refused.
 */
package com.sankuai.erp.permission;

import android.support.annotation.NonNull;

public interface PermissionFallback {

    void onPermissionFailed(@NonNull Permission.PermissionItem permission, PermissionCallback permissionCallback, String tag, int options);
}
