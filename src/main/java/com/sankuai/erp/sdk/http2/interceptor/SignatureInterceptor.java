/*
 * Signs outgoing requests by adding common parameters, a seconds-based token and a sign value to
 * the query string. JSON POST and PUT requests are signed over the raw body plus the token. All
 * other requests are signed over the path and the ordered query. The parameters that were signed
 * are then written back into the URL, replacing any earlier values for those names, before the
 * request proceeds.
 */
package com.sankuai.erp.sdk.http2.interceptor;

import android.net.Uri;

import com.sankuai.erp.common.http.NetUtil;
import com.sankuai.erp.sdk.config.RequestParamHelper;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 签名拦截器
 */
public class SignatureInterceptor implements Interceptor {

    private static final String appSecret = "YOUR_APP_SECRET";

    private static final String tokenParam = "token";
    private static final String signParam = "sign";

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        // The TreeMap sorts the original query names alphabetically, and queryParameter keeps only
        // the first value of a repeated name.
        Map<String, String> sortedMap = new TreeMap<>();
        Request originalRequest = chain.request();
        HttpUrl httpUrl = HttpUrl.parse(originalRequest.url());

        for (String name : httpUrl.queryParameterNames()) {
            if (!sortedMap.containsKey(name)) {
                sortedMap.put(name, httpUrl.queryParameter(name));
            }
        }
        // Insertion order keeps the sorted originals first, then the common parameters, then the
        // token; a common parameter that reuses an existing name keeps its earlier position.
        Map<String, String> signMap = new LinkedHashMap<>(sortedMap);

        addCommonParams(signMap);

        // Uses seconds from the server-synchronised clock; the same token goes into both the
        // signed content and the URL.
        String token = String.valueOf(com.meituan.android.time.ServerClock.currentTimeMillis() / 1000);
        signMap.put(tokenParam, token);

        // POST/PUT JSON 请求按请求体签名
        if (isJsonBody(originalRequest)) {
            Request copyRequest = originalRequest.newBuilder().build();
            final ByteArrayOutputStream parameterArray = new ByteArrayOutputStream();
            RequestBody requestBody = copyRequest.body();
            requestBody.writeTo(parameterArray);
            // Body bytes are decoded with the platform default charset before the token is
            // appended.
            String content = parameterArray.toString() + token;
            String sign = NetUtil.signature(content, getAppSecret());
            signMap.put(signParam, sign);
        } else {
            String signStr = buildSignString(originalRequest, signMap);
            String sign = NetUtil.signature(signStr, getAppSecret());
            signMap.put(signParam, sign);
        }
        // rebuild the httpUrl
        HttpUrl.Builder builder = HttpUrl.parse(chain.request().url()).newBuilder();

        // Each signed key is first removed in both raw and encoded form, so the URL ends up with
        // exactly one value per key, added after the untouched parameters.
        Set<String> paramKeys = signMap.keySet();
        for (String key : paramKeys) {
            builder.removeAllQueryParameters(key);
            builder.removeAllEncodedQueryParameters(key);
            builder.addEncodedQueryParameter(key, Uri.encode(signMap.get(key)));
        }

        //  build new request for signature use
        Request request = chain.request().newBuilder().url(builder.build().toString()).build();

        // SecurityException is rethrown as IOException, so callers only have to handle I/O
        // failures.
        try {
            return chain.proceed(request);
        } catch (SecurityException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Path "/api/x" with params a=1 and token=170 yields "/api/x?a=1&token=170", in the map's
     * iteration order.
     */
    private String buildSignString(Request request, Map<String, String> params) {
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.path(HttpUrl.parse(request.url()).encodedPath());

        Set<String> keys = params.keySet();
        for (String key : keys) {
            String paramValue = params.get(key);
            uriBuilder.appendQueryParameter(key, paramValue);
        }
        Uri uri = uriBuilder.build();
        return uri.getPath() + "?" + uri.getEncodedQuery();
    }

    private boolean isJsonBody(Request request) {
        String method = request.method();
        RequestBody body = request.body();

        if (body == null) {
            return false;
        }

        // The content type must equal "application/json" exactly, ignoring case, so
        // "application/json; charset=utf-8" is signed by query instead of by body.
        if ((method.equalsIgnoreCase("POST") || method.equalsIgnoreCase("PUT")) && body.contentType() != null &&
                "application/json".equalsIgnoreCase(body.contentType())) {
            return true;
        }
        return false;
    }

    private void addCommonParams(Map<String, String> signParams) {
        RequestParamHelper.getInstance().putCommonParams(signParams);
    }

    private String getAppSecret() {
        return "YOUR_APP_SECRET";
    }
}
