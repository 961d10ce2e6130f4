/*
 * Default NetworkProvider settings that concrete providers override where they differ: an RxJava 2
 * call adapter, an OkHttp 3 call factory, no extra headers, query parameters or interceptors, a
 * timeout of 0, debug mode and retry on failure both off, and DNS from the DnsManager singleton.
 */
package com.sankuai.ng.common.network.provider;

import com.sankuai.ng.common.network.HttpClientFactory;
import com.sankuai.ng.common.network.NetworkProvider;
import com.sankuai.ng.common.network.dns.DnsManager;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.Dns;

public abstract class BaseNetworkProvider implements NetworkProvider {

    @Override
    public List<CallAdapter.Factory> getConverterFactories() {
        // Despite the method name, this one-element list holds a call adapter factory.
        return Arrays.asList(new CallAdapter.Factory[]{RxJava2CallAdapterFactory.create()});
    }

    @Override
    public RawCall2.Factory2 getCallFactory() {
        // Builds a new OkHttp client and call factory on each call.
        return OkHttp3CallFactory.create(HttpClientFactory.createOkHttpClient());
    }

    @Override
    public HashMap<String, String> getHeaders() {
        // A new mutable map on each call, so a caller may add entries without affecting later
        // calls.
        return new HashMap<>();
    }

    @Override
    public HashMap<String, String> getQueryParams() {
        return new HashMap<>();
    }

    @Override
    public List<Interceptor> getRequestInterceptors() {
        // Immutable: adding to the returned list throws UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public List<Interceptor> getNetworkInterceptors() {
        return Collections.emptyList();
    }

    @Override
    public long getTimeoutMillis() {
        return 0;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public Dns getDns() {
        return DnsManager.getInstance().getDns();
    }

    @Override
    public boolean isRetryOnFailure() {
        // NvNetworkProvider adds HostRewriteInterceptor only when this returns true.
        return false;
    }
}
