/*
 * Creates the preconfigured OkHttp and Retrofit builders that ApiHelper extends; both draw on
 * HttpPool's connection pool and thread pool.
 */
package com.sankuai.erp.sdk.http2;

import com.sankuai.erp.common.http.HttpPool;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

class HttpClientFactory {

    /**
     * Connect, read and write all default to 5 seconds. ApiHelper compares its timeout against the
     * connect constant to decide whether to raise read and write.
     */
    static final int DEFAULT_CONNECT_TIMEOUT_SECONDS = 5;
    static final int DEFAULT_READ_TIMEOUT_SECONDS = 5;

    static OkHttpClient.Builder createOkHttpClientBuilder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The traffic hook is installed on the fresh builder before the timeouts and pool are
        // applied, and each call returns a new builder.
        com.meituan.metrics.traffic.reflection.OkHttp3TrafficHook.install(clientBuilder);
        return clientBuilder.connectTimeout(DEFAULT_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectionPool(HttpPool.getConnectionPool())
                .retryOnConnectionFailure(true);
    }

    static Retrofit.Builder createRetrofitBuilder() {
        // Both HTTP work and callbacks run on HttpPool's thread pool, so Retrofit callbacks arrive
        // off the main thread.
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .httpExecutor(HttpPool.getThreadPool())
                .callbackExecutor(HttpPool.getThreadPool())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

}
