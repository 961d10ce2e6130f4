/*
 * Reports how many dinner orders are still open and how much of their amount is unpaid, using one
 * aggregate query over orders.
 */
package com.sankuai.sjst.api.order;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 订单统计：未结账的正餐订单数与未付金额（收银端正餐左侧面板）
 */
@RequestMapping(path = "/api/v1/pos/order")
public class OrderStatController {

    @Inject
    LocalStore store;

    @RequestMapping(method = RequestMethod.GET, name = "未结账正餐统计", path = "/stat/unfinished")
    public Map<String, Object> unfinished() {
        // The unpaid total is the sum of amount - received. Example: open orders 5000/2000 and
        // 3000/0 give a count of 2 and money of 6000. With no open dinner orders, SQL SUM returns
        // NULL rather than 0, and that is what longOf receives.
        Map<String, Object> row = store.queryOne("SELECT COUNT(*) AS order_count, SUM(amount - received) AS unpaid FROM orders "
                + "WHERE business_type = ? AND status = ?", OrderService.BUSINESS_DINNER, OrderService.STATUS_ORDERED);
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("count", OrderService.intOf(row.get("order_count")));
        stat.put("money", OrderService.longOf(row.get("unpaid")));
        return stat;
    }
}
