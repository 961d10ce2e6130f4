/*
 * Supplies what HttpClientFactory and its interceptors need to build a Retrofit client: call
 * factory, base URL, extra adapter and interceptor lists, and header and query-parameter maps.
 */
package com.sankuai.ng.common.network;

import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.raw.RawCall2;

import java.util.HashMap;
import java.util.List;

import okhttp3.Dns;

/**
 * 构建网络请求所需的配置
 *
 */
public interface NetworkProvider {

    RawCall2.Factory2 getCallFactory();

    String getBaseUrl();

    /**
     * Registered as call adapter factories by createRetrofit.
     */
    List<CallAdapter.Factory> getConverterFactories();

    List<Interceptor> getRequestInterceptors();

    List<Interceptor> getNetworkInterceptors();

    boolean isDebugMode();

    boolean isRetryOnFailure();

    long getTimeoutMillis();

    Dns getDns();

    HashMap<String, String> getHeaders();

    HashMap<String, String> getQueryParams();
}
