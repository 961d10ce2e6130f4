/*
 * Supplies Thrift compact-protocol converters only for body types that are plain classes
 * implementing TBase. It returns null for everything else, parameterized types included, so those
 * types are not handled here. The request converter holds no state, and the response converter
 * keeps only the target class.
 */
package com.sankuai.ng.retrofit2.converter.thrift;

import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.ng.retrofit2.ResponseBody;
import com.sankuai.ng.retrofit2.Retrofit;

import java.lang.annotation.Annotation;

import org.apache.thrift.TBase;

public final class ThriftConverterFactory extends Converter.Factory {
    public static ThriftConverterFactory create() {
        return new ThriftConverterFactory();
    }

    private ThriftConverterFactory() {}

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(java.lang.reflect.Type type,Annotation[] annotations, Retrofit NGRetrofit) {
        // A parameterized type such as List<Foo> is not a Class, so it is declined here before the
        // Class cast below could fail.
        if (!(type instanceof Class<?>)) {
            return null;
        }
        if (!TBase.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        return new ThriftResponseBodyConverter<TBase>((Class<TBase>) type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(java.lang.reflect.Type type, Annotation[] parameterAnnotations,Annotation[] methodAnnotations, Retrofit NGRetrofit) {
        if (!(type instanceof Class<?>)) {
            return null;
        }
        if (!TBase.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        return new ThriftRequestBodyConverter<TBase>();
    }
}
