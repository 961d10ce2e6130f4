// Stand-in for the maker's Retrofit fork (com.sankuai.meituan.retrofit2), written from its callers.
package com.sankuai.meituan.retrofit2.callfactory.urlconnection;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs each request on java.net.HttpURLConnection, with the given connect and read timeouts in
 * milliseconds.
 */
public final class UrlConnectionCallFactory implements RawCall.Factory {

    private final int connectTimeout;
    private final int readTimeout;

    private UrlConnectionCallFactory(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static UrlConnectionCallFactory create(int connectTimeout, int readTimeout) {
        return new UrlConnectionCallFactory(connectTimeout, readTimeout);
    }

    @Override
    public RawCall get(final Request request) {
        return new RawCall() {
            private volatile HttpURLConnection connection;

            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse execute() throws IOException {
                HttpURLConnection conn = (HttpURLConnection) new URL(request.url()).openConnection();
                connection = conn;
                conn.setConnectTimeout(connectTimeout);
                conn.setReadTimeout(readTimeout);
                conn.setRequestMethod(request.method());
                for (Header header : request.headers()) {
                    conn.addRequestProperty(header.getName(), header.getValue());
                }
                RequestBody body = request.body();
                if (body != null) {
                    conn.setDoOutput(true);
                    if (body.contentType() != null) {
                        conn.setRequestProperty("Content-Type", body.contentType());
                    }
                    OutputStream out = conn.getOutputStream();
                    try {
                        body.writeTo(out);
                    } finally {
                        out.close();
                    }
                }
                int code = conn.getResponseCode();
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                    if (entry.getKey() == null) {
                        continue;
                    }
                    for (String value : entry.getValue()) {
                        headers.add(new Header(entry.getKey(), value));
                    }
                }
                InputStream stream = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                ResponseBody responseBody = stream == null ? null : new ResponseBody.Builder()
                        .soure(stream)
                        .contentType(conn.getContentType())
                        .contentLength(conn.getContentLength())
                        .build();
                return new RawResponse.Builder()
                        .url(request.url())
                        .code(code)
                        .reason(conn.getResponseMessage())
                        .headers(headers)
                        .body(responseBody)
                        .build();
            }

            @Override
            public void cancel() {
                HttpURLConnection conn = connection;
                if (conn != null) {
                    conn.disconnect();
                }
            }
        };
    }
}
