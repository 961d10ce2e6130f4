/*
 * Builds a lazily created Retrofit client and turns typed API requests into ApiCallback
 * notifications or synchronous results. An ApiRequest supplies the API interface and a
 * CallCreator; getApi creates the proxy through initRetrofit, the CallCreator turns it into a
 * Call, and enqueue or executeCall maps each failure onto an ApiException typed NETWORK, BUSINESS
 * or CLIENT. The Retrofit instance, its base URL and its interceptor list are fixed at the first
 * getApi call and reused by later requests on the same instance. Instances come from the nested
 * Builder, which requires an InitCallback.
 */
package com.sankuai.erp.sdk.http2;

import android.net.Uri;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.erp.common.http.ErrorType;
import com.sankuai.erp.common.http.ExceptionCenter;
import com.sankuai.erp.common.http.interceptor.RetryInterceptor;
import com.sankuai.erp.common.http.interceptor.log.LogInterceptor;
import com.sankuai.erp.common.http.interceptor.online.HeaderInterceptor;
import com.sankuai.erp.common.http.interceptor.online.ParameterInterceptor;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.sdk.http2.interceptor.EnvHostInterceptor;
import com.sankuai.erp.sdk.http2.interceptor.SignRouteInterceptor;
import com.sankuai.erp.sdk.http2.util.TagUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@Deprecated
public class ApiHelper {

    protected static final String TAG = TagUtils.onlineKey("ApiHelper");

    private static final String CONNECTION_FAILED_MSG = "网络连接失败，请检查";
    private static final String PARSE_ERROR_MSG = "数据解析错误，请联系收银系统工作人员";
    /**
     * Only a value above HttpClientFactory's 5-second default changes anything. For example, 30
     * sets read and write timeouts to 30 s, while 0 (the Builder default) or 3 keeps the 5-second
     * defaults; the connect timeout stays at 5 s either way.
     */
    protected int timeoutSeconds;

    protected InitCallback initCallback;
    protected Retrofit retrofit;

    /**
     * Null-safe facade over initCallback: with no callback, getBaseUrl and getToken return null,
     * resolveUrl returns the path unchanged, and the other methods do nothing.
     */
    protected final InitCallback callbackProxy = new InitCallback() {
        @Override
        public void appendQueryParams(Uri.Builder uriBuilder) {
            if (initCallback != null) {
                initCallback.appendQueryParams(uriBuilder);
            }
        }

        @Override
        public void appendCommonParams(Uri.Builder uriBuilder) {
            if (initCallback != null) {
                initCallback.appendCommonParams(uriBuilder);
            }
        }

        @Override
        public String getBaseUrl() {
            if (initCallback != null) {
                return initCallback.getBaseUrl();
            }
            return null;
        }

        @Override
        public void putHeaders(Map<String, String> headers) {
            if (initCallback != null) {
                initCallback.putHeaders(headers);
            }
        }

        @Override
        public String getToken() {
            if (initCallback != null) {
                return initCallback.getToken();
            }
            return null;
        }

        @Override
        public String resolveUrl(String path) {
            if (initCallback != null) {
                return initCallback.resolveUrl(path);
            }
            return path;
        }
    };

    /**
     * Each construction registers the three exception mappings below with ExceptionCenter again.
     */
    protected ApiHelper() {
        registerExceptions();
    }

    private static ApiHelper create(InitCallback initCallback, int timeoutSeconds) {
        ApiHelper apiHelper = new ApiHelper();
        apiHelper.initCallback = initCallback;
        apiHelper.timeoutSeconds = timeoutSeconds;
        return apiHelper;
    }

