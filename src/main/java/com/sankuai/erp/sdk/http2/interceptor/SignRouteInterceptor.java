/*
 * Picks a signing strategy per request from its scheme and host. Hosts that HostManager marks for
 * MTGuard signing go through the CandyInterceptor, and every other host goes through
 * SignatureInterceptor's parameter signing. Both delegates are created once in the constructor and
 * reused for every request.
 */
package com.sankuai.erp.sdk.http2.interceptor;

import com.meituan.android.common.candy.CandyInterceptor;
import com.sankuai.erp.common.http.HostManager;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * 根据请求域名，决定使用 MTGuard 签名还是参数签名
 *
 */

public class SignRouteInterceptor implements Interceptor {

    private CandyInterceptor candy;
    private SignatureInterceptor signInterceptor;

    public SignRouteInterceptor() {
        // Needs the application context at construction, so AppContext must be set before this
        // interceptor is created.
        candy = new CandyInterceptor(com.sankuai.erp.sdk.config.AppContext.getContext());
        signInterceptor = new SignatureInterceptor();
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {

        HttpUrl httpUrl = HttpUrl.parse(chain.request().url());

        String requestHost = httpUrl.scheme() + "://" + httpUrl.host();
        if (HostManager.isMTGuardSign(requestHost)) {
            return candy.intercept(chain);
        }

        return signInterceptor.intercept(chain);
    }
}
