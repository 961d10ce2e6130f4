/*
 * Maps a POS permission config from the config center into the auth library's PosAllPermissionBO.
 * Both maps, account to roles and role to permissions, are rebuilt key for key. Each transfer
 * object is converted by its own helper. A permission keeps at most one decorate, and that
 * decorate's int type is mapped to a DecorateType.
 */
package com.sankuai.erp.cashier.component.check;

import com.sankuai.erp.component.configcenter.to.PermissionDecorateTO;
import com.sankuai.erp.component.configcenter.to.PermissionTO;
import com.sankuai.erp.component.configcenter.to.PosPermissionConfigTO;
import com.sankuai.erp.component.configcenter.to.RoleTO;
import com.sankuai.sjst.ceppm.auth.domain.Permission;
import com.sankuai.sjst.ceppm.auth.domain.PosAllPermissionBO;
import com.sankuai.sjst.ceppm.auth.domain.Role;
import com.sankuai.sjst.ceppm.auth.enums.DecorateType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.sankuai.sjst.ceppm.auth.enums.DecorateType.EQUAL;
import static com.sankuai.sjst.ceppm.auth.enums.DecorateType.LESS_THAN;
import static com.sankuai.sjst.ceppm.auth.enums.DecorateType.LESS_THAN_EQUAL;
import static com.sankuai.sjst.ceppm.auth.enums.DecorateType.MORE_THAN;
import static com.sankuai.sjst.ceppm.auth.enums.DecorateType.MORE_THAN_EQUAL;
import static com.sankuai.sjst.ceppm.auth.enums.DecorateType.NOT_EQUAL;
import static com.sankuai.sjst.ceppm.auth.enums.DecorateType.NO_TYPE;

public class PermissionConverter {

    /**
     * posPermissionConfig and both of its maps must be non-null, because entrySet is called on
     * them directly. A null list under a key becomes an empty list, and the key is kept.
     */
    public static PosAllPermissionBO convertPermissions(PosPermissionConfigTO posPermissionConfig) {
        Map<Integer, List<RoleTO>> accountRoles = posPermissionConfig.getAccountRoles();
        Map<Integer, List<PermissionTO>> rolePermissions = posPermissionConfig.getRolePermissions();

        Map<Integer, List<Role>> accountRolesMap = new HashMap<>();
        Map<Integer, List<Permission>> rolePermissionsMap = new HashMap<>();

        for (Map.Entry<Integer, List<RoleTO>> roleTOsEntry : accountRoles.entrySet()) {
            Integer key = roleTOsEntry.getKey();
            List<RoleTO> value = roleTOsEntry.getValue();
            //处理 value 为 null 的情况
            List<Role> roles = new ArrayList<Role>();
            if (value != null) {
                for (int i = 0; i < value.size(); i++) {
                    // A null RoleTO yields a null entry in the list rather than being skipped; the
                    // same holds for a null PermissionTO below.
                    Role role = convertRole(value.get(i));
                    roles.add(role);
                }
            }
            accountRolesMap.put(key, roles);
        }

        for (Map.Entry<Integer, List<PermissionTO>> permissionTOsEntry : rolePermissions.entrySet()) {
            Integer key = permissionTOsEntry.getKey();
            List<PermissionTO> value = permissionTOsEntry.getValue();
            //处理 value 为 null 的情况
            List<Permission> permissions = new ArrayList<Permission>();
            if (value != null) {
                for (int i = 0; i < value.size(); i++) {
                    Permission permission = convertPermission(value.get(i));
                    permissions.add(permission);
                }
            }
            rolePermissionsMap.put(key, permissions);
        }

        return new PosAllPermissionBO(accountRolesMap, rolePermissionsMap);
    }

    private static Role convertRole(RoleTO roleTO) {
        if (roleTO == null) {
            return null;
        }
        // Only id and type are carried over.
        return new Role(roleTO.getId(), roleTO.getType());
    }

    private static Permission convertPermission(PermissionTO permissionTO) {
        if (permissionTO == null) {
            return null;
        }

        String operation = permissionTO.getOperation();
        Permission permission = new Permission(operation);

        //判空处理，只取第一个修饰
        List<PermissionDecorateTO> decorates = permissionTO.getDecorates();
        // Example: a decorates list with two items gives a permission with the first item's type
        // and value. An empty or null list leaves type and value unset here.
        if (decorates != null && decorates.size() > 0) {
            String value = decorates.get(0).getDecorate();
            permission.setDecorateType(toDecorateType(decorates.get(0).getType()));
            permission.setDecorateValue(value);
        }

        return permission;
    }

    /**
     * Compares the raw int against each enum constant's code in turn. A code that matches none of
     * the seven constants returns null, and convertPermission stores that null as the decorate
     * type.
     */
    private static DecorateType toDecorateType(int type) {
        if (type == NO_TYPE.getCode()) {
            return NO_TYPE;
        } else if (type == MORE_THAN_EQUAL.getCode()) {
            return MORE_THAN_EQUAL;
        } else if (type == LESS_THAN_EQUAL.getCode()) {
            return LESS_THAN_EQUAL;
        } else if (type == EQUAL.getCode()) {
            return EQUAL;
        } else if (type == LESS_THAN.getCode()) {
            return LESS_THAN;
        } else if (type == MORE_THAN.getCode()) {
            return MORE_THAN;
        } else if (type == NOT_EQUAL.getCode()) {
            return NOT_EQUAL;
        } else {
            return null;
        }
    }
}
