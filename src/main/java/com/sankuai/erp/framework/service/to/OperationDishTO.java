/*
 * Lombok bean posted as the body of both urgeDish and retreatDish.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜品操作（退菜、催菜等）
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OperationDishTO implements Serializable {

    private String orderId;

    private int orderVersion;

    private String comment;

    /**
     * Each entry names a dish by dishNo with a count, not by object reference.
     */
    private List<OperationDishItemTO> dishList;
}
