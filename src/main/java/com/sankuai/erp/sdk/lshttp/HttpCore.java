/*
 * Holds one process-wide set of six Retrofit clients: plain Gson, Gson with request signing, and
 * Thrift, each built twice, once with 30-second and once with 200-second read, write and connect
 * timeouts. init builds them only when at least one is missing, while setServerHost rebuilds all
 * six whenever the host actually changes, because the base URL and the interceptor list are
 * captured at build time. Callers register extra interceptors, common params and headers first,
 * then call init or change the host; the get...Api methods create service proxies from the
 * matching client.
 */
package com.sankuai.erp.sdk.lshttp;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.meituan.metrics.traffic.reflection.OkHttpTrafficHook;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.common.http.HttpPool;
import com.sankuai.erp.common.http.cat.CatManager;
import com.sankuai.erp.common.http.interceptor.CatMonitorInterceptor;
import com.sankuai.erp.common.http.interceptor.LsSignatureInterceptor;
import com.sankuai.erp.common.http.interceptor.localserver.LsHeaderInterceptor;
import com.sankuai.erp.common.http.interceptor.localserver.LsParamInterceptor;
import com.sankuai.erp.common.http.interceptor.localserver.MasterPosHostInterceptor;
import com.sankuai.erp.common.http.interceptor.log.LogInterceptor;
import com.sankuai.erp.component.posruntime.PosBuildConfig;
import com.sankuai.erp.framework.util.GsonUtils;
import com.sankuai.erp.framework.util.StringUtils2;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.sdk.lshttp.interceptor.CommonHeader;
import com.sankuai.erp.sdk.lshttp.interceptor.CommonParams;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Retrofit2 实现
 */
public class HttpCore {

    private static final String NETWORK_ERROR_MSG = "网络请求失败，请检查";
    private static final String PARSE_ERROR_MSG = "数据解析错误，请联系客服";
    /**
     * Timeouts in seconds: 30 for the regular clients and 200 for the long-timeout ones, each
     * applied to read, write and connect.
     */
    private static final int POS_LS_CONNECT_TIMEOUT = 30;
    private static final int POS_LS_LONG_TIMEOUT = 200;

    /**
     * volatile so the double-checked lock in ins() does not hand another thread a partly built
     * instance.
     */
    private static volatile HttpCore sInstance;

    private Retrofit mRetrofit;
    private Retrofit mLsSignRetrofit;
    private Retrofit mThriftRetrofit;
    private Retrofit mLongTimeoutRetrofit;
    private Retrofit mLsSignLongTimeoutRetrofit;
    private Retrofit mLongTimeoutThriftRetrofit;
    private String mServerHost = "http://localhost:3000";
    /**
     * Extra Retrofit interceptors, added after the built-in ones in insertion order; changes reach
     * only clients built afterwards.
     */
    private List<Interceptor> mExternalInterceptors = new ArrayList<>();
    /**
     * Common params and headers set by the caller; added after the built-in interceptors on every
     * Retrofit built later. Guarded by this object's lock.
     */
    private CommonParams mHttpParams;
    private CommonHeader mHttpHeader;

    public static HttpCore ins() {
        if (sInstance == null) {
            synchronized (HttpCore.class) {
                if (sInstance == null) {
                    sInstance = new HttpCore();
                }
            }
        }
        return sInstance;
    }

    /**
     * The okhttp3 interceptor is neither stored nor added anywhere; only addRetrofitInterceptor
     * registers an interceptor.
     */
    @Deprecated
    public synchronized HttpCore addInterceptor(okhttp3.Interceptor interceptor) {
        // 推荐使用如下的带有Retrofit对外拦截的方法
        return this;
    }

    /**
     * Takes effect only on the next build, so call it before init or before a host change;
     * duplicates are kept and added twice.
     */
    public synchronized HttpCore addRetrofitInterceptor(Interceptor interceptor) {
        this.mExternalInterceptors.add(interceptor);
        return this;
    }

    public synchronized HttpCore setHttpParams(CommonParams params) {
        this.mHttpParams = params;
        return this;
    }

    public synchronized HttpCore setHttpHeader(CommonHeader header) {
        this.mHttpHeader = header;
        return this;
    }

