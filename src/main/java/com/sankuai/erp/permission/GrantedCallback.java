/*
 * Callback invoked when a permission check passes and access is allowed.
 */
package com.sankuai.erp.permission;

interface GrantedCallback {
    void onGranted();
}
