/*
 * Pairs any value with a selected flag; getItem returns the same data reference as the generated
 * getData.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 可勾选的数据项
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SelectableItem<T> {
    private T data;
    private boolean selected;

    public T getItem() {
        return data;
    }
}
