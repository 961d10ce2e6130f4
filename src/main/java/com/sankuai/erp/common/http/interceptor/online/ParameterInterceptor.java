/*
 * Adds RequestParamHelper's common parameters and an operator parameter holding the current user
 * id to the query of every request URL. It also adds a sandbox-young header when SandboxManager
 * returns a non-null sandbox. The parameters are gathered in a TreeMap, so they are appended in
 * key order. A SecurityException from the chain is rethrown as an IOException.
 */
package com.sankuai.erp.common.http.interceptor.online;

import android.net.Uri;

import com.sankuai.erp.common.http.SandboxManager;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.erp.sdk.config.UserInfoManager;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * HTTP请求通用参数拦截器
 */
public class ParameterInterceptor implements Interceptor {

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        //当有需要设置的请求参数时 在这里添加
        Map<String, String> params = new TreeMap<>();
        RequestParamHelper.getInstance().putCommonParams(params);
        // Put after the common parameters, so this value replaces any common parameter also named
        // operator.
        params.put("operator", String.valueOf(UserInfoManager.getInstance().getUserId()));
        HttpUrl.Builder urlBuilder = HttpUrl.parse(chain.request().url()).newBuilder();
        for (String key : params.keySet()) {
            // Values are encoded here and added as already encoded, so they are not encoded twice.
            // Query parameters already in the URL are kept, so a key that is already present
            // appears twice.
            urlBuilder.addEncodedQueryParameter(key, Uri.encode(params.get(key)));
        }
        Request.Builder builder = chain.request().newBuilder();
        builder.url(urlBuilder.build().toString());
        String sandbox = SandboxManager.getInstance().getSandbox();
        if (sandbox != null) {
            builder.addHeader("sandbox-young", SandboxManager.getInstance().getSandbox());
        }
        Request request = builder.build();
        try {
            return chain.proceed(request);
        } catch (SecurityException e) {
            throw new IOException(e.getMessage());
        }
    }

}
