// Stand-in for the maker's cloud: push and platform messages (cashier/component/net/MessageService,
// PlatService.getToken): push token binding, the instruction queue that the POS pulls and acks,
// operation messages and their read marks; the log files that a log-retrieval instruction uploads
// (platform/component/upload/UploadService).
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * 推送令牌、指令拉取与确认、运营消息、上传的日志文件
 */
final class MessageApi {

    /**
     * 拉取间隔（秒）
     */
    static final int PULL_INTERVAL = 30;

    /**
     * 运营消息已读的状态（未读为 1，OperationMessageManager.STATUS_UNREAD）
     */
    static final int READ = 2;

    private MessageApi() {
    }

    static void register(CloudServlet servlet) {
        // 日志上传（multipart 的 file 部分）：记下文件名、类型与大小
        servlet.route("POST", "/api/v2/files", call -> {
            javax.servlet.http.Part file = call.part("file");
            if (file == null || file.getSize() == 0) {
                throw new CloudServlet.Refused(4000, "缺少文件");
            }
            call.store.add(CloudStore.UPLOADED_FILES, CloudStore.row("name", file.getSubmittedFileName(), "type", call.query("type"),
                    "size", file.getSize(), "uploadTime", System.currentTimeMillis()));
            return true;
        });
        // 绑定本机的推送令牌
        servlet.route("PUT", "/api/v1/pushes/tokens/{token}", call -> {
            String sn = call.sn();
            JsonObject changes = CloudStore.row("pushToken", call.pathParam("token"));
            return call.store.update(CloudStore.DEVICES, "sn", sn == null ? "" : sn, changes) != null;
        });
        // 操作签名令牌：每次一个新的，记在当前账号下
        servlet.route("GET", "/api/v1/signature/token", call -> {
            String token = UUID.randomUUID().toString();
            call.store.add(CloudStore.SIGNATURES, CloudStore.row("token", token, "staffId", call.staff().get("id").getAsInt(),
                    "createdTime", System.currentTimeMillis()));
            return token;
        });
        // 拉取 lastTime 之后的待处理指令
        servlet.route("GET", "/api/v3/pushes/instructions", call -> {
            long lastTime = call.query("lastTime") == null ? 0 : Long.parseLong(call.query("lastTime"));
            JsonArray instructions = new JsonArray();
            for (JsonObject instruction : call.store.list(CloudStore.INSTRUCTIONS, null, null)) {
                if (instruction.get("createdTime").getAsLong() > lastTime) {
                    instructions.add(CloudStore.row("uniqueId", instruction.get("uniqueId").getAsString(),
                            "businessType", instruction.get("businessType").getAsInt(), "header", instruction.get("header")));
                }
            }
            JsonObject result = CloudStore.row("isHandle", instructions.size() > 0, "interval", PULL_INTERVAL);
            result.add("instructions", instructions);
            return result;
        });
        // 确认指令：确认过的不再拉到
        servlet.route("DELETE", "/api/v3/pushes/instructions", call -> {
            JsonElement body = call.bodyElement();
            if (!body.isJsonArray()) {
                throw new CloudServlet.Refused(4000, "缺少指令编号");
            }
            for (JsonElement uniqueId : body.getAsJsonArray()) {
                call.store.remove(CloudStore.INSTRUCTIONS, "uniqueId", uniqueId.getAsString());
            }
            return true;
        });
        // PullApi: 按 lastTime 或 businessType 拉取待处理的推送消息（ApiResponse2 格式）
        servlet.ngRoute("GET", "/api/v1/pushes/pull", call -> {
            long lastTime = call.query("lastTime") == null ? 0 : Long.parseLong(call.query("lastTime"));
            String businessType = call.query("businessType");
            JsonArray messages = new JsonArray();
            for (JsonObject instruction : call.store.list(CloudStore.INSTRUCTIONS, null, null)) {
                if (instruction.get("createdTime").getAsLong() > lastTime
                        && (businessType == null || businessType.equals(instruction.get("businessType").getAsString()))) {
                    messages.add(CloudStore.row("uniqueId", instruction.get("uniqueId").getAsString(),
                            "businessType", instruction.get("businessType").getAsInt(), "header", instruction.get("header"),
                            "message", instruction.has("message") ? instruction.get("message") : null,
                            "timestamp", instruction.get("createdTime").getAsString()));
                }
            }
            JsonObject result = CloudStore.row("handle", messages.size() > 0, "interval", PULL_INTERVAL);
            result.add("messages", messages);
            return result;
        });
        // PullApi.ackMessages: 确认过的不再拉到
        servlet.ngRoute("DELETE", "/api/v1/pushes/ack", call -> {
            if (!call.body().has("uniqueIds")) {
                throw new CloudServlet.Refused(4000, "缺少消息编号");
            }
            for (JsonElement uniqueId : call.body().getAsJsonArray("uniqueIds")) {
                call.store.remove(CloudStore.INSTRUCTIONS, "uniqueId", uniqueId.getAsString());
            }
            return new JsonObject();
        });
        // TokenApi: 绑定、解绑本机的推送令牌
        servlet.ngRoute("POST", "/api/v1/pushes/bind-token", call -> {
            String token = call.body().has("token") ? call.body().get("token").getAsString() : null;
            if (token == null || token.isEmpty()) {
                throw new CloudServlet.Refused(4000, "缺少推送令牌");
            }
            call.store.remove(CloudStore.PUSH_TOKENS, "token", token);
            return call.store.add(CloudStore.PUSH_TOKENS, CloudStore.row("token", token,
                    "applicationName", call.body().get("applicationName"), "sn", call.sn()));
        });
        servlet.ngRoute("DELETE", "/api/v1/pushes/unbind-token", call -> {
            String token = call.body().has("token") ? call.body().get("token").getAsString() : "";
            return CloudStore.row("removed", call.store.remove(CloudStore.PUSH_TOKENS, "token", token));
        });
        // 某类未读的运营消息，lastId 之后的，最多 limit 条
        servlet.route("GET", "/api/v1/messages", call -> {
            long lastId = call.query("lastId") == null ? 0 : Long.parseLong(call.query("lastId"));
            int limit = call.intQuery("limit", 20);
            int type = call.intQuery("type", 0);
            int status = call.intQuery("status", 0);
            JsonArray messages = new JsonArray();
            for (JsonObject message : call.store.list(CloudStore.MESSAGES, "type", type)) {
                if (messages.size() < limit && message.get("id").getAsLong() > lastId
                        && message.get("status").getAsInt() == status) {
                    messages.add(CloudStore.row("messageId", message.get("id").getAsLong(),
                            "redirectUrl", message.get("redirectUrl").getAsString()));
                }
            }
            return messages;
        });
        // 标为已读（收银端以 status 1 查未读）
        servlet.route("POST", "/api/v1/messages/ack", call -> {
            if (call.store.update(CloudStore.MESSAGES, "id", call.query("messageId"), CloudStore.row("status", READ)) == null) {
                throw new CloudServlet.Refused(4004, "消息不存在");
            }
            return null;
        });
    }
}
