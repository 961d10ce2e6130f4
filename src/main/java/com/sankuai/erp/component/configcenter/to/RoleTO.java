/*
 * A role's id and type code, with Lombok-generated accessors and equality.
 */
package com.sankuai.erp.component.configcenter.to;

import lombok.Data;

/**
 * 角色
 */
@Data
public class RoleTO {
    private int id;
    private int type;
}
