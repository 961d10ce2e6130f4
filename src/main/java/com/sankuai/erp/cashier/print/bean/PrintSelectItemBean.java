/*
 * Lombok data item with an id, a name and a checked flag. It can be built empty, or with all three
 * values in declared order: id, name, checked.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 打印配置选择弹窗中的一项（区域、菜品、品牌等）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrintSelectItemBean {
    private long id;
    private String name;
    private boolean checked;
}
