/*
 * Overview data: StatementOverViewHolder.setData reads totalAmount and orderCount, and subitems
 * holds the per-channel sub-items.
 */
package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.ArrayList;

/**
 * 对账概要
 */
@NoProGuard
public class StatementOverViewBean {

    public int totalAmount;
    public int orderCount;  // 订单共笔数 只有实际收入时才需要展现
    public ArrayList<SubItemBean> subitems;
}
