/*
 * Rewrites each outgoing request so it carries one X-User-Agent header and one Cookie header, both
 * rebuilt per request from RequestParamHelper parameters collected into an Android Uri.Builder.
 * The user agent is the builder's still-encoded query string. The cookie is the decoded name=value
 * pairs joined by semicolons. A SecurityException thrown further down the chain is rethrown as an
 * IOException with the same message.
 */
package com.sankuai.erp.common.http.interceptor.online;

import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * HTTP请求Header拦截器
 * X-User-Agent 全局User Agent
 * Cookie 通用Cookie
 */
public class HeaderInterceptor implements Interceptor {

    private static final String USER_AGENT_HEADER_NAME = "X-User-Agent";
    private static final String COOKIE = "Cookie";

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        // Removing before adding replaces any value the caller already set instead of sending the
        // header twice.
        Request.Builder newRequest = chain.request().newBuilder()
                .removeHeader(USER_AGENT_HEADER_NAME)
                .addHeader(USER_AGENT_HEADER_NAME, userAgent())
                .removeHeader(COOKIE)
                .addHeader(COOKIE, cookie());
        try {
            return chain.proceed(newRequest.build());
        } catch (SecurityException e) {
            throw new IOException(e.getMessage());
        }
    }

    private String cookie() {
        Uri.Builder builder = new Uri.Builder();
        buildCookie(builder);
        Uri uri = builder.build();
        List<String> cookies = new ArrayList<>();
        // Names come back as a set and getQueryParameter returns the decoded first value, so each
        // name appears once; for example a=1&b=2 gives "a=1;b=2", and no parameters give an empty
        // string.
        for (String paramName : uri.getQueryParameterNames()) {
            cookies.add(paramName + "=" + uri.getQueryParameter(paramName));
        }
        return TextUtils.join(";", cookies);
    }

    private String userAgent() {
        Uri.Builder builder = new Uri.Builder();
        buildUserAgent(builder);
        Uri uri = builder.build();
        return uri.getEncodedQuery();
    }

    private void buildCookie(Uri.Builder builder) {
        //添加公共参数
        RequestParamHelper.getInstance().appendCommonParams(builder);
    }

    private void buildUserAgent(Uri.Builder builder) {
        RequestParamHelper.getInstance().appendSdkParams(builder);
    }

}
