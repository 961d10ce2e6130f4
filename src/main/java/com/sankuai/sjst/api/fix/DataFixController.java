/*
 * Resets each order's received amount to the sum of its paid payment records, touching only rows
 * where the two differ. It reports how many rows changed and echoes back the version it was given.
 */
package com.sankuai.sjst.api.fix;

import com.sankuai.sjst.ls.annotation.RequestMapping;
import com.sankuai.sjst.ls.annotation.RequestMethod;
import com.sankuai.sjst.order.service.OrderService;
import com.sankuai.sjst.platform.db.LocalStore;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 数据修复：订单的已收与已支付记录不一致时按支付记录改正
 */
@RequestMapping(path = "/api/v1/pos/data")
public class DataFixController {

    @Inject
    LocalStore store;

    @RequestMapping(method = RequestMethod.POST, name = "数据修复", path = "/fix")
    public Map<String, Object> fix(String version) {
        // COALESCE makes an order with no paid rows sum to 0; for example, received 500 with no
        // PAY_PAID payments becomes 0. The repeated WHERE subquery keeps rows that already match
        // from being rewritten.
        int fixed = store.update("UPDATE orders o SET received = (SELECT COALESCE(SUM(p.payed), 0) FROM order_pay p "
                + "WHERE p.order_id = o.order_id AND p.status = ?) WHERE received <> (SELECT COALESCE(SUM(p.payed), 0) "
                + "FROM order_pay p WHERE p.order_id = o.order_id AND p.status = ?)", OrderService.PAY_PAID,
                OrderService.PAY_PAID);
        // LinkedHashMap keeps version ahead of fixedCount in the JSON output.
        Map<String, Object> result = new LinkedHashMap<>();
        // version is only echoed back and takes no part in the SQL.
        result.put("version", version);
        result.put("fixedCount", fixed);
        return result;
    }
}
