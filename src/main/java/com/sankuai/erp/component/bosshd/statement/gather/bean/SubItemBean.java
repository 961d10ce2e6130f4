/*
 * Data bound by SubItemViewHolder: name, HTML tip, total, an order count shown only in mode 1 for
 * types 1 and 2, and the payment details.
 */
package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.ArrayList;

/**
 * 对账概要中子项目，细分各种支付的渠道
 */
@NoProGuard
public class SubItemBean {
    public int type; //收款类型

    public String name = "";

    public int totalAmount;

    public String tip = "";

    public int orderCount; //订单量

    public ArrayList<PaymentDetailBean> details;
}
