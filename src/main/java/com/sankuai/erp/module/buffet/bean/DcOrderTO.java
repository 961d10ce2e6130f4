/*
 * Bundles an order's base fields, bill, table name and acceptance mode string as one object.
 */
package com.sankuai.erp.module.buffet.bean;

import com.sankuai.erp.module.buffet.orderreceiving.detail.bean.DcDetailOrderBean;

import lombok.Data;

/**
 * 自助点餐订单
 */
@Data
public class DcOrderTO {
    private DcDetailOrderBean.OrderBaseBean orderBase;
    private DcBillTO bill;
    private String tableName;
    private String dcOrderReceiveMode;
}
