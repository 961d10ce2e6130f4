// Stand-in for a local-server path that the local server's WebModule does not map: the member bills of the
// data recovery at sign-in (cashier/component/net/RxLocalServerCloudService.getRecoverBill, RecoverFixCenter),
// read from the bills the POS saved (POST /api/v1/pos/vip/saveCrmBill, VipCardApi).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 数据恢复：收银端保存过的会员账单，按支付时间在范围内的，按页（页号从 1 起）
 */
final class RecoverApi {

    private RecoverApi() {
    }

    static void register(CloudServlet servlet) {
        // 答本页之后是否还有账单
        servlet.route("GET", "/api/v1/pos/vip/recoverBill", call -> {
            long begin = Long.parseLong(call.query("beginTime"));
            long end = Long.parseLong(call.query("endTime"));
            List<JsonObject> bills = call.store.list(CloudStore.POS_CRM_BILLS, null, null);
            bills.removeIf(bill -> !bill.has("payDate") || bill.get("payDate").getAsLong() < begin
                    || bill.get("payDate").getAsLong() > end);
            int pageSize = call.intQuery("pageSize", bills.size());
            return CloudStore.row("hasMore", Math.max(1, call.intQuery("pageNo", 1)) * (long) pageSize < bills.size());
        });
    }
}
