// Stand-in for the maker's cloud: the boss back office's shop calls (component/bosshd/netclient/BossApiService:
// staff permissions, takeaway binding, business types and settings, required dishes, side dishes, shop info and
// shop categories, reports with the cashier summary's order and takeout order details, the dish picture upload ticket
// and the picture service it points at, and on the PAY_API host the scan-code settlement with its gathering flow and
// settlement detail),
// promotions (component/bosshd/netclient/DiscountApiService), the internet restaurant page
// (component/bosshd/netclient/FlavorBossApiService) and the accessory mall's page.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.sjst.api.log.OperationLogController;
import com.sankuai.sjst.order.service.OrderService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;

/**
 * 商家后台：权限、外卖绑定、营业设置、门店信息与品类、报表（敏感操作、经营概览、菜品排行、收银汇总与订单明细，由本地服务的订单与操作日志算出）、菜品图片上传、优惠活动
 */
final class BossHdApi {

    /**
     * 优惠活动状态（与 DiscountConst.PromotionStatus 相同）
     */
    static final int UNSTART = 0;
    static final int ACTIVE = 1;
    static final int COMPLETE = 4;

    /**
     * 菜品排行按金额排序（否则按数量）
     */
    static final int SORT_BY_AMOUNT = 2;

    /**
     * 门店未绑定银行卡；结算失败的状态
     */
    static final int NO_BANK_CARD = 16045;
    static final int SETTLE_FAILED = 2;

    /**
     * 店内订单已结账的状态（InnerShopOrder.status）
     */
    static final int ORDER_CHECKED_OUT = 2;

    /**
     * 图片服务：上传凭证与上传的图片（表名），凭证有效期，图片服务的路径
     */
    static final String IMG_TOKENS = "imgTokens";
    static final String IMAGES = "images";
    static final long IMG_TOKEN_MILLIS = 30 * 60 * 1000L;
    static final String VENUS_PATH = "/venus";

    /**
     * 门店品类表（category、name）
     */
    static final String POI_CATEGORIES = "poiCategories";

    /**
     * 扫码收款的手续费（千分之六，与结算记录相同）
     */
    static final long POUNDAGE_PER_MILLE = 6;

    private BossHdApi() {
    }

