/*
 * Callbacks for a permission check: one receives the checked item with its request code and a
 * listener, and the nested listener is told when the item is granted.
 */
package com.sankuai.erp.checkout.checkout;

import com.sankuai.erp.permission.Permission;

public interface PermissionCallback {

    interface PermissionGrantCallback {
        void onPermissionGranted(Permission.PermissionItem item);
    }

    void onPermissionResult(Permission.PermissionItem item, PermissionGrantCallback listener, int requestCode);
}
