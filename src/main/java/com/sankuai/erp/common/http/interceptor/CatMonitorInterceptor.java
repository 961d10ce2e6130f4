/*
 * Wraps chain.proceed in a wall-clock timer, so the measured time covers every later interceptor
 * and the network call.
 */
package com.sankuai.erp.common.http.interceptor;

import com.sankuai.erp.common.http.cat.CatManager;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * 把每次请求的返回码与耗时交给 {@link CatManager}；请求抛出的异常照常抛出，返回码记为 -1
 */
public class CatMonitorInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        long start = System.currentTimeMillis();
        String url = chain.request().url();
        try {
            RawResponse response = chain.proceed(chain.request());
            // A null response is also reported with code -1.
            CatManager.getInstance().report(url, response == null ? -1 : response.code(),
                    System.currentTimeMillis() - start);
            return response;
        } catch (IOException | RuntimeException e) {
            // Only IOException and RuntimeException are caught; an Error passes through
            // unreported.
            CatManager.getInstance().report(url, -1, System.currentTimeMillis() - start);
            throw e;
        }
    }
}