    static void register(CloudServlet servlet) {
        // 当前员工的权限
        servlet.bossRoute("GET", "/api/tenant/v1/permission", call -> {
            JsonObject staff = call.staff();
            return CloudStore.row("adminAccount", staff.has("adminAccount") && staff.get("adminAccount").getAsBoolean(),
                    "permissionCodes", staff.has("permissionCodes") ? staff.get("permissionCodes") : new JsonArray());
        });
        // 门店是否绑定了外卖
        servlet.bossRoute("GET", "/api/thirdParty/business/v1/1", call -> CloudStore.row("business",
                poi(call).has("wmBusiness") ? poi(call).get("wmBusiness").getAsInt() : 0));
        // 营业设置：整体读出，整体写回
        servlet.bossRoute("GET", "/api/poi/v1/business", call -> poi(call).get("businessSetting"));
        servlet.bossRoute("PUT", "/api/poi/v1/business", call -> {
            JsonObject setting = call.body();
            if (!setting.has("businessSettingHdVO")) {
                throw new CloudServlet.Refused(4000, "缺少营业设置");
            }
            // 各业态的默认设置由后台给出，写回时没带的沿用已存的
            JsonObject stored = poi(call).getAsJsonObject("businessSetting");
            if (!setting.has("businessCategoryMetaData") && stored != null && stored.has("businessCategoryMetaData")) {
                setting.add("businessCategoryMetaData", stored.get("businessCategoryMetaData"));
            }
            return call.store.update(CloudStore.POIS, "poiId", poi(call).get("poiId").getAsInt(),
                    CloudStore.row("businessSetting", setting)).get("businessSetting");
        });
        // 营业类型（快餐 1、正餐 2）：读出与整体写回
        servlet.bossRoute("GET", "/api/v1/config/poi/businesses", call -> CloudStore.row("businesses", poi(call).get("businesses")));
        servlet.bossRoute("PUT", "/api/config/v1/poi/businesses", call -> {
            JsonElement businesses = call.body().get("businesses");
            if (businesses == null || !businesses.isJsonArray() || businesses.getAsJsonArray().size() == 0) {
                throw new CloudServlet.Refused(4000, "请选择营业类型");
            }
            call.store.update(CloudStore.POIS, "poiId", poi(call).get("poiId").getAsInt(), CloudStore.row("businesses", businesses));
            return CloudStore.row("result", true);
        });
        // 必点菜品：读出与整体写回，版本加一
        servlet.bossRoute("GET", "/api/dish/mandatory/v1", call -> poi(call).get("mandatoryDish"));
        servlet.bossRoute("PUT", "/api/dish/mandatory/v1", call -> {
            JsonObject dish = call.body();
            dish.addProperty("version", poi(call).getAsJsonObject("mandatoryDish").get("version").getAsInt() + 1);
            return call.store.update(CloudStore.POIS, "poiId", poi(call).get("poiId").getAsInt(),
                    CloudStore.row("mandatoryDish", dish)).get("mandatoryDish");
        });
        // 互联网餐厅（FlavorBossApiService）：按卡片分组的各项业务
        servlet.bossRoute("GET", "/api/v1/icon/internetrestaurantforhd", call -> {
            List<String> cards = new ArrayList<>();
            JsonArray cardItems = new JsonArray();
            for (JsonObject item : call.store.list(CloudStore.IR_MENUS, null, null)) {
                String card = item.get("card").getAsString();
                if (!cards.contains(card)) {
                    cards.add(card);
                    cardItems.add(CloudStore.row("name", card, "message", "", "haveChild", true, "subIcons", new JsonArray()));
                }
                cardItems.get(cards.indexOf(card)).getAsJsonObject().getAsJsonArray("subIcons").add(CloudStore.row(
                        "id", item.get("menuId").getAsString(), "name", item.get("name").getAsString(),
                        "message", item.has("message") ? item.get("message") : null,
                        "redirectUrl", item.has("redirectUrl") ? item.get("redirectUrl") : null,
                        "businessType", item.get("businessType").getAsInt(), "businessStatus", item.get("businessStatus").getAsInt(),
                        "needRequestUrl", 0, "haveChild", false));
            }
            return CloudStore.row("name", "互联网餐厅", "haveChild", true, "subIcons", cardItems);
        });
        // 一项业务的服务页
        servlet.bossRoute("POST", "/api/v1/icon/internetrestaurant/details", call -> {
            JsonObject item = call.store.find(CloudStore.IR_MENUS, "menuId", call.body().has("id") ? call.body().get("id").getAsString() : null);
            if (item == null) {
                throw new CloudServlet.Refused(4004, "业务不存在");
            }
            return item.get("details");
        });
        // 配件商城的页面（设置与主页的配件商城打开它）
        servlet.route("GET", "/pos/mini-mall", call -> new CloudServlet.Raw(HttpServletResponse.SC_OK, "text/html;charset=UTF-8", ("<html><body><h3>配件商城</h3>"
                + "<p>门店 " + CloudStore.POI_ID + " 暂无可选购的配件。</p></body></html>").getBytes(StandardCharsets.UTF_8)));
        // 加料：列表、新增（名称不能重复）、修改、批量删除
        servlet.bossRoute("GET", "/api/dish/v2/sideDish", call -> {
            JsonArray sideDishes = new JsonArray();
            for (JsonObject sideDish : call.store.list(CloudStore.SIDE_DISHES, null, null)) {
                sideDishes.add(sideDish);
            }
            return CloudStore.row("sideDishes", sideDishes);
        });
        servlet.bossRoute("POST", "/api/dish/thrift/v1/sideDish", call -> saveSideDish(call, false));
        servlet.bossRoute("PUT", "/api/dish/thrift/v1/sideDish", call -> saveSideDish(call, true));
        servlet.bossRoute("PUT", "/api/dish/thrift/v1/sideDish/delete", call -> {
            JsonElement ids = call.body().get("ids");
            int removed = 0;
            for (JsonElement id : ids == null ? new JsonArray() : ids.getAsJsonArray()) {
                removed += call.store.remove(CloudStore.SIDE_DISHES, "id", id.getAsInt());
            }
            if (removed == 0) {
                throw new CloudServlet.Refused(4004, "加料不存在");
            }
            return true;
        });
        // 收银汇总：时间范围（秒）内结账的店内订单（本地服务的订单）的收款，按支付方式分
        servlet.bossRoute("GET", "/api/v1/realtime/tenant/order/income", call -> {
            long begin = Long.parseLong(call.query("startTime")) * 1000;
            long end = Long.parseLong(call.query("endTime")) * 1000 + 999;
            int total = 0;
            int orders = 0;
            List<JsonObject> details = new ArrayList<>();
            for (Map<String, Object> order : checkedOut(call, begin, end)) {
                orders++;
                for (Map<String, Object> pay : pays(call, order)) {
                    int payType = OrderService.intOf(pay.get("pay_type_id"));
                    int amount = OrderService.intOf(pay.get("payed"));
                    total += amount;
                    JsonObject detail = null;
                    for (JsonObject item : details) {
                        detail = item.get("payType").getAsInt() == payType ? item : detail;
                    }
                    if (detail == null) {
                        detail = CloudStore.row("payType", payType, "payTypeName", pay.get("pay_type_name"), "amount", 0);
                        details.add(detail);
                    }
                    detail.addProperty("amount", detail.get("amount").getAsInt() + amount);
                }
            }
            JsonArray detailArray = new JsonArray();
            details.forEach(detailArray::add);
            JsonArray subitems = new JsonArray();
            subitems.add(CloudStore.row("type", call.intQuery("type", 1), "name", "收款", "totalAmount", total, "orderCount", orders,
                    "details", detailArray));
            return CloudStore.row("totalAmount", total, "orderCount", orders, "subitems", subitems);
        });
        // 收银汇总的店内订单明细：时间范围（毫秒）内结账的订单及其收款，按页
        servlet.bossRoute("GET", "/api/v1/realtime/tenant/order/details", call -> {
            long begin = Long.parseLong(call.query("startTime"));
            long end = Long.parseLong(call.query("endTime"));
            JsonArray orders = new JsonArray();
            for (Map<String, Object> order : checkedOut(call, begin, end)) {
                JsonArray payItems = new JsonArray();
                int amount = 0;
                for (Map<String, Object> pay : pays(call, order)) {
                    payItems.add(CloudStore.row("payType", OrderService.intOf(pay.get("pay_type_id")), "amount", OrderService.intOf(pay.get("payed"))));
                    amount += OrderService.intOf(pay.get("payed"));
                }
                orders.add(CloudStore.row("orderId", order.get("order_id"), "orderNo", order.get("order_id"),
                        "amount", amount, "source", 0, "status", ORDER_CHECKED_OUT,
                        "checkoutTime", OrderService.longOf(order.get("checkout_time")), "payItems", payItems));
            }
            return page(call, orders);
        });
        // 收银汇总的外卖订单明细：时间范围（毫秒）内下单的外卖订单，按页
        servlet.bossRoute("GET", "/api/v1/realtime/tenant/wmorder/details", call -> {
            long begin = Long.parseLong(call.query("startTime"));
            long end = Long.parseLong(call.query("endTime"));
            JsonArray orders = new JsonArray();
            for (JsonObject row : call.store.list(CloudStore.WM_ORDERS, null, null)) {
                long time = row.get("orderTime").getAsLong();
                if (time < begin || time > end) {
                    continue;
                }
                orders.add(CloudStore.row("orderId", row.get("orderId").getAsString(), "orderNo",
                        row.has("wmViewOrderId") ? row.get("wmViewOrderId").getAsString() : row.get("orderId").getAsString(),
                        "amount", row.has("payed") ? Math.round(row.get("payed").getAsFloat() * 100) : 0,
                        "source", row.has("businessType") ? row.get("businessType").getAsInt() : 1, "orderTime", time,
                        "payTime", time, "payed", !row.has("payType") || row.get("payType").getAsInt() == 1 ? 1 : 0));
            }
            return page(call, orders);
        });
        // 扫码收款流水（PAY_API）：beginDate 到 endDate（yyyyMMdd）已支付的扫码支付，按天分，新的在前
        servlet.bossRoute("GET", "/api/v1/report/gathering/record", call -> {
            int sum = 0;
            int refund = 0;
            JsonArray days = new JsonArray();
            for (JsonObject pay : scanPays(call)) {
                String day = day(pay);
                JsonObject daily = days.size() == 0 ? null : days.get(days.size() - 1).getAsJsonObject();
                if (daily == null || !day.equals(daily.get("gatheringDay").getAsString())) {
                    daily = CloudStore.row("gatheringDay", day, "dailyGatherings", new JsonArray());
                    days.add(daily);
                }
                daily.getAsJsonArray("dailyGatherings").add(CloudStore.row("orderId", pay.has("orderno") ? pay.get("orderno") : null,
                        "payType", pay.has("payType") ? pay.get("payType").getAsInt() : 0,
                        "payTypeName", pay.has("payTypeName") ? pay.get("payTypeName") : null, "tradeStatus", PayApi.PAID,
                        "tradeTime", time("yyyy-MM-dd HH:mm:ss", pay),
                        "money", pay.get("totalFee").getAsInt(), "tradeno", pay.get("tradeno").getAsString()));
                sum += pay.get("totalFee").getAsInt();
                refund += pay.has("refundFee") ? pay.get("refundFee").getAsInt() : 0;
            }
            return CloudStore.row("gatheringSum", sum, "refundSum", refund, "gatherings", days);
        });
        // 结算明细（PAY_API）：beginDate 到 endDate（yyyyMMdd）交易的已支付扫码支付，各扣手续费；状态取那天的结算记录
        servlet.bossRoute("GET", "/api/v1/report/gathering/detail", call -> {
            JsonArray settles = new JsonArray();
            for (JsonObject pay : scanPays(call)) {
                String day = day(pay);
                JsonObject settle = call.store.find(CloudStore.BALANCE_HISTORY, "tradeDate", day);
                long fee = pay.get("totalFee").getAsLong();
                long poundage = fee * POUNDAGE_PER_MILLE / 1000;
                // 结算明细页按 yyyy/MM/dd 读出交易日期
                String time = time("yyyy/MM/dd HH:mm:ss", pay);
                settles.add(CloudStore.row("outOrder", pay.has("orderno") ? pay.get("orderno") : null,
                        "tradeno", pay.get("tradeno").getAsString(), "tradeTime", time,
                        "settleTime", settle == null ? "" : settle.get("paymentDate").getAsString(), "tradeFee", fee,
                        "poundageFee", poundage, "settleFee", fee - poundage,
                        "settleStatus", settle == null ? "待结算" : settle.get("statusName").getAsString()));
            }
            return new CloudServlet.Paged(CloudStore.row("settles", settles), 1, settles.size(), settles.size());
        });
        // 扫码收款的结算（PAY_API）：结算方式、某天收款、待结算提醒、结算记录；没有银行卡的门店答 16045
        servlet.bossRoute("GET", "/api/merchant/settleTargetType", call -> CloudStore.row("settleTargetType",
                bankCard(call).get("settleTargetType").getAsInt()));
        servlet.bossRoute("GET", "/api/report/oneDay/gathering", call -> {
            bankCard(call);
            String day = CloudStore.datekey(Long.parseLong(call.query("oneDay")));
            int sum = 0;
            for (JsonObject row : call.store.list(CloudStore.SCAN_GATHERINGS, "day", day)) {
                sum += row.get("moneySum").getAsInt();
            }
            return CloudStore.row("moneySum", sum);
        });
        servlet.bossRoute("GET", "/api/report/hitMoney/alert", call -> {
            bankCard(call);
            JsonArray alerts = new JsonArray();
            for (JsonObject row : call.store.list(CloudStore.BALANCE_HISTORY, "status", SETTLE_FAILED)) {
                alerts.add(row.get("tradeDate").getAsString() + " 结算失败：" + row.get("failReason").getAsString());
            }
            return CloudStore.row("alerts", alerts);
        });
        servlet.bossRoute("GET", "/api/report/hitMoney/history", call -> {
            bankCard(call);
            String begin = call.query("beginDate");
            String end = call.query("endDate");
            boolean wallet = Boolean.parseBoolean(call.query("includeWallet"));
            JsonArray moneys = new JsonArray();
            for (JsonObject row : call.store.list(CloudStore.BALANCE_HISTORY, null, null)) {
                String date = row.get("tradeDate").getAsString();
                if (date.compareTo(begin) >= 0 && date.compareTo(end) <= 0 && (wallet || row.get("settleType").getAsInt() == 0)) {
                    row.remove("id");
                    moneys.add(row);
                }
            }
            return CloudStore.row("battleMoneys", moneys);
        });
        // 图片上传凭证：上传地址为本替身的图片服务（按请求自身的主机与端口），令牌在有效期内可用
        servlet.bossRoute("GET", "/api/venus/v1/imgToken", call -> {
            JsonObject ticket = call.store.add(IMG_TOKENS, CloudStore.row("token", UUID.randomUUID().toString(),
                    "expireTime", System.currentTimeMillis() + IMG_TOKEN_MILLIS));
            return CloudStore.row("url", base(call.request) + VENUS_PATH + "/upload", "token", ticket.get("token").getAsString(),
                    "expireTime", ticket.get("expireTime").getAsLong());
        });
        // 图片服务：上传（头 Authorization 为凭证令牌，part file 为图片）存下图片，答 {success, data:{originalLink}}，
        // 令牌无效时 {success:false, error:{message}}；读回图片
        servlet.route("POST", VENUS_PATH + "/upload", call -> {
            JsonObject answer = new JsonObject();
            JsonObject ticket = call.store.find(IMG_TOKENS, "token", call.header("Authorization"));
            Part file = call.part("file");
            if (ticket == null || ticket.get("expireTime").getAsLong() < System.currentTimeMillis()) {
                answer.addProperty("success", false);
                answer.add("error", CloudStore.row("code", 401, "message", "上传凭证无效或已过期"));
            } else if (file == null || file.getSize() == 0) {
                answer.addProperty("success", false);
                answer.add("error", CloudStore.row("code", 400, "message", "请选择图片"));
            } else {
                String fileName = file.getSubmittedFileName() == null ? "" : file.getSubmittedFileName();
                String name = UUID.randomUUID() + fileName.substring(Math.max(0, fileName.lastIndexOf('.')));
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = file.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                        bytes.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                call.store.add(IMAGES, CloudStore.row("name", name, "fileName", fileName,
                        "data", Base64.getEncoder().encodeToString(bytes.toByteArray())));
                answer.addProperty("success", true);
                answer.add("data", CloudStore.row("originalLink", base(call.request) + VENUS_PATH + "/img/" + name));
            }
            return new CloudServlet.Raw(HttpServletResponse.SC_OK, "application/json;charset=UTF-8",
                    answer.toString().getBytes(StandardCharsets.UTF_8));
        });
        servlet.route("GET", VENUS_PATH + "/img/{name}", call -> {
            JsonObject image = call.store.find(IMAGES, "name", call.pathParam("name"));
            if (image == null) {
                return new CloudServlet.Raw(HttpServletResponse.SC_NOT_FOUND, "text/plain", new byte[0]);
            }
            String type = call.request.getServletContext().getMimeType(image.get("name").getAsString());
            return new CloudServlet.Raw(HttpServletResponse.SC_OK, type == null ? "application/octet-stream" : type,
                    Base64.getDecoder().decode(image.get("data").getAsString()));
        });
        // 门店信息
        servlet.bossRoute("GET", "/api/poi/v1/info", call -> CloudStore.row("poiInfoHdVO", shopInfo(poi(call))));
        servlet.bossRoute("PUT", "/api/poi/v1/info", call -> {
            JsonObject info = call.body().has("poiInfoHdVO") ? call.body().getAsJsonObject("poiInfoHdVO") : new JsonObject();
            String name = info.has("pointName") ? info.get("pointName").getAsString().trim() : "";
            if (name.isEmpty()) {
                throw new CloudServlet.Refused(4000, "请输入门店名称");
            }
            // 省、市、区须为行政区表中的地区，品类须为门店品类表中的一项
            for (String level : new String[]{"province", "city", "district"}) {
                int areaId = info.has(level) ? info.getAsJsonObject(level).get("id").getAsInt() : 0;
                if (areaId != 0 && call.store.find(CloudStore.AD_AREAS, "id", areaId) == null) {
                    throw new CloudServlet.Refused(4004, "地区不存在");
                }
            }
            int category = info.has("category") ? info.getAsJsonObject("category").get("category").getAsInt() : 0;
            if (category != 0 && call.store.find(POI_CATEGORIES, "category", category) == null) {
                throw new CloudServlet.Refused(4004, "门店品类不存在");
            }
            JsonObject poi = call.store.update(CloudStore.POIS, "poiId", poi(call).get("poiId").getAsInt(), CloudStore.row(
                    "name", name, "address", info.has("address") ? info.get("address") : null,
                    "phone", info.has("phone") ? info.get("phone") : null,
                    "province", info.get("province"), "city", info.get("city"), "district", info.get("district"),
                    "category", info.get("category")));
            return CloudStore.row("poiInfoHdVO", shopInfo(poi));
        });
        // 门店品类（可选的经营品类）
        servlet.bossRoute("GET", "/api/poi/v1/category", call -> {
            JsonArray categories = new JsonArray();
            for (JsonObject category : call.store.list(POI_CATEGORIES, null, null)) {
                categories.add(CloudStore.row("category", category.get("category").getAsInt(), "name", category.get("name").getAsString()));
            }
            return CloudStore.row("categories", categories);
        });
        // 敏感操作：时间范围（秒）内本地服务记下的反结账与退单，新的在前，按页
        servlet.bossRoute("GET", "/api/v1/report/poi/sensitive", call -> {
            long begin = Long.parseLong(call.query("beginTime")) * 1000;
            long end = Long.parseLong(call.query("endTime")) * 1000 + 999;
            JsonArray rows = new JsonArray();
            for (Map<String, Object> log : call.local(OrderService.class).store().query("SELECT l.type, l.order_id, l.operator_id, "
                    + "l.operator_name, l.created_time, o.amount, o.table_id, o.business_type, o.checkout_time FROM operation_log l "
                    + "LEFT JOIN orders o ON o.order_id = l.order_id WHERE l.type IN (?, ?) AND l.created_time >= ? AND l.created_time <= ? "
                    + "ORDER BY l.created_time DESC, l.id DESC", OperationLogController.TYPE_ANTI_CHECKOUT, OperationLogController.TYPE_BACK,
                    begin, end)) {
                JsonObject staff = log.get("operator_id") == null ? null
                        : call.store.find(CloudStore.STAFFS, "bizAccId", OrderService.intOf(log.get("operator_id")));
                JsonObject table = log.get("table_id") == null ? null : call.store.find(CloudStore.TABLES, "id", log.get("table_id"));
                long time = log.get("checkout_time") != null ? OrderService.longOf(log.get("checkout_time")) : OrderService.longOf(log.get("created_time"));
                rows.add(CloudStore.row("orderId", log.get("order_id"), "orderNo", log.get("order_id"), "checkOutTime", CloudStore.datekey(time),
                        "payAmt", OrderService.intOf(log.get("amount")),
                        "operator", log.get("operator_name") != null ? log.get("operator_name") : staff == null ? null : staff.get("name").getAsString(),
                        "reason", OrderService.intOf(log.get("type")) == OperationLogController.TYPE_BACK ? "退单" : "反结账",
                        "tableNo", table == null ? null : table.get("name").getAsString(),
                        "businessType", OrderService.intOf(log.get("business_type")) == OrderService.BUSINESS_DINNER ? "正餐" : "快餐"));
            }
            return page(call, rows);
        });
        // 经营概览：日期（yyyyMMdd，门店时区）范围内各日结账的店内订单：单数、人数、实收、单均与人均
        servlet.bossRoute("GET", "/api/v1/report/poi/business", call -> {
            String begin = call.query("beginDatekey");
            String end = call.query("endDatekey");
            Map<String, JsonObject> days = new TreeMap<>();
            for (Map<String, Object> order : checkedOut(call, 0, Long.MAX_VALUE)) {
                String datekey = CloudStore.datekey(OrderService.longOf(order.get("checkout_time")));
                if (datekey.compareTo(begin) < 0 || datekey.compareTo(end) > 0) {
                    continue;
                }
                JsonObject day = days.computeIfAbsent(datekey, key -> CloudStore.row("datekey", key, "customerCnt", 0,
                        "instoreOrderCnt", 0, "wmOrderCnt", 0, "instorePayAmt", 0, "payAmt", 0));
                day.addProperty("customerCnt", day.get("customerCnt").getAsInt() + OrderService.intOf(order.get("customer_count")));
                day.addProperty("instoreOrderCnt", day.get("instoreOrderCnt").getAsInt() + 1);
                day.addProperty("instorePayAmt", day.get("instorePayAmt").getAsInt() + OrderService.intOf(order.get("received")));
                day.addProperty("payAmt", day.get("instorePayAmt").getAsInt());
            }
            JsonArray rows = new JsonArray();
            for (JsonObject day : days.values()) {
                int payAmt = day.get("payAmt").getAsInt();
                int customers = day.get("customerCnt").getAsInt();
                day.addProperty("avgOrderPrice", payAmt / day.get("instoreOrderCnt").getAsInt());
                day.addProperty("avgPeopleAmt", customers == 0 ? 0 : payAmt / customers);
                rows.add(day);
            }
            return page(call, rows);
        });
        // 菜品排行：时间范围（秒）内结账的订单的菜品，按菜名合计销量与金额，从高到低
        servlet.bossRoute("GET", "/api/v1/report/sku/rank", call -> {
            long begin = Long.parseLong(call.query("beginTime")) * 1000;
            long end = Long.parseLong(call.query("endTime")) * 1000 + 999;
            Map<String, JsonObject> dishes = new LinkedHashMap<>();
            for (Map<String, Object> order : checkedOut(call, begin, end)) {
                for (Map<String, Object> dish : call.local(OrderService.class).store().query("SELECT name, count, total_price "
                        + "FROM order_dish WHERE order_id = ? ORDER BY id", order.get("order_id"))) {
                    JsonObject rank = dishes.computeIfAbsent(String.valueOf(dish.get("name")),
                            name -> CloudStore.row("dishName", name, "dishCnt", 0f, "dishAmt", 0L));
                    rank.addProperty("dishCnt", rank.get("dishCnt").getAsFloat() + OrderService.intOf(dish.get("count")));
                    rank.addProperty("dishAmt", rank.get("dishAmt").getAsLong() + OrderService.longOf(dish.get("total_price")));
                }
            }
            List<JsonObject> rows = new ArrayList<>(dishes.values());
            String key = call.intQuery("sortType", 1) == SORT_BY_AMOUNT ? "dishAmt" : "dishCnt";
            rows.sort(Comparator.comparingDouble((JsonObject row) -> row.get(key).getAsDouble()).reversed());
            JsonArray ranks = new JsonArray();
            rows.forEach(ranks::add);
            return page(call, ranks);
        });
        // 优惠活动：按状态分页列出、新建、详情、停止、删除
        servlet.bossRoute("GET", "/catering/api/v1/campaign/admin/promotions/query", call -> {
            JsonArray items = new JsonArray();
            for (JsonObject promotion : call.store.list(CloudStore.PROMOTIONS, null, null)) {
                if (status(promotion) == call.intQuery("status", ACTIVE)) {
                    promotion.addProperty("status", status(promotion));
                    items.add(promotion);
                }
            }
            CloudServlet.Paged paged = page(call, items);
            JsonObject rsp = new JsonObject();
            rsp.add("page", paged.page);
            rsp.add("items", paged.data);
            return rsp;
        });
        servlet.bossRoute("POST", "/catering/api/v1/campaign/admin/promotions", call -> {
            JsonObject promotion = call.body();
            if (!promotion.has("title") || promotion.get("title").getAsString().trim().isEmpty()) {
                throw new CloudServlet.Refused(4000, "请输入活动名称");
            }
            if (!promotion.has("timeLimit") || !promotion.getAsJsonObject("timeLimit").has("startDate")
                    || !promotion.getAsJsonObject("timeLimit").has("endDate")) {
                throw new CloudServlet.Refused(4000, "请选择活动时间");
            }
            promotion.remove("id");
            promotion.remove("status");
            promotion.addProperty("tenantId", CloudStore.TENANT_ID);
            promotion.addProperty("poiId", CloudStore.POI_ID);
            promotion.addProperty("createdTime", System.currentTimeMillis());
            return call.store.add(CloudStore.PROMOTIONS, promotion).get("id").getAsLong();
        });
        servlet.bossRoute("GET", "/catering/api/v1/campaign/admin/promotions/{campaignId}", call -> {
            JsonObject promotion = promotion(call);
            promotion.addProperty("status", status(promotion));
            return promotion;
        });
        servlet.bossRoute("PUT", "/catering/api/v1/campaign/admin/promotions/{campaignId}/expire", call -> {
            promotion(call);
            call.store.update(CloudStore.PROMOTIONS, "id", call.pathParam("campaignId"), CloudStore.row("expired", true));
            return true;
        });
        servlet.bossRoute("DELETE", "/catering/api/v1/campaign/admin/promotions/{campaignId}", call -> {
            promotion(call);
            return call.store.remove(CloudStore.PROMOTIONS, "id", call.pathParam("campaignId")) > 0;
        });
    }

