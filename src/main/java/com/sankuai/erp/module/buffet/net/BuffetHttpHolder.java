/*
 * Holds one process-wide LocalApiClient built with only an init callback; init must run before
 * create, which otherwise dereferences a null client, and a later init replaces the client that
 * create draws APIs from.
 */
package com.sankuai.erp.module.buffet.net;

import android.content.Context;

import com.sankuai.erp.sdk.http2.InitCallback;
import com.sankuai.erp.sdk.http2.LocalApiClient;

/**
 * easy http client
 *
 */
public class BuffetHttpHolder {

    private static LocalApiClient httpClient;

    public static void init(Context context, InitCallback listener) {
        httpClient = LocalApiClient.Builder.builder()
                .setInitCallback(listener)
                .build();
    }

    public static <T> T create(Class<T> clazz) {
        return httpClient.getApi(clazz);
    }

    public static LocalApiClient getClient() {
        return httpClient;
    }
}
