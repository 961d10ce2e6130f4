// Stand-in for the maker's cloud: group-purchase coupons that a shop verifies at the till, and "maiton"
// bills that customers paid on the platform and the shop confirms or refunds
// (module/onlineorder/client/http/OnlineGroupPayService, RotaCloudApi). Both are bought or paid by
// customers on the platform, which the stand-in has not: they are rows of its store (COUPONS, MAITONS),
// put there by the caller of the store.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 团购券：查询、核销、撤销、核销记录、交班汇总；买单：查询、确认、退款、记录、交班汇总
 */
final class CouponApi {

    /**
     * 买单状态（与 OrderMaitonListLayout.OrderStatus 相同）
     */
    static final int MAITON_CONFIRMED = 10;
    static final int MAITON_NOT_CONFIRM = 20;
    static final int MAITON_REFUND = 30;

    private CouponApi() {
    }

    static void register(CloudServlet servlet) {
        // 核销前查询：只有未用的券
        servlet.route("GET", "/api/v1/discount/coupon/prepare", call -> {
            JsonObject coupon = coupon(call, call.query("couponCode"));
            if (used(coupon)) {
                throw new CloudServlet.Refused(4090, "该券已使用");
            }
            return coupon;
        });
        // 核销
        servlet.route("POST", "/api/v1/discount/coupon/consume", call -> {
            JsonObject req = call.body();
            String code = req.has("couponCode") ? req.get("couponCode").getAsString() : null;
            JsonObject coupon = coupon(call, code);
            if (used(coupon)) {
                throw new CloudServlet.Refused(4090, "该券已使用");
            }
            String tradeNo = req.has("tradeNo") ? req.get("tradeNo").getAsString() : "";
            call.store.update(CloudStore.COUPONS, "couponCode", code, CloudStore.row("couponUseTime", System.currentTimeMillis(),
                    "tradeNo", tradeNo, "couponStatusDesc", "已使用"));
            JsonArray codes = new JsonArray();
            codes.add(code);
            JsonObject consumed = CloudStore.row("dealTitle", coupon.has("dealTitle") ? coupon.get("dealTitle").getAsString() : "",
                    "tradeNo", tradeNo);
            consumed.add("couponCodes", codes);
            return consumed;
        });
        // 撤销核销
        servlet.route("POST", "/api/v1/discount/coupon/revoke", call -> {
            String code = call.query("couponCode");
            if (!used(coupon(call, code))) {
                throw new CloudServlet.Refused(4090, "该券未使用");
            }
            call.store.update(CloudStore.COUPONS, "couponCode", code, CloudStore.row("couponUseTime", 0L, "tradeNo", "",
                    "couponStatusDesc", "未使用"));
            return new JsonObject();
        });
        // 核销记录，按页（页号从 1 起）
        // 某天（date 为当天的 yyyy-MM-dd HH:mm:ss）核销的券，按页
        servlet.route("GET", "/api/v1/discount/coupon/history", call -> {
            long[] day = day(call);
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject coupon : call.store.list(CloudStore.COUPONS, null, null)) {
                long useTime = coupon.has("couponUseTime") ? coupon.get("couponUseTime").getAsLong() : 0;
                if (used(coupon) && useTime >= day[0] && useTime < day[1]) {
                    history.add(coupon);
                }
            }
            return page(call, history);
        });
        servlet.route("GET", "/api/v1/discount/coupon/settle", call -> {
            long begin = Long.parseLong(call.query("beginTime"));
            long end = Long.parseLong(call.query("endTime"));
            int count = 0;
            long payed = 0;
            List<JsonObject> coupons = call.store.list(CloudStore.COUPONS, null, null);
            for (JsonObject coupon : coupons) {
                long useTime = coupon.has("couponUseTime") ? coupon.get("couponUseTime").getAsLong() : 0;
                if (used(coupon) && useTime >= begin && useTime <= end) {
                    count++;
                    payed += coupon.has("couponBuyPrice") ? coupon.get("couponBuyPrice").getAsLong() : 0;
                }
            }
            return CloudStore.row("groupPurchaseCount", count, "groupPurchaseCountPayed", payed);
        });
        registerMaiton(servlet);
    }

    private static void registerMaiton(CloudServlet servlet) {
        // 按流水号或订单号查买单
        servlet.route("GET", "/api/v1/discount/maiton/{maitonId}", call -> maiton(call, call.pathParam("maitonId")));
        // 确认买单（记到一笔订单上）
        servlet.route("POST", "/api/v1/discount/maiton/confirm", call -> {
            JsonObject req = call.body();
            JsonObject maiton = maiton(call, req.has("dpOrderCode") ? req.get("dpOrderCode").getAsString() : null);
            if (maiton.get("status").getAsInt() != MAITON_NOT_CONFIRM) {
                throw new CloudServlet.Refused(4090, "该买单已处理");
            }
            call.store.update(CloudStore.MAITONS, "id", maiton.get("id").getAsLong(), CloudStore.row("status", MAITON_CONFIRMED,
                    "canConfirm", false, "canRefund", true, "orderId", req.has("orderId") ? req.get("orderId") : null,
                    "confirmTime", System.currentTimeMillis()));
            return new JsonObject();
        });
        // 退款
        servlet.route("POST", "/api/v1/discount/maiton/refund", call -> {
            JsonObject maiton = maiton(call, call.query("dpOrderCode"));
            if (maiton.get("status").getAsInt() == MAITON_REFUND) {
                throw new CloudServlet.Refused(4090, "该买单已退款");
            }
            call.store.update(CloudStore.MAITONS, "id", maiton.get("id").getAsLong(), CloudStore.row("status", MAITON_REFUND,
                    "canConfirm", false, "canRefund", false));
            return new JsonObject();
        });
        // 某天支付的买单，按页
        servlet.route("GET", "/api/v1/discount/maiton/history", call -> {
            long[] day = day(call);
            List<JsonObject> history = new ArrayList<>();
            for (JsonObject maiton : call.store.list(CloudStore.MAITONS, null, null)) {
                long payTime = maiton.has("payTime") ? maiton.get("payTime").getAsLong() : 0;
                if (payTime >= day[0] && payTime < day[1]) {
                    history.add(maiton);
                }
            }
            return page(call, history);
        });
        // 交班：时段内确认的买单数与用户实付合计（分）
        servlet.route("GET", "/api/v1/discount/maiton/settle", call -> {
            long begin = Long.parseLong(call.query("beginTime"));
            long end = Long.parseLong(call.query("endTime"));
            int count = 0;
            long payed = 0;
            for (JsonObject maiton : call.store.list(CloudStore.MAITONS, "status", MAITON_CONFIRMED)) {
                long confirmTime = maiton.get("confirmTime").getAsLong();
                if (confirmTime >= begin && confirmTime <= end) {
                    count++;
                    payed += maiton.get("userPayAmount").getAsLong();
                }
            }
            return CloudStore.row("preferentialPayCount", count, "preferentialPayPayed", payed);
        });
    }

    private static JsonObject maiton(CloudServlet.Call call, String code) throws CloudServlet.Refused {
        JsonObject maiton = code == null ? null : call.store.find(CloudStore.MAITONS, "dpOrderCode", code);
        if (maiton == null && code != null) {
            maiton = call.store.find(CloudStore.MAITONS, "serialNumber", code);
        }
        if (maiton == null) {
            throw new CloudServlet.Refused(4004, "买单不存在");
        }
        return maiton;
    }

    private static JsonObject coupon(CloudServlet.Call call, String code) throws CloudServlet.Refused {
        JsonObject coupon = code == null ? null : call.store.find(CloudStore.COUPONS, "couponCode", code);
        if (coupon == null) {
            throw new CloudServlet.Refused(4004, "券码无效");
        }
        return coupon;
    }

    /**
     * date 那天的起止（毫秒，本机时区）；没有 date 时为全部
     */
    private static long[] day(CloudServlet.Call call) throws CloudServlet.Refused {
        String date = call.query("date");
        if (date == null || date.isEmpty()) {
            return new long[]{Long.MIN_VALUE, Long.MAX_VALUE};
        }
        try {
            long start = new SimpleDateFormat("yyyy-MM-dd").parse(date.substring(0, Math.min(10, date.length()))).getTime();
            return new long[]{start, start + 24L * 3600 * 1000};
        } catch (ParseException e) {
            throw new CloudServlet.Refused(4000, "日期格式错误");
        }
    }

    /**
     * 一页（page 从 1 起，pageSize 为 0 时全部），带 page
     */
    private static CloudServlet.Paged page(CloudServlet.Call call, List<JsonObject> rows) {
        int pageSize = call.intQuery("pageSize", 0);
        int pageNo = Math.max(1, call.intQuery("page", 1));
        int from = pageSize > 0 ? Math.min(rows.size(), (pageNo - 1) * pageSize) : 0;
        int to = pageSize > 0 ? Math.min(rows.size(), from + pageSize) : rows.size();
        JsonArray page = new JsonArray();
        for (JsonObject row : rows.subList(from, to)) {
            page.add(row);
        }
        return new CloudServlet.Paged(page, pageNo, pageSize > 0 ? pageSize : rows.size(), rows.size());
    }

    private static boolean used(JsonObject coupon) {
        return coupon.has("couponUseTime") && coupon.get("couponUseTime").getAsLong() > 0;
    }
}
