/*
 * Provider for the plain OkHttp path: the call factory and the network interceptor list are final,
 * and the interceptors rewrite the host from getBaseUrl(), log, and add common query parameters
 * and headers taken from this provider. DNS is null here, and the call factory builds its client
 * without consulting getDns().
 */
package com.sankuai.ng.common.network.provider;

import com.sankuai.ng.common.network.HttpClientFactory;
import com.sankuai.ng.common.network.interceptor.CommonHeaderInterceptor;
import com.sankuai.ng.common.network.interceptor.CommonParamsInterceptor;
import com.sankuai.ng.common.network.interceptor.HostRewriteInterceptor;
import com.sankuai.ng.common.network.interceptor.LoggingInterceptor;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public abstract class DefaultNetworkProvider extends BaseNetworkProvider {

    @Override
    public List<CallAdapter.Factory> getConverterFactories() {
        return Arrays.asList(new CallAdapter.Factory[]{RxJava2CallAdapterFactory.create()});
    }

    /**
     * Same factory as the base class, made final so subclasses cannot swap the transport.
     */
    @Override
    public final RawCall2.Factory2 getCallFactory() {
        return OkHttp3CallFactory.create(HttpClientFactory.createOkHttpClient());
    }

    @Override
    public final List<Interceptor> getNetworkInterceptors() {
        // A new list with new interceptors on each call; HostRewriteInterceptor is given this
        // provider and reads the subclass's getBaseUrl() on every request.
        List<Interceptor> list = new ArrayList<>();
        list.add(new HostRewriteInterceptor(this));
        list.add(new LoggingInterceptor());
        list.add(new CommonParamsInterceptor(this));
        list.add(new CommonHeaderInterceptor(this));
        return list;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public Dns getDns() {
        return null;
    }
}
