// Stand-in for the maker's cloud: the waimai (delivery platform) calls of the app: orders
// (waimai/platform/api/ApiOrderService), binding the shop to its platform shop (ApiBossService), the advert for
// settling in (ApiPlatService), the Ele.me authorisation and shop (ApiWMService) and, on the local server's port,
// the takeout receipt printers (ApiLSService). Orders come in from the platform's customers, which the
// stand-in has not: they are rows of its store (WM_ORDERS), put there by the caller of the store.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sankuai.erp.cashier.print.constant.PrinterCateEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 外卖订单：新单拉取、列表、详情、接单、拒单、配送、取消与退款的处理、各状态数量
 */
final class WaimaiApi {

    /**
     * 订单状态（与 OrderDetailTO 的状态文字相同）
     */
    static final int NEW = 1000;
    static final int ACCEPTED = 1100;
    static final int DELIVERING = 1200;
    static final int DONE = 1300;
    static final int CANCELED = 1400;

    static final int PAGE_SIZE = 20;

    /**
     * 外卖小票“不打印”的打印机 id
     */
    static final String NO_PRINT = "-1";

    /**
     * 外卖平台：条码设置按业务类型保存（美团 1、饿了么 2），小票设置的 takeoutPlatform 为美团 3、饿了么 4
     */
    static final int MT_PLATFORM = 1;
    static final int ELE_PLATFORM = 2;
    static final int MT_TAKEOUT = 3;
    static final int ELE_TAKEOUT = 4;

    /**
     * 饿了么授权：各门店的授权行（poiId），授权页地址
     */
    static final String ELE_AUTHS = "wmEleAuths";
    /**
     * The authorisation address sits under the reserved example domain, so it opens no Ele.me
     * authorisation page as the real service's redirect does, and no route in this stub adds rows
     * to ELE_AUTHS, so bind-info reports 1 only for rows that the caller of the store put in
     * ELE_AUTHS.
     */
    static final String ELE_AUTHORIZE_URL = "https://ele-auth.example/authorize";

    /**
     * 历史订单的“全部”（已完成与已取消）
     */
    static final int HISTORY_ALL = 10000;

    /**
     * 退款与取消列表的筛选：待处理、已同意、已拒绝、全部
     */
    static final int APPLY_WAITING = 1;
    static final int APPLY_AGREED = 2;
    static final int APPLY_REJECTED = 3;
    static final int APPLY_ALL = 8;

    /**
     * 对取消或退款申请的答复
     */
    static final String AGREE = "AGREE";
    static final String REJECT = "REJECT";

    private WaimaiApi() {
    }

