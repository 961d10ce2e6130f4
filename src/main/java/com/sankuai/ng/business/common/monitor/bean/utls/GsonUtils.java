/*
 * Turns any object into JSON text through one shared, preconfigured Gson instance, returning an
 * empty string instead of propagating any exception Gson throws.
 */
package com.sankuai.ng.business.common.monitor.bean.utls;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonUtils {

    private GsonUtils() {

    }


    private static final Gson gson = new GsonBuilder().serializeNulls()
            .setLenient()
            .enableComplexMapKeySerialization()
            .disableHtmlEscaping()
            .create();


    public static String toJson(Object mReport) {
        try {
            return gson.toJson(mReport);
        } catch (Exception e) {
            return "";
        }
    }
}
