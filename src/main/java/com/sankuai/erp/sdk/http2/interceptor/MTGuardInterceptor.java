/*
 * Routes each request by scheme and host alone. Hosts that HostManager marks for MTGuard signing
 * go through a CandyInterceptor, which is built from the app context when the interceptor is
 * constructed, and every other request proceeds unchanged.
 */
package com.sankuai.erp.sdk.http2.interceptor;

import com.meituan.android.common.candy.CandyInterceptor;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * MTGuard 签名拦截器
 */
public class MTGuardInterceptor implements Interceptor {

    private CandyInterceptor candy;

    public MTGuardInterceptor() {
        candy = new CandyInterceptor(com.sankuai.erp.sdk.config.AppContext.getContext());
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();

        HttpUrl httpUrl = HttpUrl.parse(request.url());

        // Port and path are left out of this string, so only scheme and host decide which route is
        // taken.
        String requestHost = httpUrl.scheme() + "://" + httpUrl.host();
        if (HostManager.isMTGuardSign(requestHost)) {
            return candy.intercept(chain);
        }

        return chain.proceed(request);
    }
}
