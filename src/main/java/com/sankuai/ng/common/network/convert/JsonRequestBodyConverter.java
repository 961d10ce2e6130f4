/*
 * Serializes a request object to a UTF-8 JSON body through a Gson TypeAdapter, and records the
 * thread, the optional body text and the conversion time in HttpLogPrinter.
 */
package com.sankuai.ng.common.network.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;

/**
 * POST请求体的序列化（参数）
 *
 */
public final class JsonRequestBodyConverter<T> extends LoggingConverter implements Converter<T, RequestBody> {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String CONTENT_TYPE_JSON = "application/json; charset=UTF-8";
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public JsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean needLog) {
        super(needLog);
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        long start = System.currentTimeMillis();

        // Gson writes through an OutputStreamWriter into an in-memory Okio buffer.
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        try {
            adapter.write(jsonWriter, value);
        } finally {
            // Closing the JsonWriter also closes and flushes the OutputStreamWriter; reading the
            // buffer before that could miss characters still held by the writer.
            jsonWriter.close();
        }
        String body = buffer.readUtf8();
        // Starts a fresh log record for this request; the thread name and cost are logged even
        // when needLog is false, and only the body is gated.
        HttpLogPrinter.reset();
        HttpLogPrinter.print("currentThread : ", Thread.currentThread().getName());
        if (needLog()) {
            HttpLogPrinter.print("requestData : " , body);
        }
        HttpLogPrinter.print("requestConvertCostTime : " , System.currentTimeMillis() - start, "ms");
        // The string is encoded back to UTF-8 bytes and sent with a JSON content type.
        return RequestBodyBuilder.build(body.getBytes(UTF8), CONTENT_TYPE_JSON);
    }
}
