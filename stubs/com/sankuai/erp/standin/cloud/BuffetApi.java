// Stand-in for the maker's cloud: self-service ordering messages (module/buffet/net/RxBuffetCloudService):
// message list with counts, new messages, detail, confirm. Messages come from the guests' phones, which the
// stand-in has not: they are rows of its store (WCT_MESSAGES), put there by the caller of the store. An order
// message whose order the local server holds counts as taken, as the cloud learns of the local server's orders.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.sjst.order.service.OrderService;

import java.util.List;

/**
 * 自助点餐消息：按状态分页列出（带新消息、自动处理与已处理的数量）、某时间后的新消息、详情、处理
 */
final class BuffetApi {

    /**
     * 消息状态（与收银端 DcDetailStatus 相同）：新消息、系统自动处理、已处理
     */
    static final int NEW_MESSAGE = 0;
    static final int AUTO_OPERATION = 1;
    static final int OPERATED = 2;

    /**
     * 消息类型（与收银端 DcDetailType 相同）：先付、后付下单
     */
    static final int PAY_FIRST = 2;
    static final int PAY_LAST = 3;

    private BuffetApi() {
    }

    static void register(CloudServlet servlet) {
        servlet.route("GET", "/api/v1/wct/messages", call -> {
            int status = call.intQuery("status", NEW_MESSAGE);
            markTaken(call);
            int newCount = 0;
            int autoCount = 0;
            int oldCount = 0;
            JsonArray matched = new JsonArray();
            for (JsonObject message : newestFirst(call)) {
                int messageStatus = message.get("status").getAsInt();
                newCount += messageStatus == NEW_MESSAGE ? 1 : 0;
                autoCount += messageStatus == AUTO_OPERATION ? 1 : 0;
                boolean old = messageStatus != NEW_MESSAGE && messageStatus != AUTO_OPERATION;
                oldCount += old ? 1 : 0;
                // 已处理（OPERATED）一页列出所有处理过的：已处理、已拒绝、已超时
                if (messageStatus == status || (status == OPERATED && old)) {
                    matched.add(message);
                }
            }
            int pageSize = Math.max(1, call.intQuery("pageSize", 20));
            int pageNo = Math.max(1, call.intQuery("pageNo", 1));
            JsonArray page = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(matched.size(), pageNo * pageSize); i++) {
                page.add(matched.get(i));
            }
            return new CloudServlet.Paged(page, CloudStore.row("wctMessageCount", CloudStore.row("newCount", newCount,
                    "autoCount", autoCount, "oldCount", oldCount)));
        });
        // time 之后来的、未处理的消息
        servlet.route("GET", "/api/v2/wct/messages/new", call -> {
            long time = call.query("time") == null ? 0 : Long.parseLong(call.query("time"));
            markTaken(call);
            JsonArray messages = new JsonArray();
            for (JsonObject message : newestFirst(call)) {
                if (message.get("createdTime").getAsLong() > time && message.get("status").getAsInt() == NEW_MESSAGE) {
                    messages.add(message);
                }
            }
            return messages;
        });
        servlet.route("GET", "/api/v1/wct/messages/detail", call -> {
            markTaken(call);
            return message(call);
        });
        // 处理一条新消息；已处理的不能再处理
        servlet.route("PUT", "/api/v1/wct/messages/confirm", call -> {
            JsonObject message = message(call);
            if (message.get("status").getAsInt() != NEW_MESSAGE) {
                throw new CloudServlet.Refused(4090, "该消息已处理");
            }
            call.store.update(CloudStore.WCT_MESSAGES, "id", message.get("id").getAsLong(), CloudStore.row(
                    "status", call.intQuery("messageStatus", NEW_MESSAGE), "confirmInfo", call.query("confirmInfo"),
                    "modifyTime", System.currentTimeMillis()));
            return CloudStore.row("result", true);
        });
    }

    /**
     * 本地服务已存有其订单（content 的 orderBase.id）的新下单消息记为已接：先付的系统自动接单，后付的已处理；
     * 本地服务不在时不变
     */
    private static void markTaken(CloudServlet.Call call) {
        OrderService orders;
        try {
            orders = call.local(OrderService.class);
        } catch (CloudServlet.Refused notRunning) {
            return;
        }
        for (JsonObject message : call.store.list(CloudStore.WCT_MESSAGES, null, null)) {
            int type = message.get("type").getAsInt();
            if (message.get("status").getAsInt() != NEW_MESSAGE || (type != PAY_FIRST && type != PAY_LAST) || !message.has("content")) {
                continue;
            }
            JsonObject base = new JsonParser().parse(message.get("content").getAsString()).getAsJsonObject().getAsJsonObject("orderBase");
            if (base != null && base.has("id")
                    && orders.store().queryOne("SELECT order_id FROM orders WHERE order_id = ?", base.get("id").getAsString()) != null) {
                call.store.update(CloudStore.WCT_MESSAGES, "id", message.get("id").getAsLong(), CloudStore.row(
                        "status", type == PAY_FIRST ? AUTO_OPERATION : OPERATED, "modifyTime", System.currentTimeMillis()));
            }
        }
    }

    private static List<JsonObject> newestFirst(CloudServlet.Call call) {
        List<JsonObject> messages = call.store.list(CloudStore.WCT_MESSAGES, null, null);
        messages.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
        return messages;
    }

    private static JsonObject message(CloudServlet.Call call) throws CloudServlet.Refused {
        JsonObject message = call.store.find(CloudStore.WCT_MESSAGES, "id", call.query("messageId"));
        if (message == null) {
            throw new CloudServlet.Refused(4004, "消息不存在");
        }
        return message;
    }
}