    /**
     * Clients already built keep their interceptors; the list is only read again on the next
     * rebuild.
     */
    public synchronized void clearInterceptor() {
        this.mExternalInterceptors.clear();
    }

    /**
     * Empty hosts are ignored. A different host triggers a full rebuild of all six clients;
     * passing the current host again leaves the existing clients untouched.
     */
    public void setServerHost(String host) {
        if (StringUtils2.isEmpty((CharSequence) host)) {
            return;
        }
        if (!TextUtils.equals(mServerHost, host)) {
            mServerHost = host;
            forceInit();
        } else {
            mServerHost = host;
        }
    }

    /**
     * Registers the exception mappings, then makes two OkHttp builders that differ only in
     * timeouts and builds three Retrofits from each. Integer.parseInt throws NumberFormatException
     * if the configured CAT app id is not a plain integer; the mappings are already registered by
     * then, but no client has been replaced.
     */
    private synchronized void forceInit() {
        // 注册异常
        registerException();
        // 通用Retrofit Builder
        int catAppId = Integer.parseInt(PosBuildConfig.INSTANCE.CAT_APPID);
        // getCommonBuilder calls CatManager.initMonitorService, so that call happens twice per
        // rebuild.
        OkHttpClient.Builder builder = getCommonBuilder(AppContext.getContext(), catAppId)
                .readTimeout(POS_LS_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(POS_LS_CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(POS_LS_CONNECT_TIMEOUT, TimeUnit.SECONDS);
        // 长超时
        OkHttpClient.Builder builderLongTimeout = getCommonBuilder(AppContext.getContext(), catAppId)
                .readTimeout(POS_LS_LONG_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(POS_LS_LONG_TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(POS_LS_LONG_TIMEOUT, TimeUnit.SECONDS);
        // 初始化Gson
        initGsonRetrofit(builder);
        // 初始化Gson签名的Retrofit
        initLsSignGsonRetrofit(builder);
        // 初始化Thrift
        initThriftRetrofit(builder);
        initLongTimeoutRetrofit(builderLongTimeout);
        initLsSignLongTimeoutRetrofit(builderLongTimeout);
        initLongTimeoutThriftRetrofit(builderLongTimeout);
    }

    public synchronized void init() {
        // Returns early only when all six exist; if any single one is missing, every client is
        // rebuilt.
        if (mRetrofit != null && mLsSignRetrofit != null && mThriftRetrofit != null && mLongTimeoutRetrofit != null && mLsSignLongTimeoutRetrofit != null && mLongTimeoutThriftRetrofit != null) {
            return;
        }
        forceInit();
    }

    private OkHttpClient.Builder getCommonBuilder(Context context, int appId) {
        CatManager.getInstance().initMonitorService(context, appId);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 接入流量统计
        OkHttpTrafficHook.install(builder);
        // Both builders share HttpPool's connection pool, so regular and long-timeout clients
        // reuse the same connections; retryOnConnectionFailure(true) lets OkHttp retry a failed
        // connection.
        return builder.connectionPool(HttpPool.getConnectionPool())
                .retryOnConnectionFailure(true);
    }

    /**
     * Each call builds a new OkHttpClient from the given builder and adds interceptors in a fixed
     * order: header, param, log, CAT monitor and master host interceptors, then external
     * interceptors, common params and common header, and for signed clients the signature
     * interceptor the caller adds last. The base URL is the host current at this moment.
     */
    private Retrofit.Builder getCommonRetrofitBuilder(OkHttpClient.Builder builder) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .callFactory(OkHttp3CallFactory.create(builder.build()))
                .addInterceptor(new LsHeaderInterceptor())
                .addInterceptor(new LsParamInterceptor())
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new CatMonitorInterceptor())
                .addInterceptor(new MasterPosHostInterceptor())
                .baseUrl(mServerHost)
                .callbackExecutor(HttpPool.getThreadPool());
        // 加入后续定义的Retrofit拦截器
        synchronized (this) {
            // Read under the lock so a concurrent addRetrofitInterceptor or clearInterceptor
            // cannot change the list while it is iterated.
            for (Interceptor interceptor : mExternalInterceptors) {
                retrofitBuilder.addInterceptor(interceptor);
            }
            if (mHttpParams != null) {
                retrofitBuilder.addInterceptor(mHttpParams);
            }
            if (mHttpHeader != null) {
                retrofitBuilder.addInterceptor(mHttpHeader);
            }
            return retrofitBuilder;
        }
    }

    private void initGsonRetrofit(OkHttpClient.Builder builder) {
        mRetrofit = getCommonRetrofitBuilder(builder)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build();
    }

    /**
     * Same as the plain Gson client plus LsSignatureInterceptor, which comes after every common
     * and external interceptor.
     */
    private void initLsSignGsonRetrofit(OkHttpClient.Builder builder) {
        mLsSignRetrofit = getCommonRetrofitBuilder(builder)
                .addInterceptor(new LsSignatureInterceptor())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build();
    }

    /**
     * Uses ThriftCustomConverterFactory instead of Gson; otherwise identical to the plain client.
     */
    private void initThriftRetrofit(OkHttpClient.Builder builder) {
        mThriftRetrofit = getCommonRetrofitBuilder(builder)
                .addConverterFactory(ThriftCustomConverterFactory.create())
                .build();
    }

    /**
     * The long-timeout twin of the plain Gson client, built from the 200-second builder.
     */
    private void initLongTimeoutRetrofit(OkHttpClient.Builder builder) {
        mLongTimeoutRetrofit = getCommonRetrofitBuilder(builder)
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build();
    }

    private void initLsSignLongTimeoutRetrofit(OkHttpClient.Builder builder) {
        mLsSignLongTimeoutRetrofit = getCommonRetrofitBuilder(builder)
                .addInterceptor(new LsSignatureInterceptor())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build();
    }

    private void initLongTimeoutThriftRetrofit(OkHttpClient.Builder builder) {
        mLongTimeoutThriftRetrofit = getCommonRetrofitBuilder(builder)
                .addConverterFactory(ThriftCustomConverterFactory.create())
                .build();
    }

    /**
     * Maps transport and parse failures to ApiException info: HttpException gets code 1003 with
     * the network message and no explicit error type, while both Gson parse exceptions become
     * BUSINESS errors with code 1001 and the parse message. Runs on every rebuild, so the same
     * mappings are registered again each time the host changes.
     */
    private void registerException() {
        ExceptionCenter.register(HttpException.class, ApiException.Info.builder()
                .errorCode(1003)
                .errorMsg(NETWORK_ERROR_MSG)
                .build());
        ExceptionCenter.register(JsonParseException.class, ApiException.Info.builder()
                .errorType(ErrorType.BUSINESS)
                .errorCode(1001)
                .errorMsg(PARSE_ERROR_MSG)
                .build());
        ExceptionCenter.register(JsonSyntaxException.class, ApiException.Info.builder()
                .errorType(ErrorType.BUSINESS)
                .errorCode(1001)
                .errorMsg(PARSE_ERROR_MSG)
                .build());
    }

    @org.jetbrains.annotations.NotNull
    public <T> T getApi(Class<T> service) {
        // Returns null until init or a host change has built the clients; the same holds for each
        // get...Api method below.
        if (mRetrofit == null) {
            return null;
        }
        return mRetrofit.create(service);
    }

    @org.jetbrains.annotations.NotNull
    public <T> T getLsSignApi(Class<T> service) {
        if (mLsSignRetrofit == null) {
            return null;
        }
        return mLsSignRetrofit.create(service);
    }

    @org.jetbrains.annotations.NotNull
    public <T> T getLongTimeoutApi(java.lang.Class<T> service) {
        if (mLongTimeoutRetrofit == null) {
            return null;
        }
        return mLongTimeoutRetrofit.create(service);
    }

    @org.jetbrains.annotations.NotNull
    public <T> T getLsSignLongTimeoutApi(java.lang.Class<T> service) {
        if (mLsSignLongTimeoutRetrofit == null) {
            return null;
        }
        return mLsSignLongTimeoutRetrofit.create(service);
    }

    @org.jetbrains.annotations.NotNull
    public <T> T getThriftApi(Class<T> service) {
        if (mThriftRetrofit == null) {
            return null;
        }
        return mThriftRetrofit.create(service);
    }

    @org.jetbrains.annotations.NotNull
    public <T> T getLongTimeoutThriftApi(java.lang.Class<T> service) {
        if (mLongTimeoutThriftRetrofit == null) {
            return null;
        }
        return mLongTimeoutThriftRetrofit.create(service);
    }

}
