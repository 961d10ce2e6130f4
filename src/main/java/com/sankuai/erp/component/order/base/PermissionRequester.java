/*
 * Lets a view ask for a permission and get the outcome through a callback that receives the item
 * that was checked.
 */
package com.sankuai.erp.component.order.base;

import com.sankuai.erp.permission.Permission;

public interface PermissionRequester {
    interface PermissionCallback {
        void onGranted(Permission.PermissionItem permissionItem);

        void onDenied(Permission.PermissionItem permissionItem);
    }

    void requestPermission(Permission.PermissionItem permissionItem, PermissionCallback callback, int flag);
}
