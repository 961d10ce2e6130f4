/*
 * Builds one Retrofit client per helper and uses it to create API proxies and run their calls,
 * turning every outcome into an ApiException. The retrofit field is the shared state: it is built
 * once, either by the two-argument constructor or lazily by the first createApi call, and both
 * paths read baseUrl and timeout, so those must be set first. executeSync blocks and either
 * returns the data or throws. executeAsync enqueues the call and reports through the request's
 * ApiCallback. The two paths classify some failures differently.
 */
package com.sankuai.erp.sdk.http2;

import com.dianping.nvnetwork.NVDefaultNetworkService;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.common.http.HttpPool;
import com.sankuai.erp.common.http.interceptor.RetryInterceptor;
import com.sankuai.erp.common.http.interceptor.log.LogInterceptor;
import com.sankuai.erp.common.http.interceptor.online.HeaderInterceptor;
import com.sankuai.erp.common.http.interceptor.online.ParameterInterceptor;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.http2.interceptor.EnvHostInterceptor;
import com.sankuai.erp.sdk.http2.interceptor.SignRouteInterceptor;
import com.sankuai.erp.sdk.http2.util.TagUtil;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 新的Api工具
 *
 */
public class ApiHelper2 {

    /**
     * Shown as the message of the ExceptionMapper entries registered in initErrorMappings: the
     * network text goes with code 1003 and the parse text with code 1001.
     */
    private static final String networkErrorMsg = "网络连接失败，请检查";
    private static final String parseErrorMsg = "数据解析错误，请联系收银系统工作人员";
    /**
     * Tag for every Logger2 call in this class.
     */
    protected static final String TAG = TagUtil.tag("NewApiHelper");
    /**
     * Null until initRetrofit builds it. It is read and written only inside synchronized instance
     * methods, which share one lock per helper.
     */
    protected Retrofit retrofit;

    /**
     * In seconds. createHttpClient applies it only when it is above 5.
     */
    protected int timeout;
    /**
     * Used as the Retrofit base URL and also given to EnvHostInterceptor as the exact text to
     * replace in each request URL.
     */
    protected String baseUrl;


    /**
     * Does not build Retrofit; createApi builds it lazily on first use.
     */
    public ApiHelper2() {
        // Registration runs for every new instance, not once per class, so the same three
        // exception classes are registered again for each helper.
        initErrorMappings();
    }

    /**
     * Builds Retrofit at once, so baseUrl and timeout must be assigned before initRetrofit, which
     * reads both.
     */
    public ApiHelper2(String baseUrl, int timeout) {
        initErrorMappings();
        this.timeout = timeout;
        this.baseUrl = baseUrl;
        // Builds now, so the HTTP client and interceptors are created while the constructor runs.
        initRetrofit();
    }


    /**
     * Leaves retrofit null. The first createApi call builds it from these values.
     */
    public static ApiHelper2 create(String baseUrl, int timeout) {
        // The no-argument constructor is used so that nothing is built yet. The protected fields
        // are then filled in directly.
        ApiHelper2 apiHelper = new ApiHelper2();
        apiHelper.timeout = timeout;
        apiHelper.baseUrl = baseUrl;

        return apiHelper;
    }

    /**
     * 初始化异常映射
     */
    private void initErrorMappings() {
        // No errorType is set for HTTP exceptions, unlike the two JSON entries below, which are
        // marked BUSINESS.
        ExceptionMapper.registerInfo(HttpException.class, ApiException.Info.builder()
                .errorCode(1003).errorMsg(networkErrorMsg).build());

        ExceptionMapper.registerInfo(JsonParseException.class,
                ApiException.Info.builder().errorType(ErrorType.BUSINESS).errorCode(1001)
                        .errorMsg(parseErrorMsg).build());

        // Gson's JsonSyntaxException is a subclass of JsonParseException. It is still registered
        // on its own, with the same info.
        ExceptionMapper.registerInfo(JsonSyntaxException.class,
                ApiException.Info.builder().errorType(ErrorType.BUSINESS).errorCode(1001)
                        .errorMsg(parseErrorMsg).build());
    }


