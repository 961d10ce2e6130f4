/*
 * Lazily builds a Retrofit client for the local service, wiring the registry's interceptors plus
 * local-server header, parameter, retry, log and host interceptors onto an OkHttp call factory.
 * Instances come only from the nested Builder, which requires a callback and optionally takes a
 * timeout. The Retrofit is created on the first initRetrofit call and reused, and the timeout only
 * changes the OkHttp client when it exceeds five seconds.
 */
package com.sankuai.erp.sdk.http2;

import com.sankuai.erp.common.http.HostManager;
import com.sankuai.erp.common.http.interceptor.RetryInterceptor;
import com.sankuai.erp.common.http.interceptor.localserver.LsHeaderInterceptor;
import com.sankuai.erp.common.http.interceptor.localserver.LsParamInterceptor;
import com.sankuai.erp.common.http.interceptor.localserver.MasterPosHostInterceptor;
import com.sankuai.erp.common.http.interceptor.log.LogInterceptor;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 本地服务API客户端
 *
 */
@Deprecated
public class LocalApiClient extends ApiHelper {

    /**
     * Private so that callers must go through Builder, which validates the callback first.
     */
    private LocalApiClient() {
    }


    /**
     * Only the builder calls this, after checking initCallback is non-null. A timeout of 0, the
     * builder default, keeps the factory timeouts.
     */
    private static LocalApiClient newInstance(InitCallback initCallback, int timeout) {
        // The callback and timeout go into fields that this class does not declare, so they are
        // inherited.
        LocalApiClient localApiClient = new LocalApiClient();
        localApiClient.initCallback = initCallback;
        localApiClient.timeoutSeconds = timeout;
        return localApiClient;
    }


    /**
     * Synchronized with a null check, so concurrent first calls create only one Retrofit and later
     * calls reuse it.
     */
    @Override
    protected synchronized void initRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder okHttpClientBuilder = HttpClientFactory.createOkHttpClientBuilder();
            // Values from 1 to 5 are ignored just like 0; 120 sets both read and write timeouts to
            // 120 seconds, and connect timeout is left untouched.
            if(timeoutSeconds>5){
                okHttpClientBuilder.readTimeout(timeoutSeconds, TimeUnit.SECONDS).writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
            }

            Retrofit.Builder builder = HttpClientFactory.createRetrofitBuilder();
            // Registry interceptors are added before the local-server ones, so they sit earlier in
            // the chain.
            for (Interceptor networkInterceptor :
                    InterceptorRegistry.getNetworkInterceptors()) {
                builder.addInterceptor(networkInterceptor);
            }
            builder.addInterceptor(new LsHeaderInterceptor())
                    .addInterceptor(new LsParamInterceptor())
                    .addInterceptor(new RetryInterceptor(3))
                    .addInterceptor(new LogInterceptor())
                    .addInterceptor(new MasterPosHostInterceptor())
                    .callFactory(OkHttp3CallFactory.create(okHttpClientBuilder.build()))
                    .baseUrl(HostManager.LOCAL_URL)
                    .build();

            retrofit = builder.build();
        }

    }


    public static class Builder {

        private InitCallback initCallback;
        private int timeout;

        private Builder() {
        }

        public static Builder builder() {
            return new Builder();
        }

        /**
         * Fails with a RuntimeException when no initCallback was set. The timeout is optional.
         */
        @Deprecated
        public LocalApiClient build() {
            //验证参数是否有误
            if (initCallback == null) {
                // The message prints the null callback; the context label has no value after it.
                throw new RuntimeException("init error mContext= " + " mInitCallback=" + initCallback);
            } else {
                return LocalApiClient.newInstance(initCallback, timeout);
            }
        }

        /**
         * Despite the name, this stores the callback; setInitCallback delegates here.
         */
        public Builder setContext(InitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }

        public Builder setInitCallback(InitCallback initCallback) {
            return setContext(initCallback);
        }

        /**
         * Stored as seconds; see initRetrofit for which values take effect.
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

    }
}
