/*
 * Keeps one process-wide ApiHelper with a ten-second timeout; init must run before create, because
 * the static client is null until then and create would throw a NullPointerException. Calling init
 * again replaces the client.
 */
package com.sankuai.erp.module.buffet.net;

import android.content.Context;

import com.sankuai.erp.sdk.http2.ApiHelper;
import com.sankuai.erp.sdk.http2.InitCallback;

/**
 * easy http2 client
 *
 */
public class BuffetHttp2Holder {

    private static ApiHelper http2Client;

    public static void init(Context context, InitCallback listener) {
        http2Client = ApiHelper.Builder.create()
                .setInitCallback(listener)
                .setTimeoutSeconds(10)
                .build();
    }

    public static <T> T create(Class<T> clazz) {
        return http2Client.getApi(clazz);
    }

    public static ApiHelper getClient() {
        return http2Client;
    }
}
