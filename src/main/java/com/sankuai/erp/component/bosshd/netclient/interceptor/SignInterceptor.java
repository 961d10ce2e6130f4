/*
 * Rewrites each outgoing request so its query carries common client parameters, a token and a
 * signature. Under a class-wide lock, intercept first resolves the shared static token, then
 * builds the parameter list: the common fields and the original query pairs, sorted by name,
 * followed by token and sign. The sign covers either the JSON body plus the token, or the path
 * plus the sorted parameters and token as a query string. applyParams then replaces any same-named
 * query parameters in the URL with these values.
 */
package com.sankuai.erp.component.bosshd.netclient.interceptor;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.erp.component.bosshd.netclient.HeaderParamsHelper;
import com.sankuai.erp.component.bosshd.netclient.config.BasicNameValuePair;
import com.sankuai.erp.component.bosshd.netclient.config.ConfigItem;
import com.sankuai.erp.framework.util.DateUtils;
import com.sankuai.erp.framework.util.SignUtils;
import com.sankuai.erp.sdk.config.BuildInfoManager;
import com.sankuai.erp.sdk.config.UserInfoManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Boss api签名拦截器
 */
public class SignInterceptor implements Interceptor {
    /**
     * 当前使用的token。记录已经访问的token，加速后续访问。
     */
    private static String currentToken;

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        Request originRequest = chain.request();

