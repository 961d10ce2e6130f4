/*
 * OkHttp interceptor that rebuilds each request with the common headers taken from
 * HeaderParamsHelper before passing it down the chain.
 */
package com.sankuai.erp.component.bosshd.netclient.interceptor;

import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给请求添加通用Header参数
 */
public class HeaderInterceptor2 implements Interceptor {
    private static final String HEADER_USER_AGENT = "User-Agent";
    private static final String HEADER_COOKIE = "Cookie";
    private static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String HEADER_APP_INFO = "appInfo";
    private static final String HEADER_PLATFORM = "platform";
    private static final String HEADER_VERSION = "version";
    private static final String HEADER_POI_ID = "poiId";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // User-Agent and Cookie are removed before being added, so they replace any caller value;
        // appInfo, platform, version and poiId are only appended, so an existing header of the
        // same name stays alongside. The platform header carries OSTYPE "2", not PLATFORM.
        Request.Builder builder = chain.request()
                .newBuilder()
                .removeHeader(HEADER_USER_AGENT).addHeader(HEADER_USER_AGENT, HeaderParamsHelper.INSTANCE.getUA())
                .removeHeader(HEADER_COOKIE).addHeader(HEADER_COOKIE, HeaderParamsHelper.INSTANCE.getCookie())
                .addHeader(HEADER_APP_INFO, "erp_pos_cashier")
                .addHeader(HEADER_PLATFORM, HeaderParamsHelper.OSTYPE)
                .addHeader(HEADER_VERSION, HeaderParamsHelper.INSTANCE.getVersion())
                .addHeader(HEADER_POI_ID, HeaderParamsHelper.INSTANCE.getPoiId())
                .removeHeader(HEADER_ACCEPT_ENCODING);

        try {
            return chain.proceed(builder.build());
        } catch (SecurityException e) {
            // A SecurityException is rethrown as IOException, so it reaches callers through the
            // usual request failure path.
            throw new IOException(e.getMessage());
        }
    }
}
