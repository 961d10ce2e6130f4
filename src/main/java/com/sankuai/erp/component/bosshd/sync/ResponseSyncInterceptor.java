/*
 * OkHttp interceptor that hands the bodies of non-GET responses to BossSyncManager for syncing.
 * JSON responses pass on unchanged after their body is read from a copy of the buffer.
 * Octet-stream responses are decoded as thrift compact Response objects, synced, and replaced by a
 * JSON body that carries the code and error with empty data. If something fails after a response
 * exists, that response is returned; failures before any response are rethrown.
 */
package com.sankuai.erp.component.bosshd.sync;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sankuai.erp.component.bosshd.common.util.IntParser;
import com.sankuai.erp.component.bosshd.netclient.BossApiResponse;
import com.sankuai.erp.sdk.logger.SdkLog;

import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.protocol.TCompactProtocol;

public class ResponseSyncInterceptor implements Interceptor {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * If handleResponse throws, originalResponse still holds the response from proceed, so the
     * unmodified response is returned and syncing is skipped.
     */
    @Override
    public Response intercept(Chain chain) {
        Response originalResponse = null;
        try {
            Request originalRequest = chain.request();
            originalResponse = chain.proceed(originalRequest);
            if (originalResponse != null) {
                //修改Response放在这里
                originalResponse = handleResponse(originalResponse);
            }
        } catch (Exception e) {
            SdkLog.error(BossSyncManager.TAG, "interceptor exception", e);
            // Only a failure in proceed leaves no response; that exception, checked or not, is
            // rethrown unchanged.
            if (originalResponse == null) {
                ResponseSyncInterceptor.<RuntimeException>rethrow(e);
            }
        }
        return originalResponse;
    }

    /**
     * The unchecked cast lets a checked IOException leave intercept, which declares no throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private Response handleResponse(Response response) throws Exception {
        okhttp3.ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        okhttp3.MediaType mediaType = body.contentType();
        Request req = response.request();
        String method = req.method();
        if ("GET".equalsIgnoreCase(method) || !shouldParseBody(response)) {
            return response;
        }
        // Example: a POST to "/bossapi/poi/12" gives "/bossapi/poi/12_POST", the form the sync
        // rules are matched against.
        String path = req.url().encodedPath() + "_" + method;//用来匹配同步配置文件
        SdkLog.info(BossSyncManager.TAG, "step1: 开始解析" + path);
        if (mediaType == null || TextUtils.isEmpty(mediaType.type())) {
            return response;
        }
        // Subtypes are matched by substring, so "json" also covers forms such as "problem+json".
        if (mediaType.subtype().contains("json")) {
            return parseJsonBody(path, response);
        }
        if (mediaType.subtype().contains("octet-stream")) {
            return parseThriftBody(path, response);
        }

        return response;
    }

    private Response parseThriftBody(String path, Response response) throws Exception {
        com.sankuai.sjst.erp.cashier.thrift.model.base.Response thriftResponse
                = new com.sankuai.sjst.erp.cashier.thrift.model.base.Response();
        okhttp3.ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        BufferedSource source = body.source();
        // Loads the whole body into the source's buffer; the clone is read, so the original buffer
        // is not consumed.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer().clone();
        TDeserializer deserializer = new TDeserializer(
                new TCompactProtocol.Factory());
        deserializer.deserialize(thriftResponse, buffer.readByteArray());
        BossSyncManager.INSTANCE.syncThriftData(path, thriftResponse);
        SdkLog.info(BossSyncManager.TAG, "thrift step2: 开始同步");
        // The thrift body is replaced, so the Content-Type header is overridden to match the new
        // JSON body.
        return new Response.Builder()
                .headers(response.headers())
                .header("Content-Type", "application/json")
                .request(response.request())
                .code(response.code())
                .protocol(response.protocol())
                .message(response.message())
                .body(ResponseBody.create(
                        MediaType.parse("application/json;charset=UTF-8"),
                        serializeThrift(thriftResponse))
                )
                .build();
    }

    /**
     * The data field is always an empty JsonObject, so callers of the network client see only the
     * code and error of a thrift response.
     */
    private byte[] serializeThrift(com.sankuai.sjst.erp.cashier.thrift.model.base.Response response) {
        BossApiResponse bossApiResponse = new BossApiResponse(
                response.code,
                new JsonObject(),
                response.error,
                false);
        final Gson gson = new Gson();
        String jsonMsg = gson.toJson(bossApiResponse);
        return jsonMsg.getBytes();
    }

    private Response parseJsonBody(String path, Response response) throws Exception {
        okhttp3.ResponseBody body = response.body();
        Charset charset = UTF8_CHARSET;
        if (body == null) {
            return response;
        }
        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        // Reading the clone leaves the original buffer intact, so downstream code can still read
        // the body.
        Buffer buffer = source.buffer().clone();
        // Compressed bodies, such as gzip, are not decoded and pass through without a sync.
        if (isEncoded(response.headers())) {
            return response;
        }
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // Falls back to UTF-8 when the Content-Type has no charset parameter.
            charset = contentType.charset(UTF8_CHARSET);
        }
        String bodyStr = null;
        if (charset != null) {
            bodyStr = buffer.clone().readString(charset);
        }

        // IntParser gets 0L as its fallback value, which becomes the version handed to
        // syncJsonData.
        long version = IntParser.parseLong(response.header("ERP-CONFIG-VERSION", ""), 0L);
        SdkLog.info(BossSyncManager.TAG, "json step2: 开始同步:" + bodyStr);
        BossSyncManager.INSTANCE.syncJsonData(path, bodyStr, version);

        return response;
    }

    /**
     * HEAD responses never have a body. Other codes outside 1xx, 204 and 304 count as having one;
     * for those three, a body is assumed only if the length is not -1 or the transfer is chunked.
     */
    private boolean shouldParseBody(Response response) {
        if ("HEAD".equals(response.request().method())) {
            return false;
        }
        int responseCode = response.code();
        return ((responseCode < 100 || responseCode >= 200)
                && responseCode != 204
                && responseCode != 304)
                || (contentLength(response.headers()) != -1
                || "chunked".equalsIgnoreCase(
                response.header("Transfer-Encoding")));
    }

    private long contentLength(Headers headers) {
        return IntParser.parseLong(
                headers.get("Content-Length"));
    }

    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or "identity" means the body bytes are plain; any other value, such as
        // "gzip", counts as encoded.
        return contentEncoding != null && !"identity".equalsIgnoreCase(contentEncoding);
    }

}
