/*
 * Serializes a value to UTF-8 JSON with a Gson type adapter and wraps the bytes as a request body
 * labeled application/json. convert is the untyped entry point and forwards to toBody.
 */
package com.sankuai.ng.retrofit2.converter.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.RequestBodyBuilder;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements Converter {
    private static final String MEDIA_TYPE = "application/json; charset=UTF-8";

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public Object convert(Object src) throws IOException {
        return toBody((T) src);
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public RequestBody toBody(T value) throws IOException {
        okio.Buffer buffer = new okio.Buffer();

        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), Charset.forName("UTF-8"));

        // The JsonWriter comes from the Gson instance, so that instance's writer settings apply to
        // the output.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);

        // Closing the JsonWriter also closes the OutputStreamWriter, which flushes its pending
        // characters into the buffer. Reading the buffer before this step could miss bytes.
        jsonWriter.close();

        byte[] xx = buffer.readByteString().toByteArray();

        return RequestBodyBuilder.build(xx, MEDIA_TYPE);
    }



}
