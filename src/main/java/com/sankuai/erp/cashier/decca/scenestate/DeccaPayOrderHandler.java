package com.sankuai.erp.cashier.decca.scenestate;

import com.sankuai.erp.cashier.decca.bean.DeccaPayOrder;
import com.sankuai.erp.cashier.decca.bean.DeccaPayOrderList;

/**
 * 处理台卡支付匹配到的订单
 */
public interface DeccaPayOrderHandler {

    /**
     * 处理匹配到的订单列表
     */
    void handleDeccaPayOrderList(DeccaPayOrderList deccaPayOrderListM);

    /**
     * 处理单个订单
     */
    void handleDeccaPayOrder(DeccaPayOrder deccaPayOrderM);
}
