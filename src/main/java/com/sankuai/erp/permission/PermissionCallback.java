/*
 * No-op base for both callbacks; subclasses override only the outcomes they need.
 */
package com.sankuai.erp.permission;

public class PermissionCallback implements DeniedCallback, GrantedCallback {
    @Override
    public void onGranted() {

    }

    @Override
    public void onDenied() {

    }
}
