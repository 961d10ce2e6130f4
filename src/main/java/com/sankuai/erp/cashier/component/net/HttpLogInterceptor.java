/*
 * OkHttp interceptor that writes request and response text to the log. intercept logs the request
 * before sending it only on a non-master POS, then proceeds and passes the response to
 * logResponse, which builds its text in logResponseBody. A SecurityException from the chain is
 * turned into an IOException that carries only its message. The request body is serialized into a
 * local buffer, and the response body is buffered in full in the response's own source.
 */
package com.sankuai.erp.cashier.component.net;

import com.sankuai.erp.cashier.PosApplication;
import com.sankuai.erp.component.posruntime.PosPreferences;
import com.sankuai.erp.platform.component.log.Logger2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Traces traffic under the MASTER_SLAVE_POS tag.
 */
public class HttpLogInterceptor implements Interceptor {

    /**
     * Default charset, used when there is no content type or the content type names no charset.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Requests are logged only on a non-master POS. Responses are handled on every device.
        if (!PosPreferences.isMasterPos(PosApplication.getInstance())) {
            logRequest(request, request.body());
        }
        try {
            // proceed is inside the try, so a SecurityException raised further down the chain is
            // converted as well.
            Response response = chain.proceed(request);
            logResponse(response);
            return response;
        } catch (SecurityException e) {
            throw new IOException(e.getMessage());
        }
    }

    private void logRequest(Request request, RequestBody requestBody) throws IOException {
        // The text is made of a URL line, a header block and, when a body exists, a body block
        // ending with the method and the body length.
        StringBuilder logWriter = new StringBuilder();
        String requestStartMessage =
                request.method() + ' ' + request.url();
        logWriter.append("<--url: ").append(requestStartMessage).append("-->\n");
        Headers headers = request.headers();
        logWriter.append("<--header: \n");
        for (int index = 0, size = headers.size(); index < size; index++) {
            String name = headers.name(index);
            // Skip headers describing the request body.
            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                logWriter.append(name).
                        append(": ").
                        append(headers.value(index));
            }
        }
        logWriter.append("-->\n");
        if (requestBody != null) {
            logWriter.append("<--requesetBody: \n");
            Buffer buffer = new Buffer();
            // The body is serialized a second time, only for logging.
            requestBody.writeTo(buffer);
            Charset charset = UTF_8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Uses the charset from the content type, with UTF-8 when it names none.
                charset = contentType.charset(UTF_8);
            }
            String bodyStr = buffer.readString(charset);
            // contentLength() returns -1 when the length is unknown, and the text then reads
            // "(-1-byte body)".
            logWriter.append(bodyStr).append("--> ")
                    .append(request.method())
                    .append(" (").
                    append(requestBody.contentLength()).append("-byte body)");
        }

        Logger2.trace("MASTER_SLAVE_POS", logWriter.toString());
    }

    private void logResponse(Response response) throws IOException {
        if (response == null) {
            return;
        }
        // A fresh StringBuilder is used for each response, so text from one call never carries
        // into the next.
        logResponseBody(response, new StringBuilder(), response.body());
    }

    private void logResponseBody(Response response,
                                 StringBuilder stringBuilder,
                                 ResponseBody responseBody) throws IOException {
        if (responseBody == null) {
            return;
        }
        // Read before buffering and used only to decide whether the body text is decoded.
        long contentLength = responseBody.contentLength();
        stringBuilder.append("<-- ").append(response.code())
                .append(' ').append(response.message());
        // Only the last branch below writes the trace. Responses with no body or with an encoded
        // body build text but are never logged.
        if (!HttpHeaders.hasBody(response)) {
            stringBuilder.append("--> END HTTP");
        } else if (isEncoded(response.headers())) {
            stringBuilder.append("--> END HTTP (encoded body omitted)");
        } else {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // This is the source's own buffer, so the bytes requested above stay in place for
            // whoever reads the response body later.
            Buffer buffer = source.buffer();
            Charset charset = UTF_8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                try {
                    charset = contentType.charset(UTF_8);
                } catch (UnsupportedCharsetException e) {
                    // Charset stays UTF-8 after this failure, so the note is followed by the body
                    // decoded as UTF-8 and a second END HTTP marker.
                    stringBuilder.append("");
                    stringBuilder.append("Couldn't decode the response body; charset is likely malformed.");
                    stringBuilder.append("--> END HTTP");
                }
            }
            // An unknown length (-1) is still decoded. Only an explicit zero skips the body text.
            if (contentLength != 0) {
                stringBuilder.append("");
                // Reading from a clone leaves the buffered bytes unconsumed for the real reader of
                // the response.
                stringBuilder.append(buffer.clone().readString(charset));
            }
            // buffer.size() counts the bytes actually buffered, so a body of 120 bytes reads
            // "(120-byte body)" even when contentLength was -1.
            stringBuilder.append("--> END HTTP (").append(buffer.size())
                    .append("-byte body)");
            Logger2.trace("MASTER_SLAVE_POS", stringBuilder.toString());
        }
    }

    private boolean isEncoded(Headers headers) {
        // OkHttp matches the header name case-insensitively. For example, "gzip" counts as
        // encoded, while "Identity" does not.
        String contentEncoding = headers.get("Content-Encoding");
        // A missing encoding or "identity" counts as plain text.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

}
