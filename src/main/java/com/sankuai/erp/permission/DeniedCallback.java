/*
 * Callback invoked when a permission check is refused or fails.
 */
package com.sankuai.erp.permission;

interface DeniedCallback {
    void onDenied();
}
