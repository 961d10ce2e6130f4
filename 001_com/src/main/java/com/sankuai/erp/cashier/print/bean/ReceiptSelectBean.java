package com.sankuai.erp.cashier.print.bean;

import lombok.Data;

/**
 * 小票选择项及其打印份数
 */
@Data
public class ReceiptSelectBean {
    private int id;
    private String name;
    private int num;
}
