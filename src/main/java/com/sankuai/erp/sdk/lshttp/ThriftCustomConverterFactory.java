/*
 * Lets Retrofit encode and decode Thrift objects. Both converter methods accept only a plain Class
 * that implements TBase. For any other type they return null, which makes Retrofit fall through to
 * the next registered factory. Instances are obtained only through create(), since the constructor
 * is private.
 */
package com.sankuai.erp.sdk.lshttp;

import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.apache.thrift.TBase;

public class ThriftCustomConverterFactory extends Converter.Factory {

    public static ThriftCustomConverterFactory create() {
        return new ThriftCustomConverterFactory();
    }

    private ThriftCustomConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {

        // Parameterized types, such as a List of Thrift structs, are not Class instances, so they
        // are declined here.
        if (!(type instanceof Class)) {
            return null;
        }
        if (!TBase.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        // The response converter is given the concrete class. The request converter below gets no
        // type, since it serializes whatever value it is handed.
        return new ThriftResponseBodyConverter((Class<?>) type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] annotations,
                                                          Annotation[] parameterAnnotations,
                                                          Retrofit retrofit) {

        if (!(type instanceof Class)) {
            return null;
        }

        if (!TBase.class.isAssignableFrom((Class<?>) type)) {
            return null;
        }
        return new ThriftRequestBodyConverter();
    }
}
