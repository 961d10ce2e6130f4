/*
 * Lazily builds one shared local API client and hands out service proxies created from it. The
 * client is set up with a callback that supplies no base URL, no URL resolution, no token, and
 * adds no headers or parameters.
 */
package com.sankuai.erp.bind.net;

import android.net.Uri;

import com.sankuai.erp.sdk.http2.InitCallback;
import com.sankuai.erp.sdk.http2.LocalApiClient;

import java.util.Map;

/**
 * Description: Retrofit2构造工厂类.
 */

public class Http2Factory {

    private static LocalApiClient instance;

    /**
     * Called only from the synchronized create, so the null check and the assignment run under the
     * same class lock and the client is built once.
     */
    private static synchronized void ensureInitialized() {
        if (instance != null) {
            return;
        }
        instance = LocalApiClient.Builder.builder()
                .setContext(createConfig())
                .build();
    }

    /**
     * Every service interface passed in is backed by the same client instance.
     */
    public static synchronized <T> T create(Class<T> clazz) {
        ensureInitialized();
        return instance.getApi(clazz);
    }

    private static EmptyHttp2Config createConfig() {
        return new EmptyHttp2Config();
    }

    /**
     * Each URL and token method returns null, and the header and parameter hooks add nothing.
     */
    private static class EmptyHttp2Config implements InitCallback {

        @Override
        public String getBaseUrl() {
            return null;
        }

        @Override
        public String resolveUrl(String path) {
            return null;
        }

        @Override
        public void appendQueryParams(Uri.Builder builder) {
        }

        @Override
        public void putHeaders(Map<String, String> headers) {
        }

        @Override
        public String getToken() {
            return null;
        }

        @Override
        public void appendCommonParams(Uri.Builder builder) {
        }
    }
}