    /**
     * 初始化网络框架
     * Retrofit + okhttp
     */
    protected synchronized void initRetrofit() {
        // Built only once. Changing timeout or baseUrl after the first build has no effect.
        if (retrofit == null) {
            // EnvHostInterceptor rewrites the host first. The signing interceptor comes after the
            // header and parameter interceptors, so the signature covers what they add.
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .addInterceptor(new EnvHostInterceptor(baseUrl))
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new ParameterInterceptor())
                    .addInterceptor(new SignRouteInterceptor())
                    .addInterceptor(new RetryInterceptor(3))
                    .addInterceptor(new LogInterceptor())
                    .addConverterFactory(GsonConverterFactory.create())
                    .httpExecutor(HttpPool.getThreadPool())
                    .callbackExecutor(HttpPool.getThreadPool())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .callFactory(CallFactoryProvider.createCallFactory(createHttpClient(), createNetworkService()))
                    .baseUrl(baseUrl);

            // Registry app interceptors are appended after the built-in ones and skipped when the
            // registry is empty.
            if (!InterceptorRegistry.getAppInterceptors().isEmpty()) {
                retrofitBuilder.addInterceptors(InterceptorRegistry.getAppInterceptors());
            }

            // After this assignment, later initRetrofit calls skip the whole block.
            retrofit = retrofitBuilder.build();
        }
    }

    /**
     * Called only while Retrofit is first being built, so a later change to timeout has no effect.
     * Subclasses may override it.
     */
    protected OkHttpClient createHttpClient() {
        // For example, timeout 10 sets the read and write timeouts to 10 s, while timeout 5 or 0
        // keeps the factory values. The connect timeout is never changed here.
        OkHttpClient.Builder okHttpClientBuilder = HttpClientFactory.createOkHttpClientBuilder();
        // Same rule as elsewhere: only timeouts above 5 seconds override the factory defaults.
        if (timeout > 5) {
            okHttpClientBuilder.readTimeout(timeout, TimeUnit.SECONDS).writeTimeout(timeout, TimeUnit.SECONDS);
        }
        return okHttpClientBuilder.build();
    }

    /**
     * Needs the app context, so AppContext must be ready by the time Retrofit is first built.
     */
    protected com.dianping.nvnetwork.NVNetworkService createNetworkService() {
        return new NVDefaultNetworkService
                .Builder(com.sankuai.erp.sdk.config.AppContext.getContext())
                .build();
    }

    /**
     * 处理execute方式的请求
     */
    <T, V> void executeAsync(ApiRequest<T, V> request) {
        // createApi returns null when building fails, so that case is reported as a CLIENT error
        // without an error code.
        T api = createApi(request.apiClass);
        if (api == null) {
            if (request.callback != null) {
                request.callback.dispatchError(ApiException.builder().errorMsg(ErrorType.CLIENT.getErrorMsg())
                        .errorType(ErrorType.CLIENT));
            }
            // Returns before any Call is made. With no callback, the failure goes unreported.
            return;
        }
        // callFunction picks the API method and its arguments from the proxy.
        Call<ApiResponse<V>> call = request.callFunction.createCall(api);
        enqueueCall(call, request.callback);
    }

    /**
     * 同步请求
     */
    <T, V> V executeSync(ApiRequest<T, V> request) throws ApiException {
        T api = createApi(request.apiClass);
        if (api == null) {
            // Thrown, not returned, so sync callers see the same exception type as for server
            // errors.
            throw ApiException.builder().errorMsg(ErrorType.CLIENT.getErrorMsg()).errorType(ErrorType.CLIENT);
        }
        Call<ApiResponse<V>> call = request.callFunction.createCall(api);
        // Runs on the caller's thread and blocks until the response or the error arrives.
        return unwrapResponse(call);
    }

    /**
     * 创建一个Api
     */
    public synchronized <T> T createApi(Class<T> clazz) {
        // Returns null instead of throwing when Retrofit cannot be built or the API cannot be
        // created. The error is only logged.
        try {
            // May build Retrofit here on the first call. Since initRetrofit is also synchronized
            // on this instance, the nested lock is reentrant.
            initRetrofit();
            if (retrofit != null) {
                // Creates a new proxy on each call. Nothing is cached.
                return retrofit.create(clazz);
            }
        } catch (Exception e) {
            // Logs the error and falls through to return null.
            Logger2.error(TAG, "getApi error", e);
        }

        return null;
    }

    /**
     * 同步解析请求返回值
     */
    private <T> T unwrapResponse(Call<ApiResponse<T>> call) throws ApiException {
        // A non-2xx HTTP status and an unsuccessful body both become BUSINESS errors. An
        // IOException becomes NETWORK, and any other exception becomes CLIENT. Null data is
        // returned as is.
        try {
            // Blocking execute, so any network failure reaches the IOException catch below.
            Response<ApiResponse<T>> response = call.execute();
            if (!response.isSuccessful()) {
                // For example, HTTP 500 becomes a BUSINESS ApiException with errorCode 500 and the
                // HTTP reason phrase as its message.
                throw ApiException.builder().errorType(ErrorType.BUSINESS).
                        errorCode(response.code()).errorMsg(response.message());
            }
            ApiResponse<T> resp = response.body();
            // A null body throws NullPointerException here, and the last catch turns it into a
            // CLIENT error.
            if (!resp.isSuccessful()) {
                throw ApiException.builder().errorType(ErrorType.BUSINESS).
                        errorCode(resp.getErrorCode()).errorMsg(resp.getErrorMsg());
            }
            return resp.getData();
        } catch (ApiException e) {
            // Rethrown as it is so the generic Exception catch below cannot rewrap it as CLIENT.
            // This catch must stay first.
            throw e;
        } catch (IOException e) {
            throw ApiException.builder(e).errorMsg(ErrorType.NETWORK.getErrorMsg()).errorType(ErrorType.NETWORK);
        } catch (Exception e) {
            throw ApiException.builder(e).errorMsg(ErrorType.CLIENT.getErrorMsg()).errorType(ErrorType.CLIENT);
        }
    }

    /**
     * 异步请求方法
     */
    <T> void enqueueCall(Call<ApiResponse<T>> call, final ApiCallback<T> callback) {
        // callback may be null, and then every outcome is dropped silently.
        try {
            // Every outcome is decided in one of the two callbacks. The helper never returns a
            // result directly.
            call.enqueue(new Callback<ApiResponse<T>>() {
                @Override
                public void onResponse(Call<ApiResponse<T>> retrofitCall, Response<ApiResponse<T>> response) {
                    try {
                        if (response.isSuccessful()) {
                            ApiResponse<T> resp = response.body();
                            // A null body throws here and ends up as a CLIENT error through the
                            // catch below.
                            if (resp.isSuccessful()) {
                                T result = resp.getData();
                                ApiResponse.PageInfo pageInfo = resp.getPageInfo();
                                // Unlike the sync path, a successful response with null data is
                                // reported as BUSINESS error -400.
                                if (result != null) {
                                    if (callback != null) {
                                        // pageInfo is passed along with the data for paged
                                        // responses.
                                        callback.dispatchSuccess(result,pageInfo);
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.dispatchError(ApiException.builder().errorType(ErrorType.BUSINESS).
                                                errorCode(-400).errorMsg(ErrorType.BUSINESS.getErrorMsg()));
                                    }
                                }
                            } else {
                                if (callback != null) {
                                    // Carries the server's own error code and message from the
                                    // response body.
                                    callback.dispatchError(ApiException.builder().errorType(ErrorType.BUSINESS).
                                            errorCode(resp.getErrorCode()).errorMsg(resp.getErrorMsg()));
                                }
                            }
                        } else {
                            // In the async path an HTTP-level failure is NETWORK, with the HTTP
                            // status as the error code.
                            if (callback != null) {
                                callback.dispatchError(ApiException.builder().errorType(ErrorType.NETWORK).
                                        errorCode(response.code()).errorMsg(response.message()));
                            }
                        }
                    } catch (Exception e) {
                        // Also catches exceptions thrown by dispatchSuccess itself. In that case
                        // the callback gets an error after a success.
                        Logger2.error(TAG, "execute handle response error", e);
                        if (callback != null) {
                            callback.dispatchError(ApiException.builder(e).errorMsg(ErrorType.CLIENT.getErrorMsg())
                                    .errorType(ErrorType.CLIENT));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<T>> retrofitCall, Throwable t) {
                    // Any transport failure or cancellation is reported as NETWORK, with no error
                    // code.
                    Logger2.error(TAG, "execute call onFailure", t);
                    if (callback != null) {
                        callback.dispatchError(ApiException.builder(t).errorMsg(ErrorType.NETWORK.getErrorMsg())
                                .errorType(ErrorType.NETWORK));
                    }
                }
            });
        } catch (Exception e) {
            // Covers enqueue itself throwing before any callback could run.
            Logger2.error(TAG, "execute call error", e);
            if (callback != null) {
                callback.dispatchError(ApiException.builder(e).errorMsg(ErrorType.CLIENT.getErrorMsg())
                        .errorType(ErrorType.CLIENT));
            }
        }
    }
}
