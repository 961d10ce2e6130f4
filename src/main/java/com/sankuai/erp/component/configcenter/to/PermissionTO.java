/*
 * Names an operation and the decorations that qualify it, as a Lombok data class.
 */
package com.sankuai.erp.component.configcenter.to;

import java.util.List;

import lombok.Data;

/**
 * 权限
 */
@Data
public class PermissionTO {
    private String operation;
    private List<PermissionDecorateTO> decorates;
}
