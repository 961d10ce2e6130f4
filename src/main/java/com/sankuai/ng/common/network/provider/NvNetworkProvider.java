/*
 * Routes calls through an NV network service paired with an OkHttp client built with this
 * provider's DNS, and passes the debug flag to the call factory. Its final network interceptor
 * list holds the HTTP log and device info interceptors, preceded by host rewriting only when
 * isRetryOnFailure() returns true.
 */
package com.sankuai.ng.common.network.provider;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.ng.common.network.HttpClientFactory;
import com.sankuai.ng.common.network.interceptor.DeviceInfoInterceptor;
import com.sankuai.ng.common.network.interceptor.HostRewriteInterceptor;
import com.sankuai.ng.common.network.interceptor.HttpLogInterceptor;
import com.sankuai.ng.common.network.interceptor.NvInterceptor;
import com.sankuai.ng.common.utils.ContextUtils;
import com.sankuai.ng.retrofit2.CallAdapter;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.ng.retrofit2.callfactory.ok3nv.Ok3NvCallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class NvNetworkProvider extends BaseNetworkProvider {

    @Override
    public List<CallAdapter.Factory> getConverterFactories() {
        return Arrays.asList(new CallAdapter.Factory[]{RxJava2CallAdapterFactory.create()});
    }

    /**
     * @return 处理网络请求的网络服务类
     */
    @Override
    public RawCall2.Factory2 getCallFactory() {
        // getDns() and isDebugMode() are read on each call, so subclass overrides take effect;
        // each call builds a new client and NV service.
        Ok3NvCallFactory ok3NvCallFactory = Ok3NvCallFactory.create(HttpClientFactory.createOkHttpClient(getDns()), createNvService());
        ok3NvCallFactory.setDebug(isDebugMode());
        return ok3NvCallFactory;
    }

    @Override
    public final List<Interceptor> getNetworkInterceptors() {
        List<Interceptor> list = new ArrayList<>();
        // BaseNetworkProvider returns false, so host rewriting is added only when a subclass
        // overrides isRetryOnFailure() to return true.
        if (isRetryOnFailure()) {
            list.add(new HostRewriteInterceptor(this));
        }
        list.add(new HttpLogInterceptor());
        // The context is fetched when the list is built, not when a request runs.
        list.add(new DeviceInfoInterceptor(ContextUtils.getContext()));
        return list;
    }

    /**
     * @return 网络层框架
     */
    private NVNetworkService createNvService() {
        // Every service built here gets its own NvInterceptor.
        return new NVDefaultNetworkService.Builder(ContextUtils.getContext()).addInterceptor(new NvInterceptor()).build();
    }

    /**
     * 网络超时时间
     *
     * @return long
     */
    @Override
    public long getTimeoutMillis() {
        return 0;
    }
}