    static String base(HttpServletRequest request) {
        return request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort();
    }

    private static JsonObject poi(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject poi = call.store.find(CloudStore.POIS, "poiId", call.staff().get("poiId").getAsInt());
        if (poi == null) {
            throw new CloudServlet.Refused(4004, "门店不存在");
        }
        return poi;
    }

    private static JsonObject saveSideDish(CloudServlet.Call call, boolean edit) throws CloudServlet.Refused {
        JsonObject sideDish = call.body().has("sideDish") ? call.body().getAsJsonObject("sideDish") : new JsonObject();
        String name = sideDish.has("name") ? sideDish.get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            throw new CloudServlet.Refused(4000, "请输入加料名称");
        }
        Integer id = edit && sideDish.has("id") && !sideDish.get("id").isJsonNull() ? sideDish.get("id").getAsInt() : null;
        JsonObject same = call.store.find(CloudStore.SIDE_DISHES, "name", name);
        if (same != null && (id == null || same.get("id").getAsInt() != id)) {
            throw new CloudServlet.Refused(4009, "加料名称已存在");
        }
        JsonObject row = CloudStore.row("name", name, "price", sideDish.has("price") ? sideDish.get("price").getAsInt() : 0);
        if (!edit) {
            return call.store.add(CloudStore.SIDE_DISHES, row);
        }
        JsonObject changed = id == null ? null : call.store.update(CloudStore.SIDE_DISHES, "id", id, row);
        if (changed == null) {
            throw new CloudServlet.Refused(4004, "加料不存在");
        }
        return changed;
    }

    /**
     * 绑了银行卡的门店；没有时 16045
     */
    private static JsonObject bankCard(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject poi = poi(call);
        if (!poi.has("bankCard") || !poi.get("bankCard").getAsBoolean()) {
            throw new CloudServlet.Refused(NO_BANK_CARD, "门店未绑定银行卡");
        }
        return poi;
    }

    private static JsonObject shopInfo(JsonObject poi) {
        return CloudStore.row("poiId", poi.get("poiId").getAsInt(), "pointName", poi.get("name").getAsString(),
                "address", poi.has("address") ? poi.get("address").getAsString() : "",
                "phone", poi.has("phone") ? poi.get("phone").getAsString() : "", "openStatus", 1,
                "province", poi.get("province"), "city", poi.get("city"), "district", poi.get("district"),
                "category", poi.get("category"), "logo", poi.get("logo"));
    }

    private static JsonObject promotion(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject promotion = call.store.find(CloudStore.PROMOTIONS, "id", call.pathParam("campaignId"));
        if (promotion == null) {
            throw new CloudServlet.Refused(4004, "活动不存在");
        }
        return promotion;
    }

    /**
     * 活动状态：停止的为已结束，否则按活动日期（yyyyMMdd）与今天比
     */
    private static int status(JsonObject promotion) {
        if (promotion.has("expired")) {
            return COMPLETE;
        }
        JsonObject timeLimit = promotion.getAsJsonObject("timeLimit");
        String today = CloudStore.datekey(System.currentTimeMillis());
        if (today.compareTo(timeLimit.get("startDate").getAsString()) < 0) {
            return UNSTART;
        }
        return today.compareTo(timeLimit.get("endDate").getAsString()) > 0 ? COMPLETE : ACTIVE;
    }

    /**
     * 参数 beginDate 到 endDate（yyyyMMdd）之间已支付的扫码支付（PayApi 的支付），新的在前
     */
    private static List<JsonObject> scanPays(CloudServlet.Call call) {
        String begin = call.query("beginDate");
        String end = call.query("endDate");
        List<JsonObject> pays = new ArrayList<>();
        for (JsonObject pay : call.store.list(CloudStore.PAYS, "payStatus", PayApi.PAID)) {
            String day = pay.has("createdTime") ? day(pay) : null;
            if (day != null && pay.has("totalFee") && day.compareTo(begin) >= 0 && day.compareTo(end) <= 0) {
                pays.add(pay);
            }
        }
        pays.sort(Comparator.comparingLong((JsonObject pay) -> pay.get("createdTime").getAsLong()).reversed());
        return pays;
    }

    /**
     * 支付那天（yyyyMMdd，本机时区：收银端按本机时区给出日期）
     */
    private static String day(JsonObject pay) {
        return time("yyyyMMdd", pay);
    }

    /**
     * 支付时间按 pattern 写出（本机时区）
     */
    private static String time(String pattern, JsonObject pay) {
        return new java.text.SimpleDateFormat(pattern).format(new java.util.Date(pay.get("createdTime").getAsLong()));
    }

    /**
     * 本地服务中结账时间在 [begin, end]（毫秒）内的已结账订单，按结账时间
     */
    private static List<Map<String, Object>> checkedOut(CloudServlet.Call call, long begin, long end) throws CloudServlet.Refused {
        return call.local(OrderService.class).store().query("SELECT order_id, received, customer_count, checkout_time FROM orders "
                + "WHERE status = ? AND checkout_time >= ? AND checkout_time <= ? ORDER BY checkout_time", OrderService.STATUS_CHECKOUT, begin, end);
    }

    /**
     * 订单已支付的各笔
     */
    private static List<Map<String, Object>> pays(CloudServlet.Call call, Map<String, Object> order) throws CloudServlet.Refused {
        return call.local(OrderService.class).store().query("SELECT pay_type_id, pay_type_name, payed FROM order_pay "
                + "WHERE order_id = ? AND status = ? ORDER BY id", order.get("order_id"), OrderService.PAY_PAID);
    }

    /**
     * 一页（页号从 1 起）
     */
    private static CloudServlet.Paged page(CloudServlet.Call call, JsonArray all) {
        int pageSize = Math.max(1, call.intQuery("pageSize", 20));
        int pageNo = Math.max(1, call.intQuery("pageNo", 1));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            page.add(all.get(i));
        }
        return new CloudServlet.Paged(page, pageNo, pageSize, all.size());
    }
}
