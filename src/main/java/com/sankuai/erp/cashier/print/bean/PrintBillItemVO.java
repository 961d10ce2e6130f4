/*
 * Plain Lombok data holder for one entry in a bill list: its type, template id and display name.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 小票列表项：小票类别、模板id及名称
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrintBillItemVO {
    private String type;
    private int id;
    private String name;
}
