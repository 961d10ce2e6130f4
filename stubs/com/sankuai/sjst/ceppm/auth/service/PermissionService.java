// Stand-in for the maker's permission library (com.sankuai.sjst.ceppm.auth), written from its callers.
package com.sankuai.sjst.ceppm.auth.service;

import com.sankuai.sjst.ceppm.auth.domain.Permission;
import com.sankuai.sjst.ceppm.auth.domain.PosAllPermissionBO;
import com.sankuai.sjst.ceppm.auth.domain.Role;

import java.util.List;

/**
 * Answers whether an account holds a permission: one of its roles lists the operation.
 */
public class PermissionService {

    private PosAllPermissionBO data;

    public void initData(PosAllPermissionBO posAllPermissionBO) {
        this.data = posAllPermissionBO;
    }

    public boolean checkPermissionOfAccount(Integer accountId, String permissionCode, String tag) {
        return findDecorate(accountId, permissionCode) != null;
    }

    /**
     * The account's permission for the operation, null when none of its roles has it.
     */
    public Permission findDecorate(Integer accountId, String permissionCode) {
        if (accountId == null || permissionCode == null) {
            throw new IllegalArgumentException("accountId and permissionCode must not be null");
        }
        if (data == null || data.getAccountRoles() == null || data.getRolePermissions() == null) {
            return null;
        }
        List<Role> roles = data.getAccountRoles().get(accountId);
        if (roles == null) {
            return null;
        }
        for (Role role : roles) {
            if (role == null) {
                continue;
            }
            List<Permission> permissions = data.getRolePermissions().get(role.getId());
            if (permissions == null) {
                continue;
            }
            for (Permission permission : permissions) {
                if (permission != null && permissionCode.equals(permission.getOperation())) {
                    return permission;
                }
            }
        }
        return null;
    }
}
