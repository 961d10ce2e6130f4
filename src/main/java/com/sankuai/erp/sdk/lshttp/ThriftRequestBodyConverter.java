/*
 * Serializes a Thrift object into compact-protocol bytes and wraps them in a request body tagged
 * with the Thrift media type. One serializer is reused per thread.
 */
package com.sankuai.erp.sdk.lshttp;

import com.sankuai.erp.framework.util.SLog;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.IOException;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;

/**
 * 自定义thrift请求转换器
 */
final class ThriftRequestBodyConverter<T extends TBase> implements Converter<T, RequestBody> {

    private static final String MEDIA_TYPE = "application/x-thrift";

    /**
     * The ThreadLocal gives each thread its own TSerializer, created on that thread's first use,
     * so concurrent requests never share one serializer instance.
     */
    private static ThreadLocal<TSerializer> serializerProvider = new ThreadLocal<TSerializer>() {
        @Override
        protected TSerializer initialValue() {
            return new TSerializer(new TCompactProtocol.Factory());
        }
    };

    @Override
    public RequestBody convert(T value) throws IOException {
        try {
            // Only TException is caught here; any other failure propagates unchanged.
            return RequestBodyBuilder.build(serializerProvider.get().serialize(value), MEDIA_TYPE);
        } catch (TException e) {
            // On a serialization failure the call is aborted with an IOException.
            SLog.error(e);
            throw new IOException(e);
        }
    }
}
