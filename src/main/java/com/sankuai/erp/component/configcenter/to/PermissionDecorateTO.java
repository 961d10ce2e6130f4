/*
 * One typed decoration string attached to a permission, with Lombok-generated accessors.
 */
package com.sankuai.erp.component.configcenter.to;

import lombok.Data;

/**
 * 权限修饰
 */
@Data
public class PermissionDecorateTO {
    private int type;
    private String decorate;
}
