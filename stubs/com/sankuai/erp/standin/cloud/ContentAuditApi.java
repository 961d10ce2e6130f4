// Stand-in for the maker's cloud: the back office's text audit (framework/service/http/BossApiService.auditContent,
// the check of a dish remark before the cart saves it), on a table of words the shop may not show.
package com.sankuai.erp.standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 文本内容审核：每条文本对照不宜展示的词（表 CloudStore.AUDIT_WORDS 的 word），含有时不通过并给出命中的词
 */
final class ContentAuditApi {

    /**
     * 审核结果：通过、不通过（TextAuditResultTO.auditStatus）
     */
    static final int PASSED = 2;
    static final int REJECTED = 3;

    private ContentAuditApi() {
    }

    static void register(CloudServlet servlet) {
        servlet.route("POST", "/api/v1/content/audit/text", call -> {
            JsonElement texts = call.body().get("auditTexts");
            JsonArray results = new JsonArray();
            for (JsonElement element : texts == null || !texts.isJsonArray() ? new JsonArray() : texts.getAsJsonArray()) {
                JsonObject text = element.getAsJsonObject();
                String value = text.has("value") && !text.get("value").isJsonNull() ? text.get("value").getAsString() : "";
                String hit = null;
                for (JsonObject word : call.store.list(CloudStore.AUDIT_WORDS, null, null)) {
                    if (hit == null && value.contains(word.get("word").getAsString())) {
                        hit = word.get("word").getAsString();
                    }
                }
                results.add(CloudStore.row("name", text.has("name") ? text.get("name") : null,
                        "auditStatus", hit == null ? PASSED : REJECTED, "hitKey", hit));
            }
            return CloudStore.row("textAuditResults", results);
        });
    }
}
