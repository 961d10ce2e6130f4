/*
 * Logs any response outside 200–299 with its code, reason and URL, but still returns it unchanged.
 * createRetrofit adds it last among its own interceptors.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.common.log.LogUtil;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;

/**
 * 记录 HTTP 状态码不是 2xx 的应答；错误码到全局事件的转换在 ApiExceptionHandler。
 */
public class ResponseErrorInterceptor implements Interceptor {

    private static final String TAG = "HTTP|ResponseError";

    @Override
    public RawResponse2 intercept(Chain chain) throws IOException {
        RawResponse2 response = chain.proceed(chain.request());
        // Redirects count too, so a 304 is logged at error level like a 500.
        if (response.code() < 200 || response.code() >= 300) {
            LogUtil.error(TAG, response.code() + " " + response.message() + " " + chain.request().url());
        }
        return response;
    }
}