    /**
     * HttpException maps to code 1003 with CONNECTION_FAILED_MSG and no explicit error type; Gson
     * parse and syntax errors both map to BUSINESS code 1001 with PARSE_ERROR_MSG.
     */
    private void registerExceptions() {
        ExceptionCenter.register(HttpException.class, ApiException.Info.builder()
                .errorCode(1003)
                .errorMsg(CONNECTION_FAILED_MSG)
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

    /**
     * Synchronized and guarded by the null check, so the client is built once per instance; later
     * changes to the base URL, timeoutSeconds or the interceptor registry do not reach it.
     */
    protected synchronized void initRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder clientBuilder = HttpClientFactory.createOkHttpClientBuilder();
            if (timeoutSeconds > HttpClientFactory.DEFAULT_CONNECT_TIMEOUT_SECONDS) {
                clientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                        .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
            }
            Retrofit.Builder retrofitBuilder = HttpClientFactory.createRetrofitBuilder();
            // Interceptors are registered in this order: host rewriting with the base URL,
            // headers, the app interceptors in registration order, then parameters, signing,
            // logging, and retry with a limit of 3.
            retrofitBuilder.addInterceptor(new EnvHostInterceptor(callbackProxy.getBaseUrl()))
                    .addInterceptor(new HeaderInterceptor());

            // for app interceptor
            List<Interceptor> appInterceptorList = InterceptorRegistry.getAppInterceptors();
            // getAppInterceptors returns a copy taken now, so interceptors registered later are
            // not added to this client.
            for (Interceptor interceptor : appInterceptorList) {
                retrofitBuilder.addInterceptor(interceptor);
            }

            // sdk builtin interceptor
            retrofitBuilder.addInterceptor(new ParameterInterceptor())
                    .addInterceptor(new SignRouteInterceptor())
                    .addInterceptor(new LogInterceptor())
                    .addInterceptor(new RetryInterceptor(3))
                    .callFactory(OkHttp3CallFactory.create(clientBuilder.build()))
                    .baseUrl(callbackProxy.getBaseUrl())
                    .build();

            retrofit = retrofitBuilder.build();
        }
    }

    <T, V> void execute(ApiRequest<T, V> request) {
        // getApi can return null, in which case the callback receives a CLIENT error.
        ApiCallback<V> callback = request.callback;
        T api = getApi(request.apiClass);
        if (api == null) {
            // The callback is optional; with none set, the failure is dropped and nothing is
            // reported.
            if (null != callback) {
                callback.dispatchError(ApiException.builder()
                        .errorMsg(ErrorType.CLIENT.getErrorMsg())
                        .errorType(ErrorType.CLIENT));
            }
            return;
        }
        // Exceptions thrown by the CallCreator are not caught here and reach the caller of
        // execute; only failures from enqueue onward become callback errors.
        Call<ApiResponse<V>> apiCall = request.callFunction.createCall(api);
        enqueue(apiCall, callback);
    }

    <T, V> V executeSync(ApiRequest<T, V> request) throws ApiException {
        // Runs on the calling thread and blocks until the response arrives. Unlike execute, a
        // setup failure is thrown as a CLIENT ApiException, and any callback on the request is
        // ignored.
        T api = getApi(request.apiClass);
        if (api == null) {
            throw ApiException.builder()
                    .errorMsg(ErrorType.CLIENT.getErrorMsg())
                    .errorType(ErrorType.CLIENT);
        }
        Call<ApiResponse<V>> apiCall = request.callFunction.createCall(api);
        return executeCall(apiCall);
    }

    /**
     * Synchronized together with initRetrofit, so concurrent first calls build the client only
     * once. Any exception from building the client or creating the proxy is logged and becomes a
     * null return, which callers must check.
     */
    @Deprecated
    public synchronized <T> T getApi(Class<T> clazz) {
        try {
            initRetrofit();
            if (null != retrofit){
                return retrofit.create(clazz);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "getApi error", e);
        }
        return null;
    }

    /**
     * Returns the data of a successful body even when it is null, unlike enqueue. A non-2xx HTTP
     * response becomes BUSINESS with the HTTP status code and message; a 2xx response whose body
     * reports failure becomes BUSINESS with the server's code and message.
     */
    private <T> T executeCall(Call<ApiResponse<T>> apiCall) throws ApiException {
        try {
            Response<ApiResponse<T>> response = apiCall.execute();
            if (response.isSuccessful()) {
                ApiResponse<T> apiResponse = response.body();
                if (apiResponse.isSuccessful()) {
                    return apiResponse.getData();
                } else {
                    throw ApiException.builder()
                            .errorType(ErrorType.BUSINESS)
                            .errorCode(apiResponse.getErrorCode())
                            .errorMsg(apiResponse.getErrorMsg());
                }
            } else {
                throw ApiException.builder()
                        .errorType(ErrorType.BUSINESS)
                        .errorCode(response.code())
                        .errorMsg(response.message());
            }
        } catch (ApiException e) {
            // Rethrown unchanged, so the BUSINESS errors built above are not rewrapped as CLIENT
            // by the generic catch below.
            throw e;
        } catch (IOException e) {
            // I/O failures from execute become NETWORK with the cause kept; any other exception
            // becomes CLIENT.
            throw ApiException.builder(e)
                    .errorMsg(ErrorType.NETWORK.getErrorMsg())
                    .errorType(ErrorType.NETWORK);
        } catch (Exception e) {
            throw ApiException.builder(e)
                    .errorMsg(ErrorType.CLIENT.getErrorMsg())
                    .errorType(ErrorType.CLIENT);
        }
    }

