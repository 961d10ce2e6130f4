// Stand-in for the maker's shared-client holder (com.meituan.android.singleton), written from its callers.
package com.meituan.android.singleton;

import com.squareup.okhttp.OkHttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * One OkHttp 2 client per name, made on first use.
 */
public final class OkHttpClientSingleton {

    private static final Map<String, OkHttpClient> CLIENTS = new HashMap<>();

    private OkHttpClientSingleton() {
    }

    public static synchronized OkHttpClient getInstance(String name) {
        OkHttpClient client = CLIENTS.get(name);
        if (client == null) {
            client = new OkHttpClient();
            CLIENTS.put(name, client);
        }
        return client;
    }
}
