/*
 * Carries one pushed or pulled message. PushManager.dispatch routes it by businessType and uses
 * uniqueId for dedup and for the ack.
 */
package com.sankuai.ng.common.push.bean;

import com.google.gson.JsonElement;

/**
 * 一条推送/拉取到的消息：业务类型决定交给哪个 MessageHandler。
 */
public class PushMessage {

    private String uniqueId;
    /**
     * This is matched against handler keys as decimal text, so type 12 selects the handler
     * registered under "12".
     */
    private int businessType;
    /**
     * The header is kept as a JSON tree. Dispatch passes its toString() form, which stands in for
     * secretKey and message when those are null.
     */
    private JsonElement header;
    private String secretKey;
    private String message;
    /**
     * This is text that dispatch passes unchanged to header handlers.
     */
    private String timestamp;

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public JsonElement getHeader() {
        return header;
    }

    public void setHeader(JsonElement header) {
        this.header = header;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