    /**
     * 异步执行网络请求
     */
    <T> void enqueue(Call<ApiResponse<T>> call, final ApiCallback<T> callback) {
        // Retrofit invokes this Callback through the callbackExecutor set in HttpClientFactory;
        // dispatchSuccess and dispatchError then post the result to the main thread.
        try {
            call.enqueue(new Callback<ApiResponse<T>>() {
                @Override
                public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                    try {
                        // A non-2xx status gives NETWORK with the HTTP code. A 2xx body that
                        // reports failure gives BUSINESS with the server code. Success with null
                        // data gives BUSINESS -400, and success with data calls dispatchSuccess
                        // with the page info.
                        if (response.isSuccessful()) {
                            ApiResponse<T> apiResponse = response.body();
                            if (apiResponse.isSuccessful()) {
                                T data = apiResponse.getData();
                                ApiResponse.PageInfo pageInfo = apiResponse.getPageInfo();
                                // Null data is treated as an error here, so onSuccess never
                                // receives null through this path.
                                if (null != data) {
                                    if (null != callback) {
                                        callback.dispatchSuccess(data, pageInfo);
                                    }
                                } else {
                                    if (null != callback) {
                                        callback.dispatchError(ApiException.builder()
                                                .errorType(ErrorType.BUSINESS)
                                                .errorCode(ErrorCodes.BAD_REQUEST_CODE)
                                                .errorMsg(ErrorType.BUSINESS.getErrorMsg()));
                                    }
                                }
                            } else {
                                if (null != callback) {
                                    callback.dispatchError(ApiException.builder()
                                            .errorType(ErrorType.BUSINESS)
                                            .errorCode(apiResponse.getErrorCode())
                                            .errorMsg(apiResponse.getErrorMsg()));
                                }
                            }
                        } else {
                            if (null != callback) {
                                callback.dispatchError(ApiException.builder()
                                        .errorType(ErrorType.NETWORK)
                                        .errorCode(response.code())
                                        .errorMsg(response.message()));
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the response is logged and reported as
                        // CLIENT, with the cause attached.
                        Logger2.error(TAG, "execute handle response error", e);
                        if (null != callback) {
                            callback.dispatchError(ApiException.builder(e)
                                    .errorMsg(ErrorType.CLIENT.getErrorMsg())
                                    .errorType(ErrorType.CLIENT));
                        }
                    }
                }

                @Override
                public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
                    // Transport failures reported by the Call become NETWORK errors, with the
                    // throwable kept as the cause.
                    Logger2.error(TAG, "execute call onFailure", t);
                    if (null != callback) {
                        callback.dispatchError(ApiException.builder(t)
                                .errorMsg(ErrorType.NETWORK.getErrorMsg())
                                .errorType(ErrorType.NETWORK));
                    }
                }
            });
        } catch (Exception e) {
            // Covers a failure to enqueue at all, which is reported as CLIENT rather than NETWORK.
            Logger2.error(TAG, "execute call error", e);
            if (null != callback) {
                callback.dispatchError(ApiException.builder(e)
                        .errorMsg(ErrorType.CLIENT.getErrorMsg())
                        .errorType(ErrorType.CLIENT));
            }
        }
    }


    /**
     * Fluent builder and the only public way to get an instance; timeoutSeconds defaults to 0,
     * which keeps the factory timeouts.
     */
    public static class Builder {

        private InitCallback initCallback;
        private int timeoutSeconds;

        private Builder() {

        }

        public static Builder create() {
            return new Builder();
        }

        public ApiHelper build() {
            // A missing InitCallback fails fast with a RuntimeException, so every instance
            // returned by build carries a non-null InitCallback.
            if (initCallback == null) {
                throw new RuntimeException("init error mContext= " + " mInitCallback=" + initCallback);
            }
            return ApiHelper.create(initCallback, timeoutSeconds);
        }

        public Builder setInitCallback(InitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public Builder setTimeoutSeconds(int timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }
    }

}
