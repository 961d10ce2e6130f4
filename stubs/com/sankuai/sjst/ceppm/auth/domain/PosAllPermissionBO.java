// Stand-in for the maker's permission library (com.sankuai.sjst.ceppm.auth), written from its callers.
package com.sankuai.sjst.ceppm.auth.domain;

import java.util.List;
import java.util.Map;

/**
 * The roles of each account and the permissions of each role.
 */
public class PosAllPermissionBO {
    private final Map<Integer, List<Role>> accountRoles;
    private final Map<Integer, List<Permission>> rolePermissions;

    public PosAllPermissionBO(Map<Integer, List<Role>> accountRoles, Map<Integer, List<Permission>> rolePermissions) {
        this.accountRoles = accountRoles;
        this.rolePermissions = rolePermissions;
    }

    public Map<Integer, List<Role>> getAccountRoles() {
        return accountRoles;
    }

    public Map<Integer, List<Permission>> getRolePermissions() {
        return rolePermissions;
    }
}
