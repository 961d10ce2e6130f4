/*
 * Holds invoice form input as plain fields; here the amount, sum, is a string.
 */
package com.sankuai.erp.component.order.entity.to;

import com.sankuai.erp.platform.component.net.base.NoProGuard;

import lombok.Data;

/**
 * 开发票输入
 */
@NoProGuard
@Data
public class InvoiceParam {
    private int type;
    private String title;
    private String taxNo;
    private String email;
    private String sum;
}
