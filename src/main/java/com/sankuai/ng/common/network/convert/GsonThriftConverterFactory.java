/*
 * Chooses how Retrofit bodies are encoded and decoded, picking a Thrift or Gson JSON converter
 * from the declared Java type and from ResponseConvert, RequestConvert, IgnoreLog and DeferLog
 * annotations. responseBodyConverter and requestBodyConverter first scan annotations to set a
 * logging flag, then pass the type to the selection logic; anything not recognised as Thrift falls
 * back to JSON with the shared Gson instance.
 */
package com.sankuai.ng.common.network.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.sankuai.ng.common.network.log.HttpLogPrinter;
import com.sankuai.ng.retrofit2.ResponseBody;
import com.sankuai.ng.retrofit2.Retrofit;
import com.sankuai.ng.retrofit2.Converter;
import com.sankuai.ng.retrofit2.http.ResponseConvert;
import com.sankuai.ng.retrofit2.http.IgnoreLog;
import com.sankuai.ng.retrofit2.RequestBody;
import com.sankuai.sjst.local.server.http.response.thrift.RestThriftResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.apache.thrift.TBase;

public final class GsonThriftConverterFactory extends Converter.Factory {

    /**
     * Shared by every JSON converter this factory creates.
     */
    private final Gson gson;

    private GsonThriftConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    public static GsonThriftConverterFactory create() {
        return create(new Gson());
    }

    public static GsonThriftConverterFactory create(Gson gson) {
        return new GsonThriftConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
            Retrofit retrofit) {
        ResponseConvert responseFormat = null;
        IgnoreLog responseLog = null;

        for (Annotation annotation : annotations) {
            if (annotation instanceof ResponseConvert) {
                responseFormat = (ResponseConvert) annotation;
            }
            if (annotation instanceof IgnoreLog) {
                responseLog = (IgnoreLog) annotation;
            }
        }

        boolean needLog = true;
        // Only the IgnoreLog values all or response turn off response logging; a request value
        // leaves it on.
        if (responseLog != null && ("all".equalsIgnoreCase(responseLog.value()) || "response".equalsIgnoreCase(responseLog.value()))) {
            needLog = false;
        }
        return selectConverter(responseFormat, type, needLog);
    }

    /**
     * Checks in this order: a json ResponseConvert always wins; then a TBase class decodes as
     * plain Thrift; then a parameterized type either unwraps a RestThriftResponse or, when its
     * first type argument is a TBase, becomes an ApiResponse2 via ThriftApiResponseConverter;
     * everything else is JSON.
     */
    private Converter<ResponseBody, ?> selectConverter(ResponseConvert responseFormat, Type type, boolean needLog) {
        if (responseFormat != null && "json".equalsIgnoreCase(responseFormat.value())) {
            // 注解指定json时使用Json转换
            TypeAdapter<?> jsonAdapter = gson.getAdapter(TypeToken.get(type));
            return new JsonResponseConverter<>(jsonAdapter, needLog);
        } else if (type instanceof Class && TBase.class.isAssignableFrom((Class<?>) type)) {
            // 根据class的分发
            // 如果是普通的thrift class 类
            return new ThriftResponseConverter<>((Class) type, needLog);
        } else if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] actualArgs = parameterizedType.getActualTypeArguments();
            // True when the raw type is RestThriftResponse or one of its supertypes; the first
            // type argument then names the Thrift payload class, e.g. RestThriftResponse<Foo>
            // decodes Foo.
            boolean isThriftApi = ((Class) parameterizedType.getRawType()).isAssignableFrom(RestThriftResponse.class);
            if (isThriftApi) {
                return new ThriftResponseConverter<>((Class) actualArgs[0], needLog);
            } else if (actualArgs[0] instanceof Class && TBase.class.isAssignableFrom((Class) actualArgs[0])) {
                // Any other generic wrapper around a TBase, such as ApiResponse2<Foo>, gets its
                // status and data mapped into an ApiResponse2.
                return new ThriftApiResponseConverter<>((Class) actualArgs[0], needLog);
            }
        }
        // 默认使用Json
        TypeAdapter<?> jsonAdapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseConverter<>(jsonAdapter, needLog);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        com.sankuai.ng.retrofit2.http.RequestConvert requestProtocol = null;
        IgnoreLog requestLog = null;
        com.sankuai.ng.retrofit2.http.DeferLog debugMemory = null;

        for (Annotation annotation : methodAnnotations) {
            if (annotation instanceof com.sankuai.ng.retrofit2.http.RequestConvert) {
                requestProtocol = (com.sankuai.ng.retrofit2.http.RequestConvert) annotation;
            }
            if (annotation instanceof IgnoreLog) {
                requestLog = (IgnoreLog) annotation;
            }
            if (annotation instanceof com.sankuai.ng.retrofit2.http.DeferLog) {
                debugMemory = (com.sankuai.ng.retrofit2.http.DeferLog) annotation;
            }
        }
        boolean needLog = true;
        // Only all or request disable request-body logging.
        if (requestLog != null && ("all".equalsIgnoreCase(requestLog.value()) || "request".equalsIgnoreCase(requestLog.value()))) {
            needLog = false;
        }

        // Sets HttpLogPrinter's deferred mode whenever a request body converter is built, on when
        // the method carries DeferLog and off otherwise.
        if (debugMemory !=null){
            HttpLogPrinter.setDeferred(true);
        }
        else {
            HttpLogPrinter.setDeferred(false);
        }

        // Here && binds tighter than ||. A TBase parameter type, or a RequestConvert annotation with value
        // "thrift", each selects Thrift on its own.
        if (type instanceof Class && TBase.class.isAssignableFrom((Class<?>) type)
                || requestProtocol != null && "thrift".equalsIgnoreCase(requestProtocol.value())) {
            // 根据入参类型以及注解选择Thrift转换
            return new ThriftRequestBodyConverter<>(needLog);
        }
        // Any other parameter type is serialized by Gson as JSON.
        TypeAdapter<?> jsonAdapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, jsonAdapter, needLog);

    }

}
