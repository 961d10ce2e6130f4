/*
 * Runs the request, buffers the whole response body, and returns a rebuilt response with the same
 * content. The buffered text is parsed as an ApiResponse. A reply that is not successful and
 * carries an error object goes to the handler first. Parse failures are ignored, so bodies that
 * are not JSON pass through.
 */
package com.sankuai.erp.common.http.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sankuai.erp.common.http.ApiResponse;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 业务异常拦截：接口返回业务错误（如被踢下线、需要升级）时交给 BusinessExceptionHandler 统一处理，
 * 响应本身原样返回给调用方
 */
public class BusinessExceptionInterceptor implements Interceptor {

    private static final Gson GSON = new Gson();

    private final BusinessExceptionHandler handler;

    public BusinessExceptionInterceptor(BusinessExceptionHandler handler) {
        this.handler = handler;
    }

    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        RawResponse rawResponse = chain.proceed(chain.request());
        ResponseBody body = rawResponse == null ? null : rawResponse.body();
        // Without a body or a handler, nothing is buffered and the original response is returned
        // as is.
        if (body == null || handler == null) {
            return rawResponse;
        }
        // 响应流只能读一次：读出后用同样的内容重建响应
        byte[] bytes = body.bytes();
        // The copy keeps code, headers, reason, url, content type and the buffered length.
        RawResponse copy = new RawResponse.Builder()
                .body(body.newBuilder().soure(new ByteArrayInputStream(bytes))
                        .contentType(body.contentType()).contentLength(bytes.length).build())
                .code(rawResponse.code())
                .headers(rawResponse.headers())
                .reason(rawResponse.reason())
                .url(rawResponse.url())
                .build();
        try {
            // Bodies are decoded as UTF-8 whatever charset the content type names.
            ApiResponse response = GSON.fromJson(new String(bytes, "UTF-8"), ApiResponse.class);
            // Example: code 401 with an error object reaches the handler, while code 500 without
            // an error object, or any code 200, does not.
            if (response != null && !response.isSuccessful() && response.getError() != null) {
                // Exceptions thrown by the handler are not caught here and propagate out of
                // intercept.
                handler.handle(response);
            }
        } catch (JsonParseException e) {
            // 不是 ApiResponse 格式（如 Thrift 或文件），不处理
        }
        return copy;
    }

    public interface BusinessExceptionHandler {
        void handle(ApiResponse response);
    }
}
