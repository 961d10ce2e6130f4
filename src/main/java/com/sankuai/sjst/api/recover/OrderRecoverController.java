/*
 * Pages through orders created within beginTime..endTime (both inclusive) using an id cursor. Each
 * call returns up to limit orders whose id is above the cursor. Each order carries its pay rows
 * and dish rows, and the result includes the cursor for the next call.
 */
package com.sankuai.sjst.api.recover;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 订单数据恢复：按自增 id 游标分批取创建时间在范围内的订单，最后一页的下一游标为 0
 */
@RequestMapping(path = "/order")
public class OrderRecoverController {

    @Inject
    LocalStore store;

    @RequestMapping(method = RequestMethod.GET, name = "订单数据恢复", path = "/recover")
    public Map<String, Object> recover(Long offsetOrderId, Integer limit, long beginTime, long endTime) {
        long offset = offsetOrderId == null ? 0L : offsetOrderId;
        // A null, zero or negative limit falls back to 20.
        int size = limit == null || limit <= 0 ? 20 : limit;
        List<Map<String, Object>> orders = new ArrayList<>();
        // next begins at the incoming cursor and ends at the last returned id, because rows arrive
        // in ascending id order. For example, cursor 100 with limit 2 and rows 103 and 107 gives
        // next 107. A page that is exactly full still returns a non-zero cursor, so reaching the
        // end can take one more call that returns an empty page.
        long next = offset;
        for (Map<String, Object> order : store.query("SELECT * FROM orders WHERE id > ? AND created_time >= ? "
                + "AND created_time <= ? ORDER BY id LIMIT ?", offset, beginTime, endTime, size)) {
            Map<String, Object> base = OrderService.toOrderBase(order);
            // Each order costs two more queries, pays then dishes, both in id order and
            // camel-cased.
            base.put("pays", LocalStore.camel(store.query("SELECT * FROM order_pay WHERE order_id = ? ORDER BY id",
                    order.get("order_id"))));
            base.put("dishes", LocalStore.camel(store.query("SELECT * FROM order_dish WHERE order_id = ? ORDER BY id",
                    order.get("order_id"))));
            orders.add(base);
            next = OrderService.longOf(order.get("id"));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        // 不满一页时为最后一页：下一游标为 0，收银端停止拉取
        result.put("nextOffsetOrderId", orders.size() < size ? 0L : next);
        result.put("limit", size);
        result.put("orders", orders);
        return result;
    }
}
