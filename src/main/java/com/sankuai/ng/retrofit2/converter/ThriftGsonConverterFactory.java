/*
 * Chooses, for each call's body type, between Thrift compact serialization and Gson JSON for
 * request and response bodies. Both factory methods use the same rule. A class that implements
 * TBase gets a Thrift converter, and so does a method whose convert annotation has the value
 * "thrift" in any letter case. Every other type gets a Gson converter built from the shared Gson
 * instance. Since the Gson branch takes any type, neither method returns null.
 */
package com.sankuai.ng.retrofit2.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.ResponseBody;
import com.sankuai.ng.retrofit2.Retrofit;
import com.sankuai.ng.retrofit2.converter.thrift.ThriftRequestBodyConverter;
import com.sankuai.ng.retrofit2.converter.thrift.ThriftResponseBodyConverter;
import com.sankuai.ng.retrofit2.http.ResponseConvert;

import java.lang.annotation.Annotation;

import org.apache.thrift.TBase;

/**
 * Thrift + Gson 组合转换器工厂
 */
public final class ThriftGsonConverterFactory extends Converter.Factory {
    /**
     * Shared by every Gson converter this factory builds; it is set once at construction and is
     * never null.
     */
    private final Gson gson;

    private ThriftGsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static ThriftGsonConverterFactory create() {
        return create(new Gson());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static ThriftGsonConverterFactory create(Gson gson) {
        return new ThriftGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(java.lang.reflect.Type type, Annotation[] annotations,
                                          Retrofit NGRetrofit) {
        // Only the first ResponseConvert annotation found is used. With none, the choice rests on
        // the type alone.
        ResponseConvert adAnnotation = null;
        for (Annotation annotation : annotations) {
            if (annotation instanceof ResponseConvert) {
                adAnnotation = (ResponseConvert) annotation;
                break;
            }
        }

        // Either a TBase class or the annotation value "thrift" selects Thrift, and the match
        // ignores case, so "Thrift" also works. The annotation cannot force Gson for a TBase
        // class, because the type test alone already picks Thrift.
        if (type instanceof Class && TBase.class.isAssignableFrom((Class<?>) type)
                || (adAnnotation != null && "thrift".equalsIgnoreCase(adAnnotation.value()))) {
            return (Converter<ResponseBody, Object>) new ThriftResponseBodyConverter<TBase>((Class) type);
        } else {
            TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
            return new com.sankuai.ng.retrofit2.converter.json.GsonResponseBodyConverter<Object>(gson, adapter);
        }
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(java.lang.reflect.Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit NGRetrofit) {
        // Unlike the response side, only the method annotations are searched for RequestConvert;
        // parameter annotations are not consulted.
        com.sankuai.ng.retrofit2.http.RequestConvert acAnnotation = null;
        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof com.sankuai.ng.retrofit2.http.RequestConvert) {
                acAnnotation = (com.sankuai.ng.retrofit2.http.RequestConvert) annotation;
                break;
            }
        }

        if (type instanceof Class && TBase.class.isAssignableFrom((Class<?>) type)
                || (acAnnotation != null && "thrift".equalsIgnoreCase(acAnnotation.value()))) {
            return new ThriftRequestBodyConverter<TBase>();
        } else {
            // Gson resolves the adapter for the full declared type, so generic types keep their
            // type arguments during serialization.
            TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
            return new com.sankuai.ng.retrofit2.converter.json.GsonRequestBodyConverter<Object>(gson, adapter);
        }
    }
}
