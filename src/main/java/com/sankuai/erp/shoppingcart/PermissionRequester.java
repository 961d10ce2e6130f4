/*
 * Declares an asynchronous permission request: requestPermission carries a request code, and its
 * outcome returns through PermissionCallback.onPermissionResult.
 */
package com.sankuai.erp.shoppingcart;

import com.sankuai.erp.permission.Permission.PermissionItem;

/**
 * 权限请求
 */
public interface PermissionRequester {

    interface PermissionCallback {
        void onPermissionResult(PermissionItem permissionItem);
    }

    void requestPermission(PermissionItem permissionItem,
                           PermissionCallback callback,
                           int requestCode);

}
