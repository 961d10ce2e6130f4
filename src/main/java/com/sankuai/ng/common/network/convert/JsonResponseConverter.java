/*
 * Turns a Retrofit response body into an object by reading all of it as UTF-8 text and handing
 * that text to a Gson TypeAdapter. When the flag is set, the raw text is printed to the HTTP log
 * first.
 */
package com.sankuai.ng.common.network.convert;

import com.google.gson.TypeAdapter;
import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.ResponseBody;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * 把 JSON 响应体读成对象。
 */
final class JsonResponseConverter<T> extends LoggingConverter implements Converter<ResponseBody, T> {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final TypeAdapter<T> adapter;

    JsonResponseConverter(TypeAdapter<T> adapter, boolean needLog) {
        super(needLog);
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            String body = new String(value.bytes(), UTF8);
            if (needLog()) {
                HttpLogPrinter.print("responseData : ", body);
            }
            return adapter.fromJson(body);
        } finally {
            // Runs whether parsing succeeds or throws, so the HTTP log is flushed and the body is
            // closed even when fromJson fails.
            HttpLogPrinter.flush();
            value.close();
        }
    }
}
