// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2.callfactory.okhttp;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.internal.http.HttpMethod;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;

/**
 * Runs each request on an OkHttp 2 client.
 */
public final class OkHttpCallFactory implements RawCall.Factory {

    private final OkHttpClient client;

    private OkHttpCallFactory(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        this.client = client;
    }

    public static OkHttpCallFactory create(OkHttpClient client) {
        return new OkHttpCallFactory(client);
    }

    @Override
    public RawCall get(final Request request) {
        final com.squareup.okhttp.Call call = client.newCall(toOkRequest(request));
        return new RawCall() {
            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse execute() throws IOException {
                return toRawResponse(call.execute());
            }

            @Override
            public void cancel() {
                call.cancel();
            }
        };
    }

    private static com.squareup.okhttp.Request toOkRequest(Request request) {
        com.squareup.okhttp.Request.Builder builder = new com.squareup.okhttp.Request.Builder().url(request.url());
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        com.squareup.okhttp.RequestBody body = toOkBody(request.body());
        if (body == null && HttpMethod.requiresRequestBody(request.method())) {
            body = com.squareup.okhttp.RequestBody.create(null, new byte[0]);
        }
        builder.method(request.method(), body);
        return builder.build();
    }

    private static com.squareup.okhttp.RequestBody toOkBody(final RequestBody body) {
        if (body == null) {
            return null;
        }
        final MediaType mediaType = body.contentType() == null ? null : MediaType.parse(body.contentType());
        return new com.squareup.okhttp.RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                body.writeTo(sink.outputStream());
                sink.flush();
            }
        };
    }

    private static RawResponse toRawResponse(com.squareup.okhttp.Response response) throws IOException {
        List<Header> headers = new ArrayList<>();
        Headers okHeaders = response.headers();
        for (int i = 0, n = okHeaders.size(); i < n; i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        ResponseBody body = null;
        final com.squareup.okhttp.ResponseBody okBody = response.body();
        if (okBody != null) {
            final String contentType = okBody.contentType() == null ? null : okBody.contentType().toString();
            final long contentLength = okBody.contentLength();
            final InputStream stream = okBody.byteStream();
            body = new ResponseBody() {
                @Override
                public String contentType() {
                    return contentType;
                }

                @Override
                public long contentLength() {
                    return contentLength;
                }

                @Override
                public InputStream source() {
                    return stream;
                }
            };
        }
        return new RawResponse.Builder()
                .url(response.request().urlString())
                .code(response.code())
                .reason(response.message())
                .headers(headers)
                .body(body)
                .build();
    }
}
