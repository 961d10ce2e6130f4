// Stand-in for the maker's cloud: online payment (PayService, OnLinePayService) and the table-card pay
// records (onlinepay/module/taika/api: ApiPayRecord, ApiPayConfig). Billing stays unpaid:
// a payment sent here stays "paying" until a test's own call sets its result (CloudStore.setPayStatus).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 在线支付：交易号、发起支付、查询结果、撤销
 */
final class PayApi {

    /**
     * 支付状态（与 PayStatusEnum 相同）
     */
    static final int HOLD = 0;
    static final int PAYING = 1;
    static final int PAID = 2;
    static final int CANCELED = 5;

    /**
     * 台卡记录筛选的“全部”
     */
    static final String ALL = "-100";

    private PayApi() {
    }

    static void register(CloudServlet servlet) {
        // 获取交易号
        servlet.route("GET", "/api/v1/pay/tradeno", call -> {
            String tradeNo = UUID.randomUUID().toString().replace("-", "");
            call.store.add(CloudStore.PAYS, CloudStore.row("tradeno", tradeNo, "payStatus", HOLD));
            return tradeNo;
        });
        // 发起支付（或 isCancel 时撤销）：支付留在“支付中”
        servlet.route("PUT", "/api/v1/pay", call -> {
            JsonObject body = call.body();
            String tradeNo = body.has("tradeno") ? body.get("tradeno").getAsString() : null;
            if (tradeNo == null || call.store.find(CloudStore.PAYS, "tradeno", tradeNo) == null) {
                throw new CloudServlet.Refused(4004, "交易号不存在");
            }
            boolean cancel = body.has("isCancel") && body.get("isCancel").getAsBoolean();
            JsonObject changes = CloudStore.row("payStatus", cancel ? CANCELED : PAYING);
            for (String key : new String[]{"orderno", "totalFee", "source", "localId"}) {
                if (body.has(key)) {
                    changes.add(key, body.get(key));
                }
            }
            return status(call.store.update(CloudStore.PAYS, "tradeno", tradeNo, changes));
        });
        // 轮询支付结果
        servlet.route("GET", "/api/v1/pay/result/tradeno/{tradeNo}", call -> {
            JsonObject pay = call.store.find(CloudStore.PAYS, "tradeno", call.pathParam("tradeNo"));
            if (pay == null) {
                throw new CloudServlet.Refused(4004, "交易号不存在");
            }
            return status(pay);
        });
        // 台卡支付的方式与渠道
        servlet.route("GET", "/api/v1/pay/payConfig", call -> CloudStore.row("types", array(call.store.list(CloudStore.ONLINE_PAY_TYPES,
                null, null)), "channels", array(call.store.list(CloudStore.PAY_CHANNELS, null, null))));
        // 台卡支付记录：已支付的，新的在前；payBegin、payEnd 为 yyyyMMdd（收银端 onlinepay/util/FormatUtil 按本机时区，此处同；"0" 不限），payType、payChannel 为 id（缺省或 -100 不限）
        servlet.route("GET", "/api/v1/pay/orders/status/{status}", call -> {
            String begin = call.query("payBegin");
            String end = call.query("payEnd");
            JsonObject type = named(call, CloudStore.ONLINE_PAY_TYPES, call.query("payType"));
            JsonObject channel = named(call, CloudStore.PAY_CHANNELS, call.query("payChannel"));
            List<JsonObject> pays = call.store.list(CloudStore.PAYS, "payStatus", PAID);
            pays.sort((a, b) -> Long.compare(longOf(b, "createdTime"), longOf(a, "createdTime")));
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject pay : pays) {
                String day = new SimpleDateFormat("yyyyMMdd").format(new Date(longOf(pay, "createdTime")));
                if ((begin == null || "0".equals(begin) || day.compareTo(begin) >= 0) && (end == null || "0".equals(end)
                        || day.compareTo(end) <= 0) && matches(pay, "payTypeName", type) && matches(pay, "payChannel", channel)) {
                    records.add(pay);
                }
            }
            int pageSize = Math.max(1, call.intQuery("pageSize", 10));
            int pageNo = Math.max(1, call.intQuery("pageNo", 1));
            JsonArray page = new JsonArray();
            for (JsonObject pay : records.subList(Math.min(records.size(), (pageNo - 1) * pageSize), Math.min(records.size(), pageNo * pageSize))) {
                page.add(CloudStore.row("createdTime", longOf(pay, "createdTime"), "payTypeName", pay.get("payTypeName"),
                        "payChannel", pay.get("payChannel"), "tradeno", pay.get("tradeno"), "totalFee", longOf(pay, "totalFee"),
                        "statusName", "支付成功"));
            }
            return new CloudServlet.Paged(page, pageNo, pageSize, records.size());
        });
        // 取消支付
        servlet.route("DELETE", "/api/v1/pay/cancel/tradeno/{tradeNo}", call -> call.store.update(CloudStore.PAYS,
                "tradeno", call.pathParam("tradeNo"), CloudStore.row("payStatus", CANCELED)) != null);
    }

    private static JsonObject status(JsonObject pay) {
        return CloudStore.row("tradeno", pay.get("tradeno").getAsString(), "payStatus", pay.get("payStatus").getAsInt(),
                "billId", pay.get("id").getAsLong());
    }

    /**
     * 按 id 找支付方式或渠道，缺省或 -100（全部）时为 null
     */
    private static JsonObject named(CloudServlet.Call call, String table, String id) {
        return id == null || id.isEmpty() || ALL.equals(id) ? null : call.store.find(table, "id", id);
    }

    /**
     * 支付记录的 key 与方式或渠道相符（记名称或 id）；item 为 null 时都相符
     */
    private static boolean matches(JsonObject pay, String key, JsonObject item) {
        if (item == null) {
            return true;
        }
        String value = pay.has(key) && !pay.get(key).isJsonNull() ? pay.get(key).getAsString() : "";
        return value.equals(item.get("name").getAsString()) || value.equals(item.get("id").getAsString());
    }

    private static long longOf(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsLong() : 0;
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(CloudStore.row("id", row.get("id").getAsInt(), "name", row.get("name").getAsString()));
        }
        return array;
    }
}
