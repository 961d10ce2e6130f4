/*
 * Rebuilds each outgoing request with a timestamp header and an HMAC signature header computed for
 * that call, then proceeds with the signed copy.
 */
package com.sankuai.erp.common.http.interceptor;

import com.sankuai.erp.common.http.NetUtil;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * 本地服务请求签名：对“路径 + 时间戳（秒）”签名，时间戳与签名放在请求头 ls-timestamp / ls-sign 中。
 * 密钥取系统属性 localserver.sign.secret（默认占位值）。
 */
public class LsSignatureInterceptor implements Interceptor {

    public static final String HEADER_TIMESTAMP = "ls-timestamp";
    public static final String HEADER_SIGN = "ls-sign";

    private static final String SECRET = System.getProperty("localserver.sign.secret", "YOUR_LS_SECRET");

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Integer division truncates, so any two calls within the same second get the same
        // timestamp.
        String timestamp = String.valueOf(com.meituan.android.time.ServerClock.currentTimeMillis() / 1000);
        HttpUrl url = HttpUrl.parse(original.url());
        // encodedPath excludes the query string, so query parameters are not signed; if the URL
        // cannot be parsed, the whole url string is signed instead.
        String path = url == null ? original.url() : url.encodedPath();
        // Example: path /api/order with timestamp 100 signs the string /api/order100.
        String sign = NetUtil.signature(path + timestamp, SECRET);
        // Existing values are removed first, so a request that passes through twice never carries
        // two timestamps or signatures.
        Request signed = original.newBuilder()
                .removeHeader(HEADER_TIMESTAMP)
                .removeHeader(HEADER_SIGN)
                .addHeader(HEADER_TIMESTAMP, timestamp)
                .addHeader(HEADER_SIGN, sign)
                .build();
        return chain.proceed(signed);
    }
}
