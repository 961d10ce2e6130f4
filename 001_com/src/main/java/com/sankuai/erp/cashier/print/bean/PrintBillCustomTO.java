package com.sankuai.erp.cashier.print.bean;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户自定义的小票模板设置，按节点id保存
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrintBillCustomTO {
    private int id;
    private Map<String, PrintBillCustomBean> settings;
}
