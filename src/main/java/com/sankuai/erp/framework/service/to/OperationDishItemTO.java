/*
 * Lombok bean for one entry in OperationDishTO.dishList.
 */
package com.sankuai.erp.framework.service.to;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 菜品操作项：菜品编号与数量，加料、套餐内菜品注明所属
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OperationDishItemTO implements Serializable {

    private String dishNo;

    private int count;

    /**
     * Lombok drops the is prefix for a boolean, generating isSide() and setSide(). A getter-based
     * mapper would therefore see a property named side.
     */
    private boolean isSide;

    private boolean combo;

    private String comboDishNo;
}
