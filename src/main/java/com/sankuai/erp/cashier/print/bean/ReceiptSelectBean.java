/*
 * Lombok generates accessors, equality and both constructors; the all-arguments constructor takes
 * id, name and num in that order.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 小票选择项及其打印份数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReceiptSelectBean {
    private long id;
    private String name;
    private int num;
}
