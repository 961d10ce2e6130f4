/*
 * Prepends a fixed route prefix to the encoded path of every request before passing it down the
 * chain; the scheme, host and query stay as they were.
 */
package com.sankuai.ng.common.network.interceptor;

import com.sankuai.ng.commonutils.StringUtils;
import com.sankuai.ng.retrofit2.HttpUrl;
import com.sankuai.ng.retrofit2.Interceptor;
import com.sankuai.ng.retrofit2.Request;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;

/**
 * Desc: 角色路由拦截器
 * <p>
 * 例如：
 * <p>
 * RoleRoutingInterceptor("win")
 * <p>
 * 原始 /future 会把路由改成 /win/future
 */
public class RoleRoutingInterceptor implements Interceptor {

    /**
     * Role names that can be passed to the constructor as the prefix.
     */
    public static final String ROLE_WIN = "win";

    public static final String ROLE_ADMIN = "admin";

    public static final String ROLE_CASHIER = "cashier";

    private String prefix;

    /**
     * 角色之间的路由前缀，用 "/" 隔开
     */
    public RoleRoutingInterceptor(String prefix) {
        this.prefix = prefix;

        // The field is set before this check, but a null or empty prefix makes the constructor
        // throw, so no instance holds one.
        if (StringUtils.isEmpty((CharSequence) prefix)) {
            throw new IllegalArgumentException("flags is null or \"\"");
        }
    }

    @Override
    public RawResponse2 intercept(Chain chain) throws IOException {

        Request originRequest = chain.request();

        HttpUrl originUrl = HttpUrl.parse(originRequest.url());

        // The prefix is inserted as it stands into the encoded path, so it may hold several
        // segments: prefix "win/admin" turns /order/list into /win/admin/order/list.
        String newPath = "/" + prefix + originUrl.encodedPath();

        HttpUrl newUrl = originUrl.newBuilder().encodedPath(newPath).build();

        Request newRequest = originRequest.newBuilder().url(newUrl.toString()).build();
        return chain.proceed(newRequest);
    }
}
