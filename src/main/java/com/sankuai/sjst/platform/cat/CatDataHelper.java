/*
 * Builds the JSON strings for monitoring uploads: one records an API call's path, duration and
 * remote host, the other a log entry.
 */
package com.sankuai.sjst.platform.cat;

import com.google.gson.JsonObject;

/**
 * 拼装监控上报内容
 */
public class CatDataHelper {

    private CatDataHelper() {
    }

    public static String buildApiSpeedData(String path, int duration, String remoteHost) {
        JsonObject data = new JsonObject();
        data.addProperty("path", path);
        data.addProperty("duration", duration);
        data.addProperty("remoteHost", remoteHost);
        return data.toString();
    }

    /**
     * Uses the level "error" for the four-argument form.
     */
    public static String buildAppLogContentData(String category, String message, Throwable throwable) {
        return buildAppLogContentData(category, message, "error", throwable);
    }

    public static String buildAppLogContentData(String category, String message, String level, Throwable throwable) {
        JsonObject data = new JsonObject();
        data.addProperty("category", category);
        data.addProperty("message", message);
        data.addProperty("level", level);
        // Only the exception's toString is kept, its class and message, not the stack trace; with
        // no exception the property is written as JSON null.
        data.addProperty("exception", throwable == null ? null : throwable.toString());
        return data.toString();
    }
}
