/*
 * Passes requests to the parent interceptor's handling only when ApiHostChecker.isWhitelistedHost
 * accepts the request's host. Requests to any other host go straight down the chain unchanged.
 */
package com.sankuai.erp.component.bosshd.netclient.interceptor;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.common.candy.CandyInterceptor;
import com.sankuai.erp.component.bosshd.netclient.ApiHostChecker;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自定义的拦截器：只对特定host的请求交给父类拦截器处理。
 */
public class HostFilterInterceptor extends CandyInterceptor {

    /**
     * Instantiates a new Host filter interceptor.
     *
     * @param context the context
     */
    public HostFilterInterceptor(Context context) {
        super(context);
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Only the host name from the parsed URL is checked, so port, path and query play no part
        // in the decision.
        if (ApiHostChecker.isWhitelistedHost(originalRequest.url().host())) {
            return super.intercept(chain);
        }
        return chain.proceed(originalRequest);
    }
}