        Request newRequest;
        // The lock covers both token resolution and signing, so concurrent requests cannot change
        // currentToken between the two steps. The network call itself runs outside the lock.
        synchronized (SignInterceptor.class) {
            // This must run before buildSignedParams, which reads currentToken for the token
            // parameter and for the JSON-body signature.
            currentToken = resolveToken(originRequest);
            newRequest = applyParams(chain, buildSignedParams(originRequest));
        }
        try {
            return chain.proceed(newRequest);
        } catch (SecurityException e) {
            // A SecurityException raised while proceeding is rethrown as an IOException with its
            // message, so callers handle it like a network failure.
            throw new IOException(e.getMessage());
        }
    }

    @NonNull
    private List<ConfigItem> buildSignedParams(Request request) throws IOException {
        List<ConfigItem> parameters = new ArrayList<>();
        // 添加通用参数
        addCommonParams(parameters);

        // 添加原始查询参数
        for (String queryKey : request.url().queryParameterNames()) {
            // Repeated keys such as a=1&a=2 add one pair per value, so every value enters the
            // signature and is written back to the URL.
            for (String queryValue : request.url().queryParameterValues(queryKey)) {
                parameters.add(new BasicNameValuePair(queryKey, queryValue));
            }
        }
        // 请求参数按参数名排序
        Collections.sort(parameters, new Comparator<ConfigItem>() {
            @Override
            public int compare(ConfigItem o1, ConfigItem o2) {
                // Sorting compares names only and is stable, so duplicate names keep their order,
                // with common parameters before query ones. For example, the common names end up
                // as deviceId, operatorId, s, tenantId, v.
                return o1.getName().compareTo(o2.getName());
            }
        });

        // token and sign are appended after sorting, so they stay last. The sign is computed over
        // the list that already holds token but not sign.
        parameters.add(new BasicNameValuePair("token", currentToken));
        parameters.add(new BasicNameValuePair("sign", computeSign(request, parameters)));
        return parameters;
    }

    /**
     * 为请求增加新的请求参数
     *
     * @param chain      请求拦截链
     * @param parameters 需要添加的请求参数
     * @return 新的Request
     */
    private Request applyParams(Chain chain, List<ConfigItem> parameters) {
        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
        for (ConfigItem param : parameters) {
            // Every listed name is removed before any is added, so a token, sign or other
            // duplicate in the original URL is replaced, not doubled. The original query values
            // return through the list.
            urlBuilder.removeAllQueryParameters(param.getName());
        }
        for (ConfigItem param : parameters) {
            // Values are percent-encoded with Uri.encode and added as already encoded, so OkHttp
            // does not encode them a second time.
            urlBuilder.addEncodedQueryParameter(param.getName(), Uri.encode(param.getValue()));
        }
        return chain.request()
                .newBuilder()
                .url(urlBuilder.build())
                .build();
    }

    /**
     * 计算签名值
     *
     * @param request    请求对象
     * @param parameters 签名参数
     * @return 请求签名值
     * @throws IOException 签名失败可能抛出的异常
     */
    private String computeSign(Request request, List<ConfigItem> parameters) throws IOException {
        String sign = "";
        // For POST or PUT with a JSON body, the signed text is the body read as UTF-8 followed by
        // the token. The query parameters are then not part of the signature.
        if (isJsonBody(request)) {
            Request copyReq = request.newBuilder().build();
            Buffer buffer = new Buffer();
            // The body is written into an in-memory buffer only to obtain its text for signing.
            copyReq.body().writeTo(buffer);
            sign = SignUtils.sign(buffer.readUtf8() + currentToken, getSecret());
        } else {
            // Otherwise the signed text has the form
            // /path?deviceId=…&operatorId=…&s=pos_boss&…&token=…, taken from the sorted list.
            sign = SignUtils.sign(buildSignString(request, parameters), getSecret());
        }
        return sign;
    }

    /**
     * 构建签名所需要传递的字符串
     *
     * @param request   请求对象
     * @param parameter 签名所需的参数
     * @return 构建好的签名字符串
     */
    private String buildSignString(Request request, List<ConfigItem> parameter) {
        Uri.Builder builder = new Uri.Builder();
        builder.path(request.url().encodedPath());
        for (ConfigItem param : parameter) {
            builder.appendQueryParameter(param.getName(), param.getValue());
        }
        Uri uri = builder.build();
        // getPath returns the same path string passed in above. getEncodedQuery gives the pairs,
        // encoded by Uri.Builder, joined with &.
        return uri.getPath() + "?" + uri.getEncodedQuery();
    }

    /**
     * 是否是刚从token请求获取的token
     *
     * @param timestamp token时间戳
     * @return true-是
     */
    private boolean isRecentTimestamp(String timestamp) {
        // 跟timestamp比对，如果两分钟内就没必要重新换取token了
        if (!TextUtils.isEmpty(timestamp) && TextUtils.isDigitsOnly(timestamp)) {
            // The token is read as seconds. Digits-only text too long for a long makes parseLong
            // throw NumberFormatException.
            long longValue = Long.parseLong(timestamp);
            long currentTime = DateUtils.nowMillis() / 1000;
            // The timestamp passes only if it is at most 120 s old, not in the future and
            // positive. With now at 1000, values from 880 to 1000 pass, while 879 and 1001 fail.
            return currentTime - longValue <= 2 * 60 && longValue <= currentTime && longValue > 0;
        }
        return false;
    }

    /**
     * 是否是请求token的接口
     *
     * @param request 待发送的请求对象
     * @return true-是
     */
    private boolean isTokenRequest(Request request) {
        String url = request.url().toString();
        // The marker must sit after index 0 and is searched in the whole URL string, query
        // included.
        return !TextUtils.isEmpty(url)
                && url.indexOf("/signature/token") > 0;
    }

    /**
     * 解析token参数
     *
     * @param request 即将发送的请求对象
     * @return 时间戳token
     */
    private String resolveToken(Request request) throws IOException {
        // A token from the last two minutes is reused. A request to the token endpoint also keeps
        // the current value, even when it is null or stale.
        if (isRecentTimestamp(currentToken) || isTokenRequest(request)) {
            return currentToken;   // 如果是获取token接口的响应，直接返回刚获取的token
        }
        // In any other case the value comes from HeaderParamsHelper and becomes currentToken for
        // later requests.
        return HeaderParamsHelper.INSTANCE.getTimeToken();
    }

    /**
     * 是否是JSON body请求
     *
     * @param request 请求
     * @return true-是JSON body请求
     */
    private boolean isJsonBody(Request request) {
        String method = request.method();
        RequestBody body = request.body();
        // The content type must equal application/json, ignoring case. A type with a parameter,
        // such as application/json; charset=utf-8, does not match and falls back to query signing.
        return body != null
                && ("POST".equalsIgnoreCase(method) || "PUT".equalsIgnoreCase(method))
                && body.contentType() != null
                && "application/json".equalsIgnoreCase(body.contentType().toString());
    }

    /**
     * 为签名追加通用参数
     */
    public void addCommonParams(List<ConfigItem> parameters) {
        // 版本号
        parameters.add(new BasicNameValuePair("v", HeaderParamsHelper.INSTANCE.getVersion()));
        // 系统标识
        parameters.add(new BasicNameValuePair("s", "pos_boss"));
        // 租户id
        parameters.add(new BasicNameValuePair("tenantId", UserInfoManager.getInstance().getTenantId()));
        // 设备id
        parameters.add(new BasicNameValuePair("deviceId", BuildInfoManager.getInstance().getDeviceId()));
        // 操作员id
        parameters.add(new BasicNameValuePair("operatorId", String.valueOf(UserInfoManager.getInstance().getUserId())));
    }

    public String getSecret() {
        // This key is used in both signing modes. The method is public and non-final, so a
        // subclass can supply another key.
        return "YOUR_SIGN_SECRET";
    }
}
