/*
 * Data holder for one internal purchase order. SORCE and STATUS list labels in the same order as
 * the source and status codes noted on the fields below.
 */
package com.sankuai.erp.component.bosshd.statement.gather.bean;

import com.sankuai.erp.sdk.annotation.NoProGuard;

import java.util.ArrayList;

@NoProGuard
public class InnerShopOrder {

    /**
     * The arrays have 3 and 6 entries, so only codes 0 to 2 and 0 to 5 fall inside them.
     */
    public static final String[] SORCE = new String[]{"POS", "服务员App", "用户自助点餐"};
    public static final String[] STATUS = new String[]{"已创建", "已下单", "已结账", "反结账", "已退单", "已取消"};

    public String orderNo = "";  //内购订单号

    public int amount; //金额

    public int source; //订单来源：0:pos直接，1:服务员app，2:用户自助点餐

    public String cashier = "";//收银员

    public ArrayList<String> tableNoes;//桌台号

    public int status; //	订单状态：	0:已创建，1:已下单，2:已结账，3:反结账，4已退单，5:已取消

    public String orderId = ""; //订单id

    /**
     * A per-payment breakdown. Its amount is a long, while the order amount is an int.
     */
    public ArrayList<PayItems> payItems;
    public long checkoutTime; //结账时间Timestamp
    public int type; //是否会员单

    @NoProGuard
    public static class PayItems {
        public int payType;
        public long amount;
    }
}
