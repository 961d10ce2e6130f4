/*
 * Resolving an account's permissions takes two lookups: first its roles, then each role's
 * permissions.
 */
package com.sankuai.erp.component.configcenter.to;

import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * Pos权限配置, key分别为账号id与角色id
 */
@Data
public class PosPermissionConfigTO {
    private Map<Integer, List<RoleTO>> accountRoles;
    private Map<Integer, List<PermissionTO>> rolePermissions;
}
