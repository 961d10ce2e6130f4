/*
 * Runs the request first and decides on logging only afterwards. Each call resets the shared level
 * to BODY, unless the request has an "http-log: none" header. At BODY level with a response, the
 * whole response body is read into memory. One copy goes to the log, and the caller gets a rebuilt
 * response whose stream covers the same bytes. Formatting and writing the log happen as a task on
 * a single background thread, so request threads do not build the text. An IOException from
 * sending or from copying is rethrown to the caller after the log task is queued.
 */
package com.sankuai.erp.common.http.interceptor.log;

import com.sankuai.erp.sdk.logger.SdkLog;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.HttpHeaders;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.MediaType;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okio.Buffer;

/**
 * HTTP日志拦截器
 */
final class HttpLoggingInterceptor implements Interceptor {

    private static final String TAG = "HTTP|Interceptor";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * One worker thread runs every log task, in the order the tasks were submitted.
     */
    private static final Executor POOL = Executors.newSingleThreadExecutor();

    /**
     * Written and read on request threads, hence volatile.
     */
    private volatile Level level = Level.NONE;

    /**
     * Copies at most the first 64 bytes and decodes up to 16 code points from them. Any ISO
     * control character other than whitespace marks the data as binary: "\t\n" passes, while a
     * 0x00 byte returns false. An empty buffer counts as text, and an EOFException from an
     * incomplete character returns false.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }

    /**
     * Reads the stream to its end in 1 KB chunks without closing it; the caller closes it. On a
     * read error it logs and returns null, which intercept turns into an IOException.
     */
    private ByteArrayOutputStream cloneInputStream(InputStream inputStream) {
        ByteArrayOutputStream result = null;
        try {
            result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inputStream.read(buffer)) > -1) {
                result.write(buffer, 0, len);
            }
            result.flush();
        } catch (IOException e) {
            SdkLog.error(TAG, "cloneInputStream error ", e);
            return null;
        }
        return result;
    }

    public Level getLevel() {
        return level;
    }

    /**
     * Null is rejected, so the level field is never null.
     */
    public HttpLoggingInterceptor setLevel(Level level) {
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        this.level = level;
        return this;
    }


    @Override
    public RawResponse intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RawResponse rawResponse = null;
        IOException ioException = null;

        try {
            // The request is always sent before any level check. Its IOException is held so it can
            // be rethrown once the level has been reset.
            rawResponse = chain.proceed(request);
        } catch (IOException e) {
            ioException = e;
        }
        //处理特殊请求
        final Level requestLevel;
        // The shared field is reset and read under the instance lock, so another request cannot
        // change it between the two steps. requestLevel keeps this request's value for the log
        // task.
        synchronized (this) {
            setLogLevel(chain);
            requestLevel = level;
        }

        // Only BODY is acted on here. Since setLogLevel sets only BODY or NONE, a request with the
        // opt-out header gets no copy and no log. A call that threw has no response, so it is not
        // logged either.
        if (requestLevel == Level.BODY && rawResponse != null) {
            Buffer responseBodyBuffer = null;
            InputStream bufferedSource = null;
            try {
                bufferedSource = rawResponse.body().source();
                responseBodyBuffer = new Buffer();
                // The body is drained once into a byte array. One copy fills the log buffer, and
                // another backs a new body stream inside a rebuilt response with the same code,
                // headers, reason and URL. This is needed because the original stream is now
                // consumed and is closed below.
                ByteArrayOutputStream baos = cloneInputStream(bufferedSource);
                if (baos == null) {
                    throw new IOException("cloneInputStream failed");
                }
                //拷贝写入到buffer
                responseBodyBuffer.readFrom(new ByteArrayInputStream(baos.toByteArray()));
                //原来数据重新写入
                rawResponse = new RawResponse.Builder()
                        .body(rawResponse.body().newBuilder().soure(new ByteArrayInputStream(baos.toByteArray()))
                                .contentType(rawResponse.body().contentType()).contentLength(rawResponse.body().contentLength()).build())
                        .code(rawResponse.code())
                        .headers(rawResponse.headers())
                        .reason(rawResponse.reason())
                        .url(rawResponse.url())
                        .build();
            } catch (IOException e) {
                // A copy failure is kept and rethrown after logging, so the caller gets the error
                // rather than a half-read response.
                ioException = e;
            } finally {
                // The original source is closed whether or not the copy worked; a rebuilt response
                // no longer reads from it.
                if (bufferedSource != null) {
                    bufferedSource.close();
                }
            }
            //打印
            log(requestLevel, request, rawResponse, responseBodyBuffer, ioException);
        }

        // Rethrowing happens only after the log task is queued, so a failed body copy still shows
        // in the log as HTTP FAILED.
        if (ioException == null) {
            return rawResponse;
        } else {
            throw ioException;
        }
    }

    /**
     * Resets the shared level to BODY on every call, then sets it to NONE if any header named
     * "http-log" has the value "none", case ignored ("HTTP-LOG: None" counts). A level set from
     * outside through setLevel is therefore overwritten by the next request.
     */
    private void setLogLevel(Chain chain) {
        //设置默认情况为接收body
        setLevel(Level.BODY);
        //特殊请求设置为none级别
        for (Header header : chain.request().headers()) {
            if ("http-log".equalsIgnoreCase(header.getName()) && "none".equalsIgnoreCase(header.getValue())) {
                setLevel(Level.NONE);
                break;
            }
        }
    }

    /**
     * Runs on POOL using only the values captured in its parameters. The level parameter shadows
     * the field, so the level chosen for this request applies even if another request has since
     * reset the field.
     */
    private void log(final Level level, final Request request, final RawResponse rawResponse, final Buffer responseBodyBuffer, final IOException ioException) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogInfoBuilder builder = new LogInfoBuilder();
                    //日志级别
                    if (level == Level.NONE) {
                        return;
                    }
                    boolean logBody = level == Level.BODY;
                    // BODY implies headers; a BASIC level would log only the request line and the
                    // outcome.
                    boolean logHeaders = logBody || level == Level.HEADERS;
                    RequestBody requestBody = request.body();
                    boolean hasRequestBody = requestBody != null;
                    builder.append("--> " + request.method() + ' ' + request.url());
                    if (logHeaders) {
                        if (hasRequestBody) {
                            requestBody.contentType();
                            requestBody.contentLength();
                        }
                        List<Header> headers = request.headers();
                        for (int i = 0, count = headers.size(); i < count; i++) {
                            String name = headers.get(i).getName();
                            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                            }
                        }
                        if (logBody && hasRequestBody) {
                            // A request body with any Content-Encoding other than identity is left
                            // out.
                            if (bodyEncoded(request.headers())) {
                                builder.append("--> END " + request.method() + " (encoded body omitted)");
                            } else {
                                Buffer buffer = new Buffer();
                                //拷贝
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // The request body is written to memory again for the log, so this
                                // depends on writeTo being callable again after the real send.
                                requestBody.writeTo(baos);
                                buffer.write(baos.toByteArray());
                                Charset charset = null;
                                // The charset comes from the body's content type when it names
                                // one, and is UTF-8 otherwise.
                                if (requestBody.contentType() != null) {
                                    MediaType mediaType = MediaType.parse(requestBody.contentType());
                                    if (mediaType != null && mediaType.charset() != null) {
                                        charset = mediaType.charset();
                                    }
                                }
                                if (charset == null) {
                                    charset = UTF8;
                                }
                                builder.append("");
                                // The request body text is added only if its first bytes look like
                                // text; otherwise just the request line is logged.
                                if (isPlaintext(buffer)) {
                                    builder.append("请求体：" + buffer.clone().readString(charset));
                                }
                            }
                        }
                    }
                    final long startNs = System.nanoTime();
                    // A copy failure is logged with the request line, and the response part is
                    // skipped.
                    if (ioException != null) {
                        builder.append("<-- HTTP FAILED: " + ioException);
                        SdkLog.info(TAG, builder.log());
                        return;
                    }
                    if (rawResponse == null) {
                        SdkLog.info(TAG, builder.log());
                        return;
                    }
                    final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
                    ResponseBody responseBody = rawResponse.body();
                    long contentLength = responseBody.contentLength();
                    if (contentLength != -1) {
                        String bodySize = contentLength + "-byte";
                    }
                    if (logHeaders) {
                        List<Header> headers = rawResponse.headers();
                        if (headers != null) {
                            for (int i = 0, count = headers.size(); i < count; i++) {
                            }
                        }
                        // A response body is considered only when HttpHeaders.hasBody allows one
                        // for this method and response.
                        if (logBody && HttpHeaders.hasBody(request.method(), rawResponse)) {
                            // Gzip bodies are decompressed in the else branch below; any other
                            // non-identity encoding is noted as omitted.
                            if (!bodyIsGZIP(rawResponse.headers())) {
                                if (bodyEncoded(rawResponse.headers())) {
                                    builder.append("<-- END HTTP (encoded body omitted)");
                                } else {
                                    Charset charset = UTF8;
                                    MediaType contentType = MediaType.parse(responseBody.contentType());
                                    // A charset name the platform does not support throws
                                    // UnsupportedCharsetException from charset(). In that case the
                                    // log gets a note instead of the body text.
                                    try {
                                        if (contentType != null) {
                                            charset = contentType.charset() == null ? UTF8 : contentType.charset();
                                        }
                                    } catch (UnsupportedCharsetException e) {
                                        builder.append("Couldn't decode the response body; charset is likely malformed.");
                                        SdkLog.info(TAG, builder.log());
                                        return;
                                    }
                                    // For a binary body, only the lines built so far are logged.
                                    if (!isPlaintext(responseBodyBuffer)) {
                                        SdkLog.info(TAG, builder.log());
                                        return;
                                    }
                                    // A Content-Length of 0 skips the body text, while -1 (unknown
                                    // length) still prints it.
                                    if (contentLength != 0) {
                                        builder.append("响应体：" + responseBodyBuffer.clone().readString(charset));
                                    }
                                }
                            } else {
                                Charset charset = UTF8;
                                MediaType contentType = MediaType.parse(responseBody.contentType());
                                try {
                                    if (contentType != null) {
                                        charset = contentType.charset() == null ? UTF8 : contentType.charset();
                                    }
                                } catch (UnsupportedCharsetException e) {
                                    builder.append("Couldn't decode the response body; charset is likely malformed.");
                                    SdkLog.info(TAG, builder.log());
                                    return;
                                }
                                // A clone is decompressed, so responseBodyBuffer is left intact. A
                                // null result, which comes only from empty input, falls back to
                                // the raw buffer.
                                byte[] unCompress = unCompress(responseBodyBuffer.clone().readByteArray());
                                Buffer bodyBuffer = responseBodyBuffer;
                                if (unCompress != null) {
                                    bodyBuffer = new Buffer();
                                    bodyBuffer.write(unCompress);
                                }
                                if (!isPlaintext(bodyBuffer)) {
                                    SdkLog.info(TAG, builder.log());
                                    return;
                                }
                                if (contentLength != 0) {
                                    builder.append("");
                                    builder.append("响应体：" + bodyBuffer.clone().readString(charset));
                                }
                            }
                        }
                    }
                    // The whole entry goes out in one log call, so its lines stay together.
                    SdkLog.info(TAG, builder.log());
                } catch (Exception e) {
                    // Any exception inside the task is caught and logged under TAG, so it does not
                    // escape the task.
                    SdkLog.error(TAG, "", e);
                }
            }
        });

    }

    /**
     * The last Content-Encoding header wins, and the name is matched with case ignored. The result
     * is true for any value other than identity (gzip gives true) and false when the header is
     * absent.
     */
    private boolean bodyEncoded(List<Header> headers) {
        String contentEncoding = null;
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase("Content-Encoding")) {
                contentEncoding = header.getValue();
            }
        }
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * Uses the same last-header scan, but returns true only for "gzip" (case ignored).
     */
    private boolean bodyIsGZIP(List<Header> headers) {
        String contentEncoding = null;
        for (Header header : headers) {
            if (header.getName().equalsIgnoreCase("Content-Encoding")) {
                contentEncoding = header.getValue();
            }
        }
        return contentEncoding != null && contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * Returns null only for null or empty input. If the data is not valid gzip, the error is
     * logged and whatever was inflated before it is returned. Plain text input makes the
     * GZIPInputStream constructor throw, so an empty array comes back, which then logs as an empty
     * body.
     */
    private byte[] unCompress(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        GZIPInputStream gunzip = null;
        try {
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            SdkLog.error(TAG, "", e);
        } finally {
            if (gunzip != null) {
                try {
                    gunzip.close();
                } catch (IOException e) {
                    SdkLog.error(TAG, "", e);
                }
            }
            try {
                out.close();
            } catch (IOException e) {
                SdkLog.error(TAG, "", e);
            }
            try {
                in.close();
            } catch (IOException e) {
                SdkLog.error(TAG, "", e);
            }
        }
        // Closing a ByteArrayOutputStream has no effect, so its bytes are still readable here.
        return out.toByteArray();
    }

    /**
     * Levels go from least to most detail, and BODY includes everything HEADERS logs.
     */
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }
}