    static void register(CloudServlet servlet) {
        registerShop(servlet);
        registerPrint(servlet);
        // time 之后的新单，以及待处理的取消与退款申请
        servlet.route("GET", "/api/v2/wm/orders/new", call -> {
            long time = call.query("time") == null ? 0 : Long.parseLong(call.query("time"));
            JsonArray newOrders = new JsonArray();
            JsonArray cancelOrders = new JsonArray();
            JsonArray refundOrders = new JsonArray();
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                if (order.get("status").getAsInt() == NEW && order.get("orderTime").getAsLong() > time) {
                    newOrders.add(detail(order));
                }
                if (flag(order, "cancelApplied")) {
                    cancelOrders.add(detail(order));
                }
                if (flag(order, "refundApplied")) {
                    refundOrders.add(detail(order));
                }
            }
            JsonObject result = new JsonObject();
            result.add("newOrders", newOrders);
            result.add("cancelOrders", cancelOrders);
            result.add("refundOrders", refundOrders);
            return result;
        });
        // 订单列表：按状态（10000 为历史的全部：已完成与已取消），或按搜索条件（订单号、收货人电话），按页
        servlet.route("GET", "/api/v3/wm/orders", call -> {
            int status = call.intQuery("orderStatus", call.intQuery("status", 0));
            String viewId = call.query("wmViewOrderId");
            String phone = call.query("recipientPhone");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                int orderStatus = order.get("status").getAsInt();
                boolean statusMatches = status == 0 || orderStatus == status
                        || (status == HISTORY_ALL && (orderStatus == DONE || orderStatus == CANCELED));
                boolean viewIdMatches = viewId == null || viewId.isEmpty() || viewId.equals(order.get("orderId").getAsString())
                        || (order.has("wmViewOrderId") && viewId.equals(order.get("wmViewOrderId").getAsString()));
                boolean phoneMatches = phone == null || phone.isEmpty()
                        || (order.has("recipientPhone") && phone.equals(order.get("recipientPhone").getAsString()));
                if (statusMatches && viewIdMatches && phoneMatches) {
                    orders.add(order);
                }
            }
            return page(call, orders);
        });
        // 退款与取消：status 1 待处理，2 已同意，3 已拒绝，8 全部
        servlet.route("GET", "/api/v2/wm/orders/refundandcancel", call -> {
            int status = call.intQuery("status", APPLY_ALL);
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                boolean waiting = flag(order, "cancelApplied") || flag(order, "refundApplied");
                boolean agreed = false;
                boolean rejected = false;
                for (String key : new String[]{"cancelAppliedAnswer", "refundAppliedAnswer"}) {
                    String answer = order.has(key) ? order.get(key).getAsString() : "";
                    agreed |= AGREE.equals(answer);
                    rejected |= REJECT.equals(answer);
                }
                if ((status == APPLY_WAITING || status == APPLY_ALL) && waiting || (status == APPLY_AGREED || status == APPLY_ALL) && agreed
                        || (status == APPLY_REJECTED || status == APPLY_ALL) && rejected) {
                    orders.add(order);
                }
            }
            return page(call, orders);
        });
        // 拒单、取消、退款的原因
        servlet.route("GET", "/api/v2/wm/reasons", call -> {
            JsonArray reasons = new JsonArray();
            for (JsonObject reason : call.store.list(CloudStore.WM_REASONS, null, null)) {
                reasons.add(CloudStore.row("reasonCode", reason.get("reasonCode").getAsInt(), "reason", reason.get("reason").getAsString()));
            }
            return reasons;
        });
        // 众包配送的费用：已接单的订单才能叫配送
        servlet.route("GET", "/api/v2/wm/zb/orders/fees", call -> {
            JsonArray fees = new JsonArray();
            for (String orderId : call.query("orderIds") == null ? new String[0] : call.query("orderIds").split(",")) {
                if (order(call, orderId.trim()).get("status").getAsInt() != ACCEPTED) {
                    throw new CloudServlet.Refused(4090, "订单状态已变化");
                }
                fees.add(CloudStore.row("shippingFee", Integer.parseInt(call.store.configs().get(CloudStore.WM_SHIPPING_FEE)),
                        "shippingTip", 0));
            }
            return fees;
        });
        // 众包配送：记下配送费与小费，订单进入配送中
        servlet.route("PUT", "/api/v2/wm/zb/orders", call -> {
            boolean moved = move(call, ACCEPTED, DELIVERING);
            JsonObject deliver = call.body();
            call.store.update(CloudStore.WM_ORDERS, "orderId", deliver.get("orderId").getAsString(), CloudStore.row(
                    "shippingFee", deliver.has("shippingFee") ? deliver.get("shippingFee") : null,
                    "tipAmount", deliver.has("tipAmount") ? deliver.get("tipAmount") : null));
            return moved;
        });
        // 取消配送：配送中回到已接单
        servlet.route("PUT", "/api/v1/wm/cancel/delivery", call -> move(call, DELIVERING, ACCEPTED));
        // 饿了么订单自配送
        servlet.route("PUT", "/api/v1/eleme/zs/delivery", call -> move(call, ACCEPTED, DELIVERING));
        servlet.route("GET", "/api/v1/wm/orders/id/{id}", call -> detail(order(call, call.pathParam("id"))));
        // 接单：只有待接单的能接
        servlet.route("POST", "/api/v2/wm/orders/confirmation", call -> {
            JsonArray results = new JsonArray();
            JsonElement orders = call.body().get("orders");
            for (JsonElement item : orders == null ? new JsonArray() : orders.getAsJsonArray()) {
                String orderId = item.getAsJsonObject().get("orderId").getAsString();
                JsonObject order = call.store.find(CloudStore.WM_ORDERS, "orderId", orderId);
                boolean success = order != null && order.get("status").getAsInt() == NEW;
                if (success) {
                    call.store.update(CloudStore.WM_ORDERS, "orderId", orderId, CloudStore.row("status", ACCEPTED));
                }
                results.add(CloudStore.row("orderId", orderId, "success", success, "status",
                        CloudStore.row("code", success ? 0 : 4090, "msg", success ? "" : "订单不是待接单状态")));
            }
            return results;
        });
        // 拒单
        servlet.route("PUT", "/api/v3/wm/orders/rejection", call -> {
            String orderId = call.body().get("orderId").getAsString();
            JsonObject order = order(call, orderId);
            boolean success = order.get("status").getAsInt() == NEW;
            if (success) {
                call.store.update(CloudStore.WM_ORDERS, "orderId", orderId, CloudStore.row("status", CANCELED,
                        "rejectReason", call.body().has("reason") ? call.body().get("reason") : null));
            }
            return CloudStore.row("orderId", orderId, "success", success, "status",
                    CloudStore.row("code", success ? 0 : 4090, "msg", success ? "" : "订单不是待接单状态"));
        });
        // 发配送、自配送送达
        servlet.route("PUT", "/api/v2/wm/orders/delivery", call -> move(call, ACCEPTED, DELIVERING));
        servlet.route("PUT", "/api/v2/wm/orders/delivery/ok", call -> move(call, DELIVERING, DONE));
        // 同意或拒绝取消、退款
        servlet.route("PUT", "/api/v1/wm/orders/cancel/confirmation", call -> answer(call, "cancelApplied", AGREE,
                CloudStore.row("status", CANCELED)));
        servlet.route("PUT", "/api/v1/wm/orders/cancel/rejection", call -> answer(call, "cancelApplied", REJECT, new JsonObject()));
        servlet.route("PUT", "/api/v2/wm/orders/refund/confirmation", call -> answer(call, "refundApplied", AGREE,
                CloudStore.row("refunded", true)));
        servlet.route("PUT", "/api/v2/wm/orders/refund/rejection", call -> answer(call, "refundApplied", REJECT, new JsonObject()));
        // 取消与退款申请的数量：待处理、已同意、已拒绝
        servlet.route("GET", "/api/v2/wm/orders/refundandcancel/count", call -> {
            int hold = 0;
            int agree = 0;
            int reject = 0;
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                hold += (flag(order, "cancelApplied") ? 1 : 0) + (flag(order, "refundApplied") ? 1 : 0);
                for (String key : new String[]{"cancelAppliedAnswer", "refundAppliedAnswer"}) {
                    String answer = order.has(key) ? order.get(key).getAsString() : "";
                    agree += AGREE.equals(answer) ? 1 : 0;
                    reject += REJECT.equals(answer) ? 1 : 0;
                }
            }
            return CloudStore.row("ALL", hold + agree + reject, "HOLD", hold, "AGREE", agree, "REJECT", reject);
        });
        // RotaCloudApi.getTakeoutInfo: 交班时段内下的外卖单（不含已取消）与其中已完成的，金额为分
        servlet.route("GET", "/api/v1/wm/orders/statistics", call -> {
            long begin = Long.parseLong(call.query("beginTime"));
            long end = Long.parseLong(call.query("endTime"));
            int count = 0;
            long payed = 0;
            int completeCount = 0;
            long completePayed = 0;
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                long orderTime = order.get("orderTime").getAsLong();
                int status = order.get("status").getAsInt();
                if (orderTime < begin || orderTime > end || status == CANCELED) {
                    continue;
                }
                long cents = Math.round((order.has("payed") ? order.get("payed").getAsDouble() : 0) * 100);
                count++;
                payed += cents;
                if (status == DONE) {
                    completeCount++;
                    completePayed += cents;
                }
            }
            return CloudStore.row("orderCount", count, "sumPayed", payed, "completeOrderCount", completeCount,
                    "completeSumPayed", completePayed, "completeSumAmount", completePayed, "completeReceivable", completePayed);
        });
        // 各状态的订单数
        servlet.route("GET", "/api/v2/wm/orders/aggregate", call -> {
            Map<Integer, Integer> counts = new TreeMap<>();
            for (JsonObject order : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                counts.merge(order.get("status").getAsInt(), 1, Integer::sum);
            }
            JsonArray statuses = new JsonArray();
            for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
                statuses.add(CloudStore.row("status", count.getKey(), "count", count.getValue()));
            }
            return statuses;
        });
    }

    /**
     * 外卖门店：绑定、解绑、是否已绑、门店信息、营业状态
     */
    private static void registerShop(CloudServlet servlet) {
        servlet.route("POST", "/api/waimai/v1/bindWM", call -> {
            JsonObject shop = call.body();
            if (!shop.has("wpoiId") || shop.get("wpoiId").getAsString().isEmpty()) {
                throw new CloudServlet.Refused(4000, "请选择外卖门店");
            }
            call.store.remove(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID);
            shop.addProperty("poiId", CloudStore.POI_ID);
            shop.addProperty("isOpen", 1);
            shop.remove("id");
            call.store.add(CloudStore.WM_SHOPS, shop);
            return CloudStore.row("result", true);
        });
        // 外卖平台账号（以登录令牌 mtToken 认）名下的外卖门店
        servlet.route("GET", "/api/v2/mt/open/pois", call -> {
            JsonObject staff = call.store.staffOfToken(call.query("mtToken"));
            if (staff == null) {
                throw new CloudServlet.Refused(4010, "外卖账号登录已失效");
            }
            JsonArray shops = new JsonArray();
            for (JsonObject shop : call.store.list(CloudStore.WM_PLATFORM_SHOPS, "bizAccId", staff.get("bizAccId").getAsInt())) {
                shops.add(CloudStore.row("id", shop.get("id").getAsString(), "wloginToken", call.query("mtToken"),
                        "wpoiId", shop.get("wpoiId").getAsString(), "name", shop.get("name").getAsString(),
                        "address", shop.get("address").getAsString(), "phone", shop.get("phone").getAsString(),
                        "claimStatus", shop.get("claimStatus").getAsInt()));
            }
            return shops;
        });
        servlet.route("POST", "/api/waimai/v1/unbindWM", call -> {
            if (call.store.remove(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID) == 0) {
                throw new CloudServlet.Refused(4004, "未绑定外卖门店");
            }
            return "";
        });
        // 入驻外卖的广告：门店未绑定外卖时展示；图片为后台配置的地址（store 的同名配置）
        servlet.route("GET", "/api/v1/configs/SETTLE_IN_WM_AD_POS", call -> CloudStore.row(
                "isShow", call.store.find(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID) == null,
                "img", call.store.configs().get("SETTLE_IN_WM_AD_POS")));
        // 饿了么授权：门店已授权（饿了么回传的授权行）时为 1；未授权时为 2，带饿了么授权页的地址
        servlet.route("GET", "/api/v1/wm/eleme/bind-info", call -> {
            int poiId = call.intQuery("poiId", 0);
            if (call.store.find(ELE_AUTHS, "poiId", poiId) != null) {
                return CloudStore.row("openStatus", 1);
            }
            return CloudStore.row("openStatus", 2, "redirectUrl", ELE_AUTHORIZE_URL + "?poiId=" + poiId);
        });
        // 饿了么门店：信息、营业与休息（status 1 营业、2 休息）、收银台接单（status 1 接、2 不接）、解绑（去掉授权）
        servlet.route("GET", "/api/v1/wm/eleme/poiInfo", call -> eleShop(call));
        servlet.route("PUT", "/api/v1/wm/eleme/poi/status", call -> {
            eleShop(call);
            call.store.update(CloudStore.WM_ELE_SHOPS, "poiId", call.intQuery("poiId", 0),
                    CloudStore.row("isOpen", call.intQuery("status", 0) == 1 ? 1 : 0));
            return true;
        });
        servlet.route("PUT", "/api/v1/wm/eleme/erp/business", call -> {
            eleShop(call);
            call.store.update(CloudStore.WM_ELE_SHOPS, "poiId", call.intQuery("poiId", 0),
                    CloudStore.row("erpAccessSwitch", call.intQuery("status", 0) == 1));
            return true;
        });
        servlet.route("POST", "/api/v1/wm/eleme/unbind", call -> {
            eleShop(call);
            call.store.remove(ELE_AUTHS, "poiId", call.intQuery("poiId", 0));
            return true;
        });
        servlet.route("GET", "/api/waimai/v2/bizacct", call -> call.store.find(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID) != null);
        servlet.route("GET", "/api/v1/waimai/poiInfo", call -> {
            JsonObject shop = shop(call);
            return CloudStore.row("name", shop.has("name") ? shop.get("name").getAsString() : "",
                    "address", shop.has("address") ? shop.get("address").getAsString() : "",
                    "phone", shop.has("phone") ? shop.get("phone").getAsString() : "", "isOpen", shop.get("isOpen").getAsInt(),
                    "isCashier", shop.has("isCashier") ? shop.get("isCashier").getAsInt() : 0);
        });
        // 收银台是否接外卖现金单（表单参数 business、status：1 接，2 不接）
        servlet.route("PUT", "/api/v1/waimai/business", call -> {
            shop(call);
            call.store.update(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID,
                    CloudStore.row("isCashier", Integer.parseInt(call.query("status")) == 1 ? 1 : 0));
            return true;
        });
        // 营业、休息（表单参数 status）
        servlet.route("PUT", "/api/v1/waimai/poiStatus", call -> {
            shop(call);
            call.store.update(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID,
                    CloudStore.row("isOpen", Integer.parseInt(call.query("status"))));
            return true;
        });
    }

    private static JsonObject eleShop(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject shop = call.store.find(CloudStore.WM_ELE_SHOPS, "poiId", call.intQuery("poiId", 0));
        if (shop == null) {
            throw new CloudServlet.Refused(4004, "未开通饿了么门店");
        }
        return shop;
    }

    /**
     * 本地服务的外卖小票打印设置（ApiLSService）：各小票用哪些打印机（"-1" 为不打印）、条码、绑定状态
     */
    private static void registerPrint(CloudServlet servlet) {
        servlet.route("GET", "/print/takeout/config/query", call -> {
            int platform = call.intQuery("takeoutPlatform", 0);
            JsonArray receipts = new JsonArray();
            JsonArray barcodeReceipts = new JsonArray();
            for (JsonObject receipt : call.store.list(CloudStore.WM_RECEIPTS, null, null)) {
                int receiptId = receipt.get("receiptId").getAsInt();
                JsonObject assign = assignment(call, platform, receiptId);
                JsonArray assigned = assign == null ? new JsonArray() : assign.getAsJsonArray("configIds");
                JsonArray configs = new JsonArray();
                configs.add(CloudStore.row("configId", NO_PRINT, "configName", "不打印", "assigned", assigned.contains(
                        new JsonPrimitive(NO_PRINT))));
                for (JsonObject config : call.store.list(CloudStore.PRINT_CONFIGS, null, null)) {
                    String configId = config.get("configId").getAsString();
                    int cate = config.has("cate") ? config.get("cate").getAsInt() : 0;
                    // 打印机类别的名字（收银、后厨、标签），小票所选打印机名后的标签
                    PrinterCateEnum cateEnum = PrinterCateEnum.fromId(cate);
                    configs.add(CloudStore.row("configId", configId, "configName", config.get("name").getAsString(),
                            "cate", cate, "cateName", cateEnum == null ? "" : cateEnum.getContent(),
                            "assigned", assigned.contains(new JsonPrimitive(configId))));
                }
                receipts.add(CloudStore.row("receiptId", receiptId, "receiptName", receipt.get("receiptName").getAsString(),
                        "takeoutConfigVOList", configs));
                barcodeReceipts.add(CloudStore.row("receiptId", receiptId, "receiptName", receipt.get("receiptName").getAsString(),
                        "print", false));
            }
            JsonObject barcode = call.store.find(CloudStore.WM_BARCODES, "platform", platform);
            if (barcode == null && (platform == MT_TAKEOUT || platform == ELE_TAKEOUT)) {
                // 按小票设置的平台查询：取该平台按业务类型保存的条码设置
                barcode = call.store.find(CloudStore.WM_BARCODES, "platform", platform == MT_TAKEOUT ? MT_PLATFORM : ELE_PLATFORM);
            }
            if (barcode == null) {
                barcode = CloudStore.row("platform", platform, "receiptList", barcodeReceipts);
            }
            barcode.remove("id");
            return CloudStore.row("takeoutConfigResponseVOS", receipts, "barCodeSettingVO", barcode);
        });
        servlet.route("POST", "/print/takeout/config/assign", call -> {
            JsonObject assign = call.body();
            int receiptId = assign.has("receiptId") ? assign.get("receiptId").getAsInt() : 0;
            if (call.store.find(CloudStore.WM_RECEIPTS, "receiptId", receiptId) == null) {
                throw new CloudServlet.Refused(4004, "小票不存在");
            }
            int platform = assign.has("platform") ? assign.get("platform").getAsInt() : 0;
            JsonObject old = assignment(call, platform, receiptId);
            if (old != null) {
                call.store.remove(CloudStore.WM_RECEIPT_ASSIGNS, "id", old.get("id").getAsLong());
            }
            call.store.add(CloudStore.WM_RECEIPT_ASSIGNS, CloudStore.row("platform", platform, "receiptId", receiptId,
                    "configIds", assign.has("configIds") ? assign.get("configIds") : new JsonArray()));
            return true;
        });
        servlet.route("POST", "/print/takeout/barcode/config", call -> {
            JsonObject barcode = call.body();
            int platform = barcode.has("platform") ? barcode.get("platform").getAsInt() : 0;
            call.store.remove(CloudStore.WM_BARCODES, "platform", platform);
            barcode.remove("id");
            call.store.add(CloudStore.WM_BARCODES, barcode);
            return true;
        });
        servlet.route("POST", "/print/takeout/config/bind", call -> {
            JsonObject bind = call.body();
            int platform = bind.has("platform") ? bind.get("platform").getAsInt() : 0;
            call.store.remove(CloudStore.WM_PRINT_BINDS, "platform", platform);
            call.store.add(CloudStore.WM_PRINT_BINDS, CloudStore.row("platform", platform, "status",
                    bind.has("status") ? bind.get("status").getAsInt() : 0));
            return true;
        });
    }

    private static JsonObject assignment(CloudServlet.Call call, int platform, int receiptId) {
        for (JsonObject assign : call.store.list(CloudStore.WM_RECEIPT_ASSIGNS, "receiptId", receiptId)) {
            if (assign.get("platform").getAsInt() == platform) {
                return assign;
            }
        }
        return null;
    }

    private static JsonObject shop(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject shop = call.store.find(CloudStore.WM_SHOPS, "poiId", CloudStore.POI_ID);
        if (shop == null) {
            throw new CloudServlet.Refused(4004, "未绑定外卖门店");
        }
        return shop;
    }

    private static JsonObject order(CloudServlet.Call call, String orderId) throws CloudServlet.Refused {
        JsonObject order = orderId == null ? null : call.store.find(CloudStore.WM_ORDERS, "orderId", orderId);
        if (order == null) {
            throw new CloudServlet.Refused(4004, "订单不存在");
        }
        return order;
    }

    /**
     * 订单从 from 状态到 to 状态；不在 from 状态时拒绝
     */
    private static boolean move(CloudServlet.Call call, int from, int to) throws CloudServlet.Refused {
        String orderId = call.body().has("orderId") ? call.body().get("orderId").getAsString() : null;
        if (order(call, orderId).get("status").getAsInt() != from) {
            throw new CloudServlet.Refused(4090, "订单状态已变化");
        }
        call.store.update(CloudStore.WM_ORDERS, "orderId", orderId, CloudStore.row("status", to));
        return true;
    }

    /**
     * 处理一项申请（取消或退款）：清掉申请，记下答复，写入 changes
     */
    private static boolean answer(CloudServlet.Call call, String applied, String answer, JsonObject changes)
            throws CloudServlet.Refused {
        String orderId = call.body().has("orderId") ? call.body().get("orderId").getAsString() : null;
        if (!flag(order(call, orderId), applied)) {
            throw new CloudServlet.Refused(4090, "没有待处理的申请");
        }
        changes.addProperty(applied, false);
        changes.addProperty(applied + "Answer", answer);
        call.store.update(CloudStore.WM_ORDERS, "orderId", orderId, changes);
        return true;
    }

    /**
     * 一页订单（页号从 1 起，pageSize 缺省为 PAGE_SIZE），带 page
     */
    private static CloudServlet.Paged page(CloudServlet.Call call, List<JsonObject> orders) {
        int pageSize = Math.max(1, call.intQuery("pageSize", PAGE_SIZE));
        int pageNo = Math.max(1, call.intQuery("pageNo", 1));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(orders.size(), pageNo * pageSize); i++) {
            page.add(detail(orders.get(i)));
        }
        return new CloudServlet.Paged(page, pageNo, pageSize, orders.size());
    }

    private static boolean flag(JsonObject order, String key) {
        return order.has(key) && order.get(key).getAsBoolean();
    }

    /**
     * 店内一行订单到 OrderDetailTO 的形式
     */
    private static JsonObject detail(JsonObject order) {
        JsonObject wmOrder = CloudStore.row("id", order.get("id").getAsLong(),
                "businessType", order.has("businessType") ? order.get("businessType").getAsInt() : 1,
                "status", order.get("status").getAsInt(), "orderTime", order.get("orderTime").getAsLong(),
                "comment", order.has("comment") ? order.get("comment").getAsString() : "",
                "payed", order.has("payed") ? order.get("payed").getAsFloat() : 0f,
                "poiName", order.has("poiName") ? order.get("poiName").getAsString() : "");
        JsonObject detail = CloudStore.row("orderId", order.get("orderId").getAsString(), "order", wmOrder,
                "seqNo", order.has("seqNo") ? order.get("seqNo").getAsString() : "",
                "deliveryTime", order.has("deliveryTime") ? order.get("deliveryTime").getAsLong() : 0L);
        detail.add("dishes", order.has("dishes") ? order.get("dishes") : new JsonArray());
        // 收货人、配送与结算：取订单行上有的，其余为默认（在线支付、配送）
        JsonObject extendInfo = CloudStore.row("payType", 1, "pickType", 0, "shippingType", 0, "shippingStatus", 0,
                "shippingFee", 0, "packageFee", 0, "foodShare", 0, "poiCampaignCharge", 0, "settlement", 0,
                "wmViewOrderId", order.get("orderId").getAsString(), "recipientName", "", "recipientPhone", "", "recipientAddress", "");
        for (String key : new String[]{"recipientName", "recipientPhone", "recipientAddress", "wmViewOrderId", "payType", "pickType",
                "shippingType", "shippingStatus", "shippingFee", "packageFee", "foodShare", "poiCampaignCharge", "settlement",
                "invoiceTitle", "deliveryStaffName", "deliveryStaffPhone"}) {
            if (order.has(key) && !order.get(key).isJsonNull()) {
                extendInfo.add(key, order.get(key));
            }
        }
        detail.add("extendInfo", extendInfo);
        for (String key : new String[]{"refundInfo", "cancelInfo"}) {
            if (order.has(key)) {
                detail.add(key, order.get(key));
            }
        }
        return detail;
    }
}
