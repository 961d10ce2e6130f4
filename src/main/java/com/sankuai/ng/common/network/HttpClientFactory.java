/*
 * Builds Retrofit instances from a NetworkProvider, and OkHttp clients with fixed or caller-given
 * timeouts. createRetrofit wires the provider's call factory, base URL and interceptors around a
 * Gson/Thrift converter, while the createOkHttpClient overloads produce the underlying clients,
 * each with OkHttpTrafficHook installed before the timeouts are set. The Dns and no-argument
 * overloads give each client its own connection pool with retries on; the timed overloads share
 * one pool with retries off.
 */
package com.sankuai.ng.common.network;

import com.meituan.metrics.traffic.reflection.OkHttpTrafficHook;
import com.sankuai.ng.common.network.convert.GsonThriftConverterFactory;
import com.sankuai.ng.common.network.interceptor.HeaderInterceptor2;
import com.sankuai.ng.common.network.interceptor.QueryParamInterceptor;
import com.sankuai.ng.common.network.interceptor.ResponseErrorInterceptor;
import com.sankuai.ng.common.network.interceptor.SocketEofRetryInterceptor;
import com.sankuai.ng.common.threadpool.ThreadPoolHelper;
import com.sankuai.ng.commonutils.CollectionUtils;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * 创建OKHTTP客户端的工具类
 *
 */
public final class HttpClientFactory
{
    /**
     * Defaults used only by createOkHttpClient(Dns) and its no-argument overload.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 15;
    private static final int WRITE_TIMEOUT_SECONDS = 60;
    private static final int READ_TIMEOUT_SECONDS = 60;

    private HttpClientFactory() {
    }

    /**
     * 创建自定义Retrofit2.0 Client
     * 统一添加拦截器
     *
     * @param provider 构建client的必要信息
     * @return 实体
     */
    public static Retrofit createRetrofit(NetworkProvider provider) {
        // Fails fast, since every following step reads from the provider.
        if (provider == null) {
            throw new IllegalArgumentException("provider == null");
        }

        Retrofit.Builder builder = new Retrofit.Builder();

        // Responses are decoded by GsonThriftConverterFactory, and callbacks run on the shared
        // ThreadPoolHelper executor.
        builder.callFactory(provider.getCallFactory())
                .addConverterFactory(GsonThriftConverterFactory.create())
                .callbackExecutor(ThreadPoolHelper.getExecutor())
                .baseUrl(provider.getBaseUrl());

        // Entries of getConverterFactories are registered as call adapter factories, in list
        // order.
        for (CallAdapter.Factory factory : provider.getConverterFactories()) {
            builder.addCallAdapterFactory(factory);
        }

        // Interceptors are added in a fixed order: socket EOF retry, headers, then query
        // parameters, followed by the provider's own request and network lists and finally
        // ResponseErrorInterceptor.
        builder.addInterceptor(new SocketEofRetryInterceptor())
                .addInterceptor(new HeaderInterceptor2(provider))
                .addInterceptor(new QueryParamInterceptor(provider));


        if (!CollectionUtils.isEmpty(provider.getRequestInterceptors())) {
            builder.addInterceptors(provider.getRequestInterceptors());
        }

        if (!CollectionUtils.isEmpty(provider.getNetworkInterceptors())) {
            builder.addInterceptors(provider.getNetworkInterceptors());
        }

        builder.addInterceptor(new ResponseErrorInterceptor());

        return builder.build();
    }

    public static OkHttpClient createOkHttpClient() {
        return createOkHttpClient(null);
    }

    public static OkHttpClient createOkHttpClient(Dns dns) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpTrafficHook.install(builder);
        builder.connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool())
                .retryOnConnectionFailure(true);
        if (dns != null) {
            builder.dns(dns);
        }
        return builder.build();
    }

    /**
     * Each timeout is read in timeUnit, so 500 with MILLISECONDS means half a second; clients from
     * this overload share CONNECTION_POOL.
     */
    public static OkHttpClient createOkHttpClient(int connectTimeoutSeconds, int readTimeoutSeconds, int writeTimeoutSeconds, TimeUnit timeUnit, Dns dns) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        OkHttpTrafficHook.install(builder);

        builder.connectTimeout(connectTimeoutSeconds, timeUnit)
                .readTimeout(readTimeoutSeconds, timeUnit)
                .writeTimeout(writeTimeoutSeconds, timeUnit)
                .connectionPool(CONNECTION_POOL)
                .retryOnConnectionFailure(false);

        if (dns != null) {
            builder.dns(dns);
        }

        return builder.build();
    }

    /**
     * Reused by every client from the five-argument overload, so their idle connections are pooled
     * together.
     */
    private static ConnectionPool CONNECTION_POOL = new ConnectionPool();

    public static OkHttpClient createOkHttpClient(int connectTimeoutSeconds, int readTimeoutSeconds, int writeTimeoutSeconds, TimeUnit timeUnit) {
        return createOkHttpClient(connectTimeoutSeconds, readTimeoutSeconds, writeTimeoutSeconds, timeUnit, null);
    }

}
