/*
 * Each constant builds, once when the enum is initialized, its own OkHttp client and Retrofit
 * instance for one base URL. Every request then passes through the same chain of interceptors, and
 * all constants share the connection pool and thread pool from HttpPool. The getters turn that
 * Retrofit instance into service proxies for callers.
 */
package com.sankuai.erp.component.bosshd.netclient;

import com.meituan.metrics.traffic.reflection.OkHttpTrafficHook;
import com.sankuai.erp.common.http.HttpPool;
import com.sankuai.erp.common.http.SandboxManager;
import com.sankuai.erp.component.bosshd.common.util.AppUtils;
import com.sankuai.erp.component.bosshd.netclient.interceptor.HostFilterInterceptor;
import com.sankuai.erp.component.bosshd.netclient.interceptor.LoggingInterceptor;
import com.sankuai.erp.component.bosshd.netclient.interceptor.RetryInterceptor2;
import com.sankuai.erp.component.bosshd.netclient.interceptor.HeaderInterceptor2;
import com.sankuai.erp.component.bosshd.netclient.interceptor.QueryParamInterceptor;
import com.sankuai.erp.component.bosshd.netclient.interceptor.SignInterceptor;
import com.sankuai.erp.component.bosshd.sync.ResponseSyncInterceptor;
import com.erp.sankuai.envmanager.EnvManager;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * app操作接口统一管理
 */
public enum ApiClient {
    INSTANCE("https://cloud.erp.example/bossapi/"), // 默认主站接口
    VIP_API("https://cloud.erp.example/"), // 主站VIP接口
    PAY_API("https://payapi.erp.example/"), // 支付相关接口
    PREFERENTIAL_API("https://campaign.erp.example/");//营销相关接口

    /**
     * One client per constant, reused by every service proxy made from this constant's Retrofit
     * instance.
     */
    private final OkHttpClient client;
    private final Retrofit retrofit;

    ApiClient(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The traffic hook gets the builder before the timeouts and interceptors below are set on
        // it.
        OkHttpTrafficHook.addInterceptorToBuilder(builder);
        // Application interceptors run in the order they are added, and each sees the request as
        // changed by the earlier ones. So signing comes after the headers, the sandbox header and
        // the query parameters are already in place, and the host filter is the last one before
        // the network.
        client = builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .connectionPool(HttpPool.getConnectionPool())
                .addInterceptor(new ResponseSyncInterceptor())
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new HeaderInterceptor2())
                .addInterceptor(new SandboxHeaderInterceptor())
                .addInterceptor(new QueryParamInterceptor())
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new RetryInterceptor2(3))
                .addInterceptor(new HostFilterInterceptor(AppUtils.getApplication()))
                .build();
        // The base URL is resolved through EnvManager only here, so this Retrofit instance keeps
        // the URL chosen when the constant was built. Because both executors are the shared pool,
        // callbacks run on that pool and not on the caller's thread.
        retrofit = new Retrofit.Builder()
                // 按当前环境转换基础地址
                .baseUrl(EnvManager.getInstance().resolveUrl(baseUrl))
                .callFactory(OkHttp3CallFactory.create(client))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .httpExecutor(HttpPool.getThreadPool())
                .callbackExecutor(HttpPool.getThreadPool())
                .build();
    }

    public OkHttpClient getHttpClient() {
        return client;
    }

    /**
     * Each call creates a new proxy from the Retrofit instance. Callers can keep the result
     * instead of calling this again.
     */
    public BossApiService getBossApi() {
        return retrofit.create(BossApiService.class);
    }

    public BossVipApiService getBossVipService() {
        return retrofit.create(BossVipApiService.class);
    }

    public FlavorBossApiService getFlavorBossApi() {
        return retrofit.create(FlavorBossApiService.class);
    }

    /**
     * Builds a proxy for any annotated service interface against this constant's base URL. It
     * returns null only when the Retrofit instance is unset.
     */
    @Nullable
    public <T> T getApi(Class<T> cls) {
        if (retrofit == null) {
            return null;
        }
        return retrofit.create(cls);
    }

    public DiscountApiService getDiscountApiService() {
        return retrofit.create(DiscountApiService.class);
    }

    /**
     * Adds the sandbox header for every request made through this client.
     */
    private class SandboxHeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // The header is added only when a sandbox value is set. When it is null, the request
            // goes out unchanged.
            if (SandboxManager.getInstance().getSandbox() != null) {
                builder.addHeader("sandbox-young", SandboxManager.getInstance().getSandbox());
            }
            Request request = builder.build();

            Response response = null;
            // A SecurityException from later in the chain is rethrown as an IOException that keeps
            // only its message. The failure then reaches callers as an ordinary network error
            // instead of an unchecked exception.
            try {
                response = chain.proceed(request);
            } catch (SecurityException e) {
                throw new IOException(e.getMessage());
            }
            return response;
        }
    }
}
