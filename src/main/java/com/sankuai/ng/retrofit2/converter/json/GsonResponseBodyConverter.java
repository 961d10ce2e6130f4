/*
 * Reads an HTTP response body into T with a Gson TypeAdapter. The Gson instance only supplies the
 * JsonReader, so its reader settings apply.
 */
package com.sankuai.ng.retrofit2.converter.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.ResponseBody;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 用 Gson 把响应体（UTF-8 JSON）读成对象，读完关闭响应体。
 */
public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The charset is fixed at UTF-8, whatever charset the response may declare.
        JsonReader jsonReader = gson.newJsonReader(new InputStreamReader(value.byteStream(), Charset.forName("UTF-8")));
        try {
            return adapter.read(jsonReader);
        } finally {
            // The body is closed even when read throws, so malformed JSON also releases it; the
            // result must not depend on the stream afterwards.
            value.close();
        }
    }
}
