/*
 * Id and display name of one selectable value in a print option list, held in a Lombok data class.
 */
package com.sankuai.erp.cashier.print.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 打印配置中的可选值（如字号）
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrintConfigItemBean {
    private int id;
    private String name;
}
