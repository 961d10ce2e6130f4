package com.sankuai.ng.retrofit2.converter.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.ResponseBody;
import com.sankuai.ng.retrofit2.Retrofit;

import java.lang.annotation.Annotation;

/**
 * A {@linkplain Converter.Factory converter factory} which uses GSON for request and response bodies.
 * <p>
 * This factory returns a converter for every type, so when it is combined with other
 * factories it should be registered after them.
 */
public final class GsonConverterFactory2 extends Converter.Factory {
    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory2 create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    private final Gson gson;

    private GsonConverterFactory2(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * Never returns null, so a factory registered after this one is never reached for response
     * bodies.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(java.lang.reflect.Type type, Annotation[] annotations,
                                                            Retrofit NGRetrofit) {
        // The adapter is resolved when the converter is created. A type Gson cannot handle
        // therefore fails here rather than during a call.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<Object>(gson, adapter);
    }

    /**
     * Handles every type, including Thrift TBase classes. For those, register a Thrift factory
     * ahead of this one.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(java.lang.reflect.Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit NGRetrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<Object>(gson, adapter);
    }

}
