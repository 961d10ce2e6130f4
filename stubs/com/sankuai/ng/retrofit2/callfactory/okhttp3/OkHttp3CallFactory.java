// Stand-in for the maker's NG Retrofit fork (com.sankuai.ng.retrofit2), written from its callers.
package com.sankuai.ng.retrofit2.callfactory.okhttp3;

import com.sankuai.ng.retrofit2.Header;
import com.sankuai.ng.retrofit2.Request;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.ResponseBody;
import com.sankuai.ng.retrofit2.raw.RawCall2;
import com.sankuai.ng.retrofit2.raw.RawResponse2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okio.BufferedSink;

/**
 * Runs each request on an OkHttp 3 client.
 */
public final class OkHttp3CallFactory implements RawCall2.Factory2 {

    private final OkHttpClient client;

    private OkHttp3CallFactory(OkHttpClient client) {
        if (client == null) {
            throw new NullPointerException("client == null");
        }
        this.client = client;
    }

    public static OkHttp3CallFactory create(OkHttpClient client) {
        return new OkHttp3CallFactory(client);
    }

    @Override
    public RawCall2 newCall(Request request) {
        return new OkHttp3Call(client, request);
    }

    static okhttp3.Request toOkRequest(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url());
        for (Header header : request.headers()) {
            builder.addHeader(header.getName(), header.getValue());
        }
        okhttp3.RequestBody body = toOkBody(request.body());
        if (body == null && okhttp3.internal.http.HttpMethod.requiresRequestBody(request.method())) {
            body = okhttp3.RequestBody.create(null, new byte[0]);
        }
        builder.method(request.method(), body);
        return builder.build();
    }

    private static okhttp3.RequestBody toOkBody(final RequestBody body) {
        if (body == null) {
            return null;
        }
        final MediaType mediaType = body.contentType() == null ? null : MediaType.parse(body.contentType());
        return new okhttp3.RequestBody() {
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

    static RawResponse2 toRawResponse(okhttp3.Response response) {
        List<Header> headers = new ArrayList<>();
        okhttp3.Headers okHeaders = response.headers();
        for (int i = 0, n = okHeaders.size(); i < n; i++) {
            headers.add(new Header(okHeaders.name(i), okHeaders.value(i)));
        }
        ResponseBody body = null;
        final okhttp3.ResponseBody okBody = response.body();
        if (okBody != null) {
            final String contentType = okBody.contentType() == null ? null : okBody.contentType().toString();
            final long contentLength = okBody.contentLength();
            final InputStream stream = okBody.byteStream();
            body = ResponseBody.create(contentType, contentLength, stream);
        }
        return new RawResponse2.Builder()
                .url(response.request().url().toString())
                .code(response.code())
                .message(response.message())
                .headers(headers)
                .body(body)
                .build();
    }

    private static final class OkHttp3Call implements RawCall2 {
        private final Request request;
        private final okhttp3.Call call;

        OkHttp3Call(OkHttpClient client, Request request) {
            this.request = request;
            this.call = client.newCall(toOkRequest(request));
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse2 execute() throws IOException {
            return toRawResponse(call.execute());
        }

        @Override
        public void cancel() {
            call.cancel();
        }

        @Override
        public boolean isExecuted() {
            return call.isExecuted();
        }

        @Override
        public boolean isCanceled() {
            return call.isCanceled();
        }
    }
}
